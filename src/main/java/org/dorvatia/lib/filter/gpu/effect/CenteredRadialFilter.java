package org.dorvatia.lib.filter.gpu.effect;

import android.graphics.PointF;
import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;

/**
 * Maps each colour channel through the map in the second texture: x is the channel value, y the
 * distance from the centre relative to the radius (row 0 at the centre).
 */
public class CenteredRadialFilter extends BitmapFilter {
    static final String HEAD = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform highp vec2 center;\n"
            + "uniform highp float radius;\n"
            + "void main() {\n"
            + "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp float y = clamp(distance(textureCoordinate, center) / (radius * 4.0), 0.0, 1.0);\n";
    private final PointF center;
    private final float radius;

    public CenteredRadialFilter(PointF center, float radius) {
        this(HEAD
                + "    gl_FragColor = vec4(texture2D(inputImageTexture2, vec2(source.r, y)).r,\n"
                + "            texture2D(inputImageTexture2, vec2(source.g, y)).g,\n"
                + "            texture2D(inputImageTexture2, vec2(source.b, y)).b, source.a);\n"
                + "}", center, radius);
    }

    CenteredRadialFilter(String fragmentShader, PointF center, float radius) {
        super(fragmentShader);
        this.center = new PointF(center.x, center.y);
        this.radius = radius;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloatVec2(GLES20.glGetUniformLocation(getProgram(), "center"), new float[]{center.x, center.y});
        setFloat(GLES20.glGetUniformLocation(getProgram(), "radius"), radius);
    }
}
