package org.dorvatia.lib.filter.gpu.effect;

import android.graphics.PointF;

/**
 * Overlay of the map in the second texture, read at the distance from the centre relative to
 * the radius.
 */
public class CenteredRadialFilterAlt extends CenteredRadialFilter {
    public CenteredRadialFilterAlt(PointF center, float radius) {
        super(HEAD
                + "    lowp vec3 m = texture2D(inputImageTexture2, vec2(y, 0.5)).rgb;\n"
                + "    lowp vec3 c = source.rgb;\n"
                + "    lowp vec3 o = mix(2.0 * c * m, 1.0 - 2.0 * (1.0 - c) * (1.0 - m), step(0.5, c));\n"
                + "    gl_FragColor = vec4(o, source.a);\n"
                + "}", center, radius);
    }
}
