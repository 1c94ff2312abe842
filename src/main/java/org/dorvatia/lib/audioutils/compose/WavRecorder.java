/*
 * Singleton that holds recording settings (microphone, 44100 Hz, mono, 16-bit PCM) and converts a
 * raw PCM file to WAV. convertPcmToWav writes a 44-byte RIFF/fmt/data header built from the PCM
 * file's size, then copies the samples in buffer-sized chunks. After each chunk it reports
 * progress to the optional listener.
 */
package org.dorvatia.lib.audioutils.compose;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class WavRecorder {
	private static WavRecorder instance;
	private static int audioSource = MediaRecorder.AudioSource.MIC;
	private static int sampleRate = 44100;
	private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * Computed once at class load from the settings above; AudioRecord returns a negative error
	 * code if this combination isn't supported.
	 */
	private static int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
	
	private boolean recording = false ;
	
	private String tempDir = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/.tmp/";
	private String wavFileName = "testRecord.wav";
	private String pcmFileName = "testRecord.pcm";
	private String wavPath = tempDir + "/" + wavFileName;
	private String pcmPath = tempDir + "/" + pcmFileName;
	
	private boolean running = false;
	
	private ProgressListener progressListener = null;
	
	private WavRecorder() {
		
	}
	
	/**
	 * Synchronized so that concurrent first calls still create just one instance.
	 */
	public final static synchronized WavRecorder getInstance() {
		if (instance == null) {
			instance = new WavRecorder();
		}
		
		return instance;
	}
	
	public final void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	
	/**
	 * soundRate is in Hz, bs is the copy buffer size in bytes and must be positive, and channels
	 * is written as one byte. The samples are assumed to be 16-bit. Any file error prints a stack
	 * trace and returns false.
	 */
	public final boolean convertPcmToWav(String pcmPath, String wavPath, int soundRate, int bs, int channels) {
		 running = true;
	        long datasize = 0;
	        byte[] data = new byte[bs];
	        try (FileInputStream fis = new FileInputStream(pcmPath);
	             FileOutputStream fos = new FileOutputStream(wavPath)) {

	            // datasize fills the data chunk size at bytes 40–43; adding 36 gives the RIFF size
	            // at 4–7, which is the file length minus 8. For example, 88200 data bytes give
	            // 88236.
	            datasize = fis.getChannel().size();
	            byte[] header = new byte[44];
	            long rawdatasize = datasize + 36;
	            // Bytes per second = rate × 2 bytes × channels; 44100 Hz mono gives 88200.
	            long byteRate = soundRate * 16 * channels / 8;

	            header[0] = 'R'; // RIFF
	            header[1] = 'I';
	            header[2] = 'F';
	            header[3] = 'F';

	            // Multi-byte fields are little-endian: the lowest byte comes first, shifted right
	            // 8 bits per step.
	            header[4] = (byte) (rawdatasize & 0xff);// 数据大小
	            header[5] = (byte) ((rawdatasize >> 8) & 0xff);
	            header[6] = (byte) ((rawdatasize >> 16) & 0xff);
	            header[7] = (byte) ((rawdatasize >> 24) & 0xff);

	            header[8] = 'W';// WAVE
	            header[9] = 'A';
	            header[10] = 'V';
	            header[11] = 'E';

	            // FMT Chunk
	            header[12] = 'f'; // 'fmt '
	            header[13] = 'm';
	            header[14] = 't';
	            header[15] = ' ';// 过渡字节

	            // 数据大小
	            header[16] = 16; // 4 bytes: size of 'fmt ' chunk
	            header[17] = 0;
	            header[18] = 0;
	            header[19] = 0;

	            // 编码方式 1为PCM编码格式
	            header[20] = 1; // format = 1
	            header[21] = 0;

	            // 通道数
	            header[22] = (byte) channels;
	            header[23] = 0;

	            // 采样率，每个通道的播放速度
	            header[24] = (byte) (soundRate & 0xff);
	            header[25] = (byte) ((soundRate >> 8) & 0xff);
	            header[26] = (byte) ((soundRate >> 16) & 0xff);
	            header[27] = (byte) ((soundRate >> 24) & 0xff);

	            // 音频数据传送速率,单位是字节。其值为采样率×每次采样大小。播放软件利用此值可以估计缓冲区的大小。
	            header[28] = (byte) (byteRate & 0xff);
	            header[29] = (byte) ((byteRate >> 8) & 0xff);
	            header[30] = (byte) ((byteRate >> 16) & 0xff);
	            header[31] = (byte) ((byteRate >> 24) & 0xff);

	            // 确定系统一次要处理多少个这样字节的数据，确定缓冲区，通道数×每次采样得到的样本位数/8，播放软件需要一次处理多个该值大小的字节数据，以便空出时间进行其它的操作，单位字节
	            header[32] = (byte) (channels * 16 / 8);
	            header[33] = 0;

	            // 每个样本的数据位数
	            header[34] = 16;
	            header[35] = 0;

	            // Data chunk
	            header[36] = 'd';// data
	            header[37] = 'a';
	            header[38] = 't';
	            header[39] = 'a';

	            header[40] = (byte) (datasize & 0xff);
	            header[41] = (byte) ((datasize >> 8) & 0xff);
	            header[42] = (byte) ((datasize >> 16) & 0xff);
	            header[43] = (byte) ((datasize >> 24) & 0xff);

	            fos.write(header, 0, 44);
	            int ret = 0;
	            long readed = 0;
	            // read may return fewer than bs bytes, so ret bounds each write.
	            while (running && (ret = fis.read(data)) != -1) {
	                fos.write(data, 0, ret);
	                readed += ret;
	                if(null != progressListener) {
	                	// This divides by rawdatasize, not datasize, so the final fraction sits
	                	// just under 1: 88200 / 88236 ≈ 0.9996.
	                	progressListener.onProgress(1.0f * readed/rawdatasize);
	                }
	            }

	            // try-with-resources closes both streams again on exit; closing an already closed
	            // stream has no effect.
	            fis.close();// 关闭输入流
	            fos.flush();// 将缓冲区中的数据全部写出到输出流中
	            fos.close();// 关闭输出流
	            
	        } catch (FileNotFoundException e) {
	        	// If an IOException hits during copying, the partly written output file stays at
	        	// wavPath.
	        	com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
	        	return false;
	            
	        } catch (IOException e) {
	        	com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
	        	return false;
	        }
		
		// The result is the running flag, which is set to true on entry.
		return running;
	}
	
}
