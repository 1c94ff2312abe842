package org.dorvatia.lib.slideshow.gifgallery;

import android.os.Handler;

final class RefreshListener extends com.andview.refreshview.n {
    final BaseGifFragment fragment;
    RefreshListener(BaseGifFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a looper thread.
     */
    @Override
    public final void a() {
        new Handler().post(new LoadMoreRunnable(this));
    }
}
