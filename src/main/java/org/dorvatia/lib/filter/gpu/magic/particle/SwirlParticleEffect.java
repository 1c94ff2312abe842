/*
 * Defines a swirling particle effect whose points accelerate from rest and spin their texture. The
 * vertex shader hashes each start position into one value that sets the offset, the texture cell
 * and the spin direction. The fragment shader masks each point to a circle, rotates the sample
 * over time and fades it. emit emits one point when start and end match, and otherwise three
 * points, all at the start.
 */
package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

/**
 * 漩涡粒子特效
 */
public final class SwirlParticleEffect extends ParticleEffectBase {
    public SwirlParticleEffect(Context mContext, VeMagicBean bean) {
        super(mContext, 90, bean);
    }

    @Override
    protected int createProgram() {
        // Position grows with speed.zw · t²/2, so a particle starts at rest; speed.z = 0.4 at t =
        // 1 adds 0.2. The same hash gives both the radius, up to 0.2, and the angle.
        // floor(hash·100) replaces the attribute's cell: 0.437 gives 43, and with 4 rows and 5
        // columns that is cell (3, 3). The sign of sin(a_time[0]) sets the spin direction, with 0
        // read as 1. Point size is fixed at 50.
        vertexShader = "uniform float u_curTime;\n" + "attribute vec2 position;\n" + "attribute vec4 speed;\n" + "attribute vec2 a_time;\n" + "attribute vec4 a_ranks;\n" + "attribute vec3 a_rotation;\n" + "varying vec2 time;\n" + "varying vec4 ranks;\n" + "varying vec3 rotation;\n" + "void main() {\n" + "     float runTime=u_curTime-a_time[0];\n" + "     if(runTime<0.0){runTime=a_time[1];}" + "     ranks=a_ranks;\n" + "     rotation=a_rotation;\n" + "     vec2 curPosition=position;\n" + "     float random=fract(cos(curPosition.x*(12.9898)+curPosition.y*(4.1414))*43758.5453);" + "     time=vec2(runTime,a_time[1]);" + "     float radius=0.2*random;" + "     float theta=360.0*random;" + "     vec2 tempPosition=vec2(sin(theta)*radius,cos(theta)*radius);" + "     curPosition.x=position.x+tempPosition.x+speed[2]*time[0]*time[0]/2.0;\n" + "     curPosition.y=position.y+tempPosition.y+speed[3]*time[0]*time[0]/2.0;\n" + "     gl_Position=vec4(curPosition.x,curPosition.y,0.0,1.0);\n" + "     random=floor(random*100.0);" + "     ranks[2]=mod(random,ranks[0]);" + "     ranks[3]=mod(random,ranks[1]);" + "     float sign=sin(a_time[0]);" + "     if(sign==0.0){sign=1.0;}" + "     sign=sign/abs(sign);" + "     rotation[1]=a_rotation[1]*sign;" + "     gl_PointSize=50.0;" + "     }\n";

        // Pixels farther than 0.5 from the point's centre keep zero colour, which makes the sprite
        // round. Inside the circle, coordinates turn about the centre by rotation[0] +
        // rotation[1]·time before the cell lookup. The final colour is faded by run/lifetime and
        // multiplied by the sample.
        fragmentShader = "precision mediump float;\n" + "uniform sampler2D texture;\n" + "varying vec2 time;\n" + "varying vec4 ranks;\n" + "varying vec3 rotation;\n" + "vec2 rotate(vec2 r, float angle){\n" + "    vec2 vRot = vec2(cos(angle), sin(angle));\n" + "    mat2 textureRot;\n" + "    textureRot[0] = vec2(vRot.x, -vRot.y);\n" + "    textureRot[1] = vec2(vRot.y, vRot.x);\n" + "    return textureRot * r;\n" + "    }\n" + "void main() {\n" + "    vec2 coord= gl_PointCoord;\n" + "    float r=rotation[0]+rotation[1]*time[0];\n" + "    vec4 color=vec4(0.0);\n" + "    if(length(gl_PointCoord-vec2(0.5))<0.5){\n" + "       coord=rotate(coord-vec2(0.5),r)+vec2(0.5);\n" + "       coord.x=coord.x/ranks[1]+ranks[3]/ranks[1];\n" + "       coord.y=coord.y/ranks[0]+ranks[2]/ranks[0];\n" + "       color=texture2D(texture,coord);\n" + "    }\n" + "    gl_FragColor= color;" + "    vec3 blendColor = vec3(color.r,color.g,color.b) * (1.0-time[0]/time[1]);\n" + "    vec3 v_Color = clamp(blendColor,0.0,1.0);\n" + "    gl_FragColor =vec4(v_Color , 1.0) *color;\n" + "   }\n";

        return ShaderUtils.loadProgram(vertexShader, fragmentShader, this.getClass() == null ? "" : this.getClass().getSimpleName());
    }

    @Override
    public void emit(final float cx, final float cy, final float x, final float y, final float time) {
        if (cx == x && cy == y) {
            emitPoint(cx, cy, time);
        } else {
            // When the points differ, the end point is ignored and three points are emitted at the
            // start instead of one.
            emitPoint(cx, cy, time);
            emitPoint(cx, cy, time);
            emitPoint(cx, cy, time);
        }
    }
}
