/*
 * Splits a GIF list into ViewPager pages of pageSize cells laid out in a grid of columns.
 * instantiateItem fills a MyGridLayout with one cell per item and sends taps through
 * GridItemClickForwarder to listener; destroyItem frees that page's images. Image views of live
 * pages are kept in images so recycle can free their bitmaps when the row is rebound or destroyed.
 * setGifs must be called before the pager asks for getCount.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.gif.DownloadInfo;
import org.dorvatia.lib.slideshow.gif.view.MaterialItemImageView;
import org.dorvatia.lib.slideshow.gif.view.MyGridLayout;
import org.dorvatia.lib.utils.DisplayUtils;

public final class GifPageAdapter extends PagerAdapter {


    private int pageSize;
    private int columns;

    private List<DownloadInfo> gifs;

    private List<MaterialItemImageView> images = new ArrayList<>();

    private Context context;

    GifItemListener listener;

    public GifPageAdapter(Context context, int pageSize, int columns) {
        this.context = context;
        // Non-positive values fall back to 4 columns and two rows per page: columns 3 with
        // pageSize 0 gives 6.
        if (columns <= 0) {
            columns = 4;
        }
        if (pageSize <= 0) {
            pageSize = columns * 2;
        }
        this.columns = columns;
        this.pageSize = pageSize;
    }

    public void setGifs(List<DownloadInfo> gifs) {
        if (gifs == null) {
            // A null list becomes an empty one, so getCount returns 0.
            gifs = new ArrayList<>();
        }
        this.gifs = gifs;
    }

    @Override
    public int getCount() {
        // Ceiling division: 10 gifs with pageSize 8 gives 2 pages, 8 gives 1, and 0 gives 0.
        if (gifs.size() % pageSize != 0) {
            return (gifs.size() / pageSize) + 1;
        }
        return gifs.size() / pageSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.e("tag", "instantiateItem");
        View view = LayoutInflater.from(context).inflate(R.layout.ve_gif_view_pager_layout, container, false);
        MyGridLayout gridLayout = (MyGridLayout) view.findViewById(R.id.gif_grid_view);
        container.addView(view);
        gridLayout.setHorizontalSpacing(DisplayUtils.dpToPx(context, 17));
        gridLayout.setVerticalSpacing(DisplayUtils.dpToPx(context, 16));
        gridLayout.setPadding(DisplayUtils.dpToPx(context, 24), 0, DisplayUtils.dpToPx(context, 24), 0);
        // The last page takes the remainder: position 1 of 10 gifs gives from 8, count 2, items 8
        // and 9.
        int from = position * pageSize;
        int count = pageSize;
        if (from + pageSize > gifs.size()) {
            count = gifs.size() - from;
        }
        // subList is a view backed by gifs, and the click forwarder keeps it, so gifs must not
        // change in size while the page lives.
        List<DownloadInfo> children = gifs.subList(from, from + count);

        for (DownloadInfo info : children) {
            View v = LayoutInflater.from(context).inflate(R.layout.ve_view_gif_pager_grid_item, null);
            MaterialItemImageView imageView = (MaterialItemImageView) v.findViewById(R.id.gif_grid_image);
            // Every image view of a live page is kept so recycle() can free its bitmap.
            images.add(imageView);
            ImageView gifDownloadIcon = (ImageView) v.findViewById(R.id.gif_download_icon);
            // State 2 (not downloaded) shows the download icon and loads the GIF; state 0 shows a
            // bitmap from the same path; any other state (downloading) loads no image.
            if (info.getDownloadState() == 2) {
                gifDownloadIcon.setVisibility(View.VISIBLE);
                imageView.loadGif(info.getFilePath2(), -1);
            } else if (info.getDownloadState() == 0) {
                gifDownloadIcon.setVisibility(View.GONE);
                imageView.setBitmapFromPath(info.getFilePath2());
            } else {
                gifDownloadIcon.setVisibility(View.GONE);
            }
            gridLayout.addItem(v);
        }

        gridLayout.setOnItemClickListener(new GridItemClickForwarder(this, children));
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        if (images != null) {
            // The loop walks backwards so removing an entry does not skip the next one.
            for (int i = images.size() - 1; i >= 0; i--) {
                if (isInside(images.get(i), page)) {
                    images.remove(i);
                }
            }
        }
        View v = page.findViewById(R.id.gif_grid_view);
        // The grid layout frees its own images before the page leaves the container.
        if (v instanceof MyGridLayout) {
            ((MyGridLayout) v).recycleImages();
        }
        container.removeView(page);
    }

    /**
     * Walks up the parent chain from child; it returns false once the chain ends without reaching
     * ancestor.
     */
    private static boolean isInside(View child, View ancestor) {
        ViewParent parent = child.getParent();
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Frees the bitmaps of every image on a page not yet destroyed, then nulls images and context.
     * No page may be instantiated after this.
     */
    public void recycle() {
        for (MaterialItemImageView image : images) {
            if (image != null) {
                Drawable drawable = image.getDrawable();
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // The isRecycled check keeps a bitmap that is already freed from being
                    // recycled again.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                System.gc();
            }
        }
        images.clear();
        // destroyItem checks for this null list; instantiateItem does not.
        images = null;
        if (context != null) {
            context = null;
        }
    }

    public void setListener(GifItemListener listener) {
        this.listener = listener;
    }
}
