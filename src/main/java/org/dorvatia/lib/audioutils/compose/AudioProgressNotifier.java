/*
 * Mixes a list of audio clips into one output file and reports a single progress value that never
 * goes down. compose() drops clips whose file is missing or whose kept span is 120 ms or less, and
 * fits cut points to each clip's real length. Each clip without an existing WAV is decoded with
 * MediaExtractor and MediaCodec into a PCM file, which WavRecorder then turns into a WAV. The list
 * then goes to the native composer in composeAll(). The segment weights and the counters
 * maxSegment, accumulated and lastPermille are shared with reportProgress() and are reset before
 * decoding starts. cancel() clears the flags that the decode loop and composeAll() check, and it
 * stops the native composer; each early exit and failure calls onStarted, and success calls
 * onFinished with the output path.
 */
package org.dorvatia.lib.audioutils.compose;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.audioutils.jninative.VepAudioComposeItem;
import org.dorvatia.lib.audioutils.jninative.VepAudioConvertParam;
import org.dorvatia.lib.audioutils.jninative.VepAudioNativeUtils;

public final class AudioProgressNotifier
{

	private Context context;

	private RecorderCallback callback;

	/**
	 * Set by cancel() and cleared at the start of compose(). The clip setup loop and composeAll()
	 * check it, and compose() checks it after composition to pick the failure callback.
	 */
	private boolean cancelled = false;

	/**
	 * The decode loop in decodeToWav runs only while this is true. Once cancel() clears it, the
	 * loop stops and the PCM-to-WAV step is skipped.
	 */
	private boolean running = false;

	/**
	 * When null, compose() uses "tmp" under the app cache directory. Cached WAVs and the
	 * intermediate .data PCM files are written here.
	 */
	private String tempDir = null;

	/**
	 * Any progress with state 3 or higher maps to composeBase + composeScale * percent. The pair
	 * is 0.6/0.4 when at least one clip was decoded, and 0/1 when none was, so composition alone
	 * then spans the whole range.
	 */
	private float composeBase = 0.60f;

	private float composeScale = 0.4f;

	/**
	 * Within one clip's weight, state 1 fills the first 80 percent and any other state below 3
	 * fills the remaining 20 percent.
	 */
	private float firstStageWeight = 0.80f;

	private float secondStageWeight = 0.20f;

	// 存储每个片段的权重值
	private float[] segmentWeights = null;

	/**
	 * compose() and composeAll() remove clips from audioList in place. They also write cut bounds,
	 * durations and wavFileName back into the items.
	 */
	VepAudioConvertParam convertParam = null;

	/**
	 * Created in each composeAll() call. A cancel() before that point only changes the flags.
	 */
	VepAudioNativeUtils nativeUtils = null;

	/**
	 * maxSegment is the highest segment index seen so far, accumulated is the summed weight of
	 * finished segments, and lastPermille is the last emitted progress in thousandths. compose()
	 * resets all three before any decoding.
	 */
	int maxSegment = 0;

	float accumulated = 0;

	int lastPermille = 0;

	public AudioProgressNotifier(Context context,
			VepAudioConvertParam convertParam, String tempDir)
	{
		this.context = context;
		this.convertParam = convertParam;
		this.tempDir = tempDir;
	}

	public final void setCallback(RecorderCallback callback)
	{
		this.callback = callback;
	}

	public final void cancel()
	{
		cancelled = true;
		running = false;

		if (nativeUtils != null)
		{
			nativeUtils.stopRun(0);
		}
	}

