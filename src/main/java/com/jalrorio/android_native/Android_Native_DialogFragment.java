/*
 * Shows a two-button alert whose texts come from the fragment's arguments and reports which button
 * was pressed to the Android_Native fragment. newInstance packs the title, the message and both
 * labels into an arguments Bundle, which survives when the system recreates the fragment.
 * onCreateDialog reads them back, finds the listener by tag and builds the dialog. Each button
 * passes its own label to the listener, which matches on the label text rather than a button
 * index.
 */
package com.jalrorio.android_native;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

public class Android_Native_DialogFragment extends DialogFragment
{
	private static final String TAG                 = "PC_AN_DialogFragment";
	private static final String TITLE               = "TITLE";
	private static final String MESSAGE             = "MESSAGE";
	private static final String POSITIVE_BUTTON_TITLE = "POSITIVE_BUTTON_TITLE";
	private static final String NEGATIVE_BUTTON_TITLE = "NEGATIVE_BUTTON_TITLE";
	
	// implemented by the fragment registered under the "Android_Native" tag
	public interface Listener {
		public void dialogDidFinishWithResult(Android_Native_DialogFragment fragment, String result);
	}
	
	/**
	 * Looked up in onCreateDialog rather than passed in, so a recreated dialog finds the current
	 * listener again.
	 */
	Listener listener;
	
	public static Android_Native_DialogFragment newInstance(String title, String message, String Okay, String Cancel) {
		Log.i(TAG, "PC_AN_DialogFragment.newInstance(`" + title + "`, `" + message + "`, `" + Okay + "`, `" + Cancel + "`)");
		
		Android_Native_DialogFragment dFragment = new Android_Native_DialogFragment();
		
		// Sized for exactly the four strings stored below.
		Bundle args = new Bundle(4);
		args.putString(TITLE, title);
		args.putString(MESSAGE, message);
		args.putString(POSITIVE_BUTTON_TITLE, Okay);
		args.putString(NEGATIVE_BUTTON_TITLE, Cancel);
		
		dFragment.setArguments(args);
		
		return dFragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.i(TAG, "PC_AN_DialogFragment.onCreateDialog(`" + getArguments().getString(TITLE) + "`, `" +
			"" + getArguments().getString(MESSAGE) + "`, `" + getArguments().getString(POSITIVE_BUTTON_TITLE) + "`, `" + getArguments().getString(NEGATIVE_BUTTON_TITLE) + "`)");
		
		// This finds the fragment that Android_Native.Init added under that tag in the same
		// activity's FragmentManager.
		listener = (Android_Native) getFragmentManager().findFragmentByTag(Android_Native.TAG);
		
		return new AlertDialog.Builder(getActivity())
			.setTitle(getArguments().getString(TITLE))
			.setMessage(getArguments().getString(MESSAGE))
			.setPositiveButton(getArguments().getString(POSITIVE_BUTTON_TITLE), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Passes back the label from the arguments, and the listener compares its text
					// with its stored positive title.
					listener.dialogDidFinishWithResult(Android_Native_DialogFragment.this, getArguments().getString(POSITIVE_BUTTON_TITLE));
				}
			})
			
			.setNegativeButton(getArguments().getString(NEGATIVE_BUTTON_TITLE), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The negative label never equals the stored positive title, so the listener
					// takes no action for it.
					listener.dialogDidFinishWithResult(Android_Native_DialogFragment.this, getArguments().getString(NEGATIVE_BUTTON_TITLE));
				}
			})
			.create();
	}
}
