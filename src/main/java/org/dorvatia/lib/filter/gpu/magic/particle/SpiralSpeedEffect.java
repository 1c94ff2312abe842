package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

/**
 * Particles spiral away from the stroke, turning faster as they go.
 */
public final class SpiralSpeedEffect extends ParticleEffectBase {
    public SpiralSpeedEffect(Context context, VeMagicBean bean) {
        super(context, 120, bean);
    }

    @Override
    protected final int createProgram() {
        vertexShader = FadeOutEffect.vertexShader("     float angle = rotation[2] * 6.2832 + runTime * 0.004;\n     curPosition += vec2(cos(angle), sin(angle)) * length(speed.xy) * runTime;\n");
        fragmentShader = FadeOutEffect.FRAGMENT_SHADER;
        return ShaderUtils.loadProgram(vertexShader, fragmentShader, getClass().getSimpleName());
    }

    @Override
    public final void emit(float x, float y, float lastX, float lastY, float time) {
        emitPoint(x, y, time);
        if (x != lastX || y != lastY) {
            emitPoint(lastX, lastY, time);
        }
    }
}
