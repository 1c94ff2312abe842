/*
 * Draws one full-frame textured quad, then alpha-composites a list of sticker images over it, each
 * placed by pixel position and size within the output frame. setImages hands over the list. onDraw
 * runs queued tasks, draws the base texture with the caller's buffers, and then, for each usable
 * entry, uploads its bitmap (or one decoded from its file) into a single reused texture on unit 3
 * and draws a quad built from its rectangle. The base draw must come first because the overlays
 * blend on top of it.
 */
package org.dorvatia.lib.filter.gpu.blur;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.filter.gpu.base.BitmapFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import org.dorvatia.lib.slideshow.save.VideoImage;

public final class ImageListOverlayFilter extends BitmapFilter {
    /**
     * Overlays are drawn in list order, so later entries cover earlier ones. A null or empty list
     * draws only the base quad.
     */
    List<VideoImage> videoImages;
    float scale = 1;

    public ImageListOverlayFilter() {
        super(
                "attribute vec4 position;\n" + "attribute vec4 inputTextureCoordinate;\n" +

                        " \n" + "uniform mat4 transformMatrix;\n\n" + "varying vec2 textureCoordinate;\n"
                        + " \n" + "void main()\n" + "{\n"
                        + "    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n"
                        + "    textureCoordinate = inputTextureCoordinate.xy;\n" + "}"
                ,

                "varying highp vec2 textureCoordinate;\n" + " \n"
                        + "uniform sampler2D inputImageTexture;\n" + " \n" + "void main()\n" + "{\n"
                        + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" + "}"
        );
    }

    /**
     * Keeps the caller's list by reference, so later changes to it affect the next onDraw.
     */
    public final void setImages(List<VideoImage> list) {
        videoImages = list;
    }

    @Override
    public final void onInit() {
        super.onInit();
    }

    @Override
    public final void onDrawArraysPre() {
        super.onDrawArraysPre();
    }

    @Override
    public final void onDraw(final int textureId, final FloatBuffer cubeBuffer,
                             final FloatBuffer textureBuffer) {
        GLES20.glUseProgram(getProgram());

        // Queued tasks run before the initialisation check, so they still execute on a frame that
        // then draws nothing.
        runPendingOnDrawTasks();
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            Log.e("GLES", "1 glGetError: 0x" + Integer.toHexString(glGetError) + " " + getClass().getName());
        }

        if (!isInitialized()) {
            return;
        }

        // A textureId of -1 skips the bind, so the base quad samples whatever unit 0 already
        // holds. The sampler is set back to unit 0 either way, as the overlays leave it on 3.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        }
        GLES20.glUniform1i(getUniformTexture(), 0);

        glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            Log.e("GLES", "2 glGetError: 0x" + Integer.toHexString(glGetError) + " " + getClass().getName());
        }

        // Both caller buffers are rewound because glVertexAttribPointer reads from the buffer's
        // current position. Each vertex is two floats.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(getAttribPosition(), 2, GLES20.GL_FLOAT, false, 0,
                cubeBuffer);
        GLES20.glEnableVertexAttribArray(getAttribPosition());
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(getAttribTextureCoordinate(), 2, GLES20.GL_FLOAT, false, 0,
                textureBuffer);
        GLES20.glEnableVertexAttribArray(getAttribTextureCoordinate());
        glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            Log.e("GLES", "3 glGetError: 0x" + Integer.toHexString(glGetError));
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(getAttribPosition());
        GLES20.glDisableVertexAttribArray(getAttribTextureCoordinate());

        if (videoImages != null && videoImages.size() > 0) {
            GLES20.glEnable(GLES20.GL_BLEND);
            // Source colour is added unchanged and the destination is scaled by 1 - source alpha.
            // This is the blend for premultiplied colour, which is how Android bitmaps hold their
            // pixels by default.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            // All overlays share these texture coordinates. t = 0 pairs with the two upper
            // vertices of each quad built below.
            float texture_coord_array[] = {0.0f, 1.0f, //
                    1.0f, 1.0f, //
                    0.0f, 0.0f, //
                    1.0f, 0.0f //
            };
            FloatBuffer textureBufferTemp = ByteBuffer.allocateDirect(texture_coord_array.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            textureBufferTemp.put(texture_coord_array).position(0);
            GLES20.glVertexAttribPointer(getAttribTextureCoordinate(), 2, GLES20.GL_FLOAT,
                    false, 0, textureBufferTemp);
            GLES20.glEnableVertexAttribArray(getAttribTextureCoordinate());

            for (int i = 0; i < videoImages.size(); i++) {
                VideoImage image = videoImages.get(i);
                // Null entries and entries without a positive width and height are skipped before
                // any file is read.
                if (image != null && image.width > 0 && image.height > 0) {
                    Bitmap bitmapTemp = null;
                    boolean releaseNow = false;
                    // A live bitmap on the entry is used as is and never recycled here. Otherwise
                    // the image is decoded from the path in stickerName and recycled after its
                    // draw.
                    if (image.bitmap != null && !image.bitmap.isRecycled()) {
                        bitmapTemp = image.bitmap;
                        releaseNow = false;
                    } else {
                        try (FileInputStream inputStream = new FileInputStream(image.stickerName)) {
                            bitmapTemp = BitmapFactory.decodeStream(inputStream);
                            releaseNow = true;
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    if (bitmapTemp != null && !bitmapTemp.isRecycled()) {
                        // Only one overlay texture exists at a time. The previous one is deleted
                        // before each upload, so after the loop the id names the last image drawn.
                        if(secondTextureId!=-1) GLES20.glDeleteTextures(1,new int[]{secondTextureId},0);
                        // In OpenGlUtils, -1 requests a new texture and false leaves the bitmap
                        // unrecycled, so the releaseNow branch decides that.
                        secondTextureId = OpenGlUtils.loadTexture(bitmapTemp,-1,false);

                        // The sampler points at unit 3 for every overlay and goes back to 0 at the
                        // top of the next onDraw.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
                        GLES20.glUniform1i(getUniformTexture(), 3);
                        // Converts the pixel rectangle to clip space, taking posX/posY as the
                        // top-left corner with y growing downward. For example, a 1000x500 output
                        // with posX 250, posY 100 and size 500x200 gives x = -0.5, y = 0.6, w =
                        // 1.0, h = 0.8. The quad then spans x from -0.5 to 0.5 and y from -0.2 to
                        // 0.6.
                        float wRatio = image.posX * 1.0f / outputWidth;
                        float hRatio = image.posY * 1.0f / outputHeight;
                        float wView = image.width * 1.0f / outputWidth;
                        float hView = image.height * 1.0f / outputHeight;
                        float x = ((wRatio * 2.0f) - 1.0f);
                        float y = -1.0f * (hRatio * 2.0f - 1.0f);
                        float w = 2.0f * wView;
                        float h = 2.0f * hView;

                        //compute position (x y w h)
                        float gl_Vertex_Array[] = {x, y - h, //
                                x + w, y - h, //
                                x, y, //
                                x + w, y //
                        };
                        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(gl_Vertex_Array.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                        vertexBuffer.put(gl_Vertex_Array).position(0);
                        GLES20.glVertexAttribPointer(getAttribPosition(), 2, GLES20.GL_FLOAT,
                                false, 0, vertexBuffer);
                        GLES20.glEnableVertexAttribArray(getAttribPosition());
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                        GLES20.glDisableVertexAttribArray(getAttribPosition());

                        if (releaseNow) {
                            if (bitmapTemp != null && !bitmapTemp.isRecycled()) {
                                bitmapTemp.recycle();
                            }
                        }
                    }
                }
            }
            GLES20.glDisableVertexAttribArray(getAttribTextureCoordinate());
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        // Clears the 2D binding on whichever unit is active now. That is unit 3 after any overlay
        // draw; otherwise it is the unit left active earlier.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

}
