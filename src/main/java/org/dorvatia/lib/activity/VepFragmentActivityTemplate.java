/*
 * Base activity that runs full screen without a title bar and manages one ProcessDialogFragment at
 * a time. showProcessDialog removes any current dialog and shows a new one styled by dialogType;
 * removeProcessDialog and dismissProcessDialog drop it. Exceptions in all three are swallowed. The
 * back key finishes the activity.
 */
package org.dorvatia.lib.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import org.dorvatia.lib.utillib.R;

public class VepFragmentActivityTemplate extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is set, so subclasses must call
		// setContentView after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // status hidden;
		
	}
	//dlg_processing show starting 
	protected ProcessDialogFragment processDialog = null;
	
	//dlg_processing dismiss
	public final void removeProcessDialog() {
		// This is set even when no dialog is open, so every later showProcessDialog uses
		// LoadingDialog; nothing here sets it back to 0.
		dialogType = 1; 
		try {
			if (processDialog != null) {
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				if (transaction != null) {
					transaction.remove(processDialog);
					transaction.commit();
				}
				processDialog = null;
	}
		} catch (Exception e) {
		}

		
	    
	}

	/**
	 * 0 means ProgressDialog and 1 means LoadingDialog; each new fragment copies it into
	 * useCustomStyle.
	 */
	private int dialogType = 0;

	public void showProcessDialog() {
		try {
			// 删除之前的dialog，重新创建
			if (processDialog != null) {
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				if (transaction != null) {
					transaction.remove(processDialog);
					transaction.commit();
				}
				processDialog = null;
			}

			if (processDialog == null) {
				processDialog = new ProcessDialogFragment();
				processDialog.useCustomStyle = dialogType;
					
				Bundle arguments = new Bundle();
				arguments.putString("text",
						getResources().getString(R.string.dlg_processing));
				processDialog.setArguments(arguments);
			}
			processDialog.show(getSupportFragmentManager(), "process");
		} catch (Exception e) {
		}
	}

	public void dismissProcessDialog() {
		try {
			if (processDialog != null) {
				// The state-loss variants let this run after the activity has saved its state,
				// where a plain commit would throw IllegalStateException.
				processDialog.dismissAllowingStateLoss();
				
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				if (processDialog != null && transaction != null) {
					transaction.remove(processDialog);
					transaction.commitAllowingStateLoss();
				}
				
				processDialog = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, back included, is reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}
	
	
}