	/**
	 * Runs the whole pipeline synchronously on the calling thread. The order is: check the clips,
	 * decode, compose natively, then check the output size.
	 */
	public final void compose()
	{
		// With nothing to mix it only calls onStarted and returns, leaving the flags as they were.
		if (convertParam == null || convertParam.audioList == null
				|| convertParam.audioList.size() == 0)
		{
			if (callback != null)
			{
				callback.onStarted();
			}

			return;
		}

		cancelled = false;
		running = true;

		if (tempDir == null)
		{
			tempDir = context.getCacheDir()
					+ File.separator
					+ "tmp";
		}

		int durationMs = 0;

		VepAudioComposeItem itemEx = null;

		// Checks each clip in turn. When a clip is removed, i-- keeps the index on the element
		// that slid into its place.
		for (int i = 0; i < convertParam.audioList.size(); i++)
		{
			VepAudioComposeItem item = convertParam.audioList.get(i);

			if (fileExists(item.fileName)) {

				int validDurationMs = item.mCutEndMs - item.mCutStartMs;

				// Duration metadata is read only when the caller left it unset. getDurationMs
				// returns 0 on failure, so the clip counts as 0 ms.
				if (item.mAudioDurationMs <= 0) {
					item.mAudioDurationMs = getDurationMs(
							item.fileName);
				}

				// A cut end of zero or less means "to the end of the clip", as long as the length
				// is known.
				if (item.mCutEndMs <= 0) {
					if (item.mAudioDurationMs <= 0) {
						// 时长无效，由下面的有效时长判断统一移除
						validDurationMs = 0;
					} else {
						item.mCutEndMs = item.mAudioDurationMs;
						validDurationMs = item.mAudioDurationMs
								- item.mCutStartMs;
					}
				}

				if (item.mCutEndMs > item.mAudioDurationMs) {
					item.mCutEndMs = item.mAudioDurationMs;
					validDurationMs = item.mAudioDurationMs - item.mCutStartMs;
				}

				// Example: composeStart 2000 with cut 1000..4000 gives a kept span of 3000 ms,
				// which ends at 5000 ms on the timeline. durationMs keeps the latest end over all
				// clips.
				if (validDurationMs > 120) {
					if (durationMs < item.composeStartMs + validDurationMs) {
						durationMs = item.composeStartMs + validDurationMs;
					}
				} else {
					i--;
					convertParam.audioList.remove(item);
				}

			} else {
				i--;
				convertParam.audioList.remove(item);
			}
		}

		if (convertParam.audioList.size() <= 0) {
			if (callback != null) {
				callback.onStarted();
			}

			return;
		}

		// A positive durationMs from the caller wins over the computed one.
		if (convertParam.durationMs <= 0) {
			convertParam.durationMs = durationMs;
		}

		List<VepAudioComposeItem> items = new ArrayList<>();
		int validDurationMs = 0;

		// Assigns every clip its WAV path and collects the clips that still need decoding.
		// Cancelling stops this early.
		for (int i = 0; i < convertParam.audioList.size() && !cancelled; i++)
		{
			VepAudioComposeItem item = convertParam.audioList.get(i);

			String wavTmpFileName;
			if (item == null) {
				wavTmpFileName = tempDir + "/tmp" + "/tmp_"
						+ System.currentTimeMillis() + ".wav";
			} else {
				// Example: "/sdcard/a/song.mp3", cut 0..5000, not repeating, gives
				// "song_mp3_s0_e5000_nc". That is passed through FileNameEncoder.encode and
				// becomes tempDir/Tmp_<encoded>.wav. Because the name carries the cut bounds and
				// the repeat flag, a WAV left from an earlier run with the same settings is reused
				// instead of being decoded again.
				String wavFileName = "temp";
				int lastSeparatorIndex = item.fileName
						.lastIndexOf(File.separator);
				int lastDotIndex = item.fileName.lastIndexOf(".");
				if (lastSeparatorIndex > 0 && lastDotIndex > 0
						&& lastDotIndex > lastSeparatorIndex) {
					wavFileName = item.fileName
							.substring(lastSeparatorIndex + 1, lastDotIndex);

					if (lastDotIndex + 1 < item.fileName.length()) {
						wavFileName += "_"
								+ item.fileName
										.substring(lastDotIndex + 1);
					}
				} else if (lastSeparatorIndex > 0) {
					wavFileName = item.fileName
							.substring(lastSeparatorIndex + 1);
				}
				wavFileName += "_s" + item.mCutStartMs + "_e";
				if (item.mCutEndMs == -1) {
					wavFileName += "n";
				} else {
					wavFileName += item.mCutEndMs;
				}
				if(item.isRepeat){
					wavFileName += "_rc"; //循环合成
				}else{
					wavFileName += "_nc"; //非循环合成
				}

				String tmpDir = tempDir + File.separator + "Tmp_" + FileNameEncoder.encode(wavFileName);

				wavFileName = tmpDir + ".wav";
				wavTmpFileName = wavFileName;
			}

			item.wavFileName = wavTmpFileName;

			//如果不存在
			if (fileExists(item.wavFileName) == false)
			{
				//源文件是原始音频且不需要裁剪时直接使用源文件
				if(isRawAudio(item.fileName) && item.mCutStartMs == 0 && (item.mCutEndMs == -1 || item.mCutEndMs == item.mAudioDurationMs)){
					// An uncut audio/raw source is used as it is. It is not decoded and gets
					// weight 0.
					item.wavFileName = item.fileName;
				}else{
					items.add(item);

					if(item.isRepeat){
						// A repeating clip is looped to fill the whole composition, so it counts
						// durationMs toward the total decode length.
						validDurationMs += convertParam.durationMs;
					}else{
						validDurationMs += (item.mCutEndMs - item.mCutStartMs);
					}
				}
			}

		}

		// 初始化权重数组
		maxSegment = 0;
		accumulated = 0;
		lastPermille = 0;
		// Weights are indexed by position in audioList, which is the index decodeToWav reports.
		// Example: decoded clips of 3000 ms (not repeating) and of a repeating clip with
		// durationMs 6000 give a total of 9000, so the weights are 0.333 and 0.667; every other
		// clip gets 0.
		segmentWeights = new float[convertParam.audioList.size()];

		// 预先计算每个片段的权重（占比）
		for (int i = 0; i < convertParam.audioList.size(); i++)
		{
			VepAudioComposeItem item = convertParam.audioList.get(i);
			if (item != null && items.contains(item))
			{
				if(item.isRepeat){
					segmentWeights[i] = (convertParam.durationMs * 1.0f) / validDurationMs;
				}else {
					segmentWeights[i] = ((item.mCutEndMs - item.mCutStartMs) * 1.0f) / validDurationMs;
				}
			} else {
				segmentWeights[i] = 0;
			}
		}

		if (items.size() > 0) {
			// The decode stage was used, so composition is mapped to 0.6..1.0.
			composeBase = 0.60f;
			composeScale = 0.4f;

			for (VepAudioComposeItem item : items) {
				// Clips are decoded one after another. If a clip's WAV never gets written,
				// composeAll's existence check removes that clip.
				decodeItem(item);
			}

		} else {
			composeBase = 0.0f;
			composeScale = 1.0f;
		}

		items.clear();

		if (convertParam.audioList.size() > 0) {
			itemEx = convertParam.audioList.get(0);
			if (itemEx == null) {
				if (callback != null) {
					callback.onStarted();
				}

				return;
			}
		} else {
			if (callback != null) {
				callback.onStarted();
			}

			return;
		}

		int nRet;
		try
		{
			// composeAll() also re-checks the list. It returns the native result, or -1 for an
			// empty list or a cancelled run.
			nRet = composeAll();
		} catch (UnsatisfiedLinkError e)
		{
			// The native composer is missing: the run fails like any other below.
			ThrowableExtension.printStackTrace(e);
			nRet = -1;
		}

		boolean isSuc = false;
		if (callback != null) {
			try {
				File file = new File(convertParam.outputFileName);
				if (file.exists()) {
					FileInputStream inputStream = new FileInputStream(
							convertParam.outputFileName);
					// The output counts as produced only if more than 100 KB (102400 bytes) can be
					// read. A smaller file is deleted. This check runs only when a callback is
					// set.
					if (inputStream.available() > 100 * 1024) {
						isSuc = true;
					} else {
						isSuc = false;
					}

					inputStream.close();

					if(isSuc == false){
						file.delete();
					}

				} else {
					isSuc = false;
				}

			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}

			// A negative native result, a cancel, or a failed size check all end in onStarted
			// instead of onFinished.
			if (nRet < 0 || cancelled || !isSuc) {
				callback.onStarted();
				return;
			}

			callback.onFinished(convertParam.outputFileName);
		}
	}

