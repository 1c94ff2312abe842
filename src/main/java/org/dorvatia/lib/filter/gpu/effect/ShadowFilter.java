package org.dorvatia.lib.filter.gpu.effect;

import android.graphics.PointF;

/** Darkens the dark tones by "amount" (plus "shift") the farther they lie beyond "radius". */
public class ShadowFilter extends RadialToneFilter {
    public ShadowFilter(PointF center, float amount, float shift, float radius) {
        super("    highp float w = smoothstep(params.z, 1.0, d);\n"
                + "    highp float dark = 1.0 - dot(color, vec3(0.299, 0.587, 0.114));\n"
                + "    color = color * (1.0 - params.x * w * dark) + vec3(params.y * w);\n",
                center, amount, shift, radius, 0f);
    }
}
