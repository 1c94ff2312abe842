package org.dorvatia.lib.slideshow.gif;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

import org.dorvatia.lib.slideshow.R;

public final class DownloadDialog {
    private Context context;
    private View contentView;
    ProgressBar progressBar;
    TextView progressText;
    TextView hintText;
    private ImageView downloadIcon;
    private FrameLayout adContainer;
    private FrameLayout cancelButton;
    private boolean autoDismiss;
    AlertDialog dialog;
    DownloadDialogListener listener;
    public static int finishThreshold;
    boolean cancelled;
    Handler handler;
    boolean cancelButtonShown;

    public DownloadDialog(Context text) {
        this.autoDismiss = false;
        this.cancelled = false;
        this.handler = new Handler();
        this.cancelButtonShown = false;
        this.context = text;
        this.initViews();
    }

    public final void setListener(DownloadDialogListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        this.contentView = View.inflate(this.context, R.layout.ve_layout_dialog_download_with_ad, null);

        this.progressBar = (ProgressBar)this.contentView.findViewById(R.id.pb_download_res);
        this.progressText = (TextView)this.contentView.findViewById(R.id.tv_progress);

        this.adContainer = (FrameLayout)this.contentView.findViewById(R.id.ly_nativead);
        this.cancelButton = (FrameLayout)this.contentView.findViewById(R.id.fl_cancle);
        this.cancelButton.setVisibility(View.VISIBLE);
        this.hintText = (TextView)this.contentView.findViewById(R.id.text_hint);
        this.downloadIcon = (ImageView)this.contentView.findViewById(R.id.download_down_icon);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.dialog = builder.create();
    }

    public final void show() {
        this.cancelled = false;
        if(this.dialog == null) {
            this.initViews();
        }

        if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        if(this.downloadIcon != null) {
            this.downloadIcon.setVisibility(View.GONE);
        }

        if(this.progressText != null) {
            this.progressText.setVisibility(View.VISIBLE);
        }

        if(this.progressBar != null) {
            this.progressBar.setProgress(0);
        }

        if(this.progressText != null) {
            this.progressText.setText("0%");
        }

        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        this.hintText.setText("Downloading");
        Window window = this.dialog.getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable('\u0000'));
        }

        this.dialog.setContentView(this.contentView);
    }

    public final void updateProgress(int progress) {
        if(!this.cancelled) {
            if(this.progressBar != null) {
                this.progressBar.setProgress(progress);
                this.progressText.setText(progress + "%");
            }

            if(progress >= finishThreshold) {
                boolean autoFlag = this.autoDismiss;
                (new Timer()).schedule(new ProgressTimerTask(this, autoFlag), 20L, 20L);
            }

        }
    }

    public final void dismiss() {
        if(this.dialog != null) {
            if(this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            this.dialog = null;
        }
    }

    public final void showCancelButton() {
        this.cancelButtonShown = true;
        this.cancelButton.setVisibility(View.VISIBLE);
    }

    public final int getProgress() {
        return this.progressBar != null?this.progressBar.getProgress():0;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    static {
        finishThreshold = 30;
    }
}