	/**
	 * Returns the metadata duration in milliseconds. It returns 0 when the source cannot be opened
	 * or the value is missing or not a number; callers treat 0 or less as unknown.
	 */
	private static int getDurationMs(String audioPath)
	{
		int duration = 0;

		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try
		{
			mmr.setDataSource(audioPath);
			String durationStr = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			duration = Integer.parseInt(durationStr);
		} catch (Exception ex)
		{
			ThrowableExtension.printStackTrace(ex);
		}
		try
		{
			mmr.release();
		} catch (IOException ex)
		{
			ThrowableExtension.printStackTrace(ex);
		}
		return duration;
	}

	/**
	 * True only for a non-empty path that names an existing file.
	 */
	private static boolean fileExists(String fileName)
	{
		boolean nResult = false;

		if (fileName != null && !TextUtils.isEmpty(fileName))
		{
			try
			{
				File file = new File(fileName);
				if (file.exists())
				{
					nResult = true;
				}
			} catch (Exception e)
			{
				ThrowableExtension.printStackTrace(e);
			}
		}

		return nResult;
	}

	/**
	 * Looks only at the first track whose MIME type starts with "audio", and returns true only if
	 * that track is audio/raw. A source that cannot be opened returns false.
	 */
	private static boolean isRawAudio(String path) {
		boolean isRaw = false;
		MediaExtractor audioExtractor = null;
		if (path != null && !TextUtils.isEmpty(path)) {
			audioExtractor = new MediaExtractor();
			try {
				audioExtractor.setDataSource(path);
			} catch (Exception e) {
				return isRaw;
			}

			for (int i = 0; i < audioExtractor.getTrackCount(); i++) {
				MediaFormat fmt = audioExtractor.getTrackFormat(i);
				String type = fmt.getString(MediaFormat.KEY_MIME);
				if (type != null && type.startsWith("audio")) {
					if(type.equals(MediaFormat.MIMETYPE_AUDIO_RAW)){
						isRaw = true;
					}
					break;
				}
			}
		}
		if (audioExtractor != null) {
			try {
				audioExtractor.release();
			} catch (Exception ex) {
				ThrowableExtension.printStackTrace(ex);
			} finally {
				audioExtractor = null;
			}
		}
		return isRaw;
	}

