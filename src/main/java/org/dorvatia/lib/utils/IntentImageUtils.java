/*
 * Turns a camera result carrying a Bitmap in the "data" extra into a file Uri by saving the
 * bitmap. The bitmap is recycled once the file exists, and the method returns null when saving
 * fails.
 */
package org.dorvatia.lib.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import org.dorvatia.lib.bitmap2.BitmapFileWriter;

/**
 * 
 * utils for process image data from intent 
 *
 */
public final class IntentImageUtils {
	public static Uri extractImageUri(Intent data){
		Uri uri = null;

		Bitmap bitmap = (Bitmap) data.getExtras().get("data");
		
		String backUpPath = 
			BitmapFileWriter.saveBitmap("ResultPic", bitmap);
		if(backUpPath != null && backUpPath != ""){			
			File backUpFile = new File(backUpPath);			
			uri = Uri.fromFile(backUpFile);
		}
		
		if(uri != null && bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		
		return uri;
	}
	
}
