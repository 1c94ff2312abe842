/*
 * Square image view whose content is a CircularProgressDrawable that reads this view's fields
 * directly. The fields are package-private so the drawable and ProgressRedrawTask can reach them.
 * setProgress stores the value and posts a redraw, and progress is drawn as progress/maxProgress
 * of a full turn.
 */
package org.dorvatia.lib.videoeffect.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import org.dorvatia.lib.utils.DisplayUtils;

public class VeCircularProgressView extends AppCompatImageView {

    // Configuration
    int strokeWidth = 4;

    // Properties
    int progress = 0;
    boolean active = false;
    int maxProgress = 100;

    // Settings
    int baseColor = 0xFF19191A;
    int progressColor = 0xFFFC3489;
    int trackColor = 0xFFBEBEBE;
    int activeColor = 0xFFFF0000;
    /**
     * -90 starts the arc at the top, since Canvas angles are measured clockwise from the right.
     */
    int startAngle = -90;

    // Calculation
    Drawable drawable;
    Paint paint;
    RectF arcBounds;

    public VeCircularProgressView(Context context) {
        this(context, null);
    }

    public VeCircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeCircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // strokeWidth is replaced by DisplayUtils.dpToPx of its initial 4, so the drawable reads
        // the converted value.
        this.strokeWidth = DisplayUtils.dpToPx(getContext(), this.strokeWidth);

        this.paint = new Paint();
        this.paint.setColor(baseColor);
        this.paint.setAntiAlias(true);

        this.drawable = new CircularProgressDrawable(this);
        this.setImageDrawable(this.drawable);
    }

    /**
     * Stores progress without clamping it against maxProgress, and posts the redraw through the
     * view's message queue rather than invalidating inline.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        this.post(new ProgressRedrawTask(this));
    }
    
    /**
     * getLayoutParams must be non-null here, which holds once the parent has given this view
     * layout params.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keep the view square: use the height spec when width is wrap_content, else the width spec.
        if (this.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT)
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
    
}
