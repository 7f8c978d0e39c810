/*
 * Reads the form, validates it and runs one of two AsyncTasks that call WebServiceHelper off the
 * main thread. Each task shows the shared progress dialog in onPreExecute and dismisses it when it
 * finishes or is cancelled. mIsClicked ties the buttons to the tasks: a click sets it, and every
 * path out of a task or a failed validation clears it. Results are dropped when the task was
 * cancelled or the fragment has no activity, since the toasts and screen changes need one.
 */
package com.vellemex.formulaDeck.login;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vellemex.formulaDeck.CommonMethods;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.utils.AndroidCommonUtil;
import com.vellemex.formulaDeck.utils.MyProgressDialog;
import com.vellemex.formulaDeck.utils.WebServiceHelper;

import java.util.Map;

/**
 * Sign-in form. A verified account opens the main screen; an unverified one moves on to
 * VerifyCodeFragment. The host activity must implement onLoginCancelClickListener, and onAttach
 * enforces this.
 */
public class LoginFragment extends Fragment {
	/**
	 * These are the status codes from WebServiceHelper.resetPassword; any other value is reported
	 * as a network error.
	 */
	private static final int RESET_SENT = 0;
	private static final int RESET_FAILED = 1;

	private EditText mEmail;
	private EditText mPassword;
	private Button mLogin;
	private Button mCancel;
	private TextView mForgotPassword;

	private String mUserEmail;
	private String mUserPassword;

	private LoginTask mLoginTask;
	private ResetPasswordTask mResetPasswordTask;
	private MyProgressDialog mProgressDialog;
	/**
	 * Set in onAttach, which runs before onCreateView wires up the click handlers that use it.
	 */
	onLoginCancelClickListener mListener;
	/**
	 * Guards against double taps. Set when a sign-in or reset starts, cleared when it fails
	 * validation, finishes, is cancelled, or in onStart.
	 */
	private boolean mIsClicked = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.login_fragment_layout, container, false);
		mEmail = (EditText) root.findViewById(R.id.email);
		mPassword = (EditText) root.findViewById(R.id.password);
		mLogin = (Button) root.findViewById(R.id.login);
		mCancel = (Button) root.findViewById(R.id.cancel);
		mForgotPassword = (TextView) root.findViewById(R.id.forgot_password);

		mCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any running request is stopped first, so its result cannot open a screen after
				// the user has left this form.
				cancelTasks();
				mIsClicked = false;
				mListener.onLoginCancelClick();
			}
		});

		mLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons share the flag, so a reset cannot start while a sign-in runs, and
				// the reverse.
				if (!mIsClicked) {
					mIsClicked = true;
					performLogin();
				}
			}
		});

		mForgotPassword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mIsClicked) {
					mIsClicked = true;
					performResetPassword();
				}
			}
		});
		return root;
	}

	private void performLogin() {
		mUserEmail = mEmail.getText().toString().trim();
		// Trimmed like the password sent at registration
		mUserPassword = mPassword.getText().toString().trim();
		// The email is checked first; each check shows its own toast
		if (AndroidCommonUtil.isValidEmail(mUserEmail, getActivity())
				&& AndroidCommonUtil.isValidPassword(mUserPassword, getActivity())) {
			// mUserEmail and mUserPassword stay set after this, because an unverified result
			// passes them on to VerifyCodeFragment.
			mLoginTask = new LoginTask();
			mLoginTask.execute(mUserEmail, mUserPassword);
		} else {
			// Validation failed before any task started, so the guard is released here.
			mIsClicked = false;
		}
	}

	private void performResetPassword() {
		String userEmail = mEmail.getText().toString().trim();
		// Only the email is checked and sent; the password field plays no part in a reset.
		if (AndroidCommonUtil.isValidEmail(userEmail, getActivity())) {
			mResetPasswordTask = new ResetPasswordTask();
			mResetPasswordTask.execute(userEmail);
		} else {
			mIsClicked = false;
		}
	}

	private void cancelTasks() {
		if (mLoginTask != null) {
			// cancel(true) may interrupt the background thread, and onCancelled then closes the
			// dialog in place of onPostExecute.
			mLoginTask.cancel(true);
		}
		if (mResetPasswordTask != null) {
			mResetPasswordTask.cancel(true);
		}
	}

	private class LoginTask extends AsyncTask<String, Void, Map<String, String>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		@Override
		protected Map<String, String> doInBackground(String... params) {
			WebServiceHelper wsHelper = new WebServiceHelper();
			// With no connection the call is skipped and null is handed on, as in RegisterFragment
			return wsHelper.checkConnection() ? wsHelper.verifyCredentials(params[0], params[1]) : null;
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			super.onPostExecute(result);
			dismissProgress();
			// The guard is cleared before the checks below, so the buttons work again even when
			// the result is thrown away.
			mIsClicked = false;
			if (isCancelled() || getActivity() == null) {
				return;
			}
			// The checks run in order: no answer, then a token, then the unverified-account error,
			// which also needs a user id. Anything else shows the generic sign-in error.
			if (result == null) {
				CommonMethods.displayToast(getActivity(), getString(R.string.networkError));
			} else if (result.get("access_token") != null) {
				// WebServiceHelper has already stored the token
				VerifyCodeFragment.startApp(getActivity());
			} else if (CommonConstants.ERROR_CODE_UNVERFIED_CODE.equals(result.get("error_code"))
					&& result.get("user_id") != null) {
				// IS_LOGIN=true labels the code screen's button as sign-in
				VerifyCodeFragment.show(getActivity(), result.get("user_id"), mUserEmail, mUserPassword, true);
			} else {
				CommonMethods.displayToast(getActivity(), getString(R.string.login_error));
			}
		}

		@Override
		protected void onCancelled() {
			dismissProgress();
		}
	}

	private class ResetPasswordTask extends AsyncTask<String, Void, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		@Override
		protected Integer doInBackground(String... params) {
			return new WebServiceHelper().resetPassword(params[0]);
		}

		@Override
		protected void onPostExecute(Integer status) {
			super.onPostExecute(status);
			dismissProgress();
			mIsClicked = false;
			if (isCancelled() || getActivity() == null) {
				return;
			}
			String message;
			// The two known codes get their own message, and any other status gets the network
			// error text.
			if (status == RESET_SENT) {
				message = "A link to reset your password has been sent to your email.";
			} else if (status == RESET_FAILED) {
				message = "Could not reset the password for this email.";
			} else {
				message = getString(R.string.networkError);
			}
			CommonMethods.displayToast(getActivity(), message);
		}

		@Override
		protected void onCancelled() {
			dismissProgress();
		}
	}

	/** One dialog serves both tasks: the double-tap guard lets only one run at a time. */
	private void showProgress() {
		// The dialog has an empty title and message, is indeterminate and is not cancelable, so
		// back does not close it while a request runs. The field is replaced on each show.
		mProgressDialog = MyProgressDialog.show(getActivity(), "", "", true, false);
	}

	private void dismissProgress() {
		// The null check covers a dismiss before any task has shown the dialog.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public interface onLoginCancelClickListener {
		void onLoginCancelClick();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host without the interface fails here at attach time, with its name in the
			// message, instead of at the first Cancel tap.
			mListener = (onLoginCancelClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onLoginCancelClickListener");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The fragment is reused by LoginActivity, so a stale password is not left in the form
		if (mPassword != null) {
			mPassword.setText("");
		}
		// Releases the guard in case the fragment left the screen while a task was still pending.
		mIsClicked = false;
	}
}
