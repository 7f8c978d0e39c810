/*
 * Shows a two-button alert whose text comes from the fragment's arguments and forwards each button
 * press to the hosting activity. onAttach casts the activity to CustomDialogListener and keeps it,
 * onCreate reads the "message" argument, and onCreateDialog builds the AlertDialog whose OK and
 * cancel buttons call the listener with this fragment.
 */
package com.vellemex.formulaDeck.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.vellemex.formulaDeck.R;

public class CustomDialog extends DialogFragment {
	
	/**
	 * Empty when no arguments bundle was set; null if a bundle is set but lacks a "message" key.
	 */
	private String message;
	
	 @Override
     public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       Bundle bundle = this.getArguments();
       message = "";
       if(bundle!=null)
    	   message = bundle.getString("message");
     }
	
	   @Override
	   public Dialog onCreateDialog(Bundle savedInstanceState) {
	       AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	       builder.setMessage(message)
	              .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                	   mListener.onDialogPositiveClick(CustomDialog.this);
	                   }
	              })
	              .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                	  mListener.onDialogNegativeClick(CustomDialog.this);
	                   }
	              });
	       return builder.create();
	   }
	   
	    public interface CustomDialogListener {
	        public void onDialogPositiveClick(DialogFragment dialog);
	        public void onDialogNegativeClick(DialogFragment dialog);
	    }
	    
	    /**
	     * Set in onAttach, which the fragment lifecycle runs before onCreateDialog, so the click
	     * handlers find it already assigned.
	     */
	    CustomDialogListener mListener;
	    
	    @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        try {
	            mListener = (CustomDialogListener) activity;
	        } catch (ClassCastException e) {
	            // The activity doesn't implement the interface, throw exception
	            throw new ClassCastException(activity.toString() + " must implement CustomDialogListener");
	        }
	    }
}
