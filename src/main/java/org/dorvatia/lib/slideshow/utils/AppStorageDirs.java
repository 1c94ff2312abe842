/*
 * Finds a writable base directory for the app and makes sure a hidden per-app folder exists under
 * it. getAppStorageDir tries mounted external storage first and the data directory second, and
 * takes a location only if getFreeSpaceMb reports more than 5 MB free there.
 */
package org.dorvatia.lib.slideshow.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public final class AppStorageDirs {
	
	/**
	 * Returns <base>/.<application label>, e.g. <external>/.MyApp, and creates that folder if it
	 * is absent. Returns null, and creates nothing, when neither location has more than 5 MB free.
	 */
	public static String getAppStorageDir(Context context){
		String mr = null;
		
		if(TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)
				&& getFreeSpaceMb(Environment.getExternalStorageDirectory().getAbsolutePath()) > 5){
			mr = Environment.getExternalStorageDirectory().getAbsolutePath();
		}else if(getFreeSpaceMb(Environment.getDataDirectory().getAbsolutePath()) > 5){
			mr = Environment.getDataDirectory().getAbsolutePath();
		}
		if(mr != null){
			mr += File.separator 
					+ "." 
					+ context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
			File fd = new File(mr);
			if(!fd.exists()){
				fd.mkdirs();
			}
		}
		return mr;
	}
	
	/**
	 * Free space is the block size times the number of available blocks, truncated to whole
	 * megabytes. For example, 4096-byte blocks with 2,621,440 free blocks give 10240. The long
	 * getters are used from API 18 on, and the int getters below that.
	 */
	private static int getFreeSpaceMb(String path){
		StatFs statFs = new StatFs(path);
		long blockSize;
		long freeBlocks;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
			blockSize = statFs.getBlockSizeLong();
			freeBlocks = statFs.getAvailableBlocksLong();
		}else{
			blockSize = statFs.getBlockSize();
			freeBlocks = statFs.getAvailableBlocks();
		}
		long totalBytes = blockSize * freeBlocks;
		return (int)(totalBytes/1024/1024);
	}

}
