/*
 * Feeds a ListView with one row per media bucket from a MediaIndex, where each bucket is a list of
 * per-day item lists. getView fills a row with the bucket's display name and item count, tags the
 * thumbnail view with a type-prefixed media id, and asks the shared ThumbnailLoader for a cover. A
 * cached cover shows at once; otherwise BucketImageCallback later finds the view by that tag
 * through listView. setIndex must run before rows are requested.
 */
package org.belvonix.pick;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.belvonix.MultiVISelectorActivity;
import org.dorvatia.lib.belvonix.R;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;

public final class BucketAdapter extends ArrayAdapter<Object> {
	MediaIndex index;
	private List<ViewHolder> holders = new ArrayList<ViewHolder>();
	/**
	 * Comes from MediaIndex.getSortedBuckets and is null when sorting failed, which getCount
	 * reports as zero rows.
	 */
	List<List<List<VepMediaItemRes>>> buckets;
	ListView listView;

	public BucketAdapter(Context context) {
		super(context, R.layout.vep_mms_muti_res_view_list_bucket);
	}

	public final void setListView(ListView listView) {
		this.listView = listView;
	}

	public final void setIndex(MediaIndex index) {
		this.index = index;
		buckets = index.getSortedBuckets();
	}

	@Override
	public final int getCount() {
		return buckets == null ? 0 : buckets.size();
	}

	@Override
	public final Object getItem(int position) {
		return getBucket(position);
	}

	public final List<List<VepMediaItemRes>> getBucket(int position) {
		return buckets.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The first item's title is the bucket key; it is parsed as a number for the row id, and a
		// null key gives id 0.
		return (buckets.get(position).get(0).get(0).getTitle() == null) ? 0
				: Long.parseLong(buckets.get(position).get(0).get(0).getTitle());
	}

	public final String getBucketTitle(int position) {
		String artist = buckets.get(position).get(0).get(0).getArtist();
		// Uses the second item of the newest day's list when the first item has no artist.
		if (artist == null && buckets.get(position).get(0).size() > 1)
			artist = buckets.get(position).get(0).get(1).getArtist();
		return artist;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = View.inflate(getContext(), R.layout.vep_mms_muti_res_view_list_bucket, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon_imgView);
			convertView.setTag(holder);
			holders.add(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.position = position;
		// bucket is the MediaIndex bucket key; title is the display name shown in the row.
		String bucket = buckets.get(position).get(0).get(0).getTitle();
		String title = buckets.get(position).get(0).get(0).getArtist();
		holder.title.setText(title);
		int total = 0;
		// Counts items across every day in the bucket, e.g. day lists of sizes 3 and 2 show "5".
		for (List<VepMediaItemRes> list : buckets.get(position)) {
			total += list.size();
		}
		holder.info.setText(String.valueOf(total));
		// Clears the image left by a recycled row so the previous bucket's cover does not show
		// while this one loads.
		holder.thumbnail.setImageBitmap(null);

		Date latestTime;
		String key;
		latestTime = new Date(index.getLatestTime(bucket));
		key = (new SimpleDateFormat("yyyy-MM-dd")).format(latestTime);
		List<VepMediaItemRes> resources = null;
		if (index.getBuckets() != null) {
			resources = index.getBuckets().get(bucket).get(key);
		}
		if (resources != null && resources.size() > 0) {
			VepMediaItemRes res = resources.get(0);
			if (res != null) {
				if (res instanceof VepVideoMediaItem) {
					// The "V"/"I" prefix must match the objectId ResultHandler builds, since the
					// callback finds this view by tag.
					holder.thumbnail.setTag("V" + res.getMediaId());
					holder.videoIcon.setVisibility(View.VISIBLE);
				} else {
					holder.thumbnail.setTag("I" + res.getMediaId());
					holder.videoIcon.setVisibility(View.GONE);
				}
				ThumbnailLoader loader = ThumbnailLoader.getInstance();
				Context ctx = getContext().getApplicationContext();
				int width = DisplayUtils.getScreenWidth(ctx) / MultiVISelectorActivity.columnCount;
				// Example: a 1080 by 1920 screen with 3 columns gives width 360 and height (1920 /
				// 360 + 1) * 4 + 3 = 27 with integer division.
				int height = (DisplayUtils.getScreenHeight(ctx) / width + 1) * (MultiVISelectorActivity.columnCount + 1) + 3;
				// A bitmap comes back only on a cache hit; on a miss the request is queued and the
				// image arrives through the callback.
				Bitmap bitmap = loader.loadThumbnail(ctx, res, width, height, new BucketImageCallback(this));
				if (bitmap != null && !bitmap.isRecycled())
					holder.thumbnail.setImageBitmap(bitmap);
			}
		}

		return convertView;
	}

	public final void releaseListView() {
		this.listView = null;
	}
}
