/*
 * Single-pick video screen that also offers camera recording. onCreate scans the media store on
 * the calling thread, flattens every album into one list and shows it in a VideoGridFragment in
 * single mode. A tap in the grid reaches onVideoSelected, which passes a file Uri to
 * onVideoPicked. The camera button records to a fixed temporary file, and onActivityResult hands
 * that file, or a picked image, to the abstract callbacks that subclasses implement.
 */
package org.dorvatia.lib.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.activity.VepFragmentActivityTemplate;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.utils.IntentImageUtils;
import org.dorvatia.lib.video.media.MediaStoreScanner;
import org.dorvatia.lib.video.media.ThumbnailLoader;
import org.dorvatia.lib.video.media.VideoLibrary;
import org.dorvatia.lib.video.view.AlbumAdapter;
import org.dorvatia.lib.video.view.VideoGridFragment;
import org.dorvatia.lib.video.view.VideoSelectListener;
import org.dorvatia.lib.videoselector.R;

/**
 * A single video selector; subclasses provide the result and error
 * callbacks.
 */
public abstract class VepSingleVideoSelectorActivity extends
		VepFragmentActivityTemplate implements VideoSelectListener {

	AlbumAdapter adapter;

	ListView listView;
	GridView gridView;
	TextView titleText;
	public ImageView galleryButton;
	public ImageView cameraButton;

	VideoGridFragment albumFragment = null;

	@SuppressWarnings("boxing")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vep_video_single_selector);

		// ThumbnailLoader is set up before the grid is filled; onStop and onDestroy both release
		// it.
		ThumbnailLoader.init();
		if (listView != null) {
			listView.removeAllViewsInLayout();
		}
		listView = null;
		gridView = (GridView) findViewById(R.id.video_sel_gridView);// Galery
		// view
		listView = (ListView) findViewById(R.id.video_sel_listView1);
		titleText = (TextView) findViewById(R.id.video_sel_tx_title);
		cameraButton = (ImageView) findViewById(R.id.video_sel_single_selector_camera);
		cameraButton.setOnClickListener(new CameraClickListener(this));
		galleryButton = (ImageView) findViewById(R.id.video_sel_single_selector_gallery);
		galleryButton.setOnClickListener(new GalleryClickListener(this));

		new MediaStoreScanner();
		// Scanned on the main thread; a null library leaves the screen without a grid.
		VideoLibrary videoLib = MediaStoreScanner.scanVideos(this);
		if (videoLib != null) {
			List<List<VepVideoMediaItem>> groups = videoLib.getSortedGroups();
			List<VepVideoMediaItem> allItems = new ArrayList<VepVideoMediaItem>();
			// Groups are concatenated in their sorted order, so the grid shows all videos with no
			// album split; two groups of 3 and 2 give 5 items.
			for (int i = 0; i < groups.size(); i++) {
				allItems.addAll(groups.get(i));
			}
			// A grid restored into the container is reused and reconfigured instead of a second
			// one being added.
			albumFragment = (VideoGridFragment) getSupportFragmentManager()
					.findFragmentById(R.id.video_sel_container);
			if (albumFragment == null) {

				albumFragment = new VideoGridFragment();
				albumFragment.enableSingleMode();
				albumFragment.setContext(this);
				albumFragment.setListener(this);
				albumFragment.setItems(allItems);

				getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.video_sel_container, albumFragment)
						.commitAllowingStateLoss();
			} else if (albumFragment != null) {
				albumFragment.clearImages();
				albumFragment.enableSingleMode();
				albumFragment.setContext(this);
				albumFragment.setListener(this);
				albumFragment.setItems(allItems);
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.show(albumFragment);
				ft.commit();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the thumbnail loader and frees the grid's image cache, the list view and the
		// adapter thumbnails before the superclass teardown.
		ThumbnailLoader.release();
		if (albumFragment != null) {
			albumFragment.clearImageCache();
			albumFragment = null;
		}
		if (listView != null) {
			listView.removeAllViewsInLayout();
		}
		listView = null;

		if (adapter != null) {
			adapter.recycleThumbnails();
		}
		adapter = null;
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	

	@Override
	protected void onPause() {
		// The progress dialog is closed whenever the screen leaves the foreground.
		dismissProcessDialog();
		super.onPause();
	}

	@Override
	protected void onStop() {
		ThumbnailLoader.release();
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent newKeyEvent) {
		// Back always finishes this screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, newKeyEvent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public final void onVideoSelected(VepVideoMediaItem item) {
		// The Uri is built from the item's path, then the item is marked as used.
		onVideoPicked(Uri.fromFile(new File(item.getPath())));
		item.markChecked();
	}

	/**
	 * Override this method to handle a video picked from the grid
	 */
	public void onVideoPicked(Uri uri) {

	}

	/**
	 * Implement this method to handle the result image
	 */
	public abstract void onImagePicked(Uri uri);

	/**
	 * Implement this method to handle the result Video
	 */
	public abstract void onVideoCaptured(Uri uri);

	/**
	 * Receives the text of an exception when the camera cannot be launched.
	 */
	public abstract void showError(String string);

	/**
	 * Receives the video_take_pic_fail message when an image result yields no Uri.
	 */
	public abstract void showCaptureError(String string);

	/**
	 * Launch the camera to record a video
	 */
	public void launchCamera() {
		// Recording only starts when the external storage state is "mounted"; otherwise the click
		// does nothing.
		String state = Environment.getExternalStorageState();
		if ("mounted".equals(state)) {

			File file = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/.tmpb/");
			if (!file.exists()) {
				file.mkdirs();// 创建文件夹
			}
			// Fixed output file, reused for each recording; any previous video_tmp.mp4 is deleted
			// first so the new capture replaces it.
			File fTemp = new File(file, "video_tmp.mp4");

			if (fTemp.exists()) {
				try{
					fTemp.delete();
				}catch(Exception ext){
					
				}
			}
			Uri resultVideoUri = Uri.fromFile(fTemp);
			try {
				Intent intent = new Intent(
						MediaStore.ACTION_VIDEO_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						resultVideoUri);
				// Request code 2 is matched by onActivityResult, which reads the same file back.
				startActivityForResult(intent, 2);
			} catch (Exception ex) {
				// A failure to start the camera, such as no app handling the capture action, goes
				// to showError.
				showError(ex.toString());
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				Uri imgUri = data.getData();
				// When the result has no data Uri but carries extras, the image bitmap is saved to
				// a file to obtain a Uri.
				if (imgUri == null && data.getExtras() != null) {
					imgUri = IntentImageUtils.extractImageUri(data);
				}
				if (imgUri == null) {				
					String errMsg = getResources().getString(
							R.string.video_take_pic_fail);
					showCaptureError(errMsg);
				} else {
					onImagePicked(imgUri);
				}
				break;
				
			case 2:
		        // The video is read from the file launchCamera named, not from the returned
		        // intent.
		        Uri uri = Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory()
                        .getPath() + "/.tmpb/video_tmp.mp4"));
		        if (uri != null) {
		          onVideoCaptured(uri);
		        }else if (data.getExtras() != null) {
		        	Uri bitmapImg = IntentImageUtils.extractImageUri(data);
		        	onVideoCaptured(bitmapImg);
		        } else {
		          showError(getResources().getString(R.string.video_pic_not_exist));
		        }
		        break;
				
			default:
				break;
			}
		}
	}
}
