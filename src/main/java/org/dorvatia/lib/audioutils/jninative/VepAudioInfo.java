/*
 * Holds the properties of an audio stream, as returned by the native info lookup. These are the
 * bitrate, duration, format name and code, channel layout and count, sample rate, bytes per frame
 * read, and whether the stream can be decoded. toString gives a multi-line dump.
 */
package org.dorvatia.lib.audioutils.jninative;

public class VepAudioInfo implements VepJniInterface {
	public long bitrate = 0; // total stream bitrate
	public long duration = 0; // Duration of the stream
	public String format = null;//音频格式
	public int sample_format_i=-1;//Intvalue of the format
	public String sample_format = null;
	public long channel_layout = 0;
	public int channels = 0; /* 通道数 */
	public int sample_rate = 0; /* 采样率（每一个声道的采样次数） */
	public int frameSize=0;/* 一次读取音频帧的字节数 */
	public boolean isCanDecode=false;//是否可进行解码
	
	
	@Override
	public String toString() {
		return " Audio BitRate : " + bitrate
			 + " \n Audio Duration : " + duration
			 + " \n Audio Format : " + format
			 + " \n Audio Sample Format : " + sample_format_i
			 + " \n Audio Sample Format : " + sample_format
			 + " \n Audio Channel Layout : " + channel_layout
			 + " \n Audio Channels = " + channels
			 + " \n Audio Sample Rate : " + sample_rate
			 + " \n Audio Frame Size = " + frameSize
			 + " \n isCanDecode = "+isCanDecode;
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
