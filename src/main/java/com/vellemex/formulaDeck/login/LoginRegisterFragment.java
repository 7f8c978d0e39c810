/*
 * Inflates two buttons and forwards each tap straight to the host activity through mListener. The
 * fragment keeps no other state and decides nothing, so what signing in or signing up opens is up
 * to the activity.
 */
package com.vellemex.formulaDeck.login;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.vellemex.formulaDeck.R;

/**
 * Choice screen between signing in and signing up. The host activity must implement
 * onLoginRegisterClickListener, and onAttach enforces this.
 */
public class LoginRegisterFragment extends Fragment {
	private Button mLogin;
	private Button mRegister;
	/**
	 * Set in onAttach, which runs before onCreateView attaches the click handlers that call it.
	 */
	onLoginRegisterClickListener mListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.login_register_layout, container, false);
		mLogin = (Button) root.findViewById(R.id.login);
		mRegister = (Button) root.findViewById(R.id.register);

		mLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onLoginClick();
			}
		});
		mRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onRegisterClick();
			}
		});
		return root;
	}

	public interface onLoginRegisterClickListener {
		void onLoginClick();

		void onRegisterClick();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails at attach time for a host without the interface, and the rethrow
			// names the activity.
			mListener = (onLoginRegisterClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onLoginRegisterClickListener");
		}
	}
}
