/*
 * Holds the settings for one audio input of a composition: source and wav file names, cut window,
 * start offset in the composition, volume, sample rate, channels, format and a repeat flag. copy()
 * produces a separate duplicate.
 */
package org.dorvatia.lib.audioutils.jninative;

public class VepAudioComposeItem implements VepJniInterface {
	public String fileName = null;
	public String wavFileName=null;
	public int mCutStartMs = 0;
	public int mCutEndMs = -1;
	public int mAudioDurationMs = -1;
	public int composeStartMs = 0; //开始处理的起始点时间
	public float audioVolume = 1;
	public int sampleRate = 44100; //音频项的采样率
	// 音频项的样本通道个数 默认为2个通道
	public int sampleChannels = 2;
	// 音频项的样本格式
	public int sampleFormat = 2;
   //是否循环播放
	public boolean isRepeat=false;
	/**
	 * Copies each of the eleven fields one by one, so changing the copy leaves this item
	 * untouched. The two strings are shared references, and Java strings cannot be changed.
	 */
	public VepAudioComposeItem copy() {
		VepAudioComposeItem copy = null;
		copy = new VepAudioComposeItem();
		copy.fileName = fileName;
		copy.wavFileName=wavFileName;
		copy.composeStartMs = composeStartMs;
		copy.audioVolume = audioVolume;
		copy.mCutStartMs = mCutStartMs;
		copy.mCutEndMs = mCutEndMs;
		copy.mAudioDurationMs = mAudioDurationMs;
		copy.sampleRate = sampleRate;
		copy.sampleChannels = sampleChannels;
		copy.sampleFormat = sampleFormat;
		copy.isRepeat = isRepeat;
		return copy;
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
