/*
 * Balloon effect built on ParticleEffectBase: it supplies a GLSL program and emits one particle
 * per call at the current touch point. The vertex shader moves each point under constant
 * acceleration from its start time and shifts it by a random offset derived from its position. It
 * also picks one cell of a grid-cell texture. The fragment shader samples that cell and darkens
 * the colour in steps as the particle ages.
 */
package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

public final class BalloonParticles extends ParticleEffectBase {

    public BalloonParticles(Context context, VeMagicBean info) {
        super(context, 90, info);
    }

    @Override
    protected final int createProgram() {
        // Elapsed time is t = u_curTime - a_time[0]; a negative t is replaced by the full lifetime
        // a_time[1], so such a particle is drawn as at the end of its life. Position follows p +
        // v*t + a*t*t/2; for example, a y speed of 0.5 with no acceleration adds 1.0 at t = 2. The
        // cell index is floor(random*1000) mod (rows*cols), with rows = ranks[0] and cols =
        // ranks[1]. Then column = index mod cols and row = (index - column)/cols, both clamped
        // into range. With 2 rows, 3 columns and random 0.123, index 123 mod 6 = 3 gives row 1,
        // column 0.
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
                "   return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);\n" +
                "    }\n" +
                "void main() {\n" +
                "     float runTime=u_curTime-a_time[0];\n" +
                "     if(runTime<0.0){runTime=a_time[1];}" +
                "     ranks=a_ranks;\n" +
                "     rotation=a_rotation;\n" +
                "     vec2 curPosition=position;\n" +
                "     time=vec2(runTime,a_time[1]);" +
                "     float random=rand(curPosition);" +
                "     float radius=0.15*random;" +
                "     float theta=360.0*random;" +
                "     vec2 tempPosition=vec2(sin(theta)*radius,cos(theta)*radius);" +
                "     curPosition.x=position.x+tempPosition.x+speed[0]*time[0]+speed[2]*pow(time[0],2.0)/2.0;\n" +
                "     curPosition.y=position.y+tempPosition.y+speed[1]*time[0]+speed[3]*pow(time[0],2.0)/2.0;\n" +
                "     gl_Position=vec4(curPosition.x,curPosition.y,0.0,1.0);\n" +
                "     float index=mod(floor(random*1000.0),ranks[0]*ranks[1]);" +
                "     ranks[3]=mod(index,ranks[1]);" +
                "     ranks[2]=(index-ranks[3])/ranks[1];" +
                "     ranks[3]=floor(ranks[3]);ranks[2]=floor(ranks[2]);" +
                "     if(ranks[2]<0.0){ranks[2]=0.0;}" +
                "     if(ranks[2]>=ranks[0]){ranks[2]=ranks[0]-1.0;}" +
                "     if(ranks[3]<0.0){ranks[3]=0.0;}" +
                "     if(ranks[3]>=ranks[1]){ranks[3]=ranks[1]-1.0;}" +
                "     gl_PointSize =70.0;\n" +
                "     }\n";


        // gl_PointCoord is scaled into the chosen cell as x/cols + column/cols. The fade factor is
        // 1 - alpha, where alpha = t/lifetime is forced to 0 below 0.4 and to 1 above 0.8. That
        // gives full brightness for the first 40% of life, then a factor falling from 0.6 to 0.2,
        // then zero. The output multiplies the texel by the scaled colour, so RGB shrinks while
        // the texel's own alpha is kept.
        fragmentShader = "" +
                "precision mediump float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 time;\n" +
                "varying vec4 ranks;\n" +
                "varying vec3 rotation;\n" +
                "void main() {\n" +
                "    vec2 coord= gl_PointCoord;\n" +
                "    float r=rotation[0]+rotation[1]*time[0];\n" +
                "    vec4 color=vec4(0.0);\n" +
                "    coord.x=coord.x/ranks[1]+ranks[3]/ranks[1];\n" +
                "    coord.y=coord.y/ranks[0]+ranks[2]/ranks[0];\n" +
                "    color=texture2D(texture,coord);\n" +
                "    float alpha=time[0]/time[1];" +
                "    if(alpha<0.4){alpha=0.0;}" +
                "    if(alpha>0.8){alpha=1.0;}" +
                "    vec3 blendColor = vec3(color.r,color.g,color.b) * (1.0-alpha);\n" +
                "    vec3 v_Color = clamp(blendColor,0.0,1.0);\n" +
                "    gl_FragColor =vec4(v_Color , 1.0) *color;\n" +
                "   }\n";

        return ShaderUtils.loadProgram(vertexShader, fragmentShader, getClass() != null ? getClass().getSimpleName() : "");

    }

    /**
     * Ignores the previous point and emits one particle per call at (x, y).
     */
    @Override
    public final void emit(float x, float y, float lastX, float lastY, float deltaTime) {

        emitPoint(x, y, deltaTime);

    }

}
