/*
 * Sticker that plays a GIF by rendering single frames into one reusable bitmap handed to the base
 * Sticker. A load method must run first to create the decoder and show frame 0; updateFrame then
 * maps a position, in the units of the decoder's frame durations, to a frame and redraws only when
 * the frame changes.
 */
package org.dorvatia.lib.slideshow.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.IOException;

import org.dorvatia.nsticker.core.Sticker;

import pl.droidsonroids.gif.GifDecoder;
import pl.droidsonroids.gif.InputSource;

public final class GifSticker extends Sticker {
    /**
     * 0 after loadFromAsset, 1 after loadFromFile; together with source it records where the GIF
     * came from.
     */
    private int sourceType;
    private String source;
    private GifDecoder gifDrawable;
    private Bitmap frameBitmap;
    private int currentFrame = 0;

    /**
     * Subtracted from each position passed to updateFrame before wrapping.
     */
    private int frameOffset = 0;

    public GifSticker(int liveVideoCostantId) {
        super(liveVideoCostantId);
    }

    public final void loadFromAsset(AssetManager assets, String text) throws IOException {
        this.sourceType = 0;
        this.source = text;
        this.setDrawable(new InputSource.AssetSource(assets, text));
    }

    public final void loadFromFile(String text) throws IOException {
        this.sourceType = 1;
        this.source = text;
        this.setDrawable(new InputSource.FileSource(text));
    }

    /**
     * Recycles any previous decoder and frame bitmap before replacing them, so reloading does not
     * keep both in memory.
     */
    private void setDrawable(InputSource drawable) throws IOException {
        if(this.gifDrawable != null) {
            this.gifDrawable.recycle();
        }

        this.gifDrawable = new GifDecoder(drawable);
        this.currentFrame = 0;
        if(this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
            this.frameBitmap.recycle();
        }

        // ARGB_4444 bitmap sized to the GIF; frame 0 is rendered into it and given to the Sticker.
        this.frameBitmap = Bitmap.createBitmap(this.gifDrawable.getWidth(), this.gifDrawable.getHeight(), Bitmap.Config.ARGB_4444);
        this.gifDrawable.seekToFrame(this.currentFrame, this.frameBitmap);
        this.setBitmap(this.frameBitmap);
    }

    /**
     * Returns true only when the frame changed and was drawn. With three 100 ms frames (total 300)
     * and currentFrame 0, position 450 wraps to 150; frame 0 ends at 100 and misses, frame 1 ends
     * at 200 and matches, so frame 1 is drawn. Had frame 1 already been current, the loop would
     * end and return false.
     */
    public final boolean updateFrame(int nowAtFrame) {
        if(this.gifDrawable != null) {
            int relativeFrameNum = nowAtFrame - this.frameOffset;
            int totalDuration = this.gifDrawable.getDuration();
            // Guards the modulo below against a zero duration.
            if(totalDuration <= 0) {
                return false;
            }
            relativeFrameNum %= totalDuration;

            // A position below frameOffset stays negative after %, so nothing is drawn.
            if(relativeFrameNum >= 0) {
                int frameDuration = 0;

                // find the frame whose accumulated duration covers the position
                for(int i = 0; i < this.gifDrawable.getNumberOfFrames(); ++i) {
                    if(relativeFrameNum >= frameDuration) {
                        frameDuration += this.gifDrawable.getFrameDuration(i);

                        // Because of <=, a position exactly on a boundary, such as 100, belongs to
                        // the earlier frame.
                        if(relativeFrameNum <= frameDuration && this.currentFrame != i) {
                            this.currentFrame = i;
                            if(this.frameBitmap == null || this.frameBitmap.isRecycled()) {
                                this.frameBitmap = Bitmap.createBitmap(this.gifDrawable.getWidth(), this.gifDrawable.getHeight(), Bitmap.Config.ARGB_4444);
                            }

                            this.gifDrawable.seekToFrame(this.currentFrame, this.frameBitmap);
                            this.setBitmap(this.frameBitmap);
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final int getWidth() {
        return this.gifDrawable != null ? this.gifDrawable.getWidth() : super.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.gifDrawable != null ? this.gifDrawable.getHeight() : super.getHeight();
    }

    @Override
    public final void release() {
        super.release();
        if(this.gifDrawable != null) {
            this.gifDrawable.recycle();
        }


        // With the decoder null, later updateFrame calls return false and width and height come
        // from the base Sticker.
        this.gifDrawable = null;
        if(this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
            this.frameBitmap.recycle();
        }

        this.frameBitmap = null;
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    public final String getSource() {
        return this.source;
    }
}
