/*
 * Panel for choosing how a clip fits its frame and what fills the background, with five mode
 * buttons, blur and color background options, a blur seek bar and a color gallery. The constructor
 * inflates the layout and wires each control to a listener class. Those classes read and write
 * this view's package-private fields. Icon highlighting is applied through posts to handler. User
 * choices are reported to the ResourcePanelCallback in listener.
 */
package org.dorvatia.lib.videoeditor.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.dorvatia.lib.bg.view.VepColorGalleryView;
import org.dorvatia.lib.slideshow.R;

public final class VideoFitBgView extends FrameLayout {
    private Context context;
    ImageView originalImage = null;
    ImageView fitImage = null;
    ImageView fullImage = null;
    ImageView shadowImage = null;
    ImageView shadowHorizontalImage = null;
    /**
     * Created with no Looper argument, so it posts to the thread that constructed the view;
     * selectItem and the blur and color listeners rely on it.
     */
    Handler handler = new Handler();
    ResourcePanelCallback listener;
    boolean initialized = false;
    VepColorGalleryView colorGallery;
    /**
     * Upper end of the blur range. The seek bar's 0..100 maps onto 0..16, so one unit here is 6.25
     * bar steps.
     */
    int maxProgress = 16;
    /**
     * Starts at 16, because field initializers run in order and maxProgress is already set.
     */
    int progress = this.maxProgress;
    private SeekBar blurSeekBar = null;
    /**
     * Reported by the color-background click; setBgColor moves the gallery and does not write this
     * field.
     */
    int bgColor = -16777216;
    View originalLayout = null;

    public VideoFitBgView(Context context) {
        super(context);
        this.context = context;
        this.context = context;
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_view_video_fit_bg_bar2, this, true);
        this.originalImage = (ImageView) findViewById(R.id.img_original);
        this.fullImage = (ImageView) findViewById(R.id.img_full);
        this.fitImage = (ImageView) findViewById(R.id.img_fit);
        this.shadowImage = (ImageView) findViewById(R.id.img_shadow);
        this.shadowHorizontalImage = (ImageView) findViewById(R.id.img_shadow_horizontal);
        this.originalLayout = findViewById(R.id.ly_original);
        findViewById(R.id.ly_original).setOnClickListener(new FitBgOriginalClickListener(this));
        findViewById(R.id.ly_full).setOnClickListener(new FitBgFullClickListener(this));
        findViewById(R.id.ly_fit).setOnClickListener(new FitBgFitClickListener(this));
        findViewById(R.id.ly_shadow).setOnClickListener(new FitBgShadowClickListener(this));
        findViewById(R.id.ly_shadow_horizontal).setOnClickListener(new FitBgShadowHClickListener(this));
        // Mode 1 is applied at construction, so the original icon is highlighted once the handler
        // runs the post.
        selectItem(1);
        findViewById(R.id.ly_blur_bg).setOnClickListener(new FitBgBlurClickListener(this));
        findViewById(R.id.ly_color_bg).setOnClickListener(new FitBgColorClickListener(this));
        this.blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar);
        this.blurSeekBar.setOnSeekBarChangeListener(new FitBgSeekBarListener(this));
        this.colorGallery = (VepColorGalleryView) findViewById(R.id.color_gallery_view);
        this.colorGallery.setFocusable(true);
        this.colorGallery.setGalleryItemSize(10, 40);
        this.colorGallery.setListener(new SeekProgressListener(this));
        findViewById(R.id.close_btn).setOnClickListener(new FitBgCloseClickListener(this));
        // Set only after every control is wired.
        this.initialized = true;
    }

    /**
     * Public way to change the highlight without calling onSelect, unlike the mode click
     * listeners.
     */
    public final void setMode(int mode) {
        selectItem(mode);
    }

    /**
     * Only posts FitBgSelectRunnable, so a read right after this call still sees the old
     * selection.
     */
    final void selectItem(int mode) {
        this.handler.post(new FitBgSelectRunnable(this, mode));
    }

    /**
     * Inverse of FitBgSeekBarListener's mapping, and it does not notify the listener. Value 8 sets
     * the bar to 800 / 16 = 50. A round trip can drift: bar 33 stores 5, and 5 sets the bar to 31.
     */
    public final void setBlurProgress(int value) {
        this.progress = value;
        int pr = (this.progress * 100) / this.maxProgress;
        if (this.blurSeekBar != null) {
            this.blurSeekBar.setProgress(pr);
        }
    }

    /**
     * Finds the color's index with ColorUtils.indexOfColor and moves the gallery selection there.
     * A color that is not found (-1) leaves the gallery unchanged.
     */
    public final void setBgColor(int color) {
        if (this.colorGallery != null) {
            int index = org.dorvatia.lib.bg.utils.ColorUtils.indexOfColor(color);
            if (index != -1) {
                // Syncing the gallery to a clip is not a pick, so it is not forwarded.
                ResourcePanelCallback l = this.listener;
                // Any callback that reads this.listener during setSelectedIndex finds null; the
                // saved callback is restored right after.
                this.listener = null;
                this.colorGallery.setSelectedIndex(index);
                this.listener = l;
            }
        }
    }

    /**
     * Makes the same setFocusEnabled(true) call as FitBgColorRunnable, but directly rather than
     * posted.
     */
    public final void hideColorGallery() {
        if (this.colorGallery != null) {
            this.colorGallery.setFocusEnabled(true);
        }
    }
}
