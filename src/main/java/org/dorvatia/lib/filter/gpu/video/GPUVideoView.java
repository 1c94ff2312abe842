/*
 * Hosts GPU-filtered video output in a GLSurfaceView. Construction creates a
 * VideoRenderController, attaches this view to it as a non-transparent surface and sets
 * centre-inside scaling, and most public methods then forward straight to that controller. The
 * view keeps the current filter itself, so replacing it can recycle bitmaps held by the outgoing
 * filter. It can also force an aspect ratio while measuring and turns touches into normalized
 * coordinates for a RendererCallback. The pause, resume, destroy and release methods are not tied
 * to any lifecycle here; they only forward to the controller.
 */
package org.dorvatia.lib.filter.gpu.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;
import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.scale.ScaleMode;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class GPUVideoView extends GLSurfaceView {
    /**
     * 渲染器
     */
    public VideoRenderController renderer;
    /**
     * 宽高比
     */
    private float aspectRatio = 0.0f;

    // touch
    /**
     * 是否接收触摸事件
     */
    private boolean touchEnabled = false;
    /**
     * touch事件监听
     */
    private RendererCallback touchListener;
    /**
     * Last normalized touch position, set on ACTION_DOWN and after each accepted move, and passed
     * to setColor as the previous point.
     */
    private float lastX, lastY;
    /**
     * Time of the last accepted move in milliseconds; it starts at 0, so the first move after
     * construction is never throttled.
     */
    private long lastTouchTime;

    // 滤镜对象
    private GpuFilter filter;

    public GPUVideoView(Context context) {
        super(context);
        init();
    }

    public GPUVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化基本配置
     */
    private void init() {
        // The controller throws IllegalStateException on devices without OpenGL ES 2.0, so
        // constructing this view fails there.
        renderer = new VideoRenderController(getContext());
        // attachSurface must run before applyScaleType, because the controller drops render
        // requests while no surface is attached.
        renderer.attachSurface(this, false);
        renderer.applyScaleType(ScaleMode.CENTER_INSIDE);
    }

    // 透传
    @Override
    public void setBackgroundColor(int c) {
        // Overrides View.setBackgroundColor without calling super, so the color only becomes the
        // GL clear color (made opaque) and the view's own background is unchanged.
        renderer.setBackgroundColor(c);
    }

    // 设置图片的旋转角度
    public final void setConfig(Rotation rotation) {
        renderer.setConfig(rotation);
    }

    // 是否水平翻转
    public final void setRenderFlag(boolean horizontally) {
        renderer.setRenderFlag(horizontally);
    }

    // 是否垂直翻转
    public final void setAlternateFlag(boolean vertically) {
        renderer.setAlternateFlag(vertically);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of 0 means no forced ratio, and the parent's specs are used unchanged.
        if (aspectRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 按宽高比调整视图尺寸
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Fits the largest box of the given ratio inside the offered size. With 1080x1920 and
        // ratio 1.5, 1080/1.5 = 720 < 1920, so height becomes 720. With 2000x1000, 2000/1.5 ≈ 1333
        // is not below 1000, so width becomes 2000's counterpart 1000*1.5 = 1500.
        if (width / aspectRatio < height) {
            height = Math.round(width / aspectRatio);
        } else {
            width = Math.round(height * aspectRatio);
        }
        // Both sizes are passed as EXACTLY, so the superclass measure adopts them whatever the
        // original spec modes were.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 设置具有的监听回调对象
     *
     * @param listener 需要监听的回调监听对象
     */
    public final void setTouchListener(RendererCallback listener) {
        touchListener = listener;
    }

    /**
     * 设置是否开启触摸，默认关闭
     *
     * @param disallow 是否开启触摸
     */
    public final void setTouchEnabled(boolean disallow) {
        touchEnabled = disallow;

    }

    @Override public boolean performClick() {
        return super.performClick();
    }

    /**
     * touch事件监听实现
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Maps view pixels to a centre-origin range of -1..1 with y pointing up. In a 1000x800
        // view, a touch at (750, 200) gives x = 250/500 = 0.5 and y = 200/400 = 0.5.
        int h = getHeight() / 2;
        int w = getWidth() / 2;
        x = (x - w) / w;
        y = (h - y) / h;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchEnabled && touchListener != null) {
                    touchListener.setAspect(x, y);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchEnabled && touchListener != null) {
                    touchListener.onReset();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                long time = System.currentTimeMillis();
                if (touchEnabled && touchListener != null) {
                    // Moves are forwarded only inside the normalized range, with y strictly below
                    // 1 so the very top edge is excluded, and at most once per 50 ms. A rejected
                    // move leaves lastX/lastY unchanged, so the next accepted move reports the
                    // distance from the last accepted point.
                    if (x >= -1 && y >= -1 && x <= 1 && y < 1 && time - lastTouchTime > 50) {
                        touchListener.setColor(x, y, lastX, lastY);
                        lastX = x;
                        lastY = y;
                        lastTouchTime = time;
                    }
                }
                break;
            default:
                break;
        }
        // While touch is enabled every event is consumed, even without a listener; otherwise the
        // default View handling decides.
        return touchEnabled || super.onTouchEvent(event);
    }

    // 设置滤镜效果
    public final void setFilter(GpuFilter filter) {
        // Bitmaps of the outgoing filter are recycled before the field is overwritten; passing the
        // same instance again keeps them.
        if (this.filter != null && this.filter != filter) {
            releaseOldFilter();
        }
        this.filter = filter;
        renderer.setFilter(this.filter);
        requestRender();
    }

    // 设置滤镜效果不需要去刷新
    public final void setFilterNoRender(GpuFilter filter) {
        if (this.filter != null && this.filter != filter) {
            releaseOldFilter();
        }
        this.filter = filter;
        renderer.setFilterNoRender(this.filter);
    }

    // 回收不再使用的滤镜
    private void releaseOldFilter() {
        // Each direct member of a group goes through recycleBitmap, which acts only on
        // BitmapFilter instances.
        if (filter instanceof FilterGroup) {
            for (GpuFilter f : ((FilterGroup) filter).getFilters()) {
                recycleBitmap(f);
            }
        } else {
            recycleBitmap(filter);
        }
    }

    // 设置滤镜效果，不回收旧滤镜
    public final void setFilterSilently(GpuFilter filter) {
        // Unlike setFilterNoRender, the previous filter's bitmaps are left alive, so the old
        // filter can still be drawn later.
        this.filter = filter;
        renderer.setFilterNoRender(this.filter);
    }

    private static void recycleBitmap(GpuFilter f) {
        if (f instanceof BitmapFilter) {
            Bitmap m = ((BitmapFilter) f).getBitmap();
            // Missing or already recycled bitmaps are skipped. After recycle a bitmap can no
            // longer be drawn, so the released filter must not render again.
            if (m != null && !m.isRecycled()) {
                m.recycle();
            }
        }
    }

    // 数据回调具体监听
    public final void setFrameListener(FrameListener listener) {
        // renderer is assigned in init by both constructors, so these null checks only matter if
        // the public field is later set to null.
        if (renderer != null) renderer.setFrameListener(listener);
    }

    // 清空图像
    public final void clearImage() {
        if (renderer != null) renderer.clearImage();
    }

    // 比例变化
    public final void setScaleType(ScaleMode scaleType) {
        if (renderer != null) renderer.setScaleType(scaleType);
    }

    // 透传，设置输出尺寸
    public final void setOutputSize(int width, int height) {
        if (renderer != null) renderer.setOutputSize(width, height);
    }

    // onpause的调用
    public final void pauseRender() {
        if (renderer != null) renderer.onPause();
    }

    // 设置预览模式
    public final void setPreviewMode(boolean mode) {
        if (renderer != null) renderer.setPreviewMode(mode);
    }

    // onresume调用
    public final void resumeRender() {
        if (renderer != null) renderer.onResume();
    }

    // onDestroy调用
    public final void onDestroy() {
        if (renderer != null) renderer.onDestroy();
    }

    // 释放
    public final void onRelease() {
        if (renderer != null) renderer.onRelease();
    }
}
