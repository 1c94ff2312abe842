package org.dorvatia.lib.filter.gpu.magic.particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Base of the magic particle effects. Particles live in a ring buffer of 15 floats each, read by
 * the subclass's shaders as position (x, y), speed (speed x, y and direction or acceleration x,
 * y), a_time (start, life), a_ranks (sprite rows, columns, row, column) and a_rotation (rotation,
 * rotation speed, index); u_curTime is the current time and "texture" the bean's sprite image.
 * Times are milliseconds.
 */
public abstract class ParticleEffectBase implements ParticleRenderer {
    private static final int FLOATS = 15;
    private static final int STRIDE = FLOATS * 4;
    private static final String[] ATTRIBUTES = {"position", "speed", "a_time", "a_ranks", "a_rotation"};
    private static final int[] SIZES = {2, 4, 2, 4, 3};

    protected String vertexShader;
    protected String fragmentShader;
    private final Context context;
    private final VeMagicBean bean;
    private final int capacity;
    private final float[] particles;
    private final FloatBuffer buffer;
    private final int[] locations = new int[ATTRIBUTES.length];
    private final Random random = new Random();
    private int count;
    private int next;
    private int program;
    private int texture = OpenGlUtils.NO_TEXTURE;
    private int timeLocation;
    private int textureLocation;
    private float currentTime;

    protected ParticleEffectBase(Context context, int capacity, VeMagicBean bean) {
        this.context = context;
        this.capacity = capacity;
        this.bean = bean;
        particles = new float[capacity * FLOATS];
        buffer = ByteBuffer.allocateDirect(particles.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /** Builds the program from the shaders the subclass writes into vertexShader and fragmentShader. */
    protected abstract int createProgram();

    public final VeMagicBean getBean() {
        return bean;
    }

    @Override
    public boolean initProgram() {
        if (program != 0) {
            return true;
        }
        program = createProgram();
        if (program == 0) {
            return false;
        }
        for (int i = 0; i < ATTRIBUTES.length; i++) {
            locations[i] = GLES20.glGetAttribLocation(program, ATTRIBUTES[i]);
        }
        timeLocation = GLES20.glGetUniformLocation(program, "u_curTime");
        textureLocation = GLES20.glGetUniformLocation(program, "texture");
        try {
            InputStream input = context.getAssets().open(bean.getImageName());
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            if (bitmap != null) {
                texture = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, true);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return true;
    }

    @Override
    public void setCurrentTime(float time) {
        currentTime = time;
    }

    @Override
    public void bindAttributes() {
        GLES20.glUseProgram(program);
        buffer.position(0);
        buffer.put(particles, 0, count * FLOATS);
        int offset = 0;
        for (int i = 0; i < locations.length; i++) {
            if (locations[i] >= 0) {
                buffer.position(offset);
                GLES20.glVertexAttribPointer(locations[i], SIZES[i], GLES20.GL_FLOAT, false, STRIDE, buffer);
                GLES20.glEnableVertexAttribArray(locations[i]);
            }
            offset += SIZES[i];
        }
        buffer.position(0);
        GLES20.glUniform1f(timeLocation, currentTime);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureLocation, 0);
    }

    @Override
    public void draw() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, count);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void unbindAttributes() {
        for (int location : locations) {
            if (location >= 0) {
                GLES20.glDisableVertexAttribArray(location);
            }
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Drops every particle, for a replay from the start. */
    public void reset() {
        count = 0;
        next = 0;
    }

    /** Stores one particle, replacing the oldest once the buffer is full. */
    protected void addParticle(float x, float y, float xSpeed, float ySpeed, float xAccelration, float yAccelration,
                               float startLifeTime, float lifeTime, float startSize, float endSize, float red,
                               float green, float blue, float alpha, float type) {
        float[] values = {x, y, xSpeed, ySpeed, xAccelration, yAccelration, startLifeTime, lifeTime,
                startSize, endSize, red, green, blue, alpha, type};
        System.arraycopy(values, 0, particles, next * FLOATS, FLOATS);
        next = (next + 1) % capacity;
        if (count < capacity) {
            count++;
        }
    }

    /** A particle at (x, y) with the bean's speeds, on a random sprite cell. */
    protected void emitPoint(float x, float y, float time) {
        emitSpread(x, y, time, random.nextInt(Math.max(bean.getRaw(), 1)), random.nextInt(Math.max(bean.getColumn(), 1)));
    }

    /** A particle up to r away from (x, y) in a random direction. */
    protected void emitPointSpread(float x, float y, float time, float r) {
        double angle = random.nextDouble() * Math.PI * 2;
        float distance = r * random.nextFloat();
        emitPoint(x + (float) (Math.cos(angle) * distance), y + (float) (Math.sin(angle) * distance), time);
    }

    /** A particle at (x, y) with the bean's speeds on the given sprite cell. */
    protected void emitSpread(float x, float y, float time, int row, int column) {
        addParticle(x, y, bean.getSpeedX(), bean.getSpeedY(), bean.getAccSpeedX(), bean.getAccSpeedY(), time,
                bean.getDuration(), bean.getRaw(), bean.getColumn(), row, column, bean.getRotation(),
                bean.getRotationSpeed(), random.nextFloat());
    }

    /** A particle with its own speed and direction on the given sprite cell; index tells apart particles of one spot. */
    protected void emitParticle(float x, float y, float speedX, float speedY, float directionX, float directionY,
                                float time, float row, float column, float index) {
        addParticle(x, y, speedX, speedY, directionX, directionY, time, bean.getDuration(), bean.getRaw(),
                bean.getColumn(), row, column, bean.getRotation(), bean.getRotationSpeed(), index);
    }
}
