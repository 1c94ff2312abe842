package org.dorvatia.nsticker.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import org.dorvatia.nsticker.core.StickerItem;

/**
 * The selection frame of a sticker canvas. It outlines the selected sticker, with a handle at the
 * bottom-right corner that rotates and scales it around its centre and a secondary handle at the
 * top-left corner. One finger on the sticker moves it; two fingers rotate it.
 */
public class StickerController extends Toggleable {

    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_HANDLE = 2;

    private final Context context;
    private final float handleRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PanGesture panGesture;
    private final RotateGesture rotateGesture;
    private StickerItem selected;
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;

    public StickerController(final Context context) {
        this.context = context;
        this.handleRadius = 14 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        this.panGesture = new PanGesture(context, new DefaultPanListener() {
            @Override
            public boolean onPanMove(final PanGesture gesture) {
                if (mode != MODE_MOVE || !canTransform()) {
                    return false;
                }
                final PointF translation = gesture.getTranslation();
                selected.getMatrix().postTranslate(translation.x, translation.y);
                return true;
            }
        });
        this.rotateGesture = new RotateGesture(context, new DefaultRotateListener() {
            @Override
            public boolean onRotate(final RotateGesture gesture) {
                if (!canTransform()) {
                    return false;
                }
                final PointF center = center(selected);
                selected.getMatrix().postRotate(-gesture.getRotationAngle(), center.x, center.y);
                return true;
            }
        });
    }

    public final Context getContext() {
        return context;
    }

    public final StickerItem getSelected() {
        return selected;
    }

    public final void setSelected(final StickerItem selected) {
        this.selected = selected;
    }

    public final boolean isHandleTouched(final int x, final int y) {
        return isNearCorner(2, x, y);
    }

    public final boolean isSecondaryHandleTouched(final int x, final int y) {
        return isNearCorner(0, x, y);
    }

    public final boolean onTouchEvent(final MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (isHandleTouched((int) lastX, (int) lastY)) {
                    mode = MODE_HANDLE;
                } else {
                    mode = selected != null && selected.contains(lastX, lastY) ? MODE_MOVE : MODE_NONE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_HANDLE && canTransform()) {
                    dragHandle(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        if (mode != MODE_HANDLE) {
            panGesture.onTouchEvent(event);
            rotateGesture.onTouchEvent(event);
        }
        return selected != null;
    }

    public final void draw(final Canvas canvas) {
        if (!enabled || selected == null || !selected.visible) {
            return;
        }
        final float[] corners = selected.getCorners();
        final Path frame = new Path();
        frame.moveTo(corners[0], corners[1]);
        for (int i = 2; i < 8; i += 2) {
            frame.lineTo(corners[i], corners[i + 1]);
        }
        frame.close();
        canvas.drawPath(frame, framePaint);
        handlePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawCircle(corners[4], corners[5], handleRadius, handlePaint);
        handlePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawCircle(corners[0], corners[1], handleRadius, handlePaint);
    }

    /** Turns and scales the sticker around its centre so that its corner follows the finger. */
    private void dragHandle(final float x, final float y) {
        final PointF center = center(selected);
        final double before = Math.hypot(lastX - center.x, lastY - center.y);
        final double after = Math.hypot(x - center.x, y - center.y);
        if (before > 0 && after > 0) {
            final float scale = (float) (after / before);
            final float degrees = (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x)
                    - Math.atan2(lastY - center.y, lastX - center.x));
            selected.getMatrix().postScale(scale, scale, center.x, center.y);
            selected.getMatrix().postRotate(degrees, center.x, center.y);
        }
        lastX = x;
        lastY = y;
    }

    private boolean canTransform() {
        return selected != null && !selected.getSticker().isLocked();
    }

    private boolean isNearCorner(final int corner, final int x, final int y) {
        if (!enabled || selected == null || !selected.visible) {
            return false;
        }
        final float[] corners = selected.getCorners();
        return Math.hypot(x - corners[corner * 2], y - corners[corner * 2 + 1]) <= handleRadius * 1.5f;
    }

    private static PointF center(final StickerItem item) {
        final float[] corners = item.getCorners();
        return new PointF((corners[0] + corners[4]) / 2, (corners[1] + corners[5]) / 2);
    }
}
