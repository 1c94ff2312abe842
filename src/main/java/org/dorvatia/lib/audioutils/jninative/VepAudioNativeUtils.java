/*
 * Bridges to native audio code. Static calls load the configuration and read file info; instance
 * calls convert, compose, stop a running job by its id, and check format support. Progress
 * percentages reach an optional listener through dealPercent.
 */
package org.dorvatia.lib.audioutils.jninative;

import android.content.Context;

public class VepAudioNativeUtils implements VepJniInterface{
	public native static boolean initConfig(Context context);

	public native static String getAudioInfo2(String inputFileName);

	public native static VepAudioInfo getAudioInfo(String inputFileName);

	public native int convertAudio(VepAudioConvertParam saveParam);

	/**
	 * Synchronized on the instance, so two compose jobs on the same object run one after the
	 * other. convertAudio has no such lock.
	 */
	public synchronized native int composeAudio(VepAudioConvertParam saveParam);
	
	public native int stopRun(int idd);
	
	public native int isSupportFileFormat(String inputFileName);
	
	private AudioNativeUtilsListener mListener;
	public void setAudioNativeUtilsListener(AudioNativeUtilsListener listener)
	{
		mListener = listener;
	}
	/**
	 * Forwards the job id and percent to the registered listener. Without a listener, the update
	 * is dropped.
	 */
	public void dealPercent(int idd,int percent)
	{
		if(mListener!=null)
		{
			mListener.onAudioNativeUtilsProcessing(idd,percent);
		}
	}
	public static interface AudioNativeUtilsListener {
		public void onAudioNativeUtilsProcessing(int idd,int percent);
	}


	@Override
	public void setSelf() {
		
	}

	@Override
	public VepJniInterface getSelf() {
		return null;
	}


	@Override
	public void setSelf(VepJniInterface obj) {
		
	}

	@Override
	public void getOther() {
		
	}

	@Override
	public void test(String t) {
		
	}


	@Override
	public void test() {
		
	}
}
