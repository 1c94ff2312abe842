/*
 * Shows a progress dialog through a DialogFragment, using the "text" argument as its message. With
 * useCustomStyle at 0 it builds a platform ProgressDialog, otherwise a LoadingDialog. The style
 * flag is saved with the instance state and restored before the dialog is built.
 */
package org.dorvatia.lib.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class ProcessDialogFragment extends DialogFragment {

	/**
	 * 0 selects ProgressDialog and any other value selects LoadingDialog; the host sets it before
	 * calling show.
	 */
	int useCustomStyle = 0;
	public final void resetStyle() {
		useCustomStyle = 0;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("useCustomStyle", useCustomStyle);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (savedInstanceState != null) {
			useCustomStyle = savedInstanceState.getInt("useCustomStyle", useCustomStyle);
		}
		// Precondition: setArguments must have been called with a "text" entry before the dialog
		// is created.
		String text = args.getString("text");
		
		Dialog dialog;
		if (useCustomStyle == 0) {
			ProgressDialog pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage(text);
			dialog = pDialog;
		} else {
			
			dialog = LoadingDialog.createLoadingDialog(getContext(), text);
		}
		
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}	
	
	@Override
	public final void show(FragmentManager fm, String tag) {
		super.show(fm, tag);
	}
	
	@Override
	public final int show(FragmentTransaction transaction, String tag) {
		return super.show(transaction, tag);
	}
}
