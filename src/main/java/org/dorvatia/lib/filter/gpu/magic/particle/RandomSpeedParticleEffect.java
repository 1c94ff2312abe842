/*
 * Defines a particle effect whose GLSL program gives every particle a speed scaled by a
 * per-particle random factor. The vertex shader hashes each particle's position and index into
 * values in [0, 1). These values scale the base speed and pick a start offset within 0.1. Point
 * size and fading follow the particle's run time against its lifetime. emit spreads particles
 * around one point when start and end match, and otherwise emits thirteen particles toward the end
 * point, indexed 0 to 12.
 */
package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

/**
 * 随机速度粒子特效
 */
public final class RandomSpeedParticleEffect extends ParticleEffectBase {

    public RandomSpeedParticleEffect(Context mContext, VeMagicBean bean) {
        super(mContext, 150, bean);
    }

    @Override
    protected int createProgram() {
        // rand takes dot(co, (a, b)) mod 3.14, which lands in [0, 3.14) even for negative input,
        // so sin is in [0, 1] and fract returns [0, 1). getSpeed multiplies the length of speed.xy
        // by rand of the position shifted by the index and aims it along speed.zw, which therefore
        // must be non-zero. A factor of 0.5 halves a base speed of 0.4 to 0.2. Radius and angle
        // use the index on different axes, so they vary separately. A negative run time becomes
        // the lifetime, so such a point has size 0.
        vertexShader = "uniform float u_curTime;\n" + "attribute vec2 position;\n" + "attribute vec4 speed;\n" + "attribute vec2 a_time;\n" + "attribute vec4 a_ranks;\n" + "attribute vec3 a_rotation;\n" + "varying vec2 time;\n" + "varying vec4 ranks;\n" + "varying vec3 rotation;\n" + "highp float rand(vec2 co)\n" + "{\n" + "    highp float a = 12.9898;\n" + "    highp float b = 78.233;\n" + "    highp float c = 43758.5453;\n" + "    highp float dt = dot(co.xy,vec2(a,b));\n" + "    highp float sn = mod(dt,3.14);\n" + "    return fract(sin(sn)*c);\n" + "}\n" + "vec2 rotate(vec2 r, float angle){\n" + "    vec2 vRot = vec2(cos(angle), sin(angle));\n" + "    mat2 textureRot;\n" + "    textureRot[0] = vec2(vRot.x, -vRot.y);\n" + "    textureRot[1] = vec2(vRot.y, vRot.x);\n" + "    return textureRot * r;\n" + "    }\n" + "vec2 getSpeed(vec2 speed,vec2 orientation,vec2 position,float index){" + "float v=length(speed)*rand(position+vec2(0.0,index));" + "float o=length(orientation);" + "return vec2(v*orientation[0]/o,v*orientation[1]/o);" + "}" + "void main() {\n" + "     float runTime=u_curTime-a_time[0];\n" + "     if(runTime<0.0){runTime=a_time[1];}" + "     ranks=a_ranks;\n" + "     rotation=a_rotation;\n" + "     vec2 curPosition=position;\n" + "     time=vec2(runTime,a_time[1]);" + "     vec2 speedNew=getSpeed(vec2(speed[0],speed[1]),vec2(speed[2],speed[3]),curPosition,rotation[2]);" + "     float radius=0.1*rand(curPosition+vec2(0.0,rotation[2]));" + "     float theta=360.0*rand(curPosition+vec2(rotation[2],0.0));" + "     vec2 tempPosition=vec2(sin(theta)*radius,cos(theta)*radius);" + "     curPosition.x=position.x+tempPosition.x+speedNew[0]*time[0];\n" + "     curPosition.y=position.y+tempPosition.y+speedNew[1]*time[0];\n" + "     gl_Position=vec4(curPosition.x,curPosition.y,0.0,1.0);\n" + "     float t=time[0]/time[1];\n" + "     if(t>0.5){\n" + "       if(t>1.0){\n" + "           t=1.0;\n" + "          }\n" + "       gl_PointSize = 50.0*(1.0-pow(t,3.0));\n" + "     }else{\n" + "       gl_PointSize=50.0*((sin(6.28*4.0*t)+1.0)/6.67+0.7);" + "      }\n" + "     }\n";

        // Selects texture cell (ranks[2], ranks[3]) from a grid of ranks[0] rows by ranks[1]
        // columns. The RGB is faded by 1 − run/lifetime and clamped to [0, 1], then multiplied by
        // the sample again, so alpha stays the texture's own.
        fragmentShader = "precision mediump float;\n" + "uniform sampler2D texture;\n" + "varying vec2 time;\n" + "varying vec4 ranks;\n" + "varying vec3 rotation;\n" + "void main() {\n" + "    vec2 coord= gl_PointCoord;\n" + "    vec4 color=vec4(0.0);\n" + "    coord.x=coord.x/ranks[1]+ranks[3]/ranks[1];\n" + "    coord.y=coord.y/ranks[0]+ranks[2]/ranks[0];\n" + "    color=texture2D(texture,coord);\n" + "    vec3 blendColor = vec3(color.r,color.g,color.b) * (1.0-time[0]/time[1]);\n" + "    vec3 v_Color = clamp(blendColor,0.0,1.0);\n" + "    gl_FragColor =vec4(v_Color , 1.0) *color;\n" + "   }\n";

        return ShaderUtils.loadProgram(vertexShader, fragmentShader, this.getClass() == null ? "" : this.getClass().getSimpleName());
    }

    @Override
    public void emit(final float cx, final float cy, final float x, final float y, final float time) {
        if (cx == x && cy == y) {
            // The zero is passed to emitPointSpread as its last argument.
            final float r = 0f;
            emitPointSpread(cx, cy, time, r);
        } else {
            final float spanX = x - cx;
            final float spanY = y - cy;
            // The same zero fills both grid arguments of every call below, so the only thing that
            // varies between the thirteen particles is the last argument.
            final float r = 0f;
            VeMagicBean mRandomSpeedSpecs = getBean();
            // All thirteen calls share the start point, base speed, direction span and time. Their
            // last argument runs from 0 to 12, which keeps the particles apart.
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 0f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 1f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 2f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 3f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 4f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 5f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 6f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 7f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 8f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 9f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 10f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 11f);
            emitParticle(cx, cy, mRandomSpeedSpecs.getSpeedX(), mRandomSpeedSpecs.getSpeedY(), spanX, spanY, time, r, r, 12f);
        }
    }
}
