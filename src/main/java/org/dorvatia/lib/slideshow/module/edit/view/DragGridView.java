/*
 * GridView that lets the user long-press a cell and drag a translucent copy of it around the
 * screen, reporting each cell swap to a DragListener. dispatchTouchEvent sees every touch first:
 * on down it records the touched position and offsets, snapshots the cell into dragBitmap and
 * schedules longPressRunnable after longPressDelay, and moving off the cell or lifting cancels
 * that schedule. While isDragging is true and dragImage exists, onTouchEvent moves the overlay
 * window, calls moveDragItem to swap cells under the finger and posts scrollRunnable, then removes
 * the overlay on up or cancel. Both runnables are built with a reference to this view, so the
 * offsets and edges set on down must be in place before they run.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;

public class DragGridView extends GridView {
    /**
     * Copy of the touched cell's drawing cache, taken on each down; the previous copy is recycled
     * before it is replaced, and it is recycled again when a drag ends.
     */
    Bitmap dragBitmap;
    // 手指按下的位置
    int downX, downY;
    // 手指移动的位置
    int moveX, moveY;
    // 按下的是第几个item
    int dragPosition;

    /**
     * Overlay added straight to the WindowManager, so it floats above the grid and is placed in
     * screen coordinates; it is non-null only from createDragImage until the drag ends.
     */
    ImageView dragImage;
    Vibrator vibrator;
    WindowManager windowManager;
    /**
     * Kept so onTouchEvent can move the overlay with updateViewLayout instead of building new
     * params on each move.
     */
    WindowManager.LayoutParams dragParams;

    /**
     * Y limits inside the grid, a quarter and three quarters of its height, set on each down; for
     * example, an 800 px grid gives 200 and 600.
     */
    int topEdge;
    int bottomEdge;
    /**
     * Difference between the raw screen coordinates and the grid-local coordinates of the down
     * event; adding it to a local position gives a screen position for the overlay.
     */
    int rawOffsetX;
    int rawOffsetY;
    // 状态栏高度
    int statusBarHeight;
    // 按下时间(毫秒)
    private long longPressDelay = 1000;

    // 触摸点相对于图片
    int touchOffsetX;
    int touchOffsetY;
    // 是否触摸Item
    boolean isDragging = false;
    // 开始拖动的那个控件
    View dragSource = null;

    /**
     * Created on the constructing thread's looper; both the long-press and the scroll tasks are
     * posted and removed through it, so removeCallbacks cancels exactly those posts.
     */
    Handler handler = new Handler();

    private DragListener dragListener;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // The context must be an Activity, because getStatusBarHeight casts it.
        statusBarHeight = getStatusBarHeight(context);
    }

    /**
     * 长按后启动拖动
     */
    private Runnable longPressRunnable = new DragStartRunnable(this);

    /**
     * 滚动屏幕
     */
    Runnable scrollRunnable = new AutoScrollRunnable(this);

    /**
     * May be null; every callback site checks for null.
     */
    public final void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * 生成拖动镜像并添加到窗口
     */
    void createDragImage(Bitmap bitmap, int x, int y) {
        // The local touch point minus the touch offset inside the cell gives the cell's local
        // corner, and adding the raw offset gives its screen corner. For example, touch x 150 in a
        // cell whose left is 100, with raw x 170, gives 150 - 50 + 20 = 170. The status bar height
        // is then taken off y.
        dragParams = new WindowManager.LayoutParams();
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = x - touchOffsetX + rawOffsetX;
        dragParams.y = y - touchOffsetY + rawOffsetY - statusBarHeight;
        dragParams.alpha = 0.55f;
        dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The overlay takes neither focus nor touches, so the grid keeps receiving the move and up
        // events that drive it.
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        dragImage = new ImageView(getContext());
        // A missing or recycled bitmap leaves the overlay empty, because drawing a recycled bitmap
        // would throw.
        if (bitmap != null && !bitmap.isRecycled()) {
            dragImage.setImageBitmap(bitmap);
        } else {
            dragImage.setImageBitmap(null);
        }
        windowManager.addView(dragImage, dragParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // 手指按下
        case MotionEvent.ACTION_DOWN:
            // Every new touch first tells the listener that any earlier drag has finished.
            if (dragListener != null) {
                dragListener.onDragFinished();
            }
            downX = (int) event.getX();
            downY = (int) event.getY();

            // pointToPosition returns adapter positions, but child views are indexed from the
            // first visible position, hence the subtraction.
            dragPosition = pointToPosition(downX, downY);
            if (dragPosition == GridView.INVALID_POSITION) {
                break;
            }

            View view = getChildAt(dragPosition - getFirstVisiblePosition());
            if (view != null) {
                Object tag = view.getTag();
                // A cell whose tag string parses to the adapter's last index is never dragged: no
                // long press is scheduled and no snapshot is taken. Tags must be numeric strings,
                // or parseInt throws.
                if (tag != null) {
                    String str = (String) tag;
                    int value = Integer.parseInt(str);
                    if (value == getAdapter().getCount() - 1) {
                        break;
                    }
                }
            }

            // 延迟并执行
            handler.postDelayed(longPressRunnable, longPressDelay);
            dragSource = getChildAt(dragPosition - getFirstVisiblePosition());

            // The touch offsets record where inside the cell the finger is, so the overlay keeps
            // that grip as it moves.
            touchOffsetY = downY - dragSource.getTop();
            touchOffsetX = downX - dragSource.getLeft();

            rawOffsetY = (int) (event.getRawY() - downY);
            rawOffsetX = (int) (event.getRawX() - downX);

            // 决定slideGridview是否滚动的坐标
            topEdge = getHeight() / 4;
            // The edges are recomputed on each down, so they follow the grid's current height.
            bottomEdge = (getHeight() * 3) / 4;

            // 生成该选项的快照准备拖动
            dragSource.setDrawingCacheEnabled(true);
            // The drawing cache is destroyed right after this, so a copy is kept; the old copy is
            // recycled first, so only one snapshot is held at a time.
            Bitmap bm = dragSource.getDrawingCache();
            if (bm != null && !bm.isRecycled()) {
                recycleBitmap(dragBitmap);
                dragBitmap = Bitmap.createBitmap(bm);
            }
            dragSource.destroyDrawingCache();
            break;
        // 手指松开
        case MotionEvent.ACTION_UP:
        // Lifting before the delay cancels the long press, and any pending scroll post is removed
        // as well.
        case MotionEvent.ACTION_CANCEL:
            // 移除长按启动拖动的runnable
            handler.removeCallbacks(longPressRunnable);
            // 移除滚屏移动的runnable
            handler.removeCallbacks(scrollRunnable);
            break;
        // 手指移动
        case MotionEvent.ACTION_MOVE:
            // 若手指不在drag上移除
            int movex = (int) event.getX();
            int movey = (int) event.getY();

            boolean isInView = false;
            if (dragSource != null) {
                int left = dragSource.getLeft();
                int top = dragSource.getTop();
                // Bounds are inclusive and in grid-local coordinates, the same space as event.getX
                // and getY.
                isInView = movex < left || movex > left + dragSource.getWidth()
                        || movey < top || movey > top + dragSource.getHeight() ? false : true;
            }

            // With no dragSource, isInView stays false, so any pending long press is cancelled.
            if (!isInView) {
                // 移除长按拖动runnable
                handler.removeCallbacks(longPressRunnable);
            }
            break;
        default:
            break;
        }
        // Events always reach GridView as well, so taps, item clicks and scrolling still work
        // before a drag starts.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 释放图片对象
     */
    private static void recycleBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are ignored, so this can be called repeatedly on the
        // same field.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a drag every event is consumed here and GridView never sees it, which keeps the
        // grid from scrolling under the finger.
        if (isDragging && dragImage != null) {
            switch (event.getAction()) {
            // 未松开
            case MotionEvent.ACTION_MOVE:
                // 手指移动时，对应屏幕左上角的x坐标moveX
                moveX = (int) event.getX();
                // 手指移动时，对应屏幕左上角的y坐标moveY
                moveY = (int) event.getY();

                int mx = moveX, my = moveY;
                // 更新镜像的位置
                dragParams.x = mx - touchOffsetX + rawOffsetX;
                dragParams.y = (my - touchOffsetY + rawOffsetY) - statusBarHeight;

                // 更新镜像的位置
                windowManager.updateViewLayout(dragImage, dragParams);

                // 交换Item
                moveDragItem(mx, my);

                // 处理当前滑动到grid范围上下的情况
                handler.post(scrollRunnable);
                // The scroll task is posted on every move and is removed on ACTION_UP or
                // ACTION_CANCEL in dispatchTouchEvent.
                break;
            // 手指松开
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 恢复view的显示
                View view = getChildAt(dragPosition - getFirstVisiblePosition());
                // The dragged cell may have scrolled off screen; then there is no view to unhide,
                // and the listener is told that the data changed instead.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    if (dragListener != null) {
                        dragListener.onDataChanged();
                    }
                }

                // 去掉镜像
                if (dragImage != null) {
                    // The overlay is removed from the window before the field is cleared, so the
                    // window does not keep a view this class can no longer reach.
                    windowManager.removeView(dragImage);
                    dragImage = null;
                }

                // 去掉投影
                recycleBitmap(dragBitmap);
                // Clearing the flag hands later touches back to GridView.
                isDragging = false;
                break;
            default:
                break;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 拖动时，将其它格子换到空格上
     */
    final void moveDragItem(int moveX, int moveY) {
        int mx = moveX;
        int my = moveY;
        // 移动 对应的Item
        int pos = pointToPosition(mx, my);
        // 空位不移动
        if (pos == dragPosition || pos == GridView.INVALID_POSITION) {
            return;
        }

        View view = getChildAt(pos - getFirstVisiblePosition());
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null) {
                String str = (String) tag;
                int value = Integer.parseInt(str);
                // This is the same last-index rule as on down: the last cell never takes part in a
                // swap.
                if (value == getAdapter().getCount() - 1) {
                    return;
                }
            }
        }

        // 隐藏pos位置上的元素
        View v1 = getChildAt(pos - getFirstVisiblePosition());
        // The invisible cell marks where the dragged item will land, and the cell it leaves
        // becomes visible again. For example, dragging from 2 over 5 hides 5, shows 2, reports (2,
        // 5) and sets dragPosition to 5.
        if (v1 != null) {
            v1.setVisibility(INVISIBLE);
        }

        // 之前那个
        View v3 = getChildAt(dragPosition - getFirstVisiblePosition());
        if (v3 != null) {
            v3.setVisibility(VISIBLE);
        }

        if (dragListener != null) {
            dragListener.onItemSwitched(dragPosition, pos);
        }

        // 将pos值赋给dragposition
        dragPosition = pos;
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        // Once the window is laid out, the top of the visible display frame is the status bar
        // height; before that it is 0. In that case the code reads the status_bar_height dimension
        // id from the internal R$dimen class by reflection. Any failure is printed, and 0 is
        // returned.
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;

        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception extra) {
                ThrowableExtension.printStackTrace(extra);
            }
        }
        return statusBarHeight;
    }
}
