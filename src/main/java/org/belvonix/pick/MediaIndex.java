/*
 * Groups media items into buckets keyed by title, and splits each bucket into day lists keyed by
 * the "yyyy-MM-dd" form of the item's add time. addMedia fills the maps. getSortedBuckets turns
 * them into nested lists, with buckets ordered by getBucketTime through BucketOrderComparator and
 * days newest first through DateKeyComparator. Sorting reads the maps when it runs, so it must
 * follow the additions it should reflect.
 */
package org.belvonix.pick;

import android.content.Context;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.res.VepMediaItemRes;

public final class MediaIndex {
	/**
	 * The key order is bucket key, then day key; each day list holds that day's items in insertion
	 * order.
	 */
	private HashMap<String, HashMap<String, List<VepMediaItemRes>>> buckets = new HashMap<String, HashMap<String, List<VepMediaItemRes>>>();

	private HashMap<String, String> bucketTitles = new HashMap<String, String>();
	private HashMap<String, Date> bucketDates = new HashMap<String, Date>();
	Context context;
	String latestKey;

	public MediaIndex(Context context) {
		this.context = context;
	}

	public final void addMedia(VepMediaItemRes mediaItem) {
		long dateAdded = mediaItem.getDateAdded();
		Date date = new Date(dateAdded);
		// Formatting uses the default time zone, so the day an item lands in follows the device's
		// zone.
		String dateKey = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
		String bucketKey = mediaItem.getTitle();
		if (buckets.get(bucketKey) == null) {
			HashMap<String, List<VepMediaItemRes>> bucket = new HashMap<String, List<VepMediaItemRes>>();
			List<VepMediaItemRes> resList = new LinkedList<VepMediaItemRes>();
			buckets.put(bucketKey, bucket);
			bucket.put(dateKey, resList);
			resList.add(mediaItem);

		} else if (buckets.get(bucketKey).get(dateKey) == null) {
			List<VepMediaItemRes> resList = new LinkedList<VepMediaItemRes>();
			buckets.get(bucketKey).put(dateKey, resList);
			resList.add(mediaItem);

		} else {
			buckets.get(bucketKey).get(dateKey).add(mediaItem);

		}
		// The display name is the artist of the last item added to the bucket.
		bucketTitles.put(bucketKey, mediaItem.getArtist());
		if (mediaItem.isChecked()) {
			// latestKey ends up as the bucket of the last checked item added.
			latestKey = mediaItem.getTitle();
		}
	}

	/**
	 * Scans every day list and returns the largest add time; an unknown or empty bucket gives 0.
	 */
	public final long getLatestTime(String bucketKey) {
		long latest = 0;
		HashMap<String, List<VepMediaItemRes>> bucket = buckets.get(bucketKey);
		if (bucket != null) {
			Iterator<?> iter = buckets.get(bucketKey).entrySet().iterator();
			while (iter.hasNext()) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, List<VepMediaItemRes>> entry = (Map.Entry<String, List<VepMediaItemRes>>) iter
						.next();
				List<VepMediaItemRes> resources = entry.getValue();

				for (VepMediaItemRes res : resources) {
					if (res.getDateAdded() > latest) {
						latest = res.getDateAdded();
					}
				}
			}
		}
		return latest;
	}

	public final List<List<List<VepMediaItemRes>>> getSortedBuckets() {
		List<List<List<VepMediaItemRes>>> result = null;
		try {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			List<Map.Entry<String, HashMap<String, List<VepMediaItemRes>>>> list = new ArrayList(
					buckets.entrySet());
			Collections.sort(list, new BucketOrderComparator(this));
			result = new ArrayList<List<List<VepMediaItemRes>>>();
			Iterator<?> iter = list.iterator();
			while (iter.hasNext()) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, HashMap<String, List<VepMediaItemRes>>> entry = (Map.Entry<String, HashMap<String, List<VepMediaItemRes>>>) iter
						.next();
				List<List<VepMediaItemRes>> bucket = new ArrayList<List<VepMediaItemRes>>();
				@SuppressWarnings({ "unchecked", "rawtypes" })
				List<Map.Entry<String, List<VepMediaItemRes>>> dateList = new ArrayList(
						entry.getValue().entrySet());
				Collections.sort(dateList, new DateKeyComparator(this));
				for (Map.Entry<String, List<VepMediaItemRes>> dateEntrys : dateList) {
					List<VepMediaItemRes> mda = dateEntrys.getValue();
					bucket.add(mda);
				}

				result.add(bucket);
			}
		} catch (Exception e) {
			// Any failure while sorting yields null instead of a partial list.
			result = null;
		}
		return result;
	}

	/**
	 * Ranks a bucket by the folder of the first item of its newest day. A path containing both
	 * "DCIM" and "Camera" gets Long.MAX_VALUE, a path with only "DCIM" gets Long.MAX_VALUE - 100,
	 * and any other path gets its newest add time.
	 */
	protected final long getBucketTime(String bucketKey) {
		long time = 0L;
		Date date = new Date(getLatestTime(bucketKey));
		String dateKey = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
		// Expects bucketKey to exist; the comparator only passes keys taken from buckets.
		List<VepMediaItemRes> resList = buckets.get(bucketKey).get(dateKey);
		String path = null;
		if (resList != null && resList.size() > 0) {
			// Example: album "/sdcard/DCIM/Camera/a.jpg" gives path "/sdcard/DCIM/Camera" and time
			// Long.MAX_VALUE.
			String album = resList.get(0).getAlbum();
			if (album != null) {
				int lastIndexOf = album.lastIndexOf("/");
				if (lastIndexOf >= 0 && lastIndexOf < album.length())
					path = album.substring(0, lastIndexOf);
			}
		}
		if (path == null) {
			time = getLatestTime(bucketKey);
		} else {

			if (path.contains("DCIM"))
				time = Long.MAX_VALUE - 100;

			if (path.contains("DCIM")) {
				if (path.contains("Camera"))
					time = Long.MAX_VALUE;
			}

			if (time == 0L) {
				time = getLatestTime(bucketKey);
			}
		}

		return time;
	}

	public final HashMap<String, HashMap<String, List<VepMediaItemRes>>> getBuckets() {
		return buckets;
	}

}
