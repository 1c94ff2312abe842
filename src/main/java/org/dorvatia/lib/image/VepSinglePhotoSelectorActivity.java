package org.dorvatia.lib.image;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.dorvatia.lib.activity.VepFragmentActivityTemplate;
import org.dorvatia.lib.image.loader.ImageLoader;
import org.dorvatia.lib.image.loader.ImageSession;
import org.dorvatia.lib.image.view.BucketListAdapter;
import org.dorvatia.lib.image.view.OnPhotoSelectListener;
import org.dorvatia.lib.image.view.PhotoGridFragment;
import org.dorvatia.lib.photoselector.R;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.utils.IntentImageUtils;

/**
 * Lets the user pick one photo: the album list opens first, a tap on an album shows its photos,
 * and the picked photo (or one taken with the camera cell) is handed back as the result, its Uri
 * as the data and the item under "item".
 */
public class VepSinglePhotoSelectorActivity extends VepFragmentActivityTemplate implements OnPhotoSelectListener {

	BucketListAdapter adapter;
	PhotoGridFragment gridFragment;
	ListView dirListView;
	ImageView dirToggleIcon;
	TextView titleView;
	boolean showCameraItem = true;
	boolean dirOpen = false;
	boolean dirExpandable = true;
	int selectedPosition = -1;
	int columns = 3;
	int paddingLeft = 0;
	int paddingTop = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vep_activity_sp_selector);
		ImageSession.acquire();
		dirListView = (ListView) findViewById(R.id.listView1);
		dirListView.setOnItemClickListener(new SingleItemClickListener(this));
		dirToggleIcon = (ImageView) findViewById(R.id.sp_dir_toggle);
		titleView = (TextView) findViewById(R.id.tx_title);
		findViewById(R.id.btBack).setOnClickListener(new FinishClickListener(this));
		View selectDoc = findViewById(R.id.selectDoc_container);
		selectDoc.setOnClickListener(new DirToggleClickListener(this));
		// The album list opens at once; it loads the photos on this first tap.
		selectDoc.performClick();
	}

	@Override
	protected void onDestroy() {
		ImageSession.release();
		if (adapter != null) {
			adapter.clearCache();
		}
		adapter = null;
		if (gridFragment != null) {
			gridFragment.releaseAdapter();
		}
		gridFragment = null;
		super.onDestroy();
	}

	/** Shows the albums of a finished scan, or says that there are no pictures. */
	static void onImagesLoaded(VepSinglePhotoSelectorActivity activity, ImageLoader loader) {
		if (loader != null) {
			activity.adapter = new BucketListAdapter(activity);
			activity.adapter.setListView(activity.dirListView);
			activity.adapter.setData(loader, loader.getBuckets());
			activity.dirListView.setAdapter(activity.adapter);
			activity.titleView.setText(activity.getResources().getString(R.string.select_pic_doc));
			activity.showDirectory();
		} else {
			Toast.makeText(activity, "No picture!", Toast.LENGTH_LONG).show();
		}
		activity.dismissProcessDialog();
	}

	final void showDirectory() {
		dirListView.setVisibility(View.VISIBLE);
		dirListView.bringToFront();
	}

	final void hideDirectory() {
		dirListView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onPhotoSelected(VepImageMediaItem item) {
		if (item.isCamera()) {
			try {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
			} catch (Exception e) {
				Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
			}
			return;
		}
		finishWith(Uri.fromFile(new File(item.getPath())), item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			if (uri == null && data.getExtras() != null) {
				uri = IntentImageUtils.extractImageUri(data);
			}
			if (uri != null) {
				finishWith(uri, null);
			}
		}
	}

	private void finishWith(Uri uri, VepImageMediaItem item) {
		setResult(RESULT_OK, new Intent().setData(uri).putExtra("item", item));
		finish();
	}
}
