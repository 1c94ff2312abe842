/*
 * Defines a particle effect that builds its own GLSL program and emits particles cell by cell over
 * a grid read from the bean. The vertex shader places each point from its start position, a hashed
 * offset and a constant velocity. The fragment shader samples one cell of a texture grid and fades
 * it over the particle's lifetime. When the start and end points coincide, emit hands off to
 * emitSpread instead of the grid loop.
 */
package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import java.util.Random;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

/**
 * 网格粒子特效
 */
public final class GridParticleEffect extends ParticleEffectBase {
    public GridParticleEffect(Context mContext, VeMagicBean bean) {
        super(mContext, 150, bean);
    }

    /**
     * Kept per instance and used only to pick the two 0/1 flags passed to emitSpread.
     */
    private Random random3 = new Random();

    @Override
    protected int createProgram() {
        // Velocity keeps the length of speed.xy but points along speed.zw, so speed.zw must be
        // non-zero. A negative run time becomes the lifetime, which gives t = 1 and point size 0.
        // Up to t = 0.5 the size wobbles between 35 and about 50 (t = 0 gives 42.5). After that it
        // shrinks by 1 − t³ (t = 0.5 gives 43.75, t = 1 gives 0). One hash of the cell and
        // rotation[2] gives both the offset radius, up to 0.2, and its angle.
        vertexShader = "uniform float u_curTime;\n" + "attribute vec2 position;\n" + "attribute vec4 speed;\n" + "attribute vec2 a_time;\n" + "attribute vec4 a_ranks;\n" + "attribute vec3 a_rotation;\n" + "varying vec2 time;\n" + "varying vec4 ranks;\n" + "varying vec3 rotation;\n" + "vec2 rotate(vec2 r, float angle){\n" + "    vec2 vRot = vec2(cos(angle), sin(angle));\n" + "    mat2 textureRot;\n" + "    textureRot[0] = vec2(vRot.x, -vRot.y);\n" + "    textureRot[1] = vec2(vRot.y, vRot.x);\n" + "    return textureRot * r;\n" + "    }\n" + "vec2 getSpeed(vec2 speed,vec2 orientation){" + "float v=length(speed);" + "float o=length(orientation);" + "return vec2(v*orientation[0]/o,v*orientation[1]/o);" + "}" + "void main() {\n" + "     float runTime=u_curTime-a_time[0];\n" + "     if(runTime<0.0){runTime=a_time[1];}" + "     ranks=a_ranks;\n" + "     rotation=a_rotation;\n" + "     vec2 curPosition=position;\n" + "     time=vec2(runTime,a_time[1]);" + "     vec2 speedNew=getSpeed(vec2(speed[0],speed[1]),vec2(speed[2],speed[3]));" + "     float radius=0.2*fract(cos(((ranks[2]*ranks[1]+ranks[3])*3.0+rotation[2])*(4.1414))*43758.5453);" + "     float theta=360.0*fract(cos(((ranks[2]*ranks[1]+ranks[3])*3.0+rotation[2])*(4.1414))*43758.5453);" + "     vec2 tempPosition=vec2(sin(theta)*radius,cos(theta)*radius);" + "     curPosition.x=position.x+tempPosition.x+speedNew[0]*time[0];\n" + "     curPosition.y=position.y+tempPosition.y+speedNew[1]*time[0];\n" + "     gl_Position=vec4(curPosition.x,curPosition.y,0.0,1.0);\n" + "     float t=time[0]/time[1];\n" + "     if(t>0.5){\n" + "       if(t>1.0){\n" + "           t=1.0;\n" + "          }\n" + "       gl_PointSize = 50.0*(1.0-pow(t,3.0));\n" + "     }else{\n" + "       gl_PointSize=50.0*((sin(6.28*4.0*t)+1.0)/6.67+0.7);" + "      }\n" + "     }\n";

        // Maps gl_PointCoord into cell (ranks[2], ranks[3]) of a texture with ranks[0] rows and
        // ranks[1] columns. For ranks (2, 4, 1, 3), x spans 0.75–1 and y spans 0.5–1. RGB fades by
        // 1 − run/lifetime and is clamped, then multiplied by the sample again.
        fragmentShader = "precision mediump float;\n" + "uniform sampler2D texture;\n" + "varying vec2 time;\n" + "varying vec4 ranks;\n" + "varying vec3 rotation;\n" + "void main() {\n" + "    vec2 coord= gl_PointCoord;\n" + "    vec4 color=vec4(0.0);\n" + "    coord.x=coord.x/ranks[1]+ranks[3]/ranks[1];\n" + "    coord.y=coord.y/ranks[0]+ranks[2]/ranks[0];\n" + "    color=texture2D(texture,coord);\n" + "    vec3 blendColor = vec3(color.r,color.g,color.b) * (1.0-time[0]/time[1]);\n" + "    vec3 v_Color = clamp(blendColor,0.0,1.0);\n" + "    gl_FragColor =vec4(v_Color , 1.0) *color;\n" + "   }\n";

        return ShaderUtils.loadProgram(vertexShader, fragmentShader, this.getClass() == null ? "" : this.getClass().getSimpleName());
    }

    @Override
    public void emit(final float cx, final float cy, final float x, final float y, final float time) {
        if (cx == x && cy == y) {
            // With equal start and end points there is no direction to aim along, so the particles
            // are spread around the point instead.
            emitSpread(cx, cy, time, random3.nextBoolean() ? 1 : 0, random3.nextBoolean() ? 1 : 0);
        } else {
            final float spanX = x - cx;
            final float spanY = y - cy;
            float r = getBean().getRaw();
            float c = getBean().getColumn();
            // The counts are floats, so the int loop rounds fractional counts up (2.5 runs three
            // times). Each cell gets three particles that differ only in the last argument, so 2 ×
            // 3 cells give 18.
            for (int j = 0; j < r; j++) {
                for (int i = 0; i < c; i++) {
                    emitParticle(cx, cy, getBean().getSpeedX(), getBean().getSpeedY(), spanX, spanY, time, j, i, 0f);
                    emitParticle(cx, cy, getBean().getSpeedX(), getBean().getSpeedY(), spanX, spanY, time, j, i, 1f);
                    emitParticle(cx, cy, getBean().getSpeedX(), getBean().getSpeedY(), spanX, spanY, time, j, i, 2f);
                }
            }

        }
    }
}
