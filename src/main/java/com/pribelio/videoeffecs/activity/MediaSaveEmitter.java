package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.media.MediaUtils;

final class MediaSaveEmitter implements io.a.e_2<Integer> {

    final MediaSelectCallback parent;

    MediaSaveEmitter(MediaSelectCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void a(io.a.d_2<Integer> emitter) {
        // Metadata is filled before 15 is emitted, so the observer sees completed items.
        MediaUtils.fillMediaMetadata(parent.activity.selectedMedia);
        emitter.a(15);
    }
}
