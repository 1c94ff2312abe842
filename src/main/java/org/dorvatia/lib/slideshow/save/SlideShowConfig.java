/*
 * Holds static defaults for slideshow output: 720x720 at 25 fps, a preview mode, a progress
 * maximum of 100, and paths under external storage.
 */
package org.dorvatia.lib.slideshow.save;

import android.os.Environment;

public final class SlideShowConfig
{
	public static int DEFAULT_WIDTH = 720;
	public static int DEFAULT_HEIGHT = 720;
	public static int DEFAULT_FPS = 25;
	
	/**
	 * This is read once, at class initialization, and the test output path is built from it.
	 */
	public static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory().getPath();
	public static final String TEST_OUTPUT_PATH = EXTERNAL_DIR + "/1Test_720x720_4.mp4";
	
	public static int PREVIEW_MODE = 0;
		
	public static int MAX_PROGRESS = 100;
    private static final Object LOCK = new Object();  
	
	private static volatile SlideShowConfig instance = null;
}
