package org.dorvatia.lib.filter.gpu.effect;

import android.graphics.PointF;

/**
 * Vignette: between the distances start and end from the centre the colour fades towards the
 * grey level "tone" and its brightness shifts by "shift".
 */
public class VignetteFilter extends RadialToneFilter {
    public VignetteFilter(PointF center, float tone, float shift, float start, float end) {
        super("    highp float w = smoothstep(params.z, params.w, d);\n"
                + "    color = mix(color, vec3(params.x), w * 0.5) + vec3(params.y * w);\n",
                center, tone, shift, start, end);
    }
}
