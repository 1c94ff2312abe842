/*
 * Base for the transition shaders. After init it looks up the transition uniforms, and before each
 * draw it pushes progress, zoom, shift and background colour into them. The fields hold those
 * values and onDrawArraysPre copies them to the GPU on every frame. onOutputSizeChanged stores the
 * frame size that the jitter step divides by. Static mainStart and mainEnd wrap a body string from
 * a subclass builder into a complete main function.
 */
package org.dorvatia.lib.filter.gpu.blur;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.util.Random;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;

public abstract class TransitionFilterBase extends BitmapFilter {
    private int mscaleLocation;
    private int mscale2Location;
    private int moveXYLocation;
    private int moveXY2Location;
    private int bgColorLocation;
    private int transPercentLocation;
    private float scale;
    private float percent;
    private PointF offset = new PointF();
    private PointF offset2 = new PointF();
    private PointF offset3 = new PointF();
    int width;
    int height;
    private boolean jitterEnabled;
    private int bgColor;

    @Override
    public void onInit() {
        super.onInit();
        // glGetUniformLocation returns -1 for a name the program lacks, and GL ignores uniform
        // writes to -1. A shader body without one of these uniforms therefore simply receives
        // nothing for it.
        mscaleLocation = GLES20.glGetUniformLocation(getProgram(), "mscale");
        mscale2Location = GLES20.glGetUniformLocation(getProgram(), "mscale2");
        moveXYLocation = GLES20.glGetUniformLocation(getProgram(), "moveXY");
        moveXY2Location = GLES20.glGetUniformLocation(getProgram(), "moveXY2");
        transPercentLocation = GLES20.glGetUniformLocation(getProgram(), "transPercent");
        bgColorLocation = GLES20.glGetUniformLocation(getProgram(), "bgColor");
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        float percentValue = this.percent;
        if (this.percent < 0.0f) {
            this.percent = 0.0f;
        }
        if (this.percent > 1.0f) {
            this.percent = 1.0f;
        }
        this.setFloat(this.transPercentLocation, percentValue);
        if (this.jitterEnabled) {
            // nextInt() % 4 ranges from -3 to 3, so its absolute value is 0 on about one call in
            // four. nextInt() % 2 gives -1, 0 or 1, so dx and dy shift by at most one pixel-width,
            // for example 1/720 on a 720-wide output.
            if (Math.abs(this.random.nextInt() % 4) == 0) {
                final float jitterX = this.random.nextInt() % 2;
                final float jitterY = this.random.nextInt() % 2;
                final float dx = jitterX / this.width;
                final float dy = jitterY / this.width;
                this.setFloatVec2(this.moveXYLocation, new float[]{this.offset.x + dx, this.offset.y + dy});
                this.setFloatVec4(this.moveXY2Location,
                        new float[]{dx + this.offset2.x, this.offset2.y + dy, this.offset2.x,
                                this.offset2.y});
            }
        }
        // mscale gets scale as a single float, while mscale2 gets position.x and position.y as a
        // vec2.
        float scaleValue = this.scale;
        float scale2X = this.position.x;
        float scale2Y = this.position.y;
        this.scale = scaleValue;
        this.position = new PointF(scale2X, scale2Y);
        this.setFloat(this.mscaleLocation, scaleValue);
        this.setFloatVec2(this.mscale2Location, new float[]{scale2X, scale2Y});
        // moveXY gets offset. moveXY2 packs offset2 into x and y and offset3 into z and w; the
        // shader bodies read only moveXY2.x and .y, which come from offset2.
        PointF currentOffset = this.offset;
        PointF currentOffset2 = this.offset2;
        PointF currentOffset3 = this.offset3;
        this.offset = currentOffset;
        this.offset2 = currentOffset2;
        this.offset3 = currentOffset3;
        this.setFloatVec2(this.moveXYLocation, new float[]{this.offset.x, this.offset.y});
        this.setFloatVec4(this.moveXY2Location,
                new float[]{this.offset2.x, this.offset2.y, this.offset3.x, this.offset3.y});
        // For example, 0xFF336699 becomes 0.2, 0.4, 0.6 and 1.0, since each shift picks out one
        // byte and alpha goes last.
        int bgColor = this.bgColor;
        this.bgColor = bgColor;
        // packed ARGB colour handed to the shader as RGBA
        this.setFloatVec4(this.bgColorLocation, new float[]{
                ((float) (bgColor >> 16 & 0xFF)) / 255.0f,
                ((float) (bgColor >> 8 & 0xFF)) / 255.0f,
                ((float) (bgColor & 0xFF)) / 255.0f,
                ((float) (bgColor >> 24 & 0xFF)) / 255.0f
        });
    }

    @Override
    public final void onOutputSizeChanged(final int n, final int n2) {
        super.onOutputSizeChanged(n, n2);
        // Stored for the jitter step, which divides by width.
        this.width = n;
        this.height = n2;
    }

    Random random;
    private PointF position = new PointF();

    /**
     * mainStart, a body string from a subclass builder and mainEnd concatenate into one complete
     * main function.
     */
    public static String mainStart() {
        return "void main() {";
    }

    public static String mainEnd() {
        return "}";
    }

    protected TransitionFilterBase() {
        super(null);
    }
}
