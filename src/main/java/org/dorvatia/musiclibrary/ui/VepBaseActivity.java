package org.dorvatia.musiclibrary.ui;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvatia.lib.musiclibrary.R;

/**
 * Owns one dialog that is created lazily and reused as a full-window loading indicator for
 * subclasses.
 */
public class VepBaseActivity extends AppCompatActivity {
    private Dialog progressDialog;

    public final void showProgress() {
        // Hides a visible instance first, so repeated calls reuse the same dialog rather than
        // stacking several.
        dismissProgress();
        if (progressDialog == null) {
            progressDialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        }
        // The content is replaced after show() on every call, so the dialog's default layout is
        // overwritten each time.
        progressDialog.show();
        Window window = progressDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View customView = View.inflate(this,R.layout.vep_progress_custom, null);
            window.setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((TextView) customView.findViewById(R.id.message)).setText(R.string.dlg_processing);
            ((AnimationDrawable) ((ImageView) customView.findViewById(R.id.spinnerImageView)).getBackground()).start();
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
