/*
 * Multi-video picker for template editing. onCreate reads the launch intent: in add-image mode it
 * preselects SlideShowPaths.videoItems, and in menu mode 2 it keeps the extras that match the
 * bottom type. It then sets up the transition overlay, banner, GIF button and ad container. Chosen
 * items go to SlideShowPaths.mediaItems. Add-image mode returns result 259 to the caller;
 * otherwise the kept extras are forwarded to VSubVideoEditorActivity, and both paths finish this
 * activity.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

import org.belvonix.MultiVISelectorActivity;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.videoeditor.activity.VeBottomTypes;

import com.pribelio.videoeffecs.GifUtils;
import com.pribelio.videoeffecs.R;

import pl.droidsonroids.gif.GifImageView;

public class VTemplateMultiVideoSelectorActivity extends MultiVISelectorActivity {
    static String TAG = "CollageMultiPhotoSelectorActivity";
    /**
     * These defaults hold when the intent lacks the matching extras: an empty group name, menu
     * mode 2 and file type -1.
     */
    private String groupName = "";
    private String theme;
    private int menuMode = 2;
    private int bottomType;
    private String filePath;
    private int fileType = -1;
    /**
     * Set from the AddImage extra; it decides whether a selection is returned to the caller or
     * opens the editor.
     */
    boolean addImageMode = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singleSelectMode = false;
        initViews();
        Intent intent = getIntent();
        addImageMode = intent.getBooleanExtra("AddImage", false);
        if (addImageMode) {
            List<VepVideoMediaItem> videoItems = SlideShowPaths.videoItems;
            // Only a non-empty list is preselected.
            if (videoItems != null && videoItems.size() > 0) {
                setSelectedVideos(videoItems);
            }
        }
        menuMode = intent.getIntExtra("menu_mode", 2);
        if (this.menuMode == 2) {
            bottomType = intent.getIntExtra("bottom_type", -1);
            // Bottom types are compared as the VeBottomTypes constant minus one, here and in
            // onItemsSelected, so the two places must stay matched.
            if (bottomType == (VeBottomTypes.TYPE_FILE -1)) {
                fileType = intent.getIntExtra("fileType", -1);
                this.filePath = intent.getStringExtra("filePath");
            } else if (bottomType == (VeBottomTypes.TYPE_GROUP -1)) {
                groupName = intent.getStringExtra("group_name");
            } else if (bottomType == (VeBottomTypes.TYPE_THEME -1)) {
                theme = intent.getStringExtra("theme");
            }
        }
        // setMenuMode runs after the extras are read and receives 2 when the intent has no
        // menu_mode.
        setMenuMode(menuMode);
        bannerLayout = (RelativeLayout) findViewById(R.id.ad_banner);

        transitionView = (FrameLayout) this.findViewById(R.id.frame_tanstion_view);
        showTransition = getIntent().getBooleanExtra("is_show_tanstion", false);
        // The fade-out is posted only on Lollipop and later with is_show_tanstion true, and it
        // runs 500 ms later on this thread's looper. Otherwise the overlay is hidden at once and
        // the banner shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && showTransition) {
            new Handler().postDelayed(new TemplateFadeOutRunnable(this), 500);
        } else {
            transitionView.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.VISIBLE);
        }

        GifImageView request_img_view = (GifImageView) this.findViewById(R.id.iv_request_gif);
        getResources();
        GifUtils.showGif(request_img_view);
        request_img_view.setOnClickListener(new TemplateAdClickListener(this));

        adContainer = (FrameLayout) findViewById(R.id.video_add_view);
        // Errors from clearing the ad container, such as a missing view, are ignored.
        try {
            adContainer.removeAllViews();
        } catch (Exception e) {
        }
    }

    FrameLayout adContainer;

    @Override
    public final void onItemsSelected(List<VepMediaItemRes> items) {
        // A null or empty selection does nothing and keeps the picker open.
        if (items != null && items.size() > 0) {
            if (addImageMode) {
                SlideShowPaths.mediaItems = items;
                setResult(259);
                finish();
            } else {
                Intent intent = new Intent(this, VSubVideoEditorActivity.class);
                intent.putExtra("menu_mode", menuMode);
                if (menuMode == 2) {
                    intent.putExtra("bottom_type", bottomType);
                    if (bottomType == (VeBottomTypes.TYPE_FILE - 1)) {
                        intent.putExtra("fileType", fileType);
                        intent.putExtra("filePath", this.filePath);
                    } else if (bottomType == (VeBottomTypes.TYPE_GROUP -1)) {
                        intent.putExtra("group_name", groupName);
                    } else if (bottomType == (VeBottomTypes.TYPE_THEME -1)) {
                        intent.putExtra("theme", theme);
                    } else if (bottomType == (VeBottomTypes.TYPE_APP_EFFECT - 1)) {
                        // The app_effect extra is read from this activity's own intent at
                        // selection time, so it is forwarded without being stored in onCreate.
                        intent.putExtra("app_effect", (Parcelable) this.getIntent().getParcelableExtra("app_effect"));
                    }
                }

                // Items travel through the static SlideShowPaths.mediaItems rather than the
                // intent, so they are set before the editor starts.
                SlideShowPaths.mediaItems = items;
                startActivity(intent);
                finish();
            }
        }

    }

    RelativeLayout bannerLayout;

    FrameLayout transitionView;
    boolean showTransition = false;
}
