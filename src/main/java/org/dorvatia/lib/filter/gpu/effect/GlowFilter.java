package org.dorvatia.lib.filter.gpu.effect;

import android.graphics.PointF;

/** Glow around the centre: within "radius" the colour is scaled by "gain", mixed in by "amount". */
public class GlowFilter extends RadialToneFilter {
    public GlowFilter(PointF center, float amount, float gain, float radius) {
        super("    highp float w = 1.0 - smoothstep(0.0, params.z, d);\n"
                + "    color = mix(color, color * params.y, params.x * w);\n",
                center, amount, gain, radius, 0f);
    }
}
