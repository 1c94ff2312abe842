/*
 * Runs one media conversion as a foreground Android service. onStartCommand reads a
 * VepVideoConvertParam from the "param" extra, and startConversion either runs the audio trimmer
 * on a worker thread (modes 1 and 2) or starts the GPU video exporter (modes other than 1, 2 and
 * 3). Listener classes in this package post result runnables to the main-thread handler. Those
 * runnables broadcast a "state" extra, plus a "step" extra for progress, under broadcastAction and
 * then call stopSelf. They set stopRequested first, so onDestroy broadcasts STATE_DESTROYED only
 * when the service ends without having reported a result.
 */
package org.dorvatia.lib.slideshow.save;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import org.dorvatia.lib.audioutils.jninative.VepAudioNativeUtils;
import org.dorvatia.lib.filter.gpu.preview.VideoExporter;
import org.dorvatia.lib.mediautils.AudioMode;
import org.dorvatia.lib.mediautils.AudioTrimmer;

public class ConvertService extends Service
{
	public static String broadcastAction = "org.videoartist.slideshow.convertservice";
	public static int STATE_PROGRESS = 0;
	public static int STATE_DONE = 1;
	public static int STATE_FAILED = 2;
	public static int STATE_ABORTED = 3;
	public static int STATE_SKIPPED = 4;
	public static int STATE_STOPPED = 5;
	public static int STATE_CANCELLED = 6;
	public static int STATE_DESTROYED = 7;
	/**
	 * A single intent is reused for all broadcasts in a run, so extras put earlier, such as the
	 * last "step", are still on later result broadcasts. onStartCommand replaces it for each new
	 * command.
	 */
	Intent broadcastIntent;

	VepVideoConvertParam params = null;
	ConvertController converter = null;
	AudioTrimmer mediaConverter = null;
	VideoExporter filterConverter = null;
	int startPosition = 0;
	int lastPercent = 0;
	boolean stopRequested = false;
	/**
	 * Services are constructed on the main thread, so runnables posted to this handler run on the
	 * main thread.
	 */
	Handler handler = new Handler();
	/**
	 * This is the current target size. FilterConvertListener.stop lowers it on each retry.
	 */
	int outWidth = 0;
	int outHeight = 0;
	/**
	 * This is the width-to-height ratio of the requested output; for example, 720x1280 gives
	 * 0.5625. It is used to keep that ratio when the size is reduced.
	 */
	float scale = 1;
	/**
	 * Starts at -1 so that a first progress value of 0 is broadcast. startConversion does not
	 * reset it, so after a retry progress is broadcast again only once it passes the earlier
	 * maximum.
	 */
	int lastStep = -1;
	
	@Override
	public void onLowMemory()
	{
		Log.e("SlideShow", "onLowMemory !!!!!!");
		super.onLowMemory();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A null intent, which Android passes when it restarts a sticky service, is reported as
		// STATE_FAILED on a fresh intent.
		if (intent == null)
		{
			Intent broadcast = new Intent(broadcastAction);
			broadcast.putExtra("state", STATE_FAILED);
			sendBroadcast(broadcast);
			stopRequested = true;
			stopSelf();
		} else
		{
			stopRequested = false;
			broadcastIntent = new Intent(broadcastAction);
			// The Parcelable extra has to be unmarshalled with this package's class loader.
			intent.setExtrasClassLoader(VepVideoConvertParam.class.getClassLoader());
			params = intent.getParcelableExtra("param");
			// This do/while(false) block lets break skip the conversion when the parameter is
			// missing.
			do
			{
				if (params == null)
				{
					broadcastIntent.putExtra("state", STATE_FAILED);
					sendBroadcast(broadcastIntent);
					stopRequested = true;
					stopSelf();
					break;
				}

				startPosition = 0;
				outWidth = params.width;
				outHeight = params.height;
				// For example, 1280x720 gives about 1.78. A height of 0 gives an infinite or NaN
				// float rather than an exception.
				scale = 1.0f * outWidth / outHeight;
				startConversion();

			} while (false);
		}

		// For apps targeting API 5 and up, the base implementation returns START_STICKY, which is
		// why a restart can arrive with the null intent handled above.
		return super.onStartCommand(intent, 2, startId);
	}

