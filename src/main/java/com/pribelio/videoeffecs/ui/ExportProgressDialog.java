/*
 * Full-screen popup that shows save progress as a bar and percentage, animating the shown value
 * upward. show builds a fresh PopupWindow over the anchor view. For a StickerItem it either jumps
 * straight to 100 or resets and starts a Timer whose ProgressTimerTask bumps animatedProgress
 * every 30 ms. setProgress stores the caller's target, and updateProgress displays the lower of
 * the two values through ProgressUpdater on the UI thread, which finishes the dialog at 100.
 */
package com.pribelio.videoeffecs.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.nsticker.online.StickerItem;

public final class ExportProgressDialog extends FrameLayout {

    /**
     * Must be an Activity, because updateProgress casts it to reach runOnUiThread.
     */
    Context context;
    View closeButton;
    CompletionListener listener;
    ProgressBar progressBar;
    TextView percentText;
    TextView statusText;
    boolean cancelled = false;
    /**
     * Current popup, or null after dismissal; ProgressTimerTask cancels the timer when this is
     * null or not showing.
     */
    PopupWindow popup;
    Timer timer;
    private View contentView;
    private View anchorView;
    public FrameLayout progressContainer;
    private int displayValue;
    private boolean completed = false;
    private String message = "";
    private boolean progressVisible = false;
    private boolean enabled = true;
    /**
     * Latest value passed to setProgress; the displayed progress never exceeds it.
     */
    private int targetProgress = 0;
    /**
     * Rises by one on each timer tick; the displayed progress never exceeds it either.
     */
    int animatedProgress = 0;

    public ExportProgressDialog(Context context, View attach) {
        super(context);
        this.anchorView = attach;
        this.context = context;
        // Inflated with this view as parent for layout params but not attached; the content is
        // later shown inside the popup.
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.loading_video_dialog, this, false);
        this.progressContainer = (FrameLayout) this.contentView.findViewById(R.id.save_progress_container);
        this.displayValue = DisplayUtils.getScreenWidth(this.context);
        this.closeButton = this.contentView.findViewById(R.id.dialog_close_btn);
        this.closeButton.setOnClickListener(new DismissClickListener(this));
        this.progressBar = (ProgressBar) this.contentView.findViewById(R.id.dialog_progress_bar);
        this.percentText = (TextView) this.contentView.findViewById(R.id.progress_text);
        this.statusText = (TextView) this.contentView.findViewById(R.id.progress_status_text);
    }

    public final void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public final void show(AbstractResItem album) {
        if (this.progressVisible) {
            this.progressContainer.setVisibility(View.VISIBLE);
        } else {
            this.progressContainer.setVisibility(View.GONE);
        }
        // Any popup from an earlier show is dismissed first, so only one is on screen.
        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
        this.popup = new PopupWindow((View) this);
        // -1 is MATCH_PARENT in both directions, so the popup fills the window.
        this.popup.setWidth(-1);
        this.popup.setHeight(-1);
        this.popup.setContentView(this.contentView);
        this.popup.setBackgroundDrawable(new ColorDrawable(-2013265920));
        this.popup.setOutsideTouchable(false);
        this.popup.setFocusable(true);
        // Gravity 17 is CENTER, with no offset from the anchor view.
        this.popup.showAtLocation(this.anchorView, 17, 0, 0);
        // Only a StickerItem resets or completes the progress; for any other item the popup opens
        // with whatever progress state remains.
        if (album instanceof StickerItem) {
            // An item that already contains 1.data counts as finished: both counters are set to
            // 100 so ProgressUpdater runs its completion steps. On the UI thread runOnUiThread
            // runs it at once, and its status text is then replaced by the extract-complete text.
            if (((StickerItem) album).containsFile("1.data")) {
                this.progressBar.setProgress(0);
                this.animatedProgress = 100;
                this.targetProgress = 100;
                updateProgress();
                this.statusText.setText(this.context.getString(R.string.zip_extract_complete));
                return;
            }
            // Otherwise the close button stays hidden until ProgressUpdater reaches 100, and any
            // earlier timer is cancelled before the counters reset.
            this.closeButton.setVisibility(View.INVISIBLE);
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            this.progressBar.setProgress(0);
            this.animatedProgress = 0;
            this.targetProgress = 0;
            this.statusText.setText("");
            this.timer = new Timer();
            // First tick after 20 ms, then every 30 ms; if the target is already 100, the display
            // reaches 100 after 100 ticks, about 3 seconds.
            this.timer.schedule(new ProgressTimerTask(this), 20, 30);
        }
    }

    /**
     * Shows the new target at once only if the animation has caught up: a target of 40 with
     * animated 25 still shows 25.
     */
    public final void setProgress(int progress) {
        this.targetProgress = progress;
        updateProgress();
    }

    /**
     * Displays min(target, animated): a target of 60 with animated 75 shows 60. Timer ticks call
     * this off the UI thread, so the view update is handed to runOnUiThread.
     */
    final void updateProgress() {
        int progress;
        if (this.targetProgress > this.animatedProgress) {
            progress = this.animatedProgress;
        } else {
            progress = this.targetProgress;
        }
        ((Activity) this.context).runOnUiThread(new ProgressUpdater(this, progress));
    }
}
