/*
 * XRefreshView callback that answers a pull-up load-more by posting LoadMoreRunnable.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.os.Handler;

final class RefreshListener extends com.andview.refreshview.XRefreshView.SimpleXRefreshListener {
    final BaseGifFragment fragment;
    RefreshListener(BaseGifFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(boolean isSilence) {
        // A Handler without arguments binds to the calling thread's looper, so the page is added
        // after this callback returns.
        new Handler().post(new LoadMoreRunnable(this));
    }
}
