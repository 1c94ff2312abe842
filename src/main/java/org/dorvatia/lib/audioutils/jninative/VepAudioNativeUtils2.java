/*
 * Saves raw PCM data to an encoded audio file through native code. Progress is reported as a
 * fraction of a total size given when the listener is registered.
 */
package org.dorvatia.lib.audioutils.jninative;

import android.content.Context;

/**
 * 音频保存成文件
 *
 */
public class VepAudioNativeUtils2 {
    long totalSize = 0;
    public native boolean initConfig(Context context);

    /**
     * The parameter shadows the field, so this.totalSize is the stored total. Example: 250 of 1000
     * reports 0.25. Nothing is reported without a listener or when the total is not positive,
     * which also avoids dividing by zero.
     */
    public void setConvertProgress(int totalSize) {
        if (mListener != null && this.totalSize > 0) {
            float progress = totalSize * 1.0f / this.totalSize;
            mListener.onAudioNativeUtilsConvertProgress(progress);
        }
    }

    public void setAudioNativeUtilsListener(AudioNativeUtilsListener listener, long totalSize) {
        mListener = listener;
        this.totalSize = totalSize;
    }

    /**
     * 将原始pcm文件保存成音频文件
     */
    public native int saveAudio(String inputPcmPath, String outputEncodeAudioPath,
                                int sampleRate, int channel);

    public native void stopSave(int operatorCode);

    AudioNativeUtilsListener mListener = null;

    public static interface AudioNativeUtilsListener {
        public void onAudioNativeUtilsConvertProgress(float progress);
    }
}
