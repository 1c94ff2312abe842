/*
 * Full-screen activity for picking several photos. onCreate starts an asynchronous image scan
 * whose callback fills the album list. Tapping an album shows its photos in a grid fragment. Each
 * photo picked there goes through onPhotoSelected into the selected-photos bar, and the bar's
 * count drives the "selected of maximum" text. The listener classes in this package read and write
 * its package-private fields directly. ImageSession is acquired and released in matching pairs,
 * once in onCreate/onDestroy and once in onStart/onStop.
 */
package org.dorvatia.lib.image;

import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.dorvatia.lib.activity.VepFragmentActivityTemplate;
import org.dorvatia.lib.image.loader.ImageLoaderHelper;
import org.dorvatia.lib.image.loader.ImageLoaderOptions;
import org.dorvatia.lib.image.loader.ImageSession;
import org.dorvatia.lib.image.loader.LegacyImageLoader;
import org.dorvatia.lib.image.view.BucketListAdapter;
import org.dorvatia.lib.image.view.OnPhotoSelectListener;
import org.dorvatia.lib.image.view.PhotoGridFragment;
import org.dorvatia.lib.image.view.Refreshable;
import org.dorvatia.lib.image.view.VepImgSelectedBarView;
import org.dorvatia.lib.photoselector.R;
import org.dorvatia.lib.res.VepImageMediaItem;

public class VepMultiPhotoSelectorActivity extends VepFragmentActivityTemplate implements OnPhotoSelectListener, Refreshable{
	
	ListView listView;
	PhotoGridFragment albumFragment;
	TextView countView,titleView;
	Button confirmButton;
	ImageView backButton;
	/**
	 * Upper limit shown as the second argument of the counter format. Here it is only displayed,
	 * not enforced.
	 */
	int maxCount = 9;
	int selectMode = 1;
	/**
	 * AlbumItemClickListener passes this column count to the grid fragment. That class sets the
	 * cell width to a quarter of the screen separately.
	 */
	int columns = 4;
	int paddingLeft = 0;
	int paddingTop = 0;
	
	String selectedFormat;
	
	VepImgSelectedBarView selectedBar;
	
	BucketListAdapter adapter;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vep_activity_mp_selector);
		
		// This acquire pairs with the release in onDestroy. onStart and onStop add a second pair.
		ImageSession.acquire();
		
		listView = (ListView) this
				.findViewById(R.id.listView1);
		
		confirmButton = (Button) this.findViewById(R.id.btOK);
		selectedFormat = getResources().getString(R.string.photo_selected);
		countView = (TextView) this.findViewById(R.id.tx_middle);
		
		// The counter starts with zero selected. With the default limit, the format receives 0 and
		// 9.
		String text = String.format(selectedFormat, 0, maxCount);
		this.countView.setText(text);

		confirmButton.setOnClickListener(new OkClickListener(this));
		
		// The loader choice matches DirToggleClickListener: LegacyImageLoader up to API 10,
		// otherwise ImageLoaderHelper. Only the helper's callback stops the helper.
		if (android.os.Build.VERSION.SDK_INT<=10){
			ImageLoaderOptions options = new ImageLoaderOptions();
			LegacyImageLoader imageLoader = new LegacyImageLoader(this,options);
			imageLoader.setCallback(new PhotoLoadedListener(this));
			imageLoader.start();
		}
		else{
			ImageLoaderOptions options = new ImageLoaderOptions();
			ImageLoaderHelper.init(this,options);
			ImageLoaderHelper imageLoader = ImageLoaderHelper.getInstance();
			imageLoader.setCallback(new PhotoLoadedAndStopListener(this));
			imageLoader.start();
		}
		
		titleView = (TextView)this.findViewById(R.id.tx_title);
		backButton = (ImageView) this.findViewById(R.id.btBack);
		backButton.setOnClickListener(new BackClickListener(this));
		
		selectedBar = (VepImgSelectedBarView)this.findViewById(R.id.photoChooseBarView1);
		selectedBar.setListener(this);
		
		listView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Teardown releases the session, clears the adapter cache and frees the fragment adapter
		// and the bar. Each field is set to null, so a later null check skips it.
		ImageSession.release();
		
		if (adapter!=null) adapter.clearCache();
		adapter = null;
		
		if (albumFragment!=null) albumFragment.releaseAdapter();
		albumFragment = null;
		
		if (selectedBar!=null) selectedBar.release();
		selectedBar = null;
		
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		ImageSession.acquire();
		super.onStart();
	}

	@Override
	protected void onStop() {
		ImageSession.release();
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the options menu is empty.
		return true;
	}

	@Override
	public final void onPhotoSelected(VepImageMediaItem item) {
		// The item goes into the bar first, so the count read next already includes it.
		selectedBar.addItem(item);
		String text = String.format(selectedFormat, selectedBar.getSelectedCount(), maxCount);
		this.countView.setText(text);
	}
	
	@Override
	public final void refresh(){
		// The counter text is rebuilt from the bar's current count, for example 3 selected of 9.
		String text = String.format(selectedFormat, selectedBar.getSelectedCount(), maxCount);
		this.countView.setText(text);
	}

	


}
