package org.dorvatia.lib.filter.gpu.particle.render;

import android.graphics.Color;
import android.opengl.Matrix;

import java.util.Random;

import org.dorvatia.lib.filter.gpu.effect.Point3;
import org.dorvatia.lib.filter.gpu.effect.Vector3;

/**
 * Emits particles into a ParticleBuffer from a base origin, direction and colour, each randomised
 * by its spread.
 */
public final class ParticleSpawner {
    private final Random random = new Random();

    private Point3 origin; // 粒子的出生位置
    private Vector3 velocity; // 粒子的速度

    private int color; // 用整型表示粒子的当前颜色

    private float angleSpread; // 角度偏差
    private float speedSpread; // 速度偏差

    private float originSpreadX = 0f; // 初始位置x偏差
    private float originSpreadY = 0f; // 初始位置y偏差
    private float originSpreadZ = 0f; // 初始位置z偏差

    /**
     * A spread of 255 lets each channel move by up to about ±127 per particle.
     */
    private float colorSpreadR = 255f; // 颜色r通道偏差
    private float colorSpreadG = 255f; // 颜色g通道偏差
    private float colorSpreadB = 255f; // 颜色b通道偏差

    /**
     * Written as the point size; emit keeps it at least 10.
     */
    private float lifetime; // 粒子的点大小
    private float lifeSpread = 20f; // 点大小偏差

    /**
     * Scratch arrays reused by every emit call.
     */
    private float[] rotationMatrix = new float[16];
    private float[] baseDirection = new float[4];
    private float[] tempVector = new float[4];

    /**
     * @param origin       出生位置
     * @param velocity     粒子的初始速度。这个矢量是粒子的出生方向，长度代表它的速度(沿着这个方向行进的速度)
     * @param color        粒子颜色
     * @param angleSpread  角度偏差
     * @param speedSpread  速度偏差
     * @param lifetime     点大小
     */
    public ParticleSpawner(
            final Point3 origin,
            final Vector3 velocity,
            final int color,
            final float angleSpread,
            final float speedSpread,
            final float lifetime) {
        this.origin = origin;
        this.velocity = velocity;
        this.color = color;
        this.angleSpread = angleSpread;
        this.speedSpread = speedSpread;
        // emit rotates baseDirection, which is copied here and again in setVelocity.
        // Index 3 stays 0, so the vector is treated as a direction.
        baseDirection[0] = velocity.x;
        baseDirection[1] = velocity.y;
        baseDirection[2] = velocity.z;
        this.lifetime = lifetime;
    }

    public final void setOrigin(final Point3 origin) {
        this.origin = origin;
    }

    public final void setVelocity(final Vector3 velocity) {
        this.velocity = velocity;
        baseDirection[0] = velocity.x;
        baseDirection[1] = velocity.y;
        baseDirection[2] = velocity.z;
    }

    public final void setColor(final int color) {
        this.color = color;
    }

    public final void setAngleSpread(final float angleSpread) {
        this.angleSpread = angleSpread;
    }

    public final void setSpeedSpread(final float speedSpread) {
        this.speedSpread = speedSpread;
    }

    public final void setOriginSpread(final float originSpreadX,
                                      final float originSpreadY,
                                      final float originSpreadZ) {
        this.originSpreadX = originSpreadX;
        this.originSpreadY = originSpreadY;
        this.originSpreadZ = originSpreadZ;
    }

    public final void setColorSpread(final float colorSpreadR,
                                     final float colorSpreadG,
                                     final float colorSpreadB) {
        this.colorSpreadR = colorSpreadR;
        this.colorSpreadG = colorSpreadG;
        this.colorSpreadB = colorSpreadB;
    }

    public final void setLifetime(final float lifetime) {
        this.lifetime = lifetime;
    }

    public final void setLifeSpread(final float lifeSpread) {
        this.lifeSpread = lifeSpread;
    }

    /**
     * 产生粒子
     *
     * @param batch        容器
     * @param time         开始时间
     * @param particleCount 生产数量
     */
    public final void emit(
            final ParticleBuffer batch,
            final float time,
            final int particleCount) {
        // Loop variable i.
        for (int i = 0; i < particleCount; i++) {
            // Generate a random euler rotation angle and put it a a rotation
            // matrix.
            Matrix.setRotateEulerM(
                    rotationMatrix, 0,
                    (random.nextFloat() - 0.5f) * angleSpread,
                    (random.nextFloat() - 0.5f) * angleSpread,
                    (random.nextFloat() - 0.5f) * angleSpread
            );
            // Rotate the base vector by the rotation matrix to get a new random
            // direction vector.
            Matrix.multiplyMV(
                    tempVector, 0,
                    rotationMatrix, 0,
                    baseDirection, 0
            );
            // Use speedSpread to get a random speed.
            float speed = 1 + (random.nextFloat() * speedSpread);
            // Scale the rotated velocity vector to the new random velocity.
            Vector3 particleVelocity = new Vector3(
                    tempVector[0] * speed,
                    tempVector[1] * speed,
                    speed * tempVector[2]
            );

            // A null origin is replaced by (0, 0, 0) and kept for later calls. The direction above
            // is the base direction turned by three Euler angles in degrees, each within
            // ±angleSpread/2 (spread 10 gives ±5°). It is then scaled by a speed in [1, 1 +
            // speedSpread).
            if (origin == null) origin = new Point3(0f, 0f, 0f);

            // Use originSpread to get a new random point near the origin of the
            // particles.
            Point3 particleOrigin = new Point3(
                    origin.x + (random.nextFloat() - 0.5f) * originSpreadX,
                    origin.y + (random.nextFloat() - 0.5f) * originSpreadY,
                    origin.z + (random.nextFloat() - 0.5f) * originSpreadZ
            );
            // Position offsets are likewise ±spread/2 per axis. Alpha of the base colour is
            // ignored; particles are always opaque.
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // Use colorSpread to adjust the new particle's color randomly.
            int particleRed = red + (int) ((random.nextFloat() - 0.5f) * colorSpreadR);
            int particleGreen = green + (int) ((random.nextFloat() - 0.5f) * colorSpreadG);
            int particleBlue = blue + (int) ((random.nextFloat() - 0.5f) * colorSpreadB);
            // Out-of-range channels wrap by 255 instead of clamping: 300 becomes 45 and −20
            // becomes 235. One wrap is enough while each spread is at most 255.
            if (particleRed < 0) particleRed += 255;
            else if (particleRed > 255) particleRed -= 255;
            if (particleGreen < 0) particleGreen += 255;
            else if (particleGreen > 255) particleGreen -= 255;
            if (particleBlue < 0) particleBlue += 255;
            else if (particleBlue > 255) particleBlue -= 255;

            // Use lifeSpread to adjust the new particle's point size randomly.
            float lifetime = this.lifetime + (int) ((random.nextFloat() - 0.5f) * lifeSpread);
            // The size offset is truncated to a whole number, so base 30 with spread 20 gives 21
            // to 39, and the floor of 10 applies after that. The start time is backdated by 0.02,
            // so at the spawn time u_Time − startTime is 0.02 and the default fragment shader does
            // not divide colour by zero.
            if (lifetime < 10f) lifetime = 10f;
            // Add the newly generated particle into the particle buffer.
            batch.addParticle(particleOrigin, Color.argb(255, particleRed, particleGreen, particleBlue),
                    particleVelocity, time - 0.02f, lifetime);
        }
    }
}
