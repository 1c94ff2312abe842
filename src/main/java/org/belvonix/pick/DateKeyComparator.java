/*
 * Orders a bucket's day entries, which are keyed "yyyy-MM-dd", from newest to oldest day by
 * parsing both keys with java.sql.Date.valueOf and comparing them in reverse.
 */
package org.belvonix.pick;

import java.sql.Date;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.res.VepMediaItemRes;

final class DateKeyComparator implements Comparator {
	final MediaIndex index;

	DateKeyComparator(MediaIndex mediaIndex){
		index = mediaIndex;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final int compare(Object lhs, Object rhs) {
		Map.Entry<String, List<VepMediaItemRes>> entry1 = (Map.Entry<String, List<VepMediaItemRes>>) lhs;

		Map.Entry<String, List<VepMediaItemRes>> entry2 = (Map.Entry<String, List<VepMediaItemRes>>) rhs;
		return compareDates(entry1, entry2);
	}

	private static int compareDates(Map.Entry<String, List<VepMediaItemRes>> entry1,
			Map.Entry<String, List<VepMediaItemRes>> entry2) {
		String key1 = entry1.getKey();
		String key2 = entry2.getKey();
		// If either key fails to parse, the exception is swallowed and 1 is returned, which places
		// lhs after rhs.
		int compareTo = 1;
		try {
			compareTo = java.sql.Date.valueOf(key2)
					.compareTo(Date.valueOf(key1));
		} catch (Exception e) {
		}
		return compareTo;
	}
}
