package org.dorvatia.lib.filter.gpu.effect;

import android.graphics.PointF;
import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

/**
 * Base of the filters that change the tone by the distance d of a pixel from a centre point.
 * The shader body sees "color" (rgb), "d" and "params" (the filter's four numbers) and sets
 * "color".
 */
abstract class RadialToneFilter extends GpuFilter {
    private final PointF center;
    private final float[] params;

    RadialToneFilter(String body, PointF center, float a, float b, float c, float d) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp vec2 center;\n"
                + "uniform highp vec4 params;\n"
                + "void main() {\n"
                + "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    highp float d = distance(textureCoordinate, center);\n"
                + "    lowp vec3 color = source.rgb;\n"
                + body
                + "    gl_FragColor = vec4(clamp(color, 0.0, 1.0), source.a);\n"
                + "}");
        this.center = new PointF(center.x, center.y);
        this.params = new float[]{a, b, c, d};
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloatVec2(GLES20.glGetUniformLocation(getProgram(), "center"), new float[]{center.x, center.y});
        setFloatVec4(GLES20.glGetUniformLocation(getProgram(), "params"), params);
    }
}
