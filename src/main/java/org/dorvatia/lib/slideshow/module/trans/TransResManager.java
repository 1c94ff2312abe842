/*
 * Builds the list of transition groups once per process from two parallel resource arrays: group
 * names and per-group text arrays. Most names become fresh group entries. The names matching
 * trans_none and trans_random are fetched from TransResItemManager instead. Every entry gets an
 * asset preview path taken from its lower-cased name and its text array. getGroup and getAllGroups
 * then hand out these same objects.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.res.TypedArrayUtils;
import android.text.TextUtils;

import org.dorvatia.lib.slideshow.R;

/**
 * 转场管理
 *
 */
public class TransResManager {

	private static TransResManager	instance;
	private SsTransRes[]			groups;

	/**
	 * Lazy singleton guarded by the class lock. It keeps the application context, so the instance
	 * does not hold on to an Activity.
	 */
	public static TransResManager getInstance(Context context)
	{
		synchronized (TransResManager.class) {
			if (instance == null)
				instance = new TransResManager(context.getApplicationContext());
			return instance;
		}
	}

	private TransResManager(Context context) {
		TypedArray groupResArray = context.getResources().obtainTypedArray(
				R.array.GroupResArray);
		String[] groupNameArray = context.getResources().getStringArray(R.array.GroupNameArray);
		// Entries are paired by index, so both arrays must have the same length; otherwise
		// construction fails with SecurityException.
		if (groupResArray.length() != groupNameArray.length) {
			throw new SecurityException("Arrays length mismatch。");
		}
		// With empty arrays, groups stays null, and both getGroup and getAllGroups return null.
		if (groupResArray.length() != 0) {
			this.groups = new SsTransRes[groupResArray.length()];
			SsTransRes[] groupArray = this.groups;
			int i = 0;
			while (i < groupResArray.length()) {
				SsTransRes sstr;
				String groupName = groupNameArray[i];
				// Reads the text array stored at entry i of the typed array, passing -1 as the
				// fallback index.
				CharSequence[] textArray = TypedArrayUtils.getTextArray(groupResArray, i,
						-1);
				// The trans_none and trans_random names are taken from TransResItemManager. Every
				// other name becomes a new group entry.
				if ((!TextUtils.equals(groupName, context.getString(R.string.trans_none)))
						&& (!TextUtils.equals(groupName, context.getString(R.string.trans_random)))) {
					sstr = new SsTransRes();
					sstr.name = groupName;
					sstr.markAsGroup();
				} else {
					sstr = TransResItemManager.getInstance(context).findByLabel(context, groupName);
				}
				// Applied to both kinds of entry, so the object returned by findByLabel has its
				// imagePath and text array overwritten; for example, "Fade" gives
				// "trans/group/fade.jpg".
				sstr.imagePath = ("trans/group/" + groupName.toLowerCase() + ".jpg");
				sstr.setTextArray(textArray);
				groupArray[i] = sstr;
				i += 1;
			}

			groupResArray.recycle();
		}
	}

	/**
	 * Returns null when there are no groups or the index is at or past the end.
	 */
	public final SsTransRes getGroup(int index) {
		if ((this.groups != null) && (index < this.groups.length)) {
			return this.groups[index];
		}
		return null;
	}

	public final SsTransRes[] getAllGroups() {
		return this.groups;
	}

}
