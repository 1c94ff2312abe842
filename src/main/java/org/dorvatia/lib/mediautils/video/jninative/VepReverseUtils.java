/*
 * Java side of the native reverse library: the static block loads two native libraries, and the
 * native methods start and stop processing. dealPercent forwards a progress percent to the
 * listener until setNullL clears it.
 */
package org.dorvatia.lib.mediautils.video.jninative;

import android.content.Context;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class VepReverseUtils implements VepMjniInterface {
	static {
		// A load failure is logged and swallowed, so the class still loads and the first native
		// call then throws UnsatisfiedLinkError.
		try {
			System.loadLibrary("AuronaFfmpeg");
			System.loadLibrary("VideoUtils");
		}
		catch (UnsatisfiedLinkError e) {
			ThrowableExtension.printStackTrace(e);
			Log.e("ReverseUtils", "WARNING : Could not load library libxxx.so!");
		}
		catch (Exception e){
			ThrowableExtension.printStackTrace(e);
		}
	}
	public OnReverseUtilsListener mListener = null;
	public VepReverseUtils(OnReverseUtilsListener l)
	{
		mListener = l;
	}
	public void setNullL()
	{
		mListener = null;
	}
	public void dealPercent(int type,int percent)
	{
		// type is ignored; only percent is logged and forwarded.
		Log.i("AudioUtils","----------CallBack:"+percent+"----------!");
		if(mListener!=null)
		{
			mListener.onReverseUtilsProcessing(percent);
		}
	}
	public native boolean initConfig(Context context);
	public native int startProc(VepReverseParam tParam);

	public native int startProc3(VepReverseParam tParam);

	public native int startProc4(VepReverseParam tParam);
	public native int stopProc(int data);
	public static interface OnReverseUtilsListener {
		public void onReverseUtilsProcessing(int process);
	}
	public VepMjniInterface getSelf()
	{
		return null;
	}
	public void getOther()
	{

	}
	public void test(String pathImage)
	{

	}
	public void test()
	{

	}
	public void setSelf()
	{

	}
}
