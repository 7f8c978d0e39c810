/*
 * Collects a new account's email, name, phone and two password entries, checks them on the device
 * and, when every check passes, sends them to the server on a background task. performRegister
 * copies the trimmed text of each field into the user* fields, and RegisterTask reads those fields
 * to build the request, so they must be set before the task starts. The isClicked flag blocks a
 * second submit until validation fails, the task finishes or onStart runs. A reply with a user id
 * hands that id, the email and the password to VerifyCodeFragment, while Cancel stops any request
 * and hands control to the host activity.
 */
package com.vellemex.formulaDeck.login;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vellemex.formulaDeck.CommonMethods;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.utils.MyProgressDialog;
import com.vellemex.formulaDeck.utils.WebServiceHelper;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends Fragment{
	/**
	 * Kept so Cancel can stop a request in flight; it stays non-null after the task ends, and
	 * cancelling a finished AsyncTask only returns false.
	 */
	private RegisterTask mRegisterTask;
	private Button cancel;
	private Button submit;
	private TextView messageTV;
	private EditText confirmPassword;
	private EditText password;
	private EditText phone;
	private EditText name;
	private EditText email;
	
	/**
	 * Snapshot of the trimmed inputs taken by performRegister; RegisterTask reads these copies on
	 * its worker thread and in onPostExecute instead of reading the views again.
	 */
	private String userName;
	private String userEmail;
	private String userPhone;
	private String userPassword;
	private String userConfirmPassword;
	
	private WebServiceHelper wsHelper;
	/**
	 * The host activity, set in onAttach; Cancel calls it with no null check, so the fragment must
	 * be attached when Cancel is tapped.
	 */
	onRegisterCancelClickListener mListener;
	/**
	 * Guards submit against repeat taps: set on click, cleared when a check fails, when
	 * RegisterTask finishes and in onStart.
	 */
	private boolean isClicked=false;
	/**
	 * Minimum password length after trimming; a 5-character password fails, a 6-character one
	 * passes.
	 */
	private final int PASSWORD_LENGTH = 6;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wsHelper = new WebServiceHelper();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.register_fragment_layout, container,false);
		cancel = (Button)root.findViewById(R.id.cancel);
		submit = (Button)root.findViewById(R.id.submit);
		email = (EditText)root.findViewById(R.id.email);
		name = (EditText)root.findViewById(R.id.name);
		phone = (EditText)root.findViewById(R.id.phone);
		password =(EditText)root.findViewById(R.id.password);
		confirmPassword =(EditText)root.findViewById(R.id.confirmPassword);
		messageTV = (TextView)root.findViewById(R.id.messageTV);
		
		email.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		name.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Null until the first submit that passes every check.
				if(null!=mRegisterTask)
				mRegisterTask.cancel(true);
				mListener.onRegisterCancelClick();
			}
		});
		setFocusListener();
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isClicked){
					isClicked=true;
					performRegister();	
				}
			}
		});
		return root;
	}
	private void setFocusListener() {
		email.setOnFocusChangeListener(onFocusChangeListener);
		name.setOnFocusChangeListener(onFocusChangeListener);
		phone.setOnFocusChangeListener(onFocusChangeListener);
		password.setOnFocusChangeListener(onFocusChangeListener);
		confirmPassword.setOnFocusChangeListener(onFocusChangeListener);
		
	}
	
	/**
	 * Runs every check even after one fails, so each bad field gets its error icon. Only the first
	 * failure in the order email, name, phone, password, confirmation sets the message and takes
	 * focus, because the later checks test that isPerform is still true. Example: a blank name and
	 * a 3-character password show the blank-name message and focus the name field, while both
	 * fields get error icons.
	 */
	private void performRegister() {
		boolean isPerform= true;
		userEmail = email.getText().toString().trim();       
		userName = name.getText().toString().trim();          
		userPhone = phone.getText().toString().trim();  
		userPassword = password.getText().toString().trim();       
		userConfirmPassword = confirmPassword.getText().toString().trim();       
		// Clears any earlier message; when every check passes it stays empty.
		messageTV.setText("");
		if((userEmail.length() == 0) || !CommonMethods.isValidEmail(userEmail)){
			email.requestFocus();
			if(userEmail.length() == 0)
				messageTV.setText(R.string.email_blank_message);
			else
				messageTV.setText(R.string.invalid_email);
			email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_err, 0, 0, 0);
			isPerform = false;
		}
		if(userName.length() == 0){
			if(isPerform){
				messageTV.setText(R.string.username_blank_message);
				name.requestFocus();
			}
			name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.name_err, 0, 0, 0);
			isPerform = false;
		}
		if(!CommonMethods.isValidPhone(userPhone)){
			if(isPerform){
				phone.requestFocus();
				if(userPhone.length() == 0)
					messageTV.setText(R.string.phone_number_blank_message);
				else
					messageTV.setText(R.string.valid_phone);
			}
			phone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_err, 0, 0, 0);
			isPerform = false;
		}
		// Lengths 1 to 5 show the length message, length 0 the blank message.
		if(userPassword.length() < PASSWORD_LENGTH ){
			if(isPerform){
				password.requestFocus();
				if(userPassword.length() == 0)
					messageTV.setText(R.string.password_blank_message);
				else
					messageTV.setText(R.string.valid_password);
			}
			password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password_err, 0, 0, 0);
			isPerform = false;
		}
		if(userConfirmPassword.length() == 0){
			if(isPerform){
				messageTV.setText(R.string.confirm_password_blank_message);
				confirmPassword.requestFocus();
			}
			confirmPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password_err, 0, 0, 0);
			isPerform = false;
		}
		// A blank confirmation also lands here; isPerform is already false by then, so the blank
		// message set above is kept.
		if(!userConfirmPassword.equals(userPassword)){
			if(isPerform){
				messageTV.setText(R.string.passwords_not_same_message);
				confirmPassword.requestFocus();
			}
			confirmPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password_err, 0, 0, 0);
			isPerform = false;
		}
		
		// On failure the flag is freed so the user can fix the fields and submit again; on success
		// it stays set until onPostExecute.
		if(isPerform){
			mRegisterTask = new RegisterTask();
			mRegisterTask.execute();
		}else{
			isClicked=false;
		}
	}
	
	/**
	 * Returns null when checkConnection fails, and onPostExecute shows that as a network error,
	 * the same as a null reply from registerUser.
	 */
	private class RegisterTask extends AsyncTask<Void,Void,Map<String, String>>{
		private MyProgressDialog myProgressDialog;
		protected void onPreExecute() {
			super.onPreExecute();
			myProgressDialog = MyProgressDialog.show(getActivity(), "", "", true, false);
		};
		
		@Override
		protected Map<String, String> doInBackground(Void... params) {
			// The keys are the request's parameter names; the values come from the user* snapshot,
			// not from the views.
			Map<String, String> mapparams = new HashMap<String, String>();
			mapparams.put("first_name",userName);
			mapparams.put("email",userEmail);
			mapparams.put("phone_number",userPhone);
			mapparams.put("password", userPassword);
			mapparams.put("password_confirmation", userConfirmPassword);
			Map<String, String> result = null;
			if(wsHelper.checkConnection()){
				result = wsHelper.registerUser(mapparams);
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(Map<String, String> result) {
			super.onPostExecute(result);
			// Skips the reply once the fragment has left its activity, because getActivity would
			// return null there.
			if (!isCancelled() && getActivity() != null) {
				if(result != null){
					// An error_code takes priority over user_id; a reply with neither key changes
					// nothing beyond closing the dialog and freeing the flag.
					if(result.get("error_code") != null){
						// 301: the email is already registered
						if(result.get("error_code").equalsIgnoreCase(CommonConstants.ERROR_CODE_EMAIL_TAKEN)){
							// This error appears as the field's own popup, unlike the local
							// checks, which write to messageTV.
							email.setError(getString(R.string.email_already_exists), null);
							email.requestFocus();
							email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_err, 0, 0, 0);
						}else{
							CommonMethods.displayToast(getActivity(), getString(R.string.unable_to_register));
						}
					}else if(result.get("user_id") != null){
						// IS_LOGIN=false labels the code screen's button as sign-up.
						VerifyCodeFragment.show(getActivity(), result.get("user_id"), userEmail, userPassword, false);
					}
				}else{
					CommonMethods.displayToast(getActivity(), getString(R.string.networkError));
				}
			}
			// Runs for every outcome so the dialog closes and submit works again.
			if (myProgressDialog != null && myProgressDialog.isShowing()) {
				myProgressDialog.dismiss();
			}
			isClicked=false;
		}
	}
	
	
	public interface onRegisterCancelClickListener{
		void onRegisterCancelClick();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails at attach time if the host cannot receive the Cancel callback.
			mListener = (onRegisterCancelClickListener)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ " must implement onCancelClickListener");
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Empties both password boxes and frees the submit guard each time the fragment starts.
		if(password!=null){
			password.setText("");
		}
		if(confirmPassword!=null){
			confirmPassword.setText("");
		}
		isClicked=false;
	}
	
	/**
	 * Swaps each field's left icon between its focused and normal picture, which also replaces any
	 * error icon from performRegister once that field gains or loses focus.
	 */
	OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				if(v.getId()==R.id.email){
					email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_focused, 0, 0, 0);
				}else if(v.getId()==R.id.name){
					name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.name_focused, 0, 0, 0);
				}else if(v.getId()==R.id.phone){
					phone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_focused, 0, 0, 0);
				}else if(v.getId()==R.id.password){
					password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password_focused, 0, 0, 0);
				}else if(v.getId()==R.id.confirmPassword){
					confirmPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password_focused, 0, 0, 0);
				}
			}else{
				if(v.getId()==R.id.email){
					email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email, 0, 0, 0);
				}else if(v.getId()==R.id.name){
					name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.name, 0, 0, 0);
				}else if(v.getId()==R.id.phone){
					phone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone, 0, 0, 0);
				}else if(v.getId()==R.id.password){
					password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password, 0, 0, 0);
				}else if(v.getId()==R.id.confirmPassword){
					confirmPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password, 0, 0, 0);
				}
			}
		}
	};
}