	private int composeAll()
	{
		if (convertParam == null || convertParam.audioList == null
				|| convertParam.audioList.size() == 0)
		{
			if (callback != null)
			{
				callback.onStarted();
			}

			return -1;
		}

		if (cancelled)
		{
			if (callback != null)
			{
				callback.onStarted();
			}

			return -1;
		}

		// The listener is handed this notifier.
		nativeUtils = new VepAudioNativeUtils();
		nativeUtils.setAudioNativeUtilsListener(new ProcessingListener(this));

		// 先进行过滤拼接数组
		for (int i = 0; i < convertParam.audioList.size(); i++)
		{
			VepAudioComposeItem item = convertParam.audioList.get(i);

			try
			{
				// Clips whose WAV file is missing are removed. The same i-- step keeps the loop
				// index aligned after each removal.
				File file = new File(item.wavFileName);
				if (file.exists())
				{
					// A file under 45 bytes is treated as holding no audio data, and silence
					// matching the clip's length is appended to it.
					if (file.length() < 45) // 表示文件没数据
					{
						// 补写静音数据
						FileOutputStream outputStream = new FileOutputStream(
								file, true);

						// Sixteen-bit samples: channels * rate * ms * 2 / 1000 bytes. Example: 2
						// channels, 44100 Hz, 1000 ms gives 176400 bytes.
						int len = item.sampleChannels * item.sampleRate
								* item.mAudioDurationMs * 16 / 8000;

						byte[] data = new byte[1024];
						int count = len / data.length;
						int remaider = len % data.length;
						int writeCount = count;
						// Continuing the example: 176400 bytes is 172 full 1024-byte chunks plus
						// 272 bytes, so there are 173 writes and the last one is 272 bytes. An
						// exact multiple makes the last write a full chunk.
						if (remaider != 0)
						{
							writeCount++;
						} else
						{
							remaider = 1024;
						}

						while (writeCount > 0)
						{
							if (writeCount == 1)
							{
								data = new byte[remaider];
								outputStream.write(data);
							} else {
								outputStream.write(data);
							}
							writeCount--;
						}
						outputStream.close();
					}

					// Files the native side rejects, and clips with an unknown length, are
					// removed.
					int nRet = nativeUtils
							.isSupportFileFormat(item.wavFileName);
							
					if (nRet < 0) {
						i--;
						convertParam.audioList.remove(item);
					} else {
						if(item.mAudioDurationMs <= 0){
							//不添加不合适的音频
							i--;
							convertParam.audioList.remove(item);
						}
					}

				} else {

					i--;
					convertParam.audioList.remove(item);
				}
			} catch (Exception e)
			{
				ThrowableExtension.printStackTrace(e);
			}

		}

		if (convertParam.audioList.size() <= 0) {
			if (callback != null) {
				callback.onStarted();
			}

			return -1;
		}

		int nRet = -1;

		try
		{
			// Clearing any old output means the size check in compose() sees only this run's file.
			File videoFile = new File(convertParam.outputFileName);
			if (videoFile.exists())
			{
				videoFile.delete();
			}
		} catch (Exception e)
		{

			ThrowableExtension.printStackTrace(e);
		}

		// 合成所有的数组文件
		if (convertParam.audioList.size() - 1 < 5) {
			nRet = nativeUtils.composeAudio(convertParam);
		} else {
			// 每次最多合成5个文件，上一次的结果作为下一次的第一个文件
			VepAudioConvertParam param = convertParam.copy();
			param.audioList = new ArrayList<VepAudioComposeItem>(5);

			int count = convertParam.audioList.size();
			int remainder = count % 5;
			int num = count / 5;

			int size = 5;

			if (remainder != 0) {
				num++;
			} else {
				remainder = 5;
			}

			String outputFileName = convertParam.outputFileName;
			for (int i = 0; i < num; i++) {
				// 重新设置一个文件名字
				int dotIndex = outputFileName.lastIndexOf(".");

				// Intermediate names insert the group index before the last dot, e.g. "out.wav"
				// becomes "out0.wav". Leftover files with these names are deleted first.
				String newFileName = outputFileName.substring(0, dotIndex)
						+ i
						+ outputFileName.substring(dotIndex,
								outputFileName.length());

				File file = new File(newFileName);
				if (file.exists()) {
					file.delete();
				}

			}

			VepAudioComposeItem lastItem = null;

			for (int i = 0; i < num; i++) {
				String outFile = "";

				if (i == (num - 1)) {
					size = remainder;
					outFile = convertParam.outputFileName;

				} else {

					// 重新设置一个文件名字
					int dotIndex = outputFileName.lastIndexOf(".");

					String newFileName = outputFileName.substring(0, dotIndex)
							+ i
							+ outputFileName.substring(dotIndex,
									outputFileName.length());
					outFile = newFileName;
				}

				param.audioList.clear();

				int tempTime = 0;
				// Fills the group from clips i*5 onward. tempTime tracks the latest end,
				// composeStartMs + cut length, including the end of the carried-over file.
				for (int m = 0; m < size; m++) {
					if (i * 5 + m < count) {
						VepAudioComposeItem item = convertParam.audioList
								.get(i * 5 + m);
						int dTime = item.composeStartMs + item.mCutEndMs
								- item.mCutStartMs;

						// 先判断是不是第一首  在记录上一条数据
						if (m == 0 && lastItem != null) {
							param.audioList.add(lastItem);

							tempTime = lastItem.composeStartMs + lastItem.mCutEndMs
									- lastItem.mCutStartMs;
						}

						// 记录本组中最长的结束时间
						if (dTime > tempTime) {
							tempTime = dTime;
						}

						param.audioList.add(item);
					}
				}

				// Intermediate groups last until their latest clip end, and the final group uses
				// the full composition length.
				if (i == (num - 1)) {
					param.durationMs = convertParam.durationMs;
				} else {
					param.durationMs = tempTime;
				}

				param.outputFileName = outFile;
				// nRet is overwritten on every pass, so the value returned is the last group's
				// result.
				nRet = nativeUtils.composeAudio(param);

				if (i != (num - 1)) {
					// 记录一下上一条数据

					VepAudioComposeItem item = new VepAudioComposeItem();
					item.fileName = outFile;
					item.wavFileName = item.fileName;
					item.composeStartMs = 0;
					item.mCutStartMs = 0;
					item.isRepeat = false;
					item.mCutEndMs = tempTime;

					lastItem = item;
				}

			}
		}

		return nRet;
	}

