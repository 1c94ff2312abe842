/*
 * Bubble effect: each emit call adds a particle at the touch point and, when the check on the
 * previous point passes, a second one at the previous point rotated around the current one. The
 * vertex shader moves particles under constant acceleration with a small sideways sine sway. It
 * gives each particle a random lifetime cut and size derived from its position. The fragment
 * shader draws a rotated round patch of one texture cell that fades linearly. One Random object
 * drives both the rotation sign in emit and the colour flags in addParticle.
 */
package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;

import java.util.Random;

import org.dorvatia.lib.filter.gpu.magic.MathUtils;
import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.mediautils.ShaderUtils;

public final class BubbleParticles extends ParticleEffectBase {

    /**
     * emit and addParticle share this object; each nextBoolean call is an independent coin flip.
     */
    private Random random = new Random();

    public BubbleParticles(Context context, VeMagicBean info) {
        super(context, 90, info);

    }

    @Override
    protected final int createProgram() {

        // random is fract of a hash of the position, so it lies in [0, 1). A moving particle's
        // duration is cut by up to 25%: random 0.4 gives 0.9*lifetime, while at t = 0 sign(t) is 0
        // and the full lifetime holds. The x sway adds sin(6.28*2*t/duration)*0.01; for example,
        // it adds about +0.01 at t/duration = 0.125, where the argument is 1.57. Point size runs
        // from 50 to 75 pixels.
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
                "     ranks=a_ranks;\n" +
                "     rotation=a_rotation;\n" +
                "     vec2 curPosition=position;\n" +
                "     float random=fract(cos(curPosition.x*(12.9898)+curPosition.y*(4.1414))*43758.5453);" +
                "     float duration=(1.0-sign(runTime)*random*0.25)*a_time[1];\n" +
                "     time=vec2(runTime,duration);\n" +
                "     curPosition.x=position.x+speed[0]*time[0]+speed[2]*pow(time[0],2.0)/2.0;\n" +
                "     curPosition.x=sin(6.28*2.0*time[0]/time[1])*0.01+curPosition.x;" +
                "     curPosition.y=position.y+speed[1]*time[0]+speed[3]*pow(time[0],2.0)/2.0;\n" +
                "     gl_Position=vec4(curPosition.x,curPosition.y,0.0,1.0);\n" +
                "     gl_PointSize = 50.0*(1.0+random*0.5);\n" +
                "    }";


        // Only fragments within 0.5 of the point centre sample the texture. Outside that circle,
        // color stays zero and so does the output, which makes the sprite round. Inside it,
        // coordinates are rotated about the centre by rotation[0] + rotation[1]*t, then scaled
        // into the cell at row ranks[2], column ranks[3]. RGB is scaled by 1 - t/duration.
        fragmentShader = "" +
                "precision mediump float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 time;\n" +
                "varying vec4 ranks;\n" +
                "varying vec3 rotation;\n" +
                "vec2 rotate(vec2 r, float angle){\n" +
                "    vec2 vRot = vec2(cos(angle), sin(angle));\n" +
                "    mat2 textureRot;\n" +
                "    textureRot[0] = vec2(vRot.x, -vRot.y);\n" +
                "    textureRot[1] = vec2(vRot.y, vRot.x);\n" +
                "    return textureRot * r;\n" +
                "    }\n" +
                "void main() {\n" +
                "    vec2 coord= gl_PointCoord;\n" +
                "    float r=rotation[0]+rotation[1]*time[0];\n" +
                "    vec4 color=vec4(0.0);\n" +
                "    if(length(gl_PointCoord-vec2(0.5))<0.5){\n" +
                "        coord=rotate(coord-vec2(0.5),r)+vec2(0.5);\n" +
                "        coord.x=coord.x/ranks[1]+ranks[3]/ranks[1];\n" +
                "        coord.y=coord.y/ranks[0]+ranks[2]/ranks[0];\n" +
                "        color=texture2D(texture,coord);\n" +
                "        }\n" +
                "    vec3 blendColor = vec3(color.r,color.g,color.b) * (1.0-time[0]/time[1]);\n" +
                "    vec3 v_Color = clamp(blendColor,0.0,1.0);\n" +
                "    gl_FragColor =vec4(v_Color , 1.0) *color;\n" +
                "   }\n";
        return ShaderUtils.loadProgram(vertexShader, fragmentShader, getClass() != null ? getClass().getSimpleName() : "");


    }

    @Override
    public final void emit(float x, float y, float lastX, float lastY, float deltaTime) {

        emitPoint(x, y, deltaTime);

        float flag = random.nextBoolean() ? 1.0f : -1.0f;
        if (x != lastX || y != lastY && MathUtils.distanceSquared(x, y, lastX, lastY) > 0.01f) {
            // also emit the last point rotated about the current one by an angle of random sign
            float angle = flag * 15.0f;
            float sinRotation = (float) Math.sin(angle);
            float cosRotation = (float) Math.cos(angle);
            float subFromX = lastX - x;
            float subFromY = lastY - y;
            float[] points = new float[2];
            // Rotating the offset keeps its length, so the extra point lies as far from (x, y) as
            // the previous point did. For example, an offset of (0.1, 0) lands at (x + 0.1*cos, y
            // - 0.1*sin).
            points[0] = subFromX * cosRotation + subFromY * sinRotation + x;
            points[1] = subFromY * cosRotation - subFromX * sinRotation + y;
            emitPoint(points[0], points[1], deltaTime);
        }

    }

    /**
     * Passes every argument through except three: red and green are each replaced by an
     * independent random 0 or 1, and type is forced to 0.
     */
    @Override
    protected final void addParticle(float x, float y, float xSpeed, float ySpeed, float xAccelration, float yAccelration, float startLifeTime, float lifeTime, float startSize, float endSize, float red, float green, float blue, float alpha, float type) {

        super.addParticle(x, y, xSpeed, ySpeed, xAccelration, yAccelration, startLifeTime, lifeTime,
                startSize, endSize, random.nextBoolean() ? 1.0f : 0.0f, random.nextBoolean() ? 1.0f : 0.0f, blue, alpha, 0.0f);

    }
}
