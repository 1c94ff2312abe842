/*
 * Video picker built on MultiVISelectorActivity that reads menu and bottom-type options from its
 * starting intent and passes the chosen media on. In normal mode the selection is stored in
 * SlideShowPaths.mediaItems and VepVideoEditorActivity is started with the same options copied
 * forward. In add mode the selection is stored the same way and returned to the caller with result
 * code 259. An optional fade-in transition is scheduled on API 21 and later.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

import org.belvonix.MultiVISelectorActivity;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;

public class VeTemplateMultiVideoSelectorActivity extends MultiVISelectorActivity {

    static String logTag = "CollageMultiPhotoSelectorActivity";


	boolean addImageMode = false;
	RelativeLayout rootLayout;
	FrameLayout transitionLayout;

	private int menuMode = 2;
	private int bottomType;

	private int fileType = -1;
	private String filePath;
	
	private String groupName = "";
	
	boolean showTransition = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

		initSelector();
		showImages = false;

		Intent intent = getIntent();
		
		addImageMode = intent.getBooleanExtra("AddImage", false);

		// In add mode, videos already held in SlideShowPaths.videoItems are preselected, so the
		// picker opens with them chosen.
		if (addImageMode) {
			if (SlideShowPaths.videoItems != null
					&& SlideShowPaths.videoItems.size() > 0) {
				setSelectedItems(SlideShowPaths.videoItems);
			}
		}

		menuMode = intent.getIntExtra("menu_mode", 2);

		// Only menu mode 2 carries bottom-type extras. File type and path, or the group name, are
		// read only for the matching bottom type, and onMediaSelected forwards exactly these
		// fields.
		if (menuMode == 2) {
			bottomType = intent.getIntExtra("bottom_type", -1);
			if (bottomType == VeBottomTypes.TYPE_FILE - 1) {
				fileType = intent.getIntExtra("fileType", -1);
				filePath = intent.getStringExtra("filePath");
			}else if(bottomType == VeBottomTypes.TYPE_GROUP - 1){
				groupName = intent.getStringExtra("group_name");
			}
		}
		
		setMenuMode(menuMode);		

		rootLayout = (RelativeLayout) this.findViewById(R.id.activity_multi_photo_selector);
		
		transitionLayout = (FrameLayout) findViewById(R.id.fl_automagic_transtion);
		showTransition = getIntent().getBooleanExtra("is_show_tanstion", false);
		// When the transition flag is set on API 21+, FadeInRunnable runs after 500 ms and the
		// layouts keep their layout-defined visibility until then; otherwise the transition layer
		// is hidden and the content shown at once.
		if(Build.VERSION.SDK_INT >= 21 && showTransition){
			new Handler().postDelayed(new FadeInRunnable(this), 500);
		}else{
			transitionLayout.setVisibility(View.GONE);
			rootLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void onMediaSelected(List<VepMediaItemRes> items) {
		// A null or empty selection is ignored and the activity stays open.
		if ((items != null) && (items.size() > 0)) {
			if (!addImageMode) {
				Intent intent = new Intent(this,
						VepVideoEditorActivity.class);
				intent.putExtra("menu_mode", menuMode);
				if (menuMode == 2) {
					intent.putExtra("bottom_type", bottomType);
					if (bottomType == VeBottomTypes.TYPE_FILE - 1) {
						intent.putExtra("fileType", fileType);
						intent.putExtra("filePath", filePath);	
					} else if (bottomType == VeBottomTypes.TYPE_GROUP - 1) {
						intent.putExtra("group_name", groupName);
					}
				}
				SlideShowPaths.mediaItems = items;
				startActivity(intent);
				this.finish();
			} else {
				SlideShowPaths.mediaItems = items;
				this.setResult(259);
				this.finish();
			}
		}
	}
}
