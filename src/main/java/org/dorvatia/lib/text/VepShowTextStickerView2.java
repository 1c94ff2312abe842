/*
 * Shows text stickers on a VepNStickerCanvasView inflated from a layout, and acts as that canvas's
 * listener. renderText turns a StyledText into a TextSticker, scales it to fit five sixths of the
 * canvas, centres it and adds it. refresh re-renders the current sticker after editing. Canvas
 * callbacks keep the sticker field pointing at the selected sticker. A secondary handle deletes
 * it, and a double tap posts a RefreshStickerRunnable that reopens it in the owning
 * VepInstaTextView2.
 */
package org.dorvatia.lib.text;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.dorvatia.lib.textview.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.nsticker.core.Sticker;
import org.dorvatia.nsticker.core.VepNStickerCanvasView;
import org.dorvatia.nsticker.listener.StickerCanvasListener;

/**
 * Sticker 的显示
 *
 */
public class VepShowTextStickerView2 extends FrameLayout implements StickerCanvasListener {
    /**
     * The sticker most recently rendered or selected. VepInstaTextView2 reads it to refresh the
     * sticker and to report it as removed.
     */
    protected Sticker sticker;
    /**
     * Set through setTextView by VepInstaTextView2; double taps are ignored while it is null.
     */
    VepInstaTextView2 textView;
    private RelativeLayout container;

    protected VepNStickerCanvasView canvasView;
    private Handler handler = new Handler();
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;


    public VepShowTextStickerView2(final Context context) {
        super(context);
        initView();
    }

    public VepShowTextStickerView2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Removes every child of the inflated container, including the canvas made in initView, then
     * points canvasView at the given one. A null argument leaves everything unchanged.
     */
    public final void setCanvasView(VepNStickerCanvasView canvasView) {
        if (canvasView != null) {
            container.removeAllViews();
            this.canvasView = canvasView;
        }

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (RelativeLayout) inflater.inflate(R.layout.vep_text_show_text_view, null);
        addView(container);

        canvasView = (VepNStickerCanvasView) container.findViewById(R.id.text_surface_view);


        canvasView.setTag(ViewKind.TextView);
        canvasView.init();
        canvasView.setStickerCanvasListener(this);
        canvasView.setVisibility(VISIBLE);
    }

    public final Sticker renderText(StyledText text) {
        TextSticker textSticker = null;
        // Null or empty text adds nothing. The canvas is still shown and refreshed, and null is
        // returned.
        if (null != text && null != text.getText() && 0 != text.getText().length()) {
            int width = canvasView.getWidth();
            int height = canvasView.getHeight();
            // The canvas width is passed as the sticker's maxBounds.
            textSticker = new TextSticker(text, width);
            textSticker.renderBitmap();
            float getW = textSticker.getWidth();
            float getH = textSticker.getHeight();
            Matrix translateMat = new Matrix();
            Matrix scaleMat = new Matrix();
            Matrix extraMat = new Matrix();
            float resultW;
            float resultH;
            if (0 != getW && 0 != getH) {
                float scalePoint = getW / getH;

                // shrink in 6px steps until the text fits into five sixths of the canvas
                float fitW = getW;
                // Example: on a 1080x1920 canvas the width limit is 900. A 1200x300 sticker has a
                // ratio of 4, so fitW steps down to 900 and resultH becomes 225, under the 1600
                // limit, which makes resultW 900.
                while (fitW > width - width / 6.0f) {
                    fitW -= 6;
                }

                resultH = (int) (fitW / scalePoint);
                while (resultH > height - height / 6.0f) {
                    resultH -= 6;
                }

                resultW = scalePoint * resultH;
            } else {
                // A zero-sized sticker, from an empty bitmap, keeps its size and skips fitting.
                resultW = getW;
                resultH = getH;
            }

            // In the example, left is (1080-900)/2 = 90 and top is (1920-225)/2 = 847.5. Negative
            // values fall back to 5dp and half the height.
            float left = (width - resultW) / 2;
            if (left < 0) {
                left = DisplayUtils.dip2px(getContext(), 5.0f);
            }

            float top = (height - resultH) / 2;
            if (top < 0) {
                top = height / 2;
            }

            // In the example the scale is 900/1200 = 0.75. The translate is applied after scaling,
            // so left and top stay in canvas pixels; the translate and extra matrices are left as
            // identity.
            float scalePoint = resultW / getW;
            scaleMat.setScale(scalePoint, scalePoint);
            scaleMat.postTranslate(left, top);

            canvasView.addSticker(textSticker, translateMat, scaleMat, extraMat);
            sticker = textSticker;

            canvasView.setFocusable(true);
            canvasView.setStickerSelected(true);
            // The canvas gets the unscaled bitmap size; the scale lives in the matrices.
            canvasView.setStickerSize((int) getW, (int) getH);
        }

        if (canvasView.getVisibility() != View.VISIBLE) {
            canvasView.setVisibility(View.VISIBLE);
        }


        canvasView.refreshStickers();
        canvasView.invalidate();


        return textSticker;
    }


    public final void refresh() {
        // Re-renders the bitmap from the edited StyledText and reports the new size, since the
        // text may have grown or shrunk.
        if (sticker != null && sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            textSticker.renderBitmap();
            int width = textSticker.getWidth();
            int height = textSticker.getHeight();
            canvasView.setStickerSize(width, height);
        }


        if (canvasView.getVisibility() != View.VISIBLE) {
            canvasView.setVisibility(View.VISIBLE);
        }


        canvasView.refreshStickers();
        canvasView.invalidate();
    }


    @Override
    public final void onStickerPressed(Sticker sticker) {
    }

    @Override
    public final void onHandleTouched() {

    }

    @Override
    public final void onEmptyAreaTouched() {
        canvasView.setStickerSelected(false);
    }


    @Override
    public final void onStickerSelected(Sticker sticker) {
        // Null selections are ignored, so the last selected sticker stays recorded.
        if (null != sticker) {
            this.sticker = sticker;
        }

    }

    @Override
    public final void onSecondaryHandleTouched() {
        // A selected sticker that is not a TextSticker stays in the field and on the canvas.
        sticker = canvasView.getSelectedSticker();
        if (sticker != null && sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            textSticker.releaseBitmap();
            canvasView.removeSelectedSticker();
            sticker = null;
        }

        // Only asks the runtime to collect the freed bitmap memory; it does not force it.
        System.gc();
    }


    @Override
    public final void onStickerDoubleTapped() {
        if (textView != null) {
            if (this.sticker != null && this.sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                // Posting defers the editor reopening until after the current touch handling
                // returns.
                handler.post(new RefreshStickerRunnable(this, textSticker));
            }
        }
    }


    public final void redraw() {
        if (canvasView != null) {
            canvasView.clearSelection();
            canvasView.invalidate();
        }
    }


    public final void setTextView(VepInstaTextView2 textView) {
        this.textView = textView;
    }
}
