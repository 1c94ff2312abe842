/*
 * Plays an animated image resource in an ImageView through android.graphics.Movie and sizes the
 * view to the first frame. The one-argument constructor loads a fixed raw resource and leaves
 * auto-play on. The attribute constructor loads the src resource and reads auto_play, which is off
 * by default. onDraw then loops the animation, plays one cycle after a click, or shows frame zero,
 * and drawMovie keeps the timing in startTime. Without a decoded movie, the view draws as a plain
 * ImageView.
 */
package org.dorvatia.musiclibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;

import org.dorvatia.lib.musiclibrary.R;

public class VepMLMusicPlayAnimationView extends ImageView implements View.OnClickListener {
    private long startTime;
    private Movie movie;
    private int movieWidth;
    private int movieHeight;
    private boolean autoPlay = true;
    private Bitmap frameBitmap;
    /**
     * Set by a click and cleared by onDraw once drawMovie reports a finished cycle.
     */
    private boolean playOnce;
    /**
     * Only the auto-play branch applies these factors to the canvas.
     */
    float scaleX = 0.8F;
    float scaleY = 0.8F;

    public VepMLMusicPlayAnimationView(Context context) {
        super(context);
        try {
            InputStream is = getResources().openRawResource(R.raw.vep_music_play_waveform);
            this.movie = Movie.decodeStream(is);
            is.close();
            if (this.movie != null) {
                // Movie frames are drawn on a software layer, so this view leaves hardware
                // acceleration.
                setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
                // Decoding the same resource as a bitmap gives its first frame, which is used only
                // for its width and height and then recycled.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.raw.vep_music_play_waveform);
                if ((bitmap == null) || (bitmap.isRecycled())) {
                    Log.e("Test", "vep_music_play_waveform is not exist!!! ");
                } else {
                    this.movieWidth = bitmap.getWidth();
                    this.movieHeight = bitmap.getHeight();
                    bitmap.recycle();
                }
            }
        } catch (Exception e1) {
            ThrowableExtension.printStackTrace(e1);
        }
    }

    public VepMLMusicPlayAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VepMLMusicPlayAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.VepMLMusicPlayAnimationView);
        int resId = getSrcResourceId(attrs);
        if (resId != 0) {
            InputStream is = getResources().openRawResource(resId);
            this.movie = Movie.decodeStream(is);
            try {
                is.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
            if (this.movie != null) {
                setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
                // auto_play is read only when a movie decoded; otherwise the field keeps its true
                // default, which onDraw ignores while movie is null.
                this.autoPlay = arr.getBoolean(R.styleable.VepMLMusicPlayAnimationView_auto_play, false);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                this.movieWidth = bitmap.getWidth();
                this.movieHeight = bitmap.getHeight();
                bitmap.recycle();
            }
        }
        arr.recycle();
    }

    @Override
    public void onClick(View v) {
        // Reacts only when the clicked view is this one.
        if (v.getId() == getId()) {
            this.playOnce = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.movie == null) {
            super.onDraw(canvas);
        } else if (this.autoPlay) {
            canvas.scale(this.scaleX, this.scaleY);
            drawMovie(canvas);
            // Invalidating from onDraw keeps frames coming for as long as auto-play lasts.
            invalidate();
        } else if (this.playOnce) {
            boolean finished = this.drawMovie(canvas);
            if (finished) {
                this.playOnce = false;
            }

            this.invalidate();
        } else {
            // Idle state: the first frame at time 0, with frameBitmap centred over it when set,
            // using the movie's size.
            this.movie.setTime(0);
            this.movie.draw(canvas, 0.0F, 0.0F);
            if (this.frameBitmap != null) {
                int left = (this.movieWidth - frameBitmap.getWidth()) / 2;
                int top = (this.movieHeight - frameBitmap.getHeight()) / 2;
                canvas.drawBitmap(this.frameBitmap, (float) left, (float) top, null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.movie != null) {
            // Replaces the superclass's measurement with the movie's own size, whatever the
            // measure specs.
            setMeasuredDimension(this.movieWidth, this.movieHeight);
        }
    }

    /** Draws the current movie frame; returns true once a full cycle has elapsed. */
    private boolean drawMovie(Canvas canvas) {
        long currTime = SystemClock.uptimeMillis();
        if (this.startTime == 0L) {  // first time
            this.startTime = currTime;
        }
        int duration = this.movie.duration();
        // A zero duration would break the modulo below, so a one-second cycle is assumed.
        if (duration == 0) {
            duration = 1000;
        }
        // Example: duration 800, startTime 1000 and now 1900 give frame time 100. Since 900 ms
        // have passed, startTime resets and the cycle counts as finished.
        int relTime = (int) ((currTime - this.startTime) % (long) duration);
        this.movie.setTime(relTime);
        this.movie.draw(canvas, 0.0F, 0.0F);

        boolean finished = false;
        if (currTime - this.startTime >= duration) {
            this.startTime = 0L;
            finished = true;
        }
        return finished;
    }

    /**
     * Returns the resource id of the first attribute named src, or 0 when there is none or it
     * holds no resource.
     */
    private static int getSrcResourceId(AttributeSet attrs) {
        int i = 0;
        int resId = 0;
        while (true) {
            if (i >= attrs.getAttributeCount()) {
                return resId;
            }

            if (attrs.getAttributeName(i).equals("src")) {
                resId = attrs.getAttributeResourceValue(i, 0);
                break;
            }
            ++i;
        }
        return resId;
    }
}
