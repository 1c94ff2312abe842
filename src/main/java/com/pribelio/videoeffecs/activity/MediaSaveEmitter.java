package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.media.MediaUtils;

final class MediaSaveEmitter implements io.reactivex.ObservableOnSubscribe<Integer> {

    final MediaSelectCallback parent;

    MediaSaveEmitter(MediaSelectCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Integer> emitter) {
        // Metadata is filled before 15 is emitted, so the observer sees completed items.
        MediaUtils.fillMediaMetadata(parent.activity.selectedMedia);
        emitter.onNext(15);
    }
}
