/*
 * Wraps raw 16-bit PCM audio in a WAV file. convertPcmToWav writes a 44-byte RIFF header computed
 * from the PCM length and format, then streams the PCM bytes after it, reporting the fraction
 * written to an optional ProgressListener. getInstance hands out a single shared instance.
 * stopRecording clears the convertingWav flag, which ends a conversion running on another thread
 * at its next read and makes it return false.
 */
package org.dorvatia.lib.mediautils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class WavRecorder {

    private static WavRecorder recorder = null;

    private static int channelCount = 1;
    private static int sampleRateInHz = 44100;
    private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;//单声道
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;//量化位数
    /**
     * Computed once when the class loads, from the mono 44100 Hz 16-bit settings above.
     */
    private static int bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);//缓冲区字节大小

    private AudioRecord recorder_inner;
    private boolean recording = false;

    private final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.tmp/";
    private String wavFileName = "testRecord.wav";
    private String rawFileName = "testRecord.pcm";
    private String wavFilePath = storageDir + "/" + wavFileName;
    private String rawFilePath = storageDir + "/" + rawFileName;

    /**
     * volatile so that a stopRecording call from another thread is seen by the copy loop in
     * convertPcmToWav.
     */
    private volatile boolean convertingWav = false;
    private ProgressListener progressListener = null;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized WavRecorder getInstance() {
        if (recorder == null) {
            recorder = new WavRecorder();
        }
        return recorder;
    }

    private WavRecorder() {
    }

    public final void stopRecording() {
        if (recording) {
            recorder_inner.stop();
        }
        recording = false;
        convertingWav = false;
    }

    public final void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * bufferSize sets the copy chunk size and must be positive. channelCount and sampleRateInHz go
     * into the header, while bits per sample is fixed at 16. Returns true only if the whole file
     * was copied without an IOException and without being stopped.
     */
    public final boolean convertPcmToWav(String pcmPath, String wavPath, final int sampleRateInHz, final int bufferSize, final int channelCount) {
        boolean success = false;
        convertingWav = true;

        byte buffer[] = new byte[bufferSize];
        long RECORDER_SAMPLERATE = sampleRateInHz;//采样率
        int RECORDER_BPP = 16;
        long RECORDER_CHANNELS = channelCount;

        FileInputStream in = null;
        FileOutputStream out = null;
        // The RIFF size field counts everything after its own 8 bytes: the 36 remaining header
        // bytes plus the PCM data.
        long totalWavSize = 36;//除去ChunkID、ChunkSize
        long fileLength;
        long totalAudioLen = 0;
        long byteRate = 0;
        // Example: 44100 Hz mono gives 44100 * 16 * 1 / 8 = 88200 bytes per second, and the block
        // align written below is 1 * 16 / 8 = 2.
        byteRate = sampleRateInHz * RECORDER_BPP * channelCount / 8;

        try {
            in = new FileInputStream(pcmPath);
            out = new FileOutputStream(wavPath);
            totalAudioLen = in.getChannel().size();
            fileLength = totalAudioLen + totalWavSize;
            // Multi-byte fields are little-endian, and only the low 32 bits of each length are
            // stored.
            byte header[] = new byte[]{
                    (byte) 'R', (byte) 'I', (byte) 'F', (byte) 'F',
                    (byte) (fileLength & 0xff),//文件总长度
                    (byte) ((fileLength >> 8) & 0xff),
                    (byte) ((fileLength >> 16) & 0xff),
                    (byte) ((fileLength >> 24) & 0xff),
                    (byte) 'W', (byte) 'A', (byte) 'V', (byte) 'E',//wav标志
                    (byte) 'f', (byte) 'm', (byte) 't', (byte) ' ',//'fmt '这个字符中，fmt后面有一个空格
                    16, 0, 0, 0,//用于本区块的数据长度
                    1, 0,//1表示PCM编码
                    (byte) RECORDER_CHANNELS, 0,//声道数
                    (byte) (RECORDER_SAMPLERATE & 0xff),//采样率
                    (byte) ((RECORDER_SAMPLERATE >> 8) & 0xff),
                    (byte) ((RECORDER_SAMPLERATE >> 16) & 0xff),
                    (byte) ((RECORDER_SAMPLERATE >> 24) & 0xff),
                    (byte) (byteRate & 0xff),
                    (byte) ((byteRate >> 8) & 0xff),
                    (byte) ((byteRate >> 16) & 0xff),
                    (byte) ((byteRate >> 24) & 0xff),
                    (byte) (RECORDER_CHANNELS * RECORDER_BPP / 8), 0,//每次量化需要存储的总字节数，此处是声道数*16/8
                    16, 0,//每个采样点需要的bit位数
                    'd', 'a', 't', 'a',//表征开始记录波形的字符串‘data’
                    (byte) (totalAudioLen & 0xff),
                    (byte) ((totalAudioLen >> 8) & 0xff),
                    (byte) ((totalAudioLen >> 16) & 0xff),
                    (byte) ((totalAudioLen >> 24) & 0xff)
            };
            out.write(header, 0, 44);
            int byteRead;
            int size = 0;
            while (this.convertingWav && (byteRead = in.read(buffer)) != -1) {
                size += byteRead;
                out.write(buffer, 0, byteRead);

                // progress
                if (progressListener != null) {
                    // Progress is divided by fileLength, which includes the 36 header bytes, so it
                    // ends just below 1; for 1000 PCM bytes the last value is 1000 / 1036, about
                    // 0.965.
                    progressListener.onProgress(size * 1.0f / fileLength);
                }
            }
            in.close();
            out.flush();
            out.close();
            // If stopRecording cleared the flag mid-copy, the partial file remains and false is
            // returned.
            success = convertingWav;
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // The streams are closed again here so that an exception cannot leave them open;
            // closing an already closed stream has no effect.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

        return success;
    }

}
