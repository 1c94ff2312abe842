/*
 * Background bar with a blur seek bar and a color gallery that reports to a SeekCallback. A blur
 * click commits progressValue, and setBlurProgress maps a blur level onto the seek bar's scale
 * using maxProgress.
 */
package org.dorvatia.lib.videoeffect.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.dorvatia.lib.bg.utils.ColorUtils;
import org.dorvatia.lib.bg.view.VepColorGalleryView;
import org.dorvatia.lib.slideshow.R;

public final class VideoBarView extends RelativeLayout {
    SeekCallback listener;
    boolean ready;
    int maxProgress;
    int progressValue;
    private SeekBar blurSeekBar;
    int selectedColor;
    VepColorGalleryView colorGallery;
    Handler handler;
    private Context context;

    /**
     * Clears the ready flag and always returns false.
     */
    static boolean access$2400(VideoBarView view) {
        view.ready = false;
        return false;
    }

    public VideoBarView(Context context) {
        super(context);
        ready = false;
        maxProgress = 16;
        // The blur level starts at the maximum, 16.
        progressValue = this.maxProgress;
        blurSeekBar = null;
        selectedColor = -16777216;
        this.handler = new Handler();
        this.context = context;
        this.context = context;
        ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_view_video_bar_bg, this, true);
        this.findViewById(R.id.ly_blur_bg).setOnClickListener(new BlurClickListener(this));
        this.findViewById(R.id.ly_color_bg).setOnClickListener(new PlayClickListener(this));
        this.blurSeekBar = (SeekBar)this.findViewById(R.id.blur_seekbar);
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        this.colorGallery = (VepColorGalleryView)this.findViewById(R.id.color_gallery_view);
        this.colorGallery.setFocusable(true);
        this.colorGallery.setGalleryItemSize(10, 40);
        this.colorGallery.setListener(new RangeValueListener(this));
        // ready becomes true only after every child has been found and wired.
        this.ready = true;
    }

    public final void setListener(SeekCallback listener) {
        this.listener = listener;
    }

    public final void setMaxProgress() {
        // Raises the maximum blur level from 16 to 20, which changes the scale setBlurProgress
        // uses.
        this.maxProgress = 20;
    }

    public final void setBlurProgress(int progress) {
        // progressValue keeps the raw level that a blur click commits; only the seek bar gets the
        // scaled value.
        this.progressValue = progress;
        // Integer scaling to a percentage of maxProgress: with maximum 16, level 8 gives 50, and
        // level 5 gives 500 / 16 = 31, with the remainder dropped.
        progress = this.progressValue * 100 / this.maxProgress;
        if(this.blurSeekBar != null) {
            this.blurSeekBar.setProgress(progress);
        }

    }

    public final void setColor(int color) {
        if(this.colorGallery != null) {
            int index = ColorUtils.indexOfColor(color);
            // ColorUtils returns -1 for a color it does not find, which leaves the gallery
            // selection unchanged.
            if(index != -1) {
                this.colorGallery.setSelectedIndex(index);
            }
        }
    }

    public final void setGalleryEnabled(boolean enabled) {
        if(this.colorGallery != null) {
            this.colorGallery.setFocusEnabled(enabled);
        }

    }
}
