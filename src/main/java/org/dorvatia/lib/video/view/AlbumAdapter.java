/*
 * Feeds a ListView with one row per group of video items taken from
 * VideoLibrary.getSortedGroups(). Each row shows the first item's artist string as its name, the
 * group size in parentheses and a thumbnail. A thumbnail already in the thumbnails map is shown at
 * once; otherwise the loader is asked for one, and an AlbumThumbnailCallback later finds the row's
 * ImageView by its tag through listView and stores the bitmap in the map. setLoader must run
 * before the adapter is queried, since albums stays null until then. recycleThumbnails recycles
 * the bitmaps held by every holder ever created and by the map.
 */
package org.dorvatia.lib.video.view;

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
import java.util.List;
import java.util.Set;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.video.media.VideoLibrary;
import org.dorvatia.lib.videoselector.R;

public final class AlbumAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	VideoLibrary loader;
	/**
	 * Each inner list is one group; rows read only its first element for the id, the name and the
	 * thumbnail key, so every group must be non-empty.
	 */
	List<List<VepVideoMediaItem>> albums;
	ListView listView;
	/**
	 * Bitmaps keyed by the title of a group's first item; filled by AlbumThumbnailCallback and
	 * emptied by recycleThumbnails.
	 */
	HashMap<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

	/**
	 * Every holder getView has created, kept so recycleThumbnails can reach rows that were
	 * recycled or scrolled away.
	 */
	private List<ListItemHolder> holders = new ArrayList<ListItemHolder>();

	/**
	 *
	 * @param cx
	 */
	public AlbumAdapter(Context cx) {
		this.context = cx;
		inflater = LayoutInflater.from(cx);
	}

	/**
	 *
	 * @param listView
	 */
	public final void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 *
	 * @param loader
	 */
	public final void setLoader(VideoLibrary loader) {
		this.loader = loader;
		// getCount and getView read this list directly and throw a NullPointerException while it
		// is still null.
		this.albums = loader.getSortedGroups();
	}

	public final int getCount() {
		return albums.size();
	}

	public final Object getItem(int position) {
		return albums.get(position);
	}

	public final long getItemId(int arg0) {
		// The first item's title is parsed as a decimal long, so a group whose title is "42" gets
		// id 42; a non-numeric title makes parseLong throw NumberFormatException.
		return Long.parseLong(this.albums.get(arg0).get(0).getTitle());
	}

	/**
	 *
	 * @param position
	 * @return
	 */
	public final String getAlbumTitle(int position) {
		return this.albums.get(position).get(0).getArtist();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		if (convertView == null) {
			holder = new ListItemHolder(this);
			convertView = inflater.inflate(R.layout.vep_video_view_list_item, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_sel_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.video_sel_title);
			holder.countView = (TextView) convertView.findViewById(R.id.video_sel_info);
			convertView.setTag(holder);
			holders.add(holder);
		}
		else {
			holder = (ListItemHolder) convertView.getTag();
		}
		String bucketId = albums.get(position).get(0).getTitle();
		String bucketName = albums.get(position).get(0).getArtist();
		
		// The tag ties this ImageView to the bucket: bucket "42" gets the tag "PhotoSelector42".
		// The callback looks the view up by this tag, so a late bitmap for a row that has since
		// been rebound to another bucket does not land in it.
		holder.thumbnail.setTag("PhotoSelector" + bucketId);
		holder.titleView.setText(bucketName);
		int count = albums.get(position).size();
		holder.countView.setText("(" + String.valueOf(count) + ")");

		if (thumbnails.containsKey(bucketId)) {
			holder.thumbnail.setImageBitmap(null);
			Bitmap bmp = thumbnails.get(bucketId);
			holder.thumbnail.setImageBitmap(bmp);
		}
		else {
			// Clears the old picture of a recycled row before the asynchronous load answers.
			holder.thumbnail.setImageBitmap(null);
			this.loader.loadThumbnail(bucketId, new AlbumThumbnailCallback(this,holder));
		}

		return convertView;
	}

	/**
	 * 回收所有图片
	 */
	public final void recycleThumbnails() {
		// Each holder's view drops its bitmap before that bitmap is recycled, so no view is left
		// drawing a recycled bitmap.
		for (int j = 0; j < holders.size(); j++) {
			ListItemHolder holder = holders.get(j);
			holder.thumbnail.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}

		Set<String> imgKeys = thumbnails.keySet();
		// Keys are copied out first because removing from the map while iterating its keySet would
		// throw ConcurrentModificationException; null and empty keys are skipped and so stay in
		// the map.
		List<String> list = new ArrayList<String>();
		for (String str : imgKeys) {
			if (str != null && str.length() != 0) {
				list.add(str);
			}
		}
		for (int i = 0; i < list.size(); i++) {
			String key = list.get(i);
			Bitmap bmp = thumbnails.remove(key);
			if (bmp != null && !bmp.isRecycled()) bmp.recycle();
		}
		list.clear();
	}

}
