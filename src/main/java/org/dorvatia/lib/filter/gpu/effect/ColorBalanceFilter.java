package org.dorvatia.lib.filter.gpu.effect;

import android.graphics.PointF;

/**
 * Colour balance by distance: inside "start" the colour is lifted by "lift", beyond "end" its
 * shadows move by "shadow", with a smooth change between.
 */
public class ColorBalanceFilter extends RadialToneFilter {
    public ColorBalanceFilter(PointF center, float lift, float shadow, float start, float end) {
        super("    highp float w = smoothstep(params.z, params.w, d);\n"
                + "    color = color + vec3(params.x) * (1.0 - w) * (1.0 - color) + vec3(params.y) * w * color;\n",
                center, lift, shadow, start, end);
    }
}
