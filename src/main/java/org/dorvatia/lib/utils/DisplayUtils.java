package org.dorvatia.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels and reads the screen size. The code calls it under several
 * names (dp2px, dip2px, dipToPx, toPixels); they are the one conversion.
 */
public final class DisplayUtils {
	private DisplayUtils() {
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * metrics(context).density + 0.5f);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int toPixels(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dip2px(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static float dip2px(Context context, float dp) {
		return dp * metrics(context).density;
	}

	public static float px2dip(Context context, float px) {
		return px / metrics(context).density;
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getDeviceWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static int getScreenWidthDp(Context context) {
		return (int) px2dip(context, getScreenWidth(context));
	}
}
