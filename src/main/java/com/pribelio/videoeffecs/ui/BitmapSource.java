/*
 * Emits one frame bitmap for each of the preview's count thumbnail slots and then completes, with
 * BitmapLoadObserver placing each emitted frame.
 */
package com.pribelio.videoeffecs.ui;

import android.graphics.Bitmap;

import com.pribelio.videoeffecs.media.MediaUtils;

final class BitmapSource implements io.reactivex.ObservableOnSubscribe<Bitmap> {

    final VMagicPreviewView preview;

    final String path;

    final int frameInterval;

    final int width;

    final int height;

    BitmapSource(VMagicPreviewView preview, String path, int frameInterval, int width, int height) {
        this.preview = preview;
        this.path = path;
        this.frameInterval = frameInterval;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) {
        // Frame i is requested at i * frameInterval, so an interval of 500 samples 0, 500, 1000
        // and so on, each at the given width and height.
        for (int i = 0; i < this.preview.count; i++) {
            Bitmap frame = MediaUtils.extractFrame(this.path, i * this.frameInterval, this.width, this.height);
            if (frame != null) {
                emitter.onNext(frame);
            } else {
                this.preview.offset++;
            }
        }
        emitter.onComplete();
    }
}
