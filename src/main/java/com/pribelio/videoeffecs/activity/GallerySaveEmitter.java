package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.media.MediaUtils;

import java.util.ArrayList;

final class GallerySaveEmitter implements io.reactivex.ObservableOnSubscribe<Integer> {

    final VGalleryActivity activity;

    final ArrayList items;

    GallerySaveEmitter(VGalleryActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Integer> o) {
        // Metadata for the passed list is filled before 15 is emitted to GalleryResultConsumer.
        MediaUtils.fillMediaMetadata(this.items);
        o.onNext(15);
    }
}
