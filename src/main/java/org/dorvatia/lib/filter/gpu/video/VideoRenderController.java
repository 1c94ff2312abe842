/*
 * Owns a GPUVideoRenderer and the GLSurfaceView it draws into, and turns view-level settings into
 * renderer calls. The constructor rejects devices without OpenGL ES 2.0 and starts the renderer
 * with a plain GpuFilter. A surface must be attached before render requests have any effect,
 * because requestRenderSafely drops them while none is set. Changes to filter, scale or image
 * either request a redraw themselves or, in the NoRender variant, the watermark setter and the
 * lifecycle methods, leave that to the caller.
 */
package org.dorvatia.lib.filter.gpu.video;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;


import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.scale.ScaleMode;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * GPUVideoView 的渲染控制
 *
 */
public final class VideoRenderController {
    // 上下文
    private final Context context;
    /**
     * 比例类型（居中）
     */
    private ScaleMode scaleType = ScaleMode.CENTER_INSIDE;

    /**
     * 渲染器
     */
    private final GPUVideoRenderer renderer;
    // 图片效果
    private GpuFilter filter;
    // 画板
    private GLSurfaceView surfaceView;
    // 输入图片
    private Bitmap watermark;

    /**
     * 初始化渲染器
     *
     * @param context 上下文
     */
    public VideoRenderController(final Context context) {
        // 检测设备是否支持 OpenGL ES 2.0
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取当前设备的支持配置信息
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means ES 2.0;
        // older devices get IllegalStateException.
        boolean supportsEs2 = info.reqGlEsVersion >= 0x20000;
        if (!supportsEs2) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
        this.context = context;
        // 初始化图片处理库
        // 默认滤镜
        filter = new GpuFilter();
        // The renderer is created with this default filter, which later setFilter calls replace.
        renderer = new GPUVideoRenderer(filter);
    }

    /**
     * 将画图添加到渲染器（外部由View进行调用设置）
     *
     * @param v 画图
     * @param transparent 是否支持透明
     */
    public final void attachSurface(final GLSurfaceView v, Boolean transparent) {
        surfaceView = v;
        // GLSurfaceView requires the client version and config chooser before setRenderer, and
        // setRenderMode only after it, so this order must be kept.
        surfaceView.setEGLContextClientVersion(2);
        if (transparent) {
            surfaceView.setZOrderOnTop(true);
            // A transparent surface uses 8 bits per RGBA channel, a 16-bit depth buffer and no
            // stencil, sits above the window and has a transparent pixel format.
            surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        }
        surfaceView.setRenderer(renderer);
        // 按需渲染，并请求第一次刷新
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceView.requestRender();
    }

    /**
     * 设置背景颜色
     *
     * @param color 颜色值
     */
    public final void setBackgroundColor(final int color) {
        // Channels are scaled to 0..1 and the color's alpha is replaced by 1, so 0xFF336699
        // becomes 0.2, 0.4, 0.6, 1.
        renderer.setBackgroundColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1);
    }

    /**
     * 设置图片的角度
     *
     * @param rotation 角度枚举类型
     */
    public final void setConfig(Rotation rotation) {
        renderer.setRotation(rotation);
    }

    /**
     * 是否水平翻转
     *
     * @param horizontally 是否水平
     */
    public final void setRenderFlag(final boolean horizontally) {
        renderer.setFlipHorizontal(horizontally);
    }

    /**
     * 是否垂直翻转
     *
     * @param vertically 是否垂直
     */
    public final void setAlternateFlag(final boolean vertically) {
        renderer.setFlipVertical(vertically);
    }

    /**
     * 设置输出尺寸
     *
     * @param width 宽
     * @param height 高
     */
    public final void setOutputSize(final int width, final int height) {
        if (renderer != null) {
            renderer.setImageSize(width, height);
        }
    }

    /**
     * 暂停
     */
    public final void onPause() {
        if (renderer != null) {
            renderer.updateBuffers();
        }
    }

    /**
     * 设置比例
     *
     * @param scaleType 比例类型
     */
    public final void setScaleType(ScaleMode scaleType) {
        this.scaleType = scaleType;
        // Unlike applyScaleType, this keeps the current image and requests no redraw.
        renderer.setScaleType(scaleType);
    }

    /**
     * 设置比例，清空图片并刷新
     *
     * @param scaleType 比例类型
     */
    public final void applyScaleType(ScaleMode scaleType) {
        this.scaleType = scaleType;
        renderer.setScaleType(scaleType);
        // Besides the scale change, this deletes the renderer's image and forgets the watermark
        // bitmap before asking for a redraw.
        renderer.deleteImage();
        watermark = null;
        requestRenderSafely();
    }

    /**
     * 设置效果滤镜
     *
     * @param filters 滤镜
     */
    public final void setFilter(final GpuFilter filters) {
        filter = filters;
        renderer.setFilter(filter);
        requestRenderSafely();
    }

    /**
     * 设置效果滤镜（不重新请求）
     *
     * @param filters 滤镜
     */
    public final void setFilterNoRender(final GpuFilter filters) {
        filter = filters;
        renderer.setFilter(filter);
    }

    /**
     * 清空媒体，重新传入
     */
    public final void clearImage() {
        renderer.deleteImage();
        watermark = null;
        requestRenderSafely();
    }

    /**
     * 设置输入图片
     *
     * @param bitmap 输入图片
     */
    public final void setWatermark(Bitmap bitmap) {
        // No redraw is requested here.
        renderer.setImageBitmap(bitmap);
        watermark = bitmap;
    }

    /**
     * 数据回调具体监听
     */
    public final void setFrameListener(FrameListener listener) {
        if (renderer != null) {
            renderer.setFrameListener(listener);
        }
    }

    // onresume
    public final void onResume() {
        if (renderer != null) {
            renderer.disableCleanBeforeDraw();
        }
    }

    // 切换预览模式
    public final void setPreviewMode(final boolean mode) {
        if (renderer != null) {
            renderer.setUseSecondTexture(mode);
        }
    }

    // onDestroy
    public final void onDestroy() {
        if (renderer != null) {
            renderer.forceClearNext();
        }
    }

    // 释放
    public final void onRelease() {
        if (renderer != null) {
            renderer.updateTexImage();
        }
    }

    // 刷新surface
    private void requestRenderSafely() {
        // surfaceView is null until attachSurface runs, so requests made earlier are dropped.
        if (surfaceView != null) {
            surfaceView.requestRender();
        }
    }
}
