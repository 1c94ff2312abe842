package org.dorvatia.lib.videoeditor.theme;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

/**
 * Filter of a theme's layer effects: it owns one texture per layer (filled by LayerTextureLoader
 * and LayerTextureAppender) and draws a frame into the framebuffer the filter group hands it.
 * Plain stand-in for the theme renderer: the frame is drawn through unchanged; the layers' own
 * drawing is not rebuilt.
 */
public class ThemeEffectFilter extends GpuFilter {
    /** One texture id per layer; -1 where a layer had no bitmap. */
    int[] textures;

    /**
     * Deletes the layer textures; the array is dropped.
     */
    final void clearTextures() {
        if (textures != null) {
            for (int texture : textures) {
                if (texture != -1) {
                    GLES20.glDeleteTextures(1, new int[] {texture}, 0);
                }
            }
        }
        textures = null;
    }

    /**
     * Draws the frame held in texture into framebuffer fbo (0 is the screen).
     */
    public final void drawFrame(int fbo, int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        onDraw(texture, cubeBuffer, textureBuffer);
    }
}
