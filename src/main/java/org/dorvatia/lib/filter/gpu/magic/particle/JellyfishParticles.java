/*
 * Jellyfish effect: particles move under constant acceleration with a slight sideways sway, take a
 * size derived from their position, and play through a cell grid while fading linearly. emit adds
 * a particle when the pointer has not moved. It also adds one whenever the pointer is more than
 * about 0.32 from the point where this class last emitted under the distance rule.
 */
package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import org.dorvatia.lib.filter.gpu.magic.MathUtils;
import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

public final class JellyfishParticles extends ParticleEffectBase {


    /**
     * Reference point of the distance rule. Both coordinates start at 0 and change only when that
     * rule emits.
     */
    private float lastX;
    private float lastY;


    public JellyfishParticles(Context context, VeMagicBean info) {
        super(context, 30, info);

    }

    @Override
    protected final int createProgram() {

        // The start frame is floor(random*100) mod (rows*cols), where random is a hash of the
        // position in [0, 1). The sway adds sin(6.28*2*t/lifetime)*0.01 to x. Point size is 80*(1
        // + random/2), which ranges from 80 to 120 pixels.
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
                "     float random=fract(cos(curPosition.x*(12.9898)+curPosition.y*(4.1414))*43758.5453);" +
                "     time=vec2(runTime,a_time[1]);\n" +
                "     curPosition.x=position.x+speed[0]*time[0]+speed[2]*pow(time[0],2.0)/2.0;\n" +
                "     curPosition.x=sin(6.28*2.0*time[0]/time[1])*0.01+curPosition.x;" +
                "     curPosition.y=position.y+speed[1]*time[0]+speed[3]*pow(time[0],2.0)/2.0;\n" +
                "     gl_Position=vec4(curPosition.x,curPosition.y,0.0,1.0);\n" +
                "     rotation[2]=floor(random*100.0);" +
                "     rotation[2]=mod(rotation[2],ranks[0]*ranks[1]);" +
                "     gl_PointSize = 80.0*(1.0+random*0.5);\n" +
                "    }";


        // Each frame lasts lifetime/(7*rows*cols), so the grid plays 7 times per life. For
        // example, a 2x2 grid with lifetime 2.8 gives 0.1 per frame, and at t = 0.35 the index
        // advances by 3. RGB is scaled by 1 - t/lifetime, reaching zero at the end of life.
        fragmentShader = "" +
                "precision mediump float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 time;\n" +
                "varying vec4 ranks;\n" +
                "varying vec3 rotation;\n" +
                "void main() {\n" +
                "    vec2 coord= gl_PointCoord;\n" +
                "    vec4 color=vec4(0.0);\n" +
                "    float dt=time[1]/(7.0*ranks[0]*ranks[1]);" +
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
                "    vec3 blendColor = vec3(color.r,color.g,color.b) * (1.0-time[0]/time[1]);\n" +
                "    vec3 v_Color = clamp(blendColor,0.0,1.0);\n" +
                "    gl_FragColor =vec4(v_Color , 1.0) *color;\n" +
                "   }\n";


        return ShaderUtils.loadProgram(vertexShader, fragmentShader, getClass() != null ? getClass().getSimpleName() : "");

    }

    @Override
    public final void emit(float x, float y, float lastX, float lastY, float deltaTime) {

        if (x == lastX && y == lastY) {
            emitPoint(x, y, deltaTime);
        }
        float distance = MathUtils.distanceSquared(x, y, this.lastX, this.lastY);
        // 1/10f is a squared distance, so the pointer must move about 0.316 away. A move of 0.3
        // gives 0.09, so nothing is emitted.
        if (distance > 1 / 10f) {
            emitPoint(x, y, deltaTime);
            this.lastX = x;
            this.lastY = y;
        }

    }
}
