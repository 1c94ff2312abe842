package org.dorvatia.lib.filter.gpu.blur;

import android.content.Context;
import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.slideshow.gif.VeVideoGif;
import org.dorvatia.lib.slideshow.save.VideoImage;

import pl.droidsonroids.gif.GifDecoder;
import pl.droidsonroids.gif.InputSource;

/**
 * Draws animated GIF stickers over the frame: at each time the visible GIFs are decoded to the
 * matching frame (android-gif-drawable's decoder) and drawn by an ImageListOverlayFilter.
 */
public final class GifRenderer extends GpuFilter {
    private final Context context;
    private final ImageListOverlayFilter overlay = new ImageListOverlayFilter();
    private final List<VideoImage> visible = new ArrayList<VideoImage>();
    private List<VeVideoGif> gifs;
    private GifDecoder[] decoders;

    public GifRenderer(Context context) {
        this.context = context;
    }

    public void setGifs(List<VeVideoGif> gifs) {
        release();
        this.gifs = gifs;
        decoders = new GifDecoder[gifs == null ? 0 : gifs.size()];
        for (int i = 0; i < decoders.length; i++) {
            try {
                decoders[i] = new GifDecoder(new InputSource.FileSource(gifs.get(i).stickerName));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /** Shows each GIF whose time span holds timeMs, at its frame for that moment. */
    public void setTime(long timeMs) {
        visible.clear();
        for (int i = 0; i < decoders.length; i++) {
            VeVideoGif gif = gifs.get(i);
            GifDecoder decoder = decoders[i];
            if (decoder == null || timeMs < gif.startTime || timeMs > gif.endTime) {
                continue;
            }
            if (gif.bitmap == null || gif.bitmap.isRecycled()) {
                gif.bitmap = Bitmap.createBitmap(decoder.getWidth(), decoder.getHeight(), Bitmap.Config.ARGB_8888);
            }
            int duration = Math.max(decoder.getDuration(), 1);
            decoder.seekToTime((int) ((timeMs - (long) gif.startTime) % duration), gif.bitmap);
            visible.add(gif);
        }
        overlay.setImages(visible);
    }

    @Override
    public void onInit() {
        super.onInit();
        overlay.ifNeedInit();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        overlay.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        overlay.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void onDestroy() {
        overlay.destroy();
        super.onDestroy();
    }

    public void release() {
        if (decoders != null) {
            for (GifDecoder decoder : decoders) {
                if (decoder != null) {
                    decoder.recycle();
                }
            }
        }
        decoders = new GifDecoder[0];
        if (gifs != null) {
            for (VeVideoGif gif : gifs) {
                if (gif.bitmap != null && !gif.bitmap.isRecycled()) {
                    gif.bitmap.recycle();
                }
                gif.bitmap = null;
            }
        }
    }
}
