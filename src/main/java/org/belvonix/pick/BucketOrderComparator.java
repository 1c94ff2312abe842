/*
 * Orders MediaIndex bucket entries by getBucketTime, largest first, because key2's time is
 * compared with key1's. Camera folders under DCIM therefore come first, then other DCIM folders,
 * then the rest by their newest item.
 */
package org.belvonix.pick;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.res.VepMediaItemRes;

final class BucketOrderComparator implements Comparator{
	final MediaIndex index;

	BucketOrderComparator(MediaIndex mediaIndex){
		index = mediaIndex;
	}
	@Override
	@SuppressWarnings("unchecked")
	public final int compare(Object lhs, Object rhs) {
		Map.Entry<String, HashMap<String, List<VepMediaItemRes>>> entry1 = (Map.Entry<String, HashMap<String, List<VepMediaItemRes>>>) lhs;

		Map.Entry<String, HashMap<String, List<VepMediaItemRes>>> entry2 = (Map.Entry<String, HashMap<String, List<VepMediaItemRes>>>) rhs;
		String key1 = entry1.getKey();
		String key2 = entry2.getKey();
		return Long.valueOf(index.getBucketTime(key2)).compareTo(
				Long.valueOf(index.getBucketTime(key1)));
	}
}
