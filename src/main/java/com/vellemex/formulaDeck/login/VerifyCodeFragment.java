/*
 * Runs the code-entry screen that follows sign-up or sign-in: the user types a code,
 * VerifyCodeTask sends it with userId, and on success the access token is saved and MainActivity
 * replaces the current activity. When the server rejects the code, the form gives way to a panel
 * of retry and regenerate buttons. RegenerateCodeTask asks for a new code with the stored email
 * and password and replaces userId with the id it gets back. Every argument arrives through the
 * Bundle built by show and is read once in onCreate. The isButtonClicked flag blocks further taps
 * while a task runs, and both tasks are cancelled in onStop or by Cancel.
 */
package com.vellemex.formulaDeck.login;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellemex.formulaDeck.CommonMethods;
import com.vellemex.formulaDeck.MainActivity;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.utils.CommonUtils;
import com.vellemex.formulaDeck.utils.MyProgressDialog;
import com.vellemex.formulaDeck.utils.WebServiceHelper;

import java.util.Map;

public class VerifyCodeFragment extends Fragment {
	private Button signUp;
	private Button cancel;
	private Button regenerate;
	/**
	 * Sent with each code; RegenerateCodeTask overwrites it with the id from its reply.
	 */
	private String userId;
	String userEmail;
	private EditText verificationCode;
	private WebServiceHelper wsHelper;
	onVerifyCodeCancelClickListener mListener;
	/**
	 * Set by a regenerate or sign-up tap and cleared in that task's onPostExecute, by Cancel, or
	 * when verifyCode finds the box empty.
	 */
	private boolean isButtonClicked;
	private TextView messageText;
	private LinearLayout verifyCodeLayout;
	private LinearLayout regenerateRetryBtnsLayout;
	private Button retry;
	private Button regenerateBtn;
	/**
	 * Only chooses the sign-up button's label; the rest of the flow is the same.
	 */
	private boolean isLoginPage;
	String password;
	RegenerateCodeTask regenerateCodeTask;
	VerifyCodeTask verifyCodeTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wsHelper = new WebServiceHelper();
		Bundle bundle = getArguments();
		if(bundle!=null){
			// A missing key yields an empty string or false; with no Bundle at all the strings
			// stay null and the flag stays false.
			userId = bundle.getString("user_id","");
			userEmail = bundle.getString("Email","");
			password = bundle.getString("Password","");
			isLoginPage = bundle.getBoolean(CommonConstants.IS_LOGIN, false);
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.verify_code_layout, container,false);
		Typeface face= Typeface.createFromAsset(getActivity().getAssets(),"fonts/Oswald-Bold.ttf");
		cancel = (Button)root.findViewById(R.id.cancel);
		signUp = (Button)root.findViewById(R.id.signup);
		verificationCode = (EditText)root.findViewById(R.id.verificationCode);
		verifyCodeLayout = (LinearLayout)root.findViewById(R.id.verifyCodeLayout);
		regenerateRetryBtnsLayout = (LinearLayout)root.findViewById(R.id.regenerateRetryBtnsLayout);
		retry = (Button)root.findViewById(R.id.retry);
		regenerate = (Button)root.findViewById(R.id.regenerate);
		regenerateBtn = (Button)root.findViewById(R.id.regenerateBtn);
		messageText = (TextView)root.findViewById(R.id.messageText);
		regenerateBtn.setTypeface(face);
		
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The host is told first, then both tasks are cancelled, and their onCancelled
				// paths close any open dialog.
				mListener.onVerifyCodeCancelClick();
				if(regenerateCodeTask!=null){
					regenerateCodeTask.cancel(true);
				}
				if(verifyCodeTask!=null){
					verifyCodeTask.cancel(true);
				}
				isButtonClicked= false;
			}
		});
		
		if(isLoginPage)
			signUp.setText(getString(R.string.sign_in));
		else
			signUp.setText(getString(R.string.sign_up_text));
		
		retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Brings the code form back for another attempt; it starts no task, so it reads
				// the flag but never sets it.
				if(!isButtonClicked){
					verifyCodeLayout.setVisibility(View.VISIBLE);
					retry.setVisibility(View.VISIBLE);
					regenerateRetryBtnsLayout.setVisibility(View.GONE);
					regenerateBtn.setVisibility(View.VISIBLE);
					verificationCode.setError(null);
					setMessageText(getString(R.string.enter_code_message));
					verificationCode.setText("");
				}
			}
		});
		
		// regenerate sits on the error panel and regenerateBtn under the form; both start the same
		// task, and only this one empties the box before starting.
		regenerate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isButtonClicked){
					verificationCode.setText("");
					isButtonClicked = true;
					regenerateCode();
				}
			}
		});
		
		regenerateBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isButtonClicked ){
					isButtonClicked = true;
					verificationCode.setError(null);
					regenerateCode();
				}
			}
		});
		
		signUp.setOnClickListener(onSignUpClickListener);
		return root;
	}
	
	private void regenerateCode() {
		regenerateCodeTask = new RegenerateCodeTask();
		regenerateCodeTask.execute();
	}
	
	/**
	 * Requests a new code; its onCancelled sends control to onPostExecute, so the cleanup below
	 * runs whether or not the task was cancelled.
	 */
	private class RegenerateCodeTask extends AsyncTask<Void,Void,Map<String, String>>{
		private MyProgressDialog myProgressDialog;
		@Override
		protected void onPreExecute() {
			myProgressDialog = MyProgressDialog.show(getActivity(), "","", true, false);
			super.onPreExecute();
		}
		
		@Override
		protected Map<String, String> doInBackground(Void... params) {
			return wsHelper.regenerateCode(userEmail,password);
		}
		
		@Override
		protected void onPostExecute(Map<String, String> resultMap) {
			if(!isCancelled()){
				if(resultMap != null){
					// Any reply that holds user_id counts as success and restores the code form;
					// any other map shows the generic regenerate error.
					if(resultMap.containsKey("user_id")){
						userId = resultMap.get("user_id");
						setMessageText(getString(R.string.verification_message));
						verifyCodeLayout.setVisibility(View.VISIBLE);
						regenerateRetryBtnsLayout.setVisibility(View.GONE);
						retry.setVisibility(View.VISIBLE);
						regenerateBtn.setVisibility(View.VISIBLE);
						verificationCode.setError(null);
					}else{
						setMessageText(getString(R.string.regeneare_error_message));
					}
				}else{
					CommonMethods.displayToast(getActivity(), getString(R.string.networkError));
				}
			}
			if (myProgressDialog != null && myProgressDialog.isShowing()) {
				myProgressDialog.dismiss();
			}
			isButtonClicked = false;
			// Empties the box after every outcome, so a code typed while the request ran is
			// dropped.
			verificationCode.setText("");
			super.onPostExecute(resultMap);
		}
		
		@Override
		protected void onCancelled(Map<String, String> resultMap) {
			// A task cancelled in onStop or by Cancel: onPostExecute skips the result, closes the dialog, frees the buttons
			onPostExecute(resultMap);
		}
	}
	
	OnClickListener onSignUpClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!isButtonClicked ){
				// The id check means this listener acts only for the sign-up button.
				if(v.getId() == R.id.signup)
				{
					isButtonClicked = true;
					verifyCode();
				}
			}
		}
		private void verifyCode(){
			String code = verificationCode.getText().toString();
			// A code made only of spaces counts as empty, but a non-empty code is sent without
			// trimming.
			if(code.trim().equals("")){
				verificationCode.setError("Please enter a code");
				isButtonClicked = false;
				
			}else{
				verifyCodeTask = new VerifyCodeTask();
				verifyCodeTask.execute(code);
			}
		}
	};
	
	private class VerifyCodeTask extends AsyncTask<String,Void,Map<String, String>>{
		private MyProgressDialog myProgressDialog;
		@Override
		protected void onPreExecute() {
			myProgressDialog = MyProgressDialog.show(getActivity(), "","", true, false);
			super.onPreExecute();
		}
		@Override
		protected Map<String, String> doInBackground(String... params) {
			Map<String, String> resultMap = null;
			// Without a code argument the task returns null, which onPostExecute shows as a
			// network error.
			if(params!=null && params.length>=1){
				String code = params[0];
				resultMap = wsHelper.verifyCode(code,userId);
			}
			
			return resultMap;
		}
		@Override
		protected void onPostExecute(Map<String, String> resultMap) {
			if(!isCancelled()){
				if(resultMap == null){
					CommonMethods.displayToast(getActivity(), getString(R.string.networkError));
				}else{
					String accessToken = resultMap.get("access_token");
					// Hides the outer userId; the id in the reply is only checked for null, never
					// stored.
					String userId = resultMap.get("user_id");
					String errorCode = resultMap.get("error_code");
					
					// Success needs both a token and an id, and the token is saved before the
					// activity is replaced; a map with neither these nor an error code only closes
					// the dialog and frees the flag.
					if(accessToken != null && userId != null){
						CommonUtils.setSharedPreferences("access_token", accessToken);
						startApp(getActivity());
					}else if(errorCode != null){
						// 173: invalid code, 174: expired code
						if(errorCode.equals(CommonConstants.ERROR_CODE_INVALID_CODE)){
							verifyCodeLayout.setVisibility(View.GONE);
							regenerateRetryBtnsLayout.setVisibility(View.VISIBLE);
							// An invalid code keeps Retry on the panel; INVISIBLE keeps
							// regenerateBtn's space in the layout while hiding it.
							regenerateBtn.setVisibility(View.INVISIBLE);
							setMessageText(getString(R.string.code_invalid_error_message));
						}else if(errorCode.equals(CommonConstants.ERROR_CODE_EXPIRED_CODE)){
							verifyCodeLayout.setVisibility(View.GONE);
							regenerateRetryBtnsLayout.setVisibility(View.VISIBLE);
							// An expired code hides Retry as well, which leaves regenerate as the
							// only way forward.
							retry.setVisibility(View.GONE);
							regenerateBtn.setVisibility(View.INVISIBLE);
							setMessageText(getString(R.string.code_expired_error_message));
						}else{
							setMessageText(CommonConstants.verifyCodeErrorMessage);
						}
					}
				}
			}
			if (myProgressDialog != null && myProgressDialog.isShowing()) {
				myProgressDialog.dismiss();
			}
			isButtonClicked=false;
			super.onPostExecute(resultMap);
		}
		
		@Override
		protected void onCancelled(Map<String, String> resultMap) {
			// A task cancelled in onStop or by Cancel: onPostExecute skips the result, closes the dialog, frees the buttons
			onPostExecute(resultMap);
		}
	}
	
	private void setMessageText(String message){
		messageText.setText(message);
	}
	
	@Override
	public void onStop() {
		if(regenerateCodeTask!=null){
			regenerateCodeTask.cancel(true);
		}
		if(verifyCodeTask!=null){
			verifyCodeTask.cancel(true);
		}
		super.onStop();
	}	
	
	/** Also used by LoginFragment when a verified account signs in. */
	static void startApp(Activity activity) {
		// The caller is finished after MainActivity starts, so Back does not return to this
		// screen.
		Intent i = new Intent(activity,MainActivity.class);
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
		activity.finish();		
	}

	/**
	 * Replaces the sign-in or register form in the host's container with the code screen. It reads
	 * these exact keys: Email and Password to request a new code, IS_LOGIN to label its button.
	 */
	static void show(Activity activity, String userId, String email, String password, boolean isLogin) {
		Bundle bundle = new Bundle();
		bundle.putString("user_id", userId);
		bundle.putString("Email", email);
		bundle.putString("Password", password);
		bundle.putBoolean(CommonConstants.IS_LOGIN, isLogin);
		VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
		verifyCodeFragment.setArguments(bundle);
		// The replace is not added to the back stack, so Back does not bring the earlier form
		// back.
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.replace(R.id.container, verifyCodeFragment);
		ft.commit();
	}
	
	public interface onVerifyCodeCancelClickListener{
		void onVerifyCodeCancelClick();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails at attach time if the host cannot receive the Cancel callback.
			mListener = (onVerifyCodeCancelClickListener)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ " must implement onCancelClickListener");
		}
	}
}
