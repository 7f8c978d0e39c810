/*
 * Dialog that asks for a new cheat sheet name and reports the result to the hosting activity,
 * which must implement CreateCheatSheetDialogListener. Existing names arrive under ID_ARRAY in the
 * arguments and are kept in a list whose contains ignores case. The Create button is wired after
 * the dialog is shown, so a blank or duplicate name shows an error and keeps the dialog open. A
 * valid name calls onDialogPositiveClick and then dismisses, hiding the keyboard first.
 */
package com.vellemex.formulaDeck.CheatSheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.vellemex.formulaDeck.R;

import java.util.ArrayList;

public class CreateCheatSheetDialog extends DialogFragment {

	public interface CreateCheatSheetDialogListener {
		public void onDialogPositiveClick(DialogFragment dialog);

		public void onDialogNegativeClick(DialogFragment dialog);
	}

	/**
	 * ArrayList whose contains compares strings ignoring case; the argument is cast to String
	 * before comparing.
	 */
	public class StringListIgnoreCase extends ArrayList<String> {

		private static final long serialVersionUID = 1L;

		public boolean contains(Object o) {
			boolean res = false;
			String paramStr = (String) o;
			for (String s: this){
				if (paramStr.equalsIgnoreCase(s)){
					res = true;
					break;
				}
			}
			return res;
		}
	}

	CreateCheatSheetDialogListener mListener;
	private StringListIgnoreCase mCheatSheetList = new StringListIgnoreCase();
	private Dialog alertDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		if (bundle != null){
			// When arguments are present, each name under ID_ARRAY is copied into the
			// case-insensitive list.
			ArrayList<String> cheatSheetList = bundle.getStringArrayList("ID_ARRAY");
				for (String cheatSheetName : cheatSheetList){
					mCheatSheetList.add(cheatSheetName);
				}
		}
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    	// The positive button gets no listener here; its handler is attached in onShow.
    	builder.setView(getActivity().getLayoutInflater().inflate(R.layout.dialog_create_cheat_sheet, null))
    	// Add action buttons
    	       .setPositiveButton(R.string.create, null)
		       .setNegativeButton(R.string.cancel,
    	               new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int id) {
		            	mListener
		            		.onDialogNegativeClick(CreateCheatSheetDialog.this);
		            }
		        }).setTitle(R.string.new_cheat_sheet);
		alertDialog = builder.create();
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// Setting the button's click listener after the dialog is shown replaces the
				// built-in handler that would close it, so a failed check leaves the dialog open.
				final EditText cheatSheetName = ((EditText) alertDialog
						.findViewById(R.id.cheatSheetName));
				Button positiveButton = ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Whitespace-only names count as blank. Duplicates are checked on the
						// trimmed text and ignore case, so "physics " is rejected when "Physics"
						// exists.
						if (cheatSheetName == null
								|| cheatSheetName.getText().toString().trim()
										.equalsIgnoreCase("")) {
							cheatSheetName
								.setError(getString(R.string.cheat_sheet_name_blank_message));
						} else if (mCheatSheetList.contains(cheatSheetName
								.getText().toString().trim())) {
							cheatSheetName.setError(getString(R.string.cheat_sheet_exists_message));
						} else {
							mListener
								.onDialogPositiveClick(CreateCheatSheetDialog.this);
							dismiss();
						}
					}
				});
			}
		});
		return alertDialog;
	}
    @Override
    public void dismiss() {
    	// Hides the soft keyboard tied to the name field before closing.
    	final 	EditText cheatSheetName = ((EditText)alertDialog.findViewById(R.id.cheatSheetName));
	            InputMethodManager imm =
    			(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    		imm.hideSoftInputFromWindow(cheatSheetName.getWindowToken(), 0);
    	super.dismiss();
    };

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity is the listener; any other activity fails at once with a message
			// naming the required interface.
			mListener = (CreateCheatSheetDialogListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement CreateCheatSheetDialogListener");
		}
	}

}
