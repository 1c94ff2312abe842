package com.pribelio.videoeffecs.activity;

import android.widget.Toast;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.mediaadapters.MediaSelectListener;
import com.pribelio.videoeffecs.model.EffectItem;
import com.pribelio.videoeffecs.media.MediaUtils;

import org.dorvatia.lib.res.VepMediaItemRes;

final class MediaSelectCallback implements MediaSelectListener {

    final VSingleGalleryActivity activity;

    MediaSelectCallback(VSingleGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMediaSelected(EffectItem item) {
        VepMediaItemRes mediaItem;
        // Ready items and other items are built by different MediaUtils methods.
        if (item.isReady()) {
            mediaItem = MediaUtils.createVideoMediaItem(activity, item);
        } else {
            mediaItem = MediaUtils.createImageMediaItem(activity, item);
        }
        // An item without an album is not added, and a toast is shown instead.
        if (mediaItem != null && mediaItem.getAlbum() != null) {
            activity.selectedMedia.add(mediaItem);
            // MediaSaveEmitter fills metadata for selectedMedia and emits 15, and ResultObserver
            // then leaves this screen.
            io.reactivex.Observable.create(new MediaSaveEmitter(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver(this));
        } else {
            Toast.makeText(activity, R.string.media_not_supported, Toast.LENGTH_SHORT).show();
        }
    }
}
