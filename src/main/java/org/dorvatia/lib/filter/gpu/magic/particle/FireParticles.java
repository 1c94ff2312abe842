/*
 * Fire effect: each emit call adds one stationary particle at the touch point, drawn as a
 * 200-pixel point that plays through the cells of a grid texture as an animation. The vertex
 * shader picks a random start frame from the position and passes the times through. The fragment
 * shader advances frames with elapsed time and darkens the colour as the particle ages.
 */
package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

public final class FireParticles extends ParticleEffectBase {


    public FireParticles(Context context, VeMagicBean info) {
        super(context, 60, info);
    }

    @Override
    protected final int createProgram() {

        // The speed attribute is never applied, so the point stays at its start position. The
        // start frame is floor(random*100) mod (rows*cols), where random is a hash of the position
        // in [0, 1).
        vertexShader = "uniform float u_curTime;\n" +
                "attribute vec2 position;\n" +
                "attribute vec4 speed;\n" +
                "attribute vec2 a_time;\n" +
                "attribute vec4 a_ranks;\n" +
                "attribute vec3 a_rotation;\n" +
                "varying vec2 time;\n" +
                "varying vec4 ranks;\n" +
                "varying vec3 rotation;\n" +
                "void main() {\n" +
                "     float runTime=u_curTime-a_time[0];\n" +
                "     if(runTime<0.0){runTime=a_time[1];}" +
                "     rotation=a_rotation;\n" +
                "     ranks=a_ranks;" +
                "     vec2 curPosition=position;\n" +
                "     time=vec2(runTime,a_time[1]);\n" +
                "     gl_Position=vec4(curPosition.x,curPosition.y,0.0,1.0);\n" +
                "     float random=fract(cos(curPosition.x*(12.9898)+curPosition.y*(4.1414))*43758.5453);" +
                "     rotation[2]=floor(random*100.0);" +
                "     rotation[2]=mod(rotation[2],ranks[0]*ranks[1]);" +
                "     gl_PointSize = 200.0;\n" +
                "    }";


        // Each frame lasts dt = lifetime/(8*rows*cols), so the grid plays 8 times per life.
        // Example: with a 4x4 grid and lifetime 1.0, dt = 1/128. At t = 0.05, floor(t/dt) = 6, and
        // start frame 10 gives (10 + 6) mod 16 = 0, which is row 0, column 0. A row or column out
        // of range falls back to 0. RGB is scaled by 1 - t/lifetime until 70% of life, then drops
        // to zero.
        fragmentShader = "" +
                "precision mediump float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 time;\n" +
                "varying vec4 ranks;\n" +
                "varying vec3 rotation;\n" +
                "void main() {\n" +
                "    vec2 coord= gl_PointCoord;\n" +
                "    vec4 color=vec4(0.0);\n" +
                "    float dt=time[1]/(8.0*ranks[0]*ranks[1]);" +
                "    float addIndex=floor(time[0]/dt);" +
                "    float curIndex=mod(rotation[2]+addIndex,ranks[0]*ranks[1]);" +
                "    float ranks3=mod(curIndex,ranks[1]);" +
                "    float ranks2=(curIndex-ranks3)/ranks[1];" +
                "    ranks3=floor(ranks3);ranks2=floor(ranks2);" +
                "    if(ranks2<0.0||ranks2>=ranks[0]){ranks2=0.0;}" +
                "    if(ranks3<0.0||ranks3>=ranks[1]){ranks3=0.0;}" +
                "    coord.x=coord.x/ranks[1]+ranks3/ranks[1];\n" +
                "    coord.y=coord.y/ranks[0]+ranks2/ranks[0];\n" +
                "    color=texture2D(texture,coord);\n" +
                "    float alpha=time[0]/time[1];" +
                "    if(alpha>0.7){alpha=1.0;}" +
                "    vec3 blendColor = vec3(color.r,color.g,color.b) * (1.0-alpha);\n" +
                "    vec3 v_Color = clamp(blendColor,0.0,1.0);\n" +
                "    gl_FragColor =vec4(v_Color , 1.0) *color;\n" +
                "   }\n";

        return ShaderUtils.loadProgram(vertexShader, fragmentShader, getClass() != null ? getClass().getSimpleName() : "");

    }

    @Override
    public final void emit(float x, float y, float lastX, float lastY, float deltaTime) {

        emitPoint(x, y, deltaTime);
    }
}
