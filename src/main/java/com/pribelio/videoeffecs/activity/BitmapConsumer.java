package com.pribelio.videoeffecs.activity;

import android.graphics.Bitmap;

import com.pribelio.videoeffecs.ui.VBottomEditCutBar;

import io.a.d.d_2;

final class BitmapConsumer implements d_2 {
    final VMainActivity activity;
    final VBottomEditCutBar bar;

    BitmapConsumer(VMainActivity activity, VBottomEditCutBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    @Override
    public final void a(Object value) {
        // A non-Bitmap value throws ClassCastException. A null value passes through to
        // setThumbnail.
        Bitmap bitmap = (Bitmap)value;
        this.bar.setThumbnail(bitmap);
    }
}
