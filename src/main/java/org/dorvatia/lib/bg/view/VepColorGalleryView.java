package org.dorvatia.lib.bg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import org.dorvatia.lib.bg.utils.ColorPalette;
import org.dorvatia.lib.utils.DisplayUtils;

/**
 * A horizontal strip of the palette's colors. A tap or setSelectedIndex selects a color and hands
 * it to the listener; the selected swatch is framed while the selection mark is shown.
 */
public class VepColorGalleryView extends HorizontalScrollView {

    private final Strip strip;
    private OnColorSelectedListener listener;
    private int itemWidth;
    private int itemHeight;
    private int selectedIndex = -1;
    private boolean selectionShown = true;

    public VepColorGalleryView(Context context) {
        this(context, null);
    }

    public VepColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new Strip(context);
        addView(strip);
        setGalleryItemSize(10, 40);
    }

    /** Width and height of one swatch, in dp. */
    public final void setGalleryItemSize(int widthDp, int heightDp) {
        itemWidth = DisplayUtils.dpToPx(getContext(), widthDp);
        itemHeight = DisplayUtils.dpToPx(getContext(), heightDp);
        // Asked again after the current pass too: a parent's onSizeChanged sets the size in the
        // middle of a layout pass, which drops a plain requestLayout.
        strip.requestLayout();
        strip.post(new Runnable() {
            @Override
            public void run() {
                strip.requestLayout();
            }
        });
    }

    public final void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public final void setSelectedIndex(int index) {
        if (index < 0 || index >= ColorPalette.COLOR_COUNT) {
            return;
        }
        selectedIndex = index;
        strip.invalidate();
        if (listener != null) {
            listener.onColorSelected(ColorPalette.getColor(index));
        }
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /** Shows or hides the frame around the selected swatch. */
    public final void setFocusEnabled(boolean shown) {
        selectionShown = shown;
        strip.invalidate();
    }

    private final class Strip extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Strip(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(itemWidth * ColorPalette.COLOR_COUNT, itemHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < ColorPalette.COLOR_COUNT; i++) {
                paint.setColor(ColorPalette.getColor(i));
                canvas.drawRect(i * itemWidth, 0, (i + 1) * itemWidth, itemHeight, paint);
            }
            if (selectionShown && selectedIndex >= 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(itemWidth / 4f);
                paint.setColor(0xFFFF4081);
                canvas.drawRect(selectedIndex * itemWidth, 0, (selectedIndex + 1) * itemWidth, itemHeight, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && itemWidth > 0) {
                setSelectedIndex((int) (event.getX() / itemWidth));
            }
            return true;
        }
    }
}
