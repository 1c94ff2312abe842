package com.pribelio.videoeffecs.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.pribelio.videoeffecs.R;

import org.dorvatia.lib.res.FilteredResItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterThumbnailTest {

    /** A row is bound again on every layout of the filter list: it recycles only the thumbnail made for it. */
    @Test
    public void aRowRecyclesOnlyTheThumbnailItsFilterMade() {
        Context context = RuntimeEnvironment.getApplication();
        FilterListAdapter adapter = new FilterListAdapter(context, new FilteredResItem[0]);
        ViewHolder row = new ViewHolder();
        row.thumbnail = new ImageView(context);
        row.thumbnail.setImageResource(R.drawable.ve_ratio_free);
        Bitmap placeholder = ((BitmapDrawable) row.thumbnail.getDrawable()).getBitmap();
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap filtered = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        row.recycleThumbnail();
        // A filter that can not render hands back the source picture all rows share.
        new ThumbnailCallback(adapter, row, source).onBitmapReady(source);
        row.recycleThumbnail();
        new ThumbnailCallback(adapter, row, source).onBitmapReady(filtered);
        row.recycleThumbnail();

        assertFalse("the layout's placeholder (a resource other views show)", placeholder.isRecycled());
        assertFalse("the shared source", source.isRecycled());
        assertTrue(filtered.isRecycled());
    }
}
