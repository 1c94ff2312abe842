/*
 * Holds the conversion parameters and a listener, and ConvertHandler calls that listener for
 * result messages; codes 1 and 2 here match the failure and success codes ConvertHandler
 * dispatches. The handler field is built during construction, so it is bound to the Looper of the
 * thread that creates the controller.
 */
package org.dorvatia.lib.slideshow.save;

import android.os.Handler;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class ConvertController
{
	private VepVideoConvertParam params;
	
    private final int MSG_PROGRESS = 0;
    private final int MSG_FAILED = 1;
    private final int MSG_SUCCESS = 2;
    private final int MSG_STEP = 3;
    private final int MSG_CANCEL = 4;
   
    ConvertListener listener = null;
    Handler handler = new ConvertHandler(this);
	        
    public ConvertController(VepVideoConvertParam convertParam)
	{
		params = convertParam;
	}
    
    public final void setListener(ConvertListener cutListener)
    {
    	listener = cutListener;
    }
    
    /**
     * Loads the AudioUtils native library when the class is first initialized. A load failure is
     * printed and logged rather than thrown, so the class still initializes.
     */
    static
    {
        try
        {
            System.loadLibrary("AudioUtils");
        }
        catch(final UnsatisfiedLinkError ufe)
        {
        	ThrowableExtension.printStackTrace(ufe);
        	Log.e("SlideShow", "Could not load library libSlideShowUtils.so!");
        }
        catch (final Exception ex)
        {
        	ThrowableExtension.printStackTrace(ex);
        }
    }
}
