package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

/**
 * Particles stay where the finger passed and fade out over their life. Also holds the shaders the
 * burst, spiral and wobble effects share.
 */
public final class FadeOutEffect extends ParticleEffectBase {
    static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D texture;\n"
            + "varying vec2 time;\n"
            + "varying vec4 ranks;\n"
            + "void main() {\n"
            + "    vec2 coord = gl_PointCoord;\n"
            + "    coord.x = coord.x / ranks[1] + ranks[3] / ranks[1];\n"
            + "    coord.y = coord.y / ranks[0] + ranks[2] / ranks[0];\n"
            + "    vec4 color = texture2D(texture, coord);\n"
            + "    gl_FragColor = color * clamp(1.0 - time[0] / time[1], 0.0, 1.0);\n"
            + "}\n";

    /** A vertex shader whose motion lines move curPosition by runTime. */
    static String vertexShader(String motion) {
        return "uniform float u_curTime;\n"
                + "attribute vec2 position;\n"
                + "attribute vec4 speed;\n"
                + "attribute vec2 a_time;\n"
                + "attribute vec4 a_ranks;\n"
                + "attribute vec3 a_rotation;\n"
                + "varying vec2 time;\n"
                + "varying vec4 ranks;\n"
                + "void main() {\n"
                + "     float runTime = u_curTime - a_time[0];\n"
                + "     if (runTime < 0.0) { runTime = a_time[1]; }\n"
                + "     vec3 rotation = a_rotation;\n"
                + "     vec2 curPosition = position;\n"
                + motion
                + "     ranks = a_ranks;\n"
                + "     time = vec2(runTime, a_time[1]);\n"
                + "     gl_Position = vec4(curPosition, 0.0, 1.0);\n"
                + "     gl_PointSize = runTime < a_time[1] ? 60.0 : 0.0;\n"
                + "}\n";
    }

    public FadeOutEffect(Context context, VeMagicBean bean) {
        super(context, 90, bean);
    }

    @Override
    protected final int createProgram() {
        vertexShader = vertexShader("");
        fragmentShader = FRAGMENT_SHADER;
        return ShaderUtils.loadProgram(vertexShader, fragmentShader, getClass().getSimpleName());
    }

    @Override
    public final void emit(float x, float y, float lastX, float lastY, float time) {
        emitPoint(x, y, time);
    }
}
