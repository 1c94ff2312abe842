/*
 * Backs a ListView of photo buckets, each a list of media items whose first element supplies the
 * row's id, name and cover key. setData must run before the list asks for counts or views, because
 * getCount reads buckets directly. getView binds each row, then shows a cached cover from
 * bitmapCache or asks the image loader for one through a BucketImageCallback, which fills the
 * cache. clearCache recycles both the holders' bitmaps and the cached covers.
 */
package org.dorvatia.lib.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dorvatia.lib.photoselector.R;
import org.dorvatia.lib.res.VepImageMediaItem;

public final class BucketListAdapter extends BaseAdapter {
	private List<BucketViewHolder> holders;
	private Context context;
	private LayoutInflater inflater;
	org.dorvatia.lib.image.loader.ImageLoader imageLoader;
	/**
	 * Each inner list is one bucket and must hold at least one item, because index 0 is read
	 * without a check.
	 */
	List<List<VepImageMediaItem>> buckets;
	/**
	 * Cover bitmaps keyed by bucket id, filled by BucketImageCallback and emptied by clearCache.
	 */
	HashMap<String, Bitmap> bitmapCache;
	/**
	 * When set, callbacks locate rows by tag instead of writing to the holder they were created
	 * with.
	 */
	ListView listView;

	public BucketListAdapter(Context context) {
		holders = new ArrayList<BucketViewHolder>();
		bitmapCache = new HashMap<String, Bitmap>();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public void setListView(ListView lv) {
		listView = lv;
	}

	public void setData(org.dorvatia.lib.image.loader.ImageLoader loader, List<List<VepImageMediaItem>> photoBuckets) {
		this.imageLoader = loader;
		this.buckets = photoBuckets;
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Bucket ids are parsed as decimal longs, so "42" gives 42 and a null id gives 0; a
		// non-numeric id makes Long.parseLong throw NumberFormatException.
		return buckets.get(position).get(0).getBucketId() == null ? 0 : Long.parseLong(buckets.get(position).get(0).getBucketId());
	}

	public String getBucketName(int position) {
		String name = buckets.get(position).get(0).getBucketName();
		// Falls back to the second item's name when the first has none; a single-item bucket with
		// no name returns null.
		if (name == null && buckets.get(position).size() > 1) {
			name = buckets.get(position).get(1).getBucketName();
		}
		return name;
	}

	@Override
	public View getView(int position, View convertView, android.view.ViewGroup parent) {
		BucketViewHolder holder;
		if (convertView == null) {
			holder = new BucketViewHolder(this);
			convertView = inflater.inflate(R.layout.vep_view_list_bucket, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.img);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.countView = (TextView) convertView.findViewById(R.id.info);
			convertView.setTag(holder);
			// Every holder ever created is kept so clearCache can release its bitmap.
			holders.add(holder);
		} else {
			holder = (BucketViewHolder) convertView.getTag();
		}
		String id = buckets.get(position).get(0).getBucketId();
		String name = buckets.get(position).get(0).getBucketName();
		// String.valueOf turns a null id into "null", which is the same text the callback gets by
		// concatenating the id, so tags still match.
		holder.thumbnail.setTag("PhotoSelector" + String.valueOf(id));
		holder.titleView.setText(name);
		int count = buckets.get(position).size();
		holder.countView.setText("(" + String.valueOf(count) + ")");
		if (bitmapCache.containsKey(id)) {
			// The old image is cleared first so a recycled row never keeps showing another
			// bucket's cover.
			holder.thumbnail.setImageBitmap(null);
			Bitmap b = bitmapCache.get(id);
			holder.thumbnail.setImageBitmap(b);
		} else {
			holder.thumbnail.setImageBitmap(null);
			// Each request gets its own callback bound to this holder, used only when the adapter
			// has no list view.
			imageLoader.loadBitmap(id, new BucketImageCallback(this, holder));
		}
		return convertView;
	}

	public void clearCache() {
		for (int i = 0; i < holders.size(); i++) {
			BucketViewHolder holder = holders.get(i);
			holder.thumbnail.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}
		{
			// Keys are copied into a separate list before removal so the map is not changed while
			// its key set is being iterated; null or empty keys are skipped and their entries
			// stay.
			Iterator<String> it = bitmapCache.keySet().iterator();
			List<String> keyList = new ArrayList<String>();
			while (it.hasNext()) {
				String key = it.next();
				if (key != null && key.length() != 0) {
					keyList.add(key);
				}
			}
			for (int i = 0; i < keyList.size(); i++) {
				String key = keyList.get(i);
				Bitmap bitmap = bitmapCache.remove(key);
				if (bitmap != null) {
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
			keyList.clear();
		}
	}
}
