package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

/**
 * Particles rise with the bean's speed and acceleration, wobbling sideways.
 */
public final class WobbleAccelerationEffect extends ParticleEffectBase {
    public WobbleAccelerationEffect(Context context, VeMagicBean bean) {
        super(context, 90, bean);
    }

    @Override
    protected final int createProgram() {
        vertexShader = FadeOutEffect.vertexShader("     curPosition += speed.xy * runTime + 0.5 * speed.zw * runTime * runTime;\n     curPosition.x += 0.05 * sin(runTime * 0.01 + rotation[2] * 6.2832);\n");
        fragmentShader = FadeOutEffect.FRAGMENT_SHADER;
        return ShaderUtils.loadProgram(vertexShader, fragmentShader, getClass().getSimpleName());
    }

    @Override
    public final void emit(float x, float y, float lastX, float lastY, float time) {
        emitPoint(x, y, time);
    }
}
