/*
 * Holds one grid row, made of a ViewPager of GIF pages, a page indicator and the group title, and
 * reacts to download progress. The constructor sizes the pager from the screen width so that
 * pageSize/columns rows of cells fit, and PageChangeListener keeps the indicator in step. While
 * the holder is in the window it observes DownloadReceiver, and update applies each progress
 * intent to the adapter's shared currentGif and host callbacks.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.gif.view.PageIndicatorView;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.musiclibrary.utils.Md5Util;

final class GifGroupViewHolder extends RecyclerView.ViewHolder implements Observer {
    final GifGridAdapter owner;
    ViewPager pager;
    PageIndicatorView indicator;
    TextView title;

    public GifGroupViewHolder(GifGridAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        pager = (ViewPager) itemView.findViewById(R.id.gif_pager);
        if (pager != null) {
            // The gaps between columns (17 dp each) plus 24 dp of padding on each side, matching
            // the spacing and padding GifPageAdapter sets; 4 columns gives 3*17+48 = 99 dp.
            final int paddingPx = DisplayUtils.dpToPx(owner.context, (owner.columns - 1) * 17 + 24 + 24);
            // The cell width is the screen width minus 24 dp and that padding, split over the
            // columns; a 1080 px screen at density 3 gives (1080-72-297)/4 = 177 px.
            final int cellSizePx = (DisplayUtils.getScreenWidth(owner.context) - DisplayUtils.dpToPx(owner.context, 24) - paddingPx) / owner.columns;
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            }
            int desiredRows = owner.pageSize / owner.columns;
            // Rows = 8/4 = 2, so the height in that example is 2*177 + 48 = 402 px.
            params.height = cellSizePx * desiredRows + DisplayUtils.dpToPx(owner.context, 16);
            pager.setLayoutParams(params);
        }
        indicator = (PageIndicatorView) itemView.findViewById(R.id.page_indicator);
        title = (TextView) itemView.findViewById(R.id.gif_group_name);
        if (pager != null) {
            pager.addOnPageChangeListener(new PageChangeListener(this, owner));
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        Intent intent = (Intent) data;
        String url = intent.getStringExtra("url");
        int progress = intent.getIntExtra("progress", 0);
        // A progress of -1 means failure. The item goes back to state 2, so the next tap restarts
        // the download; this applies to currentGif whatever the url.
        if (progress == -1) {
            if (owner.listener != null) {
                owner.listener.onDownloadFailed();
            }

            owner.currentGif.setDownloadState(2);
        } else {
            if (owner.listener != null) {
                owner.listener.onProgress(progress);
            }
            boolean completed = intent.getBooleanExtra("state", false);

            // Only the tapped item's own download completes it; another cell may have been tapped
            // since an earlier download started.
            if (owner.currentGif != null && url.equals(owner.currentGif.getUrl())) {
                // While the download is incomplete, the item stays in state 1 and keeps its
                // download icon hidden.
                if (!completed) {
                    owner.currentGif.setDownloadState(1);
                } else {
                    String fileDir = intent.getStringExtra("fileDir");
                    if (!TextUtils.isEmpty(fileDir)) {
                        String fileName = intent.getStringExtra("fileName");
                        // This is the same MD5 fallback DownloadReceiver uses, so the local path
                        // matches the database row.
                        if (TextUtils.isEmpty(fileName)) {
                            fileName = Md5Util.md5(url);
                        }
                        File targetFile = new File(fileDir, fileName);
                        owner.currentGif.setLocalPath(targetFile.getAbsolutePath());
                        owner.currentGif.setDownloadState(0);
                        if (owner.currentView != null) {
                            // Hides the download icon on the tapped cell.
                            View view = owner.currentView.findViewById(R.id.gif_download_icon);
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }
                        if (owner.listener != null) {
                            owner.listener.onDownloadDone();
                            owner.listener.onItemDownloaded(owner.currentGif);
                        }

                    }
                }
            }
        }
    }
}
