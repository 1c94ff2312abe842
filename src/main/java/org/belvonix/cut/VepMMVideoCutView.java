/*
 * A trimming panel with a VideoView preview, five thumbnail slots, a range seek bar with start,
 * end and length labels, and cancel and confirm buttons. setMediaItem reads the clip's metadata,
 * resets the range to the whole clip, starts playback and starts a thumbnail thread. Range changes
 * from the seek bar arrive through updateRange, which updates the labels, posts preview seeks and
 * stores startMs and endMs. requestSeek queues positions in pendingSeeks while the seeking flag is
 * set, and the seek-complete listener clears that flag. Confirm and cancel both end in reset;
 * release also recycles the handle bitmaps.
 */
package org.belvonix.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.belvonix.R;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class VepMMVideoCutView extends RelativeLayout{

	VepMMVideoCutSeekBar seekBar;
	VideoMetadata mediaInfo;
	VepVideoMediaItem mediaItem;
	TextView leftTimerDesc;
	TextView rightTimerDesc;
	TextView centerTimerDesc;
	MediaSelectionListener cutListener;
	/**
	 * The selected range in milliseconds, written by updateRange and read by ConfirmClickListener
	 * and CompletionRunnable. totalMs is the clip length used to turn seek-bar fractions into
	 * times.
	 */
	int startMs = 0;
	int endMs = -1;
	int totalMs;

	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	VideoView videoView = null;
	ImageView playButton = null;
	/**
	 * Bound to the looper of the thread that builds the view; the listeners post their UI work
	 * through it.
	 */
	Handler handler = new Handler();
	View seekSplit = null;
	/**
	 * Pixel width that the split marker's left margin spans over the whole clip, set to 300 dp in
	 * init.
	 */
	int splitWidth = 0;
	boolean dragging = false;
	boolean released = false;
	Context context;
	/**
	 * Seek positions requested while a seek is in progress; requestSeek appends to this list.
	 */
	List<Integer> pendingSeeks = new ArrayList<Integer>();
	boolean seeking = false;
	int seekTarget = 0;
	/**
	 * Set by setMediaItem and cleared by reset. While it is null, play, pause, pauseIfPlaying and
	 * CompletionRunnable do nothing. It is volatile so reads on other threads see the latest
	 * value.
	 */
	volatile String videoPath = null;
	ImageView thumbView1;
	ImageView thumbView2;
	ImageView thumbView3;
	ImageView thumbView4;
	ImageView thumbView5;
	/**
	 * Each thumbnail-loading run gets a fresh list, and the list is emptied with recycling on the
	 * next clip or on reset.
	 */
	List<Bitmap> frameBitmaps;
	private int duration;
	private int startTime;

	public VepMMVideoCutView(Context context){
		super(context);
		// Sets a placeholder range of 100 until a clip is loaded. It must run before init, which
		// prints duration - startTime in the centre label.
		resetRange(100, 100);
		init(context);
	}

	/**
	 * Resets the selection to 0..duration; every call here passes the same value for duration and
	 * totalMs.
	 */
	private void resetRange(int duration, int totalMs){
		this.startTime = 0;
		this.duration = duration;
		this.totalMs = totalMs;
		this.startMs = 0;
		this.endMs = duration;
	}

	public VepMMVideoCutView(Context context, AttributeSet attrs){
		super(context, attrs);
		resetRange(100, 100);
		init(context);
	}

	public VepMMVideoCutView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		resetRange(100, 100);
		init(context);
	}

	public final void setCutListener(MediaSelectionListener listener){
		this.cutListener = listener;
	}

	private void init(Context context){
		this.context = context;
		released = false;

		// Inflates the layout into this view; every findViewById below relies on its ids.
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.vep_mms_muti_res_video_cut_view, this, true);

		seekBar = (VepMMVideoCutSeekBar)view.findViewById(R.id.seekbar);

		// The seek bar starts with a full 0..100 range until setMediaItem supplies a duration.
		seekBar.setMaxProgress(100);
		seekBar.resetRange(100);
		// Handle images are decoded only if absent or recycled, so one pair is reused across clips
		// until release.
		if(leftBitmap == null || leftBitmap.isRecycled()){
			leftBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.vep_mms_video_cut_left);

		}
		if(rightBitmap == null || rightBitmap.isRecycled()){
			rightBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.vep_mms_video_cut_right);
		}
		seekBar.setBitmaps(leftBitmap, rightBitmap);
		this.seekSplit = findViewById(R.id.seek_splite);
		this.leftTimerDesc = (TextView)findViewById(R.id.leftTimerDesc);
		this.rightTimerDesc = (TextView)findViewById(R.id.rightTimerDesc);
		this.centerTimerDesc = (TextView)findViewById(R.id.centerTimerDesc);
		this.centerTimerDesc.setText(formatTime(this.duration - this.startTime, true));
		View cancel = findViewById(R.id.cut_bar_cancel);
		cancel.setOnClickListener(new CancelClickListener(this));
		View confirm = findViewById(R.id.cut_bar_confirm);
		confirm.setOnClickListener(new ConfirmClickListener(this));
		videoView = (VideoView)findViewById(R.id.video_view);
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnPreparedListener(new PreparedListener(this));
		this.playButton = (ImageView)findViewById(R.id.video_play_btn);
		playButton.setVisibility(View.INVISIBLE);
		findViewById(R.id.video_container).setOnClickListener(new PlayButtonClickListener(this));
		this.thumbView1 = (ImageView)findViewById(R.id.imgView1);
		this.thumbView2 = (ImageView)findViewById(R.id.imgView2);
		this.thumbView3 = (ImageView)findViewById(R.id.imgView3);
		this.thumbView4 = (ImageView)findViewById(R.id.imgView4);
		this.thumbView5 = (ImageView)findViewById(R.id.imgView5);
		splitWidth = DisplayUtils.dpToPx(this.context, 300);
		findViewById(R.id.cut_container).setOnTouchListener(new SeekBarTouchListener(this));
	}

	/**
	 * Formats milliseconds as mm:ss.d with one tenths digit, optionally prefixed with the
	 * localized total-length label. Example: 75430 ms gives 01:15.4. Zero or a negative value
	 * gives 00:00 with no tenths digit.
	 */
	private String formatTime(int t, boolean needPreLit){
		String preLit = this.context.getResources().getString(R.string.video_total);
		if(t <= 0){
			return needPreLit ? preLit + "00:00" : "00:00";
		}
		float floatTime = t / 1000.0f;
		int time = (int)Math.floor(floatTime);
		int min = (int)Math.floor(time / 60f);
		int sec = time - min * 60;
		int subTotal = t - time * 1000;
		float floatSer = subTotal * 1.0f / 100;
		int serByte = (int)Math.floor(floatSer);
		// subTotal is below 1000, so tenths stay within 0..9; the guard maps any 10 to 0.
		serByte = serByte >= 10 ? 0 : serByte;
		String minStr = min < 10 ? "0" + String.valueOf(min) : String.valueOf(min);
		String secStr = sec < 10 ? "0" + String.valueOf(sec) : String.valueOf(sec);
		String serByteStr = "." + String.valueOf(serByte);
		if(needPreLit){
			return preLit + minStr + ":" + secStr + serByteStr;
		}else{
			return minStr + ":" + secStr + serByteStr;
		}
	}

	/**
	 * Needs both metadata and a path, and schedules another progress update 300 ms later.
	 */
	public final void play(){
		if(mediaInfo == null || videoPath == null){
			return;
		}
		try{
			playButton.setVisibility(View.INVISIBLE);
			videoView.start();
			scheduleProgressUpdate();
		}catch(Exception e){
			ThrowableExtension.printStackTrace(e);
		}
	}

	public final void pause(){
		if(mediaInfo == null || videoPath == null){
			return;
		}
		try{
			playButton.setVisibility(View.VISIBLE);
			videoView.pause();
		}catch(Exception e){
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Marks the view released, detaches and then recycles the handle bitmaps and thumbnails, and
	 * resets. setMediaItem decodes the handle bitmaps again if they were recycled.
	 */
	public final void release(){
		this.released = true;
		if(seekBar != null){
			seekBar.clearBitmaps();
		}
		if(leftBitmap != null){
			if(!leftBitmap.isRecycled()){
				leftBitmap.recycle();
			}
			leftBitmap = null;
		}
		if(rightBitmap != null){
			if(!rightBitmap.isRecycled()){
				rightBitmap.recycle();
			}
			rightBitmap = null;
		}
		recycleImage(thumbView1);
		recycleImage(thumbView2);
		recycleImage(thumbView3);
		recycleImage(thumbView4);
		recycleImage(thumbView5);
		reset();
	}

	public final void setMediaItem(VepVideoMediaItem media){
		// A null item clears the path but keeps the previous mediaItem, and the method then
		// returns early.
		if(media == null){
			this.videoPath = null;

		}else{
			mediaItem = media;
			this.videoPath = media.getAlbum();
		}
		if(videoPath == null || videoView == null){
			return;
		}
		try{
			// Metadata is cleared first, so a failed read leaves no media info and returns before
			// playback is touched.
			mediaInfo = null;
			resetRange(100, 100);
			String path = this.videoPath;
			try{
				mediaInfo = VideoMetadata.fromPath(path);
				if(mediaInfo != null){
					int dursaion = mediaInfo.getDuration();
					resetRange(dursaion, dursaion);
					leftTimerDesc.setText(formatTime(0, false));
					rightTimerDesc.setText(formatTime(dursaion, false));
					centerTimerDesc.setText(formatTime(dursaion, true));
				}
			}catch(Exception e){
				ThrowableExtension.printStackTrace(e);
			}
			if(mediaInfo == null){
				return;
			}

			startMs = 0;
			endMs = mediaInfo.getDuration();
			if(seekBar != null){
				// The range listener is detached while the bar is reset, because setProgress
				// inside setMaxProgress can fire onProgressChanged and report a range. It is
				// attached again afterwards.
				seekBar.setRangeListener(null);
				seekBar.resetRange(mediaInfo.getDuration());
				seekBar.setMaxProgress(mediaInfo.getDuration());
				if(leftBitmap == null || leftBitmap.isRecycled()){
					leftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vep_mms_video_cut_left);
				}
				if(rightBitmap == null || rightBitmap.isRecycled()){
					rightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vep_mms_video_cut_right);
				}
				seekBar.setBitmaps(leftBitmap, rightBitmap);
				seekBar.setRangeListener(new RangeUpdateListener(this));
				seekBar.invalidate();
			}
			// The measured width, height, duration and rotation are written back into the media
			// item where they differ.
			if((int)mediaInfo.getWidth() != media.getWidth()){
				media.setWidth((int)mediaInfo.getWidth());
			}
			if((int)mediaInfo.getHeight() != media.getHeight()){
				media.setHeight((int)mediaInfo.getHeight());
			}
			if(mediaInfo.getDuration() != media.getDuration()){
				media.setDuration((long)mediaInfo.getDuration());
			}
			media.setRotation((int)mediaInfo.getRotation());
			// The previous clip is stopped before the new path is loaded and started.
			videoView.stopPlayback();
			videoView.setVideoPath(videoPath);
			videoView.start();
			playButton.setVisibility(View.INVISIBLE);
			if(media != null){
				recycleImage(thumbView1);
				recycleImage(thumbView2);
				recycleImage(thumbView3);
				recycleImage(thumbView4);
				recycleImage(thumbView5);
				// Bitmaps left from the previous clip are recycled before a new list is created
				// and the ThumbnailLoaderRunnable thread starts.
				if(frameBitmaps != null){
					while(!frameBitmaps.isEmpty()){
						Bitmap bmp = frameBitmaps.remove(0);
						if(bmp != null && !bmp.isRecycled()){
							bmp.recycle();
						}

					}
					frameBitmaps = null;
				}
				frameBitmaps = new ArrayList<Bitmap>();
				new Thread(new ThumbnailLoaderRunnable(this)).start();

			}
			scheduleProgressUpdate();
		}catch(Exception e){
			ThrowableExtension.printStackTrace(e);
		}
	}


	/**
	 * Posts one PlaybackMonitorRunnable 300 ms later; each call posts another.
	 */
	final void scheduleProgressUpdate(){
		handler.postDelayed(new PlaybackMonitorRunnable(this), 300);
	}

	/**
	 * Clears the item and path, frees the thumbnails and frame bitmaps, stops playback if metadata
	 * was loaded, and returns the seek bar to a 0..100 range.
	 */
	public final void reset(){
		this.mediaItem = null;
		// Clearing the path and recycling the bitmaps happen under the thumbView1 lock, so they do
		// not interleave with other code that synchronizes on that view.
		synchronized(thumbView1){
			this.videoPath = null;

			recycleImage(thumbView1);
			recycleImage(thumbView2);
			recycleImage(thumbView3);
			recycleImage(thumbView4);
			recycleImage(thumbView5);
			if(frameBitmaps != null){
				while(!frameBitmaps.isEmpty()){
					Bitmap bmp = frameBitmaps.remove(0);
					if(bmp != null && !bmp.isRecycled()){
						bmp.recycle();
					}
				}
				frameBitmaps = null;
			}

		}
		resetRange(100, 100);
		// Playback is stopped only when metadata was loaded, the state setMediaItem reaches before
		// it starts the video.
		if(mediaInfo != null){
			try{
				videoView.stopPlayback();
			}catch(Exception e){
				ThrowableExtension.printStackTrace(e);
			}
		}

		if(seekBar != null){
			seekBar.setRangeListener(null);
			seekBar.resetRange(100);
			seekBar.setMaxProgress(100);
		}
		mediaInfo = null;
	}

	/**
	 * Receives fractions from 0 to 1 and converts them with totalMs. Example: 0.25 and 0.75 of
	 * 60000 ms give labels 00:15.0 and 00:45.0 and a length of 00:30.0.
	 */
	void updateRange(float startPercent, float endPercent, boolean done){
		leftTimerDesc.setVisibility(View.VISIBLE);
		leftTimerDesc.setText(formatTime((int)(totalMs * startPercent), false));
		rightTimerDesc.setVisibility(View.VISIBLE);
		rightTimerDesc.setText(formatTime((int)(totalMs * endPercent), false));
		centerTimerDesc.setText(formatTime((int)((endPercent - startPercent) * totalMs), true));
		if(videoView != null && videoPath != null){
			int startPosition = (int)(totalMs * startPercent);
			// while dragging with an unchanged start, preview the end position instead
			int seekPosition = !done && (int)(totalMs * startPercent) == startMs ? (int)(totalMs * endPercent) : startPosition;
			handler.post(new SeekToRunnable(this, seekPosition));
		}
		// startMs is updated after the comparison above, so that check sees the start from the
		// previous change.
		startMs = (int)(totalMs * startPercent);
		endMs = (int)(totalMs * endPercent);
	}

	/**
	 * While a seek is running, every request is queued. Otherwise a request equal to the last
	 * target is dropped, and a new one sets the seeking flag and posts a SeekAndScheduleRunnable.
	 */
	void requestSeek(int position){
		if(seeking){
			pendingSeeks.add(Integer.valueOf(position));
		}else if(seekTarget != position){
			seekTarget = position;
			seeking = true;
			if(videoView != null && videoPath != null){
				handler.post(new SeekAndScheduleRunnable(this, position));
			}
		}
	}

	void updateSplitPosition(){
		if(videoView != null && mediaInfo != null){
			int currentPosition = videoView.getCurrentPosition();
			long totalDuration = mediaInfo.getDuration();
			// The margin is the playback fraction times splitWidth; the long cast keeps position
			// times width from overflowing int. Example: 15000 of 60000 ms gives a quarter of
			// splitWidth.
			int margin = (int)((long)currentPosition * splitWidth * 1.0f / totalDuration);
			if(seekSplit != null){
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)seekSplit.getLayoutParams();
				lp.leftMargin = margin;
				seekSplit.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Detaches the view's BitmapDrawable and recycles its bitmap. Any other drawable type makes
	 * the cast throw ClassCastException.
	 */
	private static void recycleImage(ImageView imageView){
		if(imageView == null){
			return;
		}
		BitmapDrawable bmpDraw = (BitmapDrawable)imageView.getDrawable();
		if(bmpDraw == null){
			return;
		}
		imageView.setBackgroundResource(0);
		bmpDraw.setCallback(null);
		Bitmap bmp = bmpDraw.getBitmap();
		// The image is cleared before recycling, so the view never draws a recycled bitmap.
		imageView.setImageBitmap(null);
		if(bmp != null && !bmp.isRecycled()){
			bmp.recycle();
		}
	}

	/**
	 * Pauses only when a clip is loaded and playing, then shows the play button; errors are
	 * printed and not rethrown.
	 */
	void pauseIfPlaying(){
		try{
			if(videoView != null && videoPath != null && videoView.isPlaying()){
				videoView.pause();
				playButton.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			ThrowableExtension.printStackTrace(e);
		}
	}
}
