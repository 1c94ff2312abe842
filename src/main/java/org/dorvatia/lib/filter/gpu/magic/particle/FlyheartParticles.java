/*
 * Heart effect in which hearts rise in a straight line, pulse in size and take a random tint. emit
 * throttles by distance. It emits when the given previous point equals the current one, and also
 * when the pointer is more than 0.2 from where this class last emitted, a position it keeps in its
 * own fields. The fragment shader overwrites one colour channel of opaque texels with a value
 * derived from the position, and cuts RGB to zero once 60% of life has passed.
 */
package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.MathUtils;
import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

public final class FlyheartParticles extends ParticleEffectBase {


    /**
     * These fields hold where the distance rule last emitted. They start at (0, 0) and are
     * separate from the lastX/lastY arguments of emit.
     */
    private float lastX;
    private float lastY;

    public FlyheartParticles(Context context, VeMagicBean info) {
        super(context, 90, info);
    }

    @Override
    protected final int createProgram() {

        // rotation[0] = random sets the tint value, and rotation[1] = floor(random*100) mod 3
        // picks the channel. For example, random 0.58 gives 58 mod 3 = 1, so green is set to 0.58.
        // In the first half of life the size oscillates between about 56 and 80 pixels. After that
        // it shrinks as 80*(1 - t^3), from 70 just past half life to 0 at the end, with t capped
        // at 1. Only y moves, and it moves linearly.
        vertexShader = "uniform float u_curTime;\n" +
                "attribute vec2 position;\n" +
                "attribute vec4 speed;\n" +
                "attribute vec2 a_time;\n" +
                "attribute vec4 a_ranks;\n" +
                "attribute vec3 a_rotation;\n" +
                "varying vec2 time;\n" +
                "varying vec4 ranks;\n" +
                "varying vec3 rotation;\n" +
                "float rand(vec2 co){\n" +
                "    return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);\n" +
                "   }\n" +
                "void main() {\n" +
                "     float runTime=u_curTime-a_time[0];\n" +
                "     if(runTime<0.0){runTime=a_time[1];}" +
                "     ranks=a_ranks;\n" +
                "     rotation=a_rotation;\n" +
                "     vec2 curPosition=position;\n" +
                "     float random=rand(curPosition);" +
                "     rotation[0]=random;" +
                "     rotation[1]=floor(mod(floor(random*100.0),3.0));" +
                "     if(rotation[1]>2.0||rotation[1]<0.0){rotation[1]=0.0;}" +
                "     float duration=(1.0-sign(a_time[0])*random*0.1)*a_time[1];\n" +
                "     time=vec2(runTime,duration);\n" +
                "     curPosition.y=position.y+speed[1]*time[0];\n" +
                "     gl_Position=vec4(curPosition.x,curPosition.y,0.0,1.0);\n" +
                "     float t=time[0]/time[1];\n" +
                "     if(t>0.5){\n" +
                "       if(t>1.0){\n" +
                "           t=1.0;\n" +
                "          }\n" +
                "       gl_PointSize = 80.0*(1.0-pow(t,3.0));\n" +
                "     }else{\n" +
                "       gl_PointSize=80.0*((sin(6.28*4.0*t)+1.0)/6.67+0.7);" +
                "      }\n" +
                "     }\n";


        fragmentShader = "" +
                "precision mediump float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 time;\n" +
                "varying vec4 ranks;\n" +
                "varying vec3 rotation;\n" +
                "void main() {\n" +
                "    vec2 coord= gl_PointCoord;\n" +
                "    vec4 color=vec4(0.0);\n" +
                "       coord.x=coord.x/ranks[1]+ranks[3]/ranks[1];\n" +
                "       coord.y=coord.y/ranks[0]+ranks[2]/ranks[0];\n" +
                "       color=texture2D(texture,coord);\n" +
                "    if(color.a!=0.0){" +
                "    color[int(rotation[1])]=rotation[0];" +
                "    }" +
                "     float alpha=time[0]/time[1];" +
                "    if(alpha<0.6){alpha=0.0;}else{ alpha=1.0;}" +
                "    vec3 blendColor = vec3(color.r,color.g,color.b) * (1.0-alpha);\n" +
                "    vec3 v_Color = clamp(blendColor,0.0,1.0);\n" +
                "    gl_FragColor =vec4(v_Color , 1.0) *color;\n" +
                "   }\n";

        return ShaderUtils.loadProgram(vertexShader, fragmentShader, getClass() != null ? getClass().getSimpleName() : "");


    }

    @Override
    public final void emit(float x, float y, float lastX, float lastY, float deltaTime) {

        // Both branches can run in one call, giving two particles at the same point.
        if (x == lastX && y == lastY) {
            emitPoint(x, y, deltaTime);
        }
        float distance = MathUtils.distanceSquared(x, y, this.lastX, this.lastY);
        // Example: after a previous emission at (0, 0), a pointer at (0.15, 0.15) gives a squared
        // distance of 0.045, which exceeds 0.04. A particle is emitted and (0.15, 0.15) becomes
        // the new reference.
        if (distance > 0.04f) {
            emitPoint(x, y, deltaTime);
            this.lastX = x;
            this.lastY = y;
        }
    }

}
