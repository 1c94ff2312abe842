package org.dorvatia.lib.mediautils;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.dorvatia.lib.audioutils.jninative.VepAudioNativeUtils2;

/**
 * Cuts the sound of a video between startTime and endTime (ms): the audio track is decoded to PCM
 * in tempDir (the first tenth of the progress), then the native encoder saves it as tempDir/audio.aac
 * (the rest). The listener hears onStart when the audio is saved, onStop on a failure and onCancel
 * after stop().
 */
public final class AudioTrimmer {

    RecordListener listener;
    private final String tempDir;
    private final String inputPath;
    private final int mode;
    private final boolean keepAudio;
    private final int startTime;
    private final int endTime;
    private Context context;
    private volatile boolean stopped;
    private MediaExtractor extractor;
    private MediaCodec decoder;
    private VepAudioNativeUtils2 nativeUtils;
    private int operatorCode = -1;

    public AudioTrimmer(String tempDir, String inputPath, int mode, boolean keepAudio, int startTime, int endTime) {
        this.tempDir = tempDir;
        this.inputPath = inputPath;
        this.mode = mode;
        this.keepAudio = keepAudio;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /** Checks the input and makes the temporary folder; false when the trim can't run. */
    public boolean prepare() {
        if (inputPath == null || !new File(inputPath).isFile() || tempDir == null
                || (endTime > 0 && endTime <= startTime)) {
            return false;
        }
        File dir = new File(tempDir);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Runs the trim on the calling thread; true when the audio was saved or none is kept. */
    public boolean start() {
        if (!keepAudio) {
            notifyDone();
            return true;
        }
        String pcmPath = new File(tempDir, "audio.pcm").getPath();
        int[] format = new int[2];
        try {
            if (!decode(pcmPath, format)) {
                return finish(false);
            }
            nativeUtils = new VepAudioNativeUtils2();
            nativeUtils.initConfig(context);
            nativeUtils.setAudioNativeUtilsListener(new ScaledConvertListener(this, 0f), new File(pcmPath).length());
            operatorCode = nativeUtils.saveAudio(pcmPath, new File(tempDir, "audio.aac").getPath(), format[0], format[1]);
            return finish(operatorCode >= 0);
        } catch (IOException | RuntimeException | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return finish(false);
        }
    }

    private boolean finish(boolean saved) {
        if (stopped) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (saved) {
            notifyDone();
        } else if (listener != null) {
            listener.onStop();
        }
        return saved || stopped;
    }

    private void notifyDone() {
        if (listener != null) {
            listener.onProgress(1f);
            listener.onStart();
        }
    }

    private boolean decode(String pcmPath, int[] format) throws IOException {
        extractor = new MediaExtractor();
        extractor.setDataSource(inputPath);
        MediaFormat audioFormat = null;
        for (int i = 0; i < extractor.getTrackCount() && audioFormat == null; i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                audioFormat = trackFormat;
            }
        }
        if (audioFormat == null) {
            return false;
        }
        format[0] = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        format[1] = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        long durationUs = audioFormat.containsKey(MediaFormat.KEY_DURATION) ? audioFormat.getLong(MediaFormat.KEY_DURATION) : 0;
        long endUs = endTime > 0 ? endTime * 1000L : durationUs;
        extractor.seekTo(startTime * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        String mime = audioFormat.getString(MediaFormat.KEY_MIME);
        if (mode == AudioMode.HARDWARE_MODE) {
            decoder = MediaCodec.createDecoderByType(mime);
        } else {
            decoder = MediaCodec.createByCodecName(new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(audioFormat));
        }
        decoder.configure(audioFormat, null, null, 0);
        decoder.start();
        ProgressListener progress = new ScaledProgressForwarder(this, 0f);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        try (FileOutputStream out = new FileOutputStream(pcmPath)) {
            while (!stopped) {
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(in);
                        int size = extractor.readSampleData(buffer, 0);
                        long time = extractor.getSampleTime();
                        if (size < 0 || (endUs > 0 && time > endUs)) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, time, 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = decoder.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    if (info.size > 0 && info.presentationTimeUs >= startTime * 1000L) {
                        byte[] chunk = new byte[info.size];
                        ByteBuffer buffer = decoder.getOutputBuffer(outIndex);
                        buffer.position(info.offset);
                        buffer.get(chunk);
                        out.write(chunk);
                        if (endUs > startTime * 1000L) {
                            progress.onProgress(Math.min(1f, (info.presentationTimeUs - startTime * 1000L) / (float) (endUs - startTime * 1000L)));
                        }
                    }
                    decoder.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return true;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    format[0] = decoder.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    format[1] = decoder.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
        }
        return false;
    }

    public void stop() {
        stopped = true;
        if (nativeUtils != null && operatorCode >= 0) {
            try {
                nativeUtils.stopSave(operatorCode);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        if (decoder != null) {
            try {
                decoder.stop();
            } catch (IllegalStateException e) {
                // not started or already stopped
            }
            decoder.release();
            decoder = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
