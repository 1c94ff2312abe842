/*
 * Lets the user pick several videos. onCreate starts a media scan whose callback fills the album
 * list, an album click opens a VideoGridFragment over it, and each video picked in the grid goes
 * to the choose container, which reports count changes through onSelectionChanged. The OK button
 * calls the container's notifySelectionChanged, and onSelectionConfirmed returns the chosen uris
 * and items to the caller. The listeners and callbacks reach the package-private fields directly,
 * so those fields are shared state.
 */
package org.dorvatia.lib.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.activity.VepFragmentActivityTemplate;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.video.media.MediaStoreScanner;
import org.dorvatia.lib.video.media.SyncVideoScanner;
import org.dorvatia.lib.video.media.ThumbnailLoader;
import org.dorvatia.lib.video.media.VideoScanner;
import org.dorvatia.lib.video.view.AlbumAdapter;
import org.dorvatia.lib.video.view.SelectionChangeListener;
import org.dorvatia.lib.video.view.VepChooseContainerView;
import org.dorvatia.lib.video.view.VideoGridFragment;
import org.dorvatia.lib.video.view.VideoSelectListener;
import org.dorvatia.lib.videoselector.R;

/**
 * Lets the user pick several videos from the albums.
 */
public class VepMultiVideoSelectorActivity extends
		VepFragmentActivityTemplate implements SelectionChangeListener,
		VideoSelectListener {

	ListView listView;
	TextView titleText;
	ImageView backButton;
	Button okButton;
	TextView countText;
	VepChooseContainerView chooseContainer;

	VideoGridFragment albumFragment;

	AlbumAdapter adapter;
	
	/**
	 * Format string with two integer slots, the selected count and maxCount; with 3 chosen it is
	 * filled as format(selectedFormat, 3, 9).
	 */
	String selectedFormat;

	// config
	int maxCount = 9;
	int minCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vep_video_ps_multi_selector);
		// A grid restored after recreation is reused, so ItemClickListener does not stack a second one.
		albumFragment = (VideoGridFragment) getSupportFragmentManager()
				.findFragmentById(R.id.video_sel_container);
		// A restored grid is given this activity as its listener, as a newly created one is in
		// ItemClickListener.
		if (albumFragment != null) {
			albumFragment.setListener(this);
		}
		
		// Initialized here and again in onStart, and released in both onStop and onDestroy.
		ThumbnailLoader.init();
		// listView is bound before the scan starts because both scan callbacks set its adapter.
		listView = (ListView) findViewById(R.id.video_sel_listView1);
		okButton = (Button) findViewById(R.id.video_sel_btOK);
		
		selectedFormat = getResources().getString(R.string.video_photo_selected);
		
		countText = (TextView) findViewById(R.id.video_sel_tx_middle);
		@SuppressWarnings("boxing")
		String selected = String.format(selectedFormat, 0,  maxCount);
		countText.setText(selected);

		okButton.setOnClickListener(new ConfirmClickListener(this));

		// Up to Gingerbread MR1 a SyncVideoScanner instance is used; newer versions use the
		// VideoScanner singleton, which LoadAndReleaseCallback releases after the scan.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			MediaStoreScanner scanner = new MediaStoreScanner();
			SyncVideoScanner vScanner = new SyncVideoScanner(this, scanner);
			vScanner.setListener(new SingleLoadCallback(this));
			vScanner.startScan();			
		} else {
			VideoScanner.init(this, new MediaStoreScanner());
			VideoScanner vScanner = VideoScanner.getInstance();
			vScanner.setListener(new LoadAndReleaseCallback(this));
			vScanner.startScan();
		}

		titleText = (TextView) findViewById(R.id.video_sel_tx_title);
		
		backButton = (ImageView) findViewById(R.id.video_sel_btBack);
		backButton.setOnClickListener(new BackClickListener(this));
		
		// control container
		chooseContainer = (VepChooseContainerView) findViewById(R.id.video_sel_ChooseBarView1);
		chooseContainer.setListener(this);

		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Thumbnails, grid images and the choose container are freed and their references dropped
		// before the superclass teardown.
		ThumbnailLoader.release();
		if (adapter != null) {
			adapter.recycleThumbnails();
		}
		adapter = null;
		if (albumFragment != null) {
			albumFragment.clearImages();
		}
		albumFragment = null;
		if (chooseContainer != null) {
			chooseContainer.release();
		}
		chooseContainer = null;
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		ThumbnailLoader.init();
		super.onStart();
	}

	@Override
	protected void onStop() {
		ThumbnailLoader.release();
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public final void onVideoSelected(VepVideoMediaItem item) {
		// The container owns the selection; the label is then refreshed from its count.
		chooseContainer.addItem(item);
		@SuppressWarnings("boxing")
		String selected = String.format(selectedFormat, chooseContainer.getSelectedCount(), maxCount);
		countText.setText(selected);
	}

	@Override
	public final void onSelectionChanged() {
		@SuppressWarnings("boxing")
		String selected = String.format(selectedFormat, chooseContainer.getSelectedCount(), maxCount);
		countText.setText(selected);
	}

	/**
	 * Hands the chosen videos back to the caller as the result, under "uris" and "items".
	 */
	@Override
	public void onSelectionConfirmed(List<Uri> uris, List<VepVideoMediaItem> items) {
		Intent result = new Intent();
		// Copied into ArrayLists because putParcelableArrayListExtra takes that type.
		result.putParcelableArrayListExtra("uris", new ArrayList<Uri>(uris));
		result.putParcelableArrayListExtra("items", new ArrayList<VepVideoMediaItem>(items));
		setResult(RESULT_OK, result);
		// finish runs after setResult, so the caller receives RESULT_OK with both lists.
		finish();
	}
}
