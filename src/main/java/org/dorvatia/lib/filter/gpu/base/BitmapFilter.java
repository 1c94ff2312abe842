package org.dorvatia.lib.filter.gpu.base;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * A filter with a second input texture ("inputImageTexture2", coordinates
 * "inputTextureCoordinate2"), taken from a bitmap or from a texture handed in by the caller.
 */
public class BitmapFilter extends GpuFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + " \n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    protected int secondTextureCoordinateAttribute;
    protected int secondTextureUniform;
    protected int secondTextureId = OpenGlUtils.NO_TEXTURE;
    protected FloatBuffer secondTextureCoordinateBuffer;
    protected Rotation textureRotation = Rotation.NORMAL;
    protected boolean flipHorizontal;
    protected boolean flipVertical;
    private Bitmap bitmap;

    public BitmapFilter() {
        this(NO_FILTER_FRAGMENT_SHADER);
    }

    public BitmapFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public BitmapFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onInit() {
        super.onInit();
        secondTextureCoordinateAttribute = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        secondTextureUniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        if (secondTextureCoordinateAttribute != -1) {
            GLES20.glEnableVertexAttribArray(secondTextureCoordinateAttribute);
        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        if (bitmap != null && !bitmap.isRecycled()) {
            setBitmap(bitmap);
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (secondTextureId == OpenGlUtils.NO_TEXTURE && !bitmap.isRecycled()) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    secondTextureId = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
                }
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Hands in the second texture; with recycle the one held before is deleted. */
    public void setTexture(int texture, FloatBuffer buffer, boolean recycle) {
        if (recycle && secondTextureId != OpenGlUtils.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{secondTextureId}, 0);
        }
        secondTextureId = texture;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (secondTextureId != OpenGlUtils.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{secondTextureId}, 0);
        }
        secondTextureId = OpenGlUtils.NO_TEXTURE;
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        bindTextures();
    }

    protected void bindTextures() {
        if (secondTextureCoordinateAttribute == -1) {
            return;
        }
        GLES20.glEnableVertexAttribArray(secondTextureCoordinateAttribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
        GLES20.glUniform1i(secondTextureUniform, 3);
        secondTextureCoordinateBuffer.position(0);
        GLES20.glVertexAttribPointer(secondTextureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, secondTextureCoordinateBuffer);
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        textureRotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        float[] coordinates = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        FloatBuffer buffer = ByteBuffer.allocateDirect(coordinates.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coordinates).flip();
        secondTextureCoordinateBuffer = buffer;
    }
}