	/**
	 * Called from onStartCommand and again by FilterRetryRunnable after a size reduction. Each
	 * call builds a new controller whose listener posts done or failed runnables.
	 */
	final void startConversion()
	{
		converter = new ConvertController(params);
		converter.setListener(new ConvertServiceListener(this));
		
		// modes 1 and 2 go through the audio path, mode 3 does nothing here
		if (params.convertMode == 1 || 
				params.convertMode == 2)
        {
        	int mode = AudioMode.DEFAULT_MODE;
        	
        	if (params.useHardwareEncoder)
            {
    			mode = AudioMode.HARDWARE_MODE;	
            }

        	mediaConverter = new AudioTrimmer(params.tempDir, params.inputPath, mode, params.keepAudio, params.startTime, params.endTime);
			mediaConverter.setContext(getApplicationContext());
			mediaConverter.setListener(new MediaConvertListener(this));
			
			// If prepare fails, the run is reported as STATE_CANCELLED and no worker thread
			// starts.
			if (mediaConverter.prepare())
			{
				// The trimmer's start runs off the main thread. MediaReleaseRunnable then releases
				// the trimmer and reports failure if start returned false.
				Thread mediaThread = new Thread(new MediaReleaseRunnable(this));
				mediaThread.start();
			}
			else
			{
				postCancelled();
			}
        }
		else if (params.convertMode != 3)
		{
			// This includes the default mode 0. FilterConvertListener receives this exporter's
			// callbacks.
			filterConverter = new VideoExporter(getApplicationContext(), params);			
			// startPosition is always 0 here, because onStartCommand sets it to 0.
			filterConverter.setOrientation(startPosition);	
			filterConverter.setProgressListener(new FilterConvertListener(this));
			
			if (filterConverter != null)
			{
				filterConverter.start();
			}
			
			VepAudioNativeUtils.initConfig(this);
		}
	}
	
	/**
	 * Used when the audio path cannot prepare, and by MediaConvertListener.onFinish outside mode
	 * 1.
	 */
	final void postCancelled()
	{
		handler.post(new ConvertCancelledRunnable(this));
	}

	@Override
	public void onDestroy()
	{
		stopForeground(true);
		startPosition = 0;

		if (mediaConverter != null)
		{                        
			mediaConverter.stop();
			mediaConverter.release();	
			mediaConverter = null;
        }
		
		if (filterConverter != null)
		{
			filterConverter.stop();
			filterConverter.release();			
		}

		if (broadcastIntent == null)
		{
			broadcastIntent = new Intent(broadcastAction);
		}

		// Only a service that ends without a result runnable having run reports STATE_DESTROYED.
		if (! stopRequested)
		{
			if (broadcastIntent == null)
			{
				broadcastIntent = new Intent(broadcastAction);
			}

			broadcastIntent.putExtra("state", STATE_DESTROYED);
			sendBroadcast(broadcastIntent);
		}

		stopForeground(true);
		super.onDestroy();
		// This ends the whole process that hosts the service, so native state and any worker
		// thread still running end with it.
		Process.killProcess(Process.myPid());
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		Notification notification = new Notification();
		// From Android 8 on, a foreground notification needs a channel and a small icon.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(
					"convert", getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
			notification = new Notification.Builder(this, "convert").setSmallIcon(android.R.drawable.stat_sys_download).build();
		}
		// The plain assignment discards any flags that the Builder set before the ongoing and
		// foreground flags are added.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
		// startForeground needs a nonzero notification id.
		startForeground(1, notification);
	}

	static void noop()
	{
		return;
	}
}
