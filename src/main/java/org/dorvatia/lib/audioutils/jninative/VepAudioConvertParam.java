/*
 * Carries the options for one audio conversion or composition: input and output file names, an
 * optional cut range, sample format, rate and channel count on each side, and the list of items to
 * compose. copy() duplicates the settings without the list.
 */
package org.dorvatia.lib.audioutils.jninative;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Serializable;
import java.util.ArrayList;

public class VepAudioConvertParam implements Serializable, Cloneable {

	// 采样格式
	public int getSampleFormat(int sampleFormat) {
		int sampleFormat1 = -1;
		if (sampleFormat == 2) {
			sampleFormat1 = 2;
		} else if (sampleFormat == 3) {
			sampleFormat1 = 1;
		} else if (sampleFormat == 4) {
			sampleFormat1 = 3;
		}
		return sampleFormat1;
	}

	public boolean isCut = false;
	// 截取文件的起始时间与结束时间
	public int startMiSec = 0;
	public int endMiSec = 0;
	public int durationMs = 1;
	// 输入文件名称
	public String inputFileName;
	// 输出文件名称
	public String outputFileName;

	// 输入文件采样格式
	public int inputSampleFmt = -1;
	// 输出文件采样格式
	public int outputSampleFmt = -1;

	// 输入文件采样频率
	public int inputSampleRate = 44100;
	// 输出文件采样频率
	public int outputSampleRate = 44100;
	// 输入文件声音通道数
	public int inputChannels = 2;
	// 输出文件声音通道数
	public int outputChannels = 2;

	public ArrayList<VepAudioComposeItem> audioList;
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Makes a field-by-field clone, then clears the list reference, so the copy carries no items
	 * and never shares this object's list.
	 */
	public VepAudioConvertParam copy() {
		VepAudioConvertParam res = null;
		try {
			res = (VepAudioConvertParam) this.clone();
			res.audioList = null;
		} catch (CloneNotSupportedException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return res;
	}
}
