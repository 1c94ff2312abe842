/*
 * Gives activities a fixed setup order and a shared loading dialog. Subclasses call initView with
 * a layout id; it sets the content view first, so initData, initListener and initAdapter can find
 * views, and then runs those three in that order. showLoading builds the dialog once and reuses
 * it. hideLoading dismisses it and drops the reference, so the next show builds a fresh one.
 */
package com.pribelio.videoeffecs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.dorvatia.lib.activity.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    protected abstract void initAdapter();

    protected abstract void initData(Bundle bundle);

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final void initView(int i, Bundle bundle) {
        setContentView(i);
        initData(bundle);
        initListener();
        initAdapter();
    }

    public final void showLoading() {
        if (this.loadingDialog == null) {
            LoadingDialog dialog = new LoadingDialog(this, R.style.LoadingDialogTheme);
            dialog.setTitle("");
            dialog.setContentView(R.layout.dialog_loading);
            String str = "process";
            if (str.length() != 0) {
                ((TextView) dialog.findViewById(R.id.tv_process)).setText(str);
            } else {
                dialog.findViewById(R.id.tv_process).setVisibility(View.GONE);
            }
            // The dialog cannot be cancelled by back or an outside touch, so only hideLoading
            // closes it.
            dialog.setCancelable(false);
            dialog.setOnCancelListener(null);
            // 17 is Gravity.CENTER; the window dim is then lowered to 0.2.
            dialog.getWindow().getAttributes().gravity = 17;
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.dimAmount = 0.2f;
            dialog.getWindow().setAttributes(attributes);
            this.loadingDialog = dialog;
        }
        this.loadingDialog.show();
    }

    public final void hideLoading() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.loadingDialog = null;
    }
}