	/**
	 * Sets up the decoder for one clip and hands it to decodeToWav. The extractor and codec are
	 * released on every path. Returns whether decoding produced a WAV.
	 */
	private boolean decodeItem(VepAudioComposeItem item)
	{
		MediaExtractor audioExtractor = null;

		// 解码得到的pcm临时文件
		String pcmFileName = null;

		try {
			File file = new File(tempDir);
			if (file.exists() == false) {
				file.mkdirs();
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		String wavFileName = "temp";
		int lastSeparatorIndex = item.fileName.lastIndexOf(File.separator);
		int lastDotIndex = item.fileName.lastIndexOf(".");

		if (lastSeparatorIndex > 0 && lastDotIndex > 0
				&& lastDotIndex > lastSeparatorIndex) {
			wavFileName = item.fileName.substring(lastSeparatorIndex + 1,
					lastDotIndex);

			if (lastDotIndex + 1 < item.fileName.length()) {
				wavFileName += "_"
						+ item.fileName.substring(lastDotIndex + 1);
			}
		} else if (lastSeparatorIndex > 0) {
			wavFileName = item.fileName.substring(lastSeparatorIndex + 1);
		}

		// The PCM name depends only on the source name. An older file with that name is deleted
		// before decoding.
		wavFileName = tempDir + File.separator + wavFileName + ".data";

		pcmFileName = wavFileName;

		try {
			File dbfile = new File(wavFileName);
			if (dbfile.exists()) {
				dbfile.delete();
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		audioExtractor = new MediaExtractor();

		boolean hasAudio = true;
		MediaFormat audioFormat = null;
		
		try {
			audioExtractor.setDataSource(item.fileName);

			// Find the first audio track
			final int sourceTrackCount = audioExtractor.getTrackCount();

			// Selects the first track whose MIME type starts with "audio/". If setup throws,
			// hasAudio is set to false.
			for (int i = 0; i < sourceTrackCount; ++i) {
				MediaFormat fmt = audioExtractor.getTrackFormat(i);
				String type = fmt.getString(MediaFormat.KEY_MIME);

				if (type.startsWith("audio/")) {
					audioFormat = fmt;
					audioExtractor.selectTrack(i);
					break;
				}
			}

		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			hasAudio = false;
		}

		MediaCodec decMediaCodec = null;
		if (hasAudio && audioFormat != null) {

			if (audioFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
				audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
			}

			if (audioFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
				audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
			}

			long duration = 0;
			if (audioFormat.containsKey(MediaFormat.KEY_DURATION)) {
				duration = audioFormat.getLong(MediaFormat.KEY_DURATION);
			}

			String mime = null;
			if (audioFormat.containsKey(MediaFormat.KEY_MIME)) {
				mime = audioFormat.getString(MediaFormat.KEY_MIME);
			}

			if (duration == 0)
			{
				getDurationMs(item.fileName);
			}

			if (mime == null || TextUtils.isEmpty(mime)
					|| !mime.startsWith("audio/")) {
				hasAudio = false;
			}

			if (hasAudio) {

				// The MIME type "audio/ffmpeg" is changed to "audio/mpeg" in the format itself, so
				// both createDecoderByType and configure see the changed type.
				if (mime.equals("audio/ffmpeg")) {

					mime = "audio/mpeg";
					audioFormat.setString(MediaFormat.KEY_MIME, mime);
				}

				try {
					decMediaCodec = MediaCodec.createDecoderByType(mime);

				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
					hasAudio = false;
				}

				if (hasAudio) {
					try {

						decMediaCodec.configure(audioFormat, null, null, 0);
						decMediaCodec.start();
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
						hasAudio = false;
					}
				}

				if (hasAudio) {
					hasAudio = decodeToWav(audioExtractor, decMediaCodec, audioFormat,
							pcmFileName, item);
				}
			}
		}

		if (audioExtractor != null) {
			try {
				audioExtractor.release();
			} catch (Exception ex) {
				ThrowableExtension.printStackTrace(ex);
			} finally {
				audioExtractor = null;
			}
		}

		if (decMediaCodec != null)
		{
			try
			{
				decMediaCodec.stop();

			} catch (Exception ex)
			{
				ThrowableExtension.printStackTrace(ex);
			}finally
			{
				try
				{
					decMediaCodec.release();
					decMediaCodec = null;
				} catch (Exception ex)
				{
					ThrowableExtension.printStackTrace(ex);
				}finally
				{
					decMediaCodec = null;
				}
			}

		}

		return hasAudio;
	}

	/**
	 * Turns one clip's stage progress into overall progress. Example: weights [0.25, 0.75], state
	 * 2, segment 0, percent 0.5 gives 0.25 * (0.8 + 0.2 * 0.5) = 0.225, which is 225 permille.
	 */
	final void reportProgress(int state, float percent, int nSegmentIndex)
	{
		if (callback != null)
		{
			// 使用预计算的权重数组
			float recalculateProgress = 0;

			if (state < 3) {
				// The first report for a higher index adds the previous segment's weight to
				// accumulated, so finished clips keep their share. Since maxSegment starts at 0,
				// segment 0 adds nothing.
				if (nSegmentIndex > maxSegment) {
					maxSegment = nSegmentIndex;
					// 累积之前片段的权重
					if (nSegmentIndex - 1 >= 0 && nSegmentIndex - 1 < segmentWeights.length) {
						accumulated += segmentWeights[nSegmentIndex - 1];
					}
				}

				// 计算当前片段的进度
				if (nSegmentIndex < segmentWeights.length) {
					if (state == 1) {
						recalculateProgress = accumulated + segmentWeights[nSegmentIndex] * firstStageWeight * percent;
					} else {
						recalculateProgress = accumulated + segmentWeights[nSegmentIndex] * (firstStageWeight + secondStageWeight * percent);
					}
				}
			} else {
				// 单独处理最后的合成部分
				recalculateProgress = (composeBase + composeScale * percent);
				// The composition value becomes the new base.
				accumulated = recalculateProgress;
			}

			percent = recalculateProgress;
			if (percent < 0) {
				percent = 0;
			} else if (percent > 1) {
				percent = 1;
			}

			// The callback fires only when the value in thousandths rises. Repeats and drops are
			// swallowed, so there are at most about 1000 calls per run.
			int nPermill = (int) (percent * 1000);
			if (nPermill > lastPermille)
			{
				lastPermille = nPermill;
				callback.onProgress(percent);
			}

		}
	}

	/**
	 * Decodes from the cut start to the cut end, or loops the cut until the composition length is
	 * reached. The PCM is written to pcmFileName, converted to wavFileName, and the PCM file is
	 * always deleted afterwards.
	 */
	private boolean decodeToWav(MediaExtractor audioExtractor,
			MediaCodec decMediaCodec, MediaFormat audioFormat,
			String pcmFileName,
			VepAudioComposeItem composeItem)
	{

		if (composeItem == null || decMediaCodec == null
				|| audioFormat == null) {
			return false;
		}

		final int timeoutUs = 10000;

		// The clip's position in audioList selects its segment weight in reportProgress.
		final int itemIndex = convertParam.audioList.indexOf(composeItem);

		if (itemIndex == -1) {
			return false;
		}

		String wavFileName = composeItem.wavFileName;
		int cutStartMs = composeItem.mCutStartMs;
		int cutEndMs = composeItem.mCutEndMs;
		int durationMs = composeItem.mAudioDurationMs;
		boolean isRepeat = composeItem.isRepeat;
		int composeDurationMs = convertParam.durationMs;

		FileOutputStream outputStream = null;
		BufferedOutputStream bufferedOutputStream2 = null;
		boolean nResult = false;

		try
		{
			int validDurationMs = cutEndMs - cutStartMs;

			int loopCount = 0;

			// A non-repeating clip's progress is measured against its own cut length; a repeating
			// clip uses the full composition length.
			if (!isRepeat) {

				composeDurationMs = validDurationMs;
			}

			// timeStart_ is the track's first sample time, clamped to at least 0. All cut offsets
			// below are added to it.
			long timeStart_ = audioExtractor.getSampleTime();
			if (timeStart_ < 0)
			{
				timeStart_ = 0;
			}

			// A seek to the previous sync point can land before the cut start.
			audioExtractor.seekTo(timeStart_ + cutStartMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

			// Advances until the sample is within 500 ms of the cut start. Example: cut start
			// 10000 ms, landing at 9200 gives 800, so advance; at 9600 the gap is 400, so stop.
			// Running out of samples first makes the call fail.
			if (cutStartMs > 0)
			{

				boolean arthFound = false;
				boolean extractorEnded = false;

				while (!arthFound)
				{

					long presentationTimeUs2 = audioExtractor.getSampleTime();

					long timeDiff = (cutStartMs
							+ (timeStart_ / 1000)
							- (presentationTimeUs2 / 1000));

					if (timeDiff < 500)
					{
						arthFound = true;
					}

					else if (!audioExtractor.advance())
					{
						extractorEnded = true;
						arthFound = true;
					}
				}

				if (extractorEnded)
				{
					return false;
				}
			}

			try
			{
				File file2 = new File(pcmFileName);
				if (file2.exists())
				{
					file2.delete();
				}
			} catch (Exception e)
			{
				ThrowableExtension.printStackTrace(e);
			}

			try
			{

				outputStream = new FileOutputStream(new File(
						pcmFileName));

			} catch (Exception e)
			{
				ThrowableExtension.printStackTrace(e);

				return false;
			}

			// 64 KB of buffering over the raw PCM file.
			bufferedOutputStream2 = new BufferedOutputStream(
					outputStream, 64 * 1024);

			final ByteBuffer[] audioInputBuffers = decMediaCodec
					.getInputBuffers();
			ByteBuffer[] decOutputBuffers = decMediaCodec.getOutputBuffers();
			final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
			boolean audioExtractorDone = false;
			boolean audioDecoderDone = false;

			// noOutputCount counts consecutive empty output polls, and oneInput counts consecutive
			// busy input polls.
			int noOutputCount = 0;
			int oneInput = 0;
			// main loop
			while (running && !audioDecoderDone)
			{

				// try to fill the input
				while (!audioExtractorDone && running)
				{
					// Polls for an input buffer, waiting up to 10 ms.
					int inputBufIndex = decMediaCodec
							.dequeueInputBuffer(timeoutUs);
					if (inputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
					{

						// decoder is busy
						oneInput++;
						// After more than 100 busy polls in a row, input is treated as finished.
						// Every pass through the input side breaks out so that output gets
						// drained.
						if (oneInput > 100)
						{
							decMediaCodec.queueInputBuffer(inputBufIndex,
									0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
							audioExtractorDone = true;
						}
						break;

					}
					int audioSize = audioExtractor.readSampleData(
							audioInputBuffers[inputBufIndex], 0);
					long state = audioExtractor.getSampleTime();
					// A non-repeating clip feeds one sample per outer pass, then drains.
					if (!isRepeat)
					{

						// Reaching the cut end, measured from timeStart_, ends the input.
						if (cutEndMs != -1 && (state - timeStart_ >= cutEndMs * 1000))
						{
							decMediaCodec.queueInputBuffer(inputBufIndex, 0,
									0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);

							audioExtractorDone = true;
							oneInput = 0;
						} else
						{
							if (audioSize >= 0)
							{
								// pass extracted audio to decoder

								decMediaCodec.queueInputBuffer(inputBufIndex,
										0, audioSize,
										state,
										audioExtractor.getSampleFlags());
							}

							// Input ends once no sample is left; the end of stream goes in a buffer of
							// its own, as this one may hold the last sample.
							audioExtractorDone = !audioExtractor.advance() && audioSize < 0;

							if (audioExtractorDone)
							{
								decMediaCodec.queueInputBuffer(inputBufIndex,
										0, 0, 0,
										MediaCodec.BUFFER_FLAG_END_OF_STREAM);
							}
							noOutputCount = 0;
							oneInput = 0;

						}

						break;

					} else
					{

						// Rebases time so output timestamps keep rising across loops. Example: cut
						// 1000..4000 (span 3000), loop 1, sample at 1500 ms with start 0 gives
						// 1500000 + 3000000 - 1000000 = 3500000 µs.
						long presentationTimeUs22 = (state
								+ (validDurationMs * loopCount * 1000) - (timeStart_) - (cutStartMs * 1000));

						// Input stops once that position passes 100 ms before the composition end.
						if (presentationTimeUs22 / 1000 > (composeDurationMs)
								- 100)
						{
							// 结束了
							decMediaCodec.queueInputBuffer(inputBufIndex, 0,
									0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);

							audioExtractorDone = true;
							oneInput = 0;
							break;
						}

						if (audioSize >= 0)
						{

							decMediaCodec
									.queueInputBuffer(
											inputBufIndex,
											0,
											audioSize,
											presentationTimeUs22, // 使用累计的时间戳来
																	// 保持循环拼接的时候时间戳递增
											audioExtractor.getSampleFlags());
						}

						audioExtractor.advance();
						state = audioExtractor.getSampleTime();
						noOutputCount = 0;
						// Jumps back to the cut start 50 ms before the cut end, or 150 ms before
						// the clip end, and counts one more loop.
						if (state / 1000 > (cutEndMs - 50)
								|| (state / 1000) > (durationMs
										- 150))
						{
							// 回到裁剪起点重新循环
							loopCount++;
							audioExtractor.seekTo(timeStart_ + cutStartMs
									* 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
						}

						// Skips the samples that the sync-point seek left before the cut start.
						// The repeat branch keeps filling input buffers until the decoder is busy.
						while (!audioExtractorDone
								&& state / 1000 < (cutStartMs - 50))
						{

							state = audioExtractor.getSampleTime();
							audioExtractorDone = !audioExtractor.advance();

							Log.d("AudioCompose",
									"while presentationTime:" + state
											+ "  audioExtractorDone:" + audioExtractorDone
											+ " cutStartMs:" + cutStartMs);

						}

						oneInput = 0;
					}

				}

				// drain one decoder output buffer
				if (running && !audioDecoderDone)
				{
					int decOutputBufIndex = decMediaCodec
							.dequeueOutputBuffer(bufferInfo, timeoutUs);
					if (decOutputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
					{
						// With input finished, more than 50 empty polls in a row (about 500 ms at
						// 10 ms each) count as the decoder being done.
						noOutputCount++;
						// no output available yet
						if (audioExtractorDone && noOutputCount > 50)
						{
							audioDecoderDone = true;
						}

						continue;
					}

					noOutputCount = 0;

					if (decOutputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
					{
						// Older MediaCodec releases can swap the output buffer array; the cached
						// array must be refreshed.
						decOutputBuffers = decMediaCodec.getOutputBuffers();
						// mDecOutputBuffers changed
						continue;
					} else if (decOutputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
					{

						// After this, sample rate, channels and encoding are read from the decoded
						// PCM format, not the source format.
						audioFormat = decMediaCodec.getOutputFormat();

						continue;
					}

					if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
					{
						if (bufferInfo.size > 0)
						{

							try
							{
								final ByteBuffer outBuffer = decOutputBuffers[decOutputBufIndex];

								outBuffer.position(bufferInfo.offset);
								outBuffer
										.limit(bufferInfo.offset + bufferInfo.size);
								byte[] buffer = new byte[bufferInfo.size];

								outBuffer.get(buffer, 0, bufferInfo.size);

								outBuffer.position(bufferInfo.offset);
								bufferedOutputStream2.write(buffer, 0,
										buffer.length);

								// Progress is the buffer's presentation time divided by
								// composeDurationMs. For a looping clip these are the rebased
								// timestamps, so the value follows the position in the composed
								// length.
								reportProgress(1, (bufferInfo.presentationTimeUs
										/ 1000.0f / composeDurationMs),
										itemIndex);

							} catch (IOException e)
							{
								ThrowableExtension.printStackTrace(e);
							}
						}

						if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
						{
							audioDecoderDone = true;
						}
					}

					// Every dequeued buffer goes back to the codec, including config and empty
					// ones.
					decMediaCodec.releaseOutputBuffer(decOutputBufIndex, false);
				}

			}

			// A cancelled run leaves the loop with running cleared and writes no WAV.
			if (running)
			{
				// The PCM's tail still sits in the buffer until it is flushed.
				bufferedOutputStream2.flush();

				// nChannel_ holds the sample rate. The defaults are 44100 Hz, 2 channels and
				// 16-bit, and they apply when the format lacks a key.
				int nChannel_ = 44100;
				int nChannelCount_ = 2;
				int nEncoding_ = AudioFormat.ENCODING_PCM_16BIT;

				try {
					if (audioFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
						nChannel_ = audioFormat
								.getInteger(MediaFormat.KEY_SAMPLE_RATE);
					}

				} catch (Exception e) {

					ThrowableExtension.printStackTrace(e);
				}
				
				try {
					if (audioFormat
							.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
						nChannelCount_ = audioFormat
								.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
					}
				} catch (Exception e) {

					ThrowableExtension.printStackTrace(e);
				}
				
				try {
					if (audioFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
						nEncoding_ = audioFormat
								.getInteger(MediaFormat.KEY_PCM_ENCODING);
					}
				} catch (Exception e) {

					ThrowableExtension.printStackTrace(e);
				}

				// The encoding only affects this buffer size; the channel count is passed on its
				// own.
				int minBufferSize = AudioRecord.getMinBufferSize(
						nChannel_, nChannelCount_, nEncoding_);

				// The shared recorder's listener is replaced for each clip, so its progress goes
				// to this clip's segment.
				WavRecorder mWavRecorder = WavRecorder
						.getInstance();
				mWavRecorder
						.setProgressListener(new ProgressForwarder(this, itemIndex));

				nResult = mWavRecorder.convertPcmToWav(pcmFileName,
						wavFileName, nChannel_, minBufferSize, nChannelCount_);
				try
				{
					File file2 = new File(pcmFileName);
					if (file2.exists())
					{
						file2.delete();
					}
				} catch (Exception e)
				{
					ThrowableExtension.printStackTrace(e);
				}

			}
		} catch (Exception e)
		{
			ThrowableExtension.printStackTrace(e);
			nResult = false;
		} finally
		{
			// Closes the streams and deletes the PCM file again, so failed and cancelled runs
			// leave no .data file behind.
			if (bufferedOutputStream2 != null)
			{
				try
				{
					bufferedOutputStream2.flush();
					bufferedOutputStream2.close();
				} catch (Exception e)
				{
					ThrowableExtension.printStackTrace(e);
				}
			}

			if (outputStream != null)
			{
				try
				{
					outputStream.close();
				} catch (Exception e)
				{
					ThrowableExtension.printStackTrace(e);
				}
			}

			try
			{
				File file2 = new File(pcmFileName);
				if (file2.exists())
				{
					file2.delete();
				}
			} catch (Exception e)
			{
				ThrowableExtension.printStackTrace(e);
			}
		}

		return nResult;
	}

}
