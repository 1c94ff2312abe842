package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

/**
 * Bursts outward from each touch: eight particles fly off evenly around it.
 */
public final class RadialBurstEffect extends ParticleEffectBase {
    public RadialBurstEffect(Context context, VeMagicBean bean) {
        super(context, 120, bean);
    }

    @Override
    protected final int createProgram() {
        vertexShader = FadeOutEffect.vertexShader("     float angle = rotation[2] * 0.7854;\n     curPosition += vec2(cos(angle), sin(angle)) * length(speed.xy) * runTime;\n");
        fragmentShader = FadeOutEffect.FRAGMENT_SHADER;
        return ShaderUtils.loadProgram(vertexShader, fragmentShader, getClass().getSimpleName());
    }

    @Override
    public final void emit(float x, float y, float lastX, float lastY, float time) {
        for (int i = 0; i < 8; i++) {
            emitParticle(x, y, getBean().getSpeedX(), getBean().getSpeedY(), 0f, 0f, time, 0f, 0f, i);
        }
    }
}
