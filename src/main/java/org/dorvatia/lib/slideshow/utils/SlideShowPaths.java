/*
 * Holds process-wide static paths, counters and media lists for the slide-show module. The path
 * fields start from defaults under external storage, and initPaths rewrites them from the app_name
 * string resource. Callers that read the paths expect initPaths to have run first.
 */
package org.dorvatia.lib.slideshow.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.List;

import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.R;

/**
 * Global paths and media lists used by the slide-show module.
 */
public final class SlideShowPaths {
	
	public static boolean pathsInitialized = false;
	/**临时目录*/
	public static String tempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/Temp";
	/**DCIM目录*/
	public static String dcimDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "DCIM";
	/**隐藏临时目录*/
	public static String hiddenTempDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + ".Temp";

	public static String mediaRootDir = null;

	public static int pendingCount = 0;
	public static int loadedCount = 0;
	public static int errorCount = 0;

	public static List<VepImageMediaItem> imageItems = null;
	public static List<VepVideoMediaItem> videoItems = null;
	public static List<VepMediaItemRes> mediaItems = null;

	/**
	 * With app_name "Foo", tempDir becomes <external>/Foo/Temp, hiddenTempDir becomes
	 * <external>/.Foo and dcimDir becomes <external>/Foo, so dcimDir no longer points at DCIM.
	 * mediaRootDir becomes the bare name "Foo", not a path.
	 */
	public static void initPaths(Context context){
		
		// The paths hang off external storage and the app_name string resource.
		tempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getString(R.string.app_name) + File.separator + "Temp";
		hiddenTempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "." + context.getString(R.string.app_name);
		dcimDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getString(R.string.app_name);
		// The editors save to <external>/<app_name>/<app_name>_<time>.mp4.
		mediaRootDir = context.getString(R.string.app_name);
		
	}

}
