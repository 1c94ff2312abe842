/*
 * Builds a centered progress dialog that can't be cancelled, with an animated spinner image, an
 * optional message and a light dim behind it. The static factory inflates the layout and sets the
 * window attributes. The spinner animation is started from the focus callback, once the window
 * exists.
 */
package org.dorvatia.lib.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvatia.lib.utillib.R;

public final class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Runs on focus gain and loss alike; it needs the layout set by createLoadingDialog, so
	 * spinnerImageView exists and has an AnimationDrawable background.
	 */
	public final void onWindowFocusChanged(boolean hasFocus) {

		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner = (AnimationDrawable) imageView
				.getBackground();
		spinner.start();
	}

	public static LoadingDialog createLoadingDialog(Context context, CharSequence text) {

		LoadingDialog loadingDialog = new LoadingDialog(context,
				R.style.Custom_Progress);
		loadingDialog.setTitle("");
		loadingDialog.setContentView(R.layout.vep_progress_custom);

		// Null or empty text hides the message view rather than leaving a blank line.
		if (text != null && text.length() != 0) {
			TextView msg = (TextView) loadingDialog.findViewById(R.id.message);
			msg.setText(text);

		} else {
			View ll_message = loadingDialog.findViewById(R.id.message);
			ll_message.setVisibility(View.GONE);
		}

		loadingDialog.setCancelable(false);
		loadingDialog.setOnCancelListener(null);

		WindowManager.LayoutParams lp = loadingDialog.getWindow()
				.getAttributes();
		lp.gravity = Gravity.CENTER; // 居中显示
		loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

		WindowManager.LayoutParams params = loadingDialog.getWindow()
				.getAttributes();
		// dimAmount runs from 0, no dimming, to 1, fully dark.
		params.dimAmount = (float) 0.2;

		loadingDialog.getWindow().setAttributes(params);

		return loadingDialog;
	}
}
