/*
 * RxJava Consumer that sets each value it receives as the thumbnail of its VBottomEditCutBar. The
 * value is cast to Bitmap, so any other type throws a ClassCastException.
 */
package com.pribelio.videoeffecs.activity;

import android.graphics.Bitmap;

import com.pribelio.videoeffecs.ui.VBottomEditCutBar;

import io.reactivex.functions.Consumer;

final class BitmapConsumer implements Consumer {
    final VMainActivity activity;
    final VBottomEditCutBar bar;

    BitmapConsumer(VMainActivity activity, VBottomEditCutBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    @Override
    public final void accept(Object value) {
        Bitmap bitmap = (Bitmap)value;
        this.bar.setThumbnail(bitmap);
    }
}
