/*
 * Square grid cell that shows one video's thumbnail with a video icon and a checkbox. bind clears
 * the previous image and asks ThumbnailManager for a thumbnail of the given size; a bitmap
 * returned at once is shown immediately, otherwise VideoThumbnailCallback shows it when it has
 * loaded. The static pauseLoading and resumeLoading act on the shared ThumbnailManager instance,
 * so each call affects every cell.
 */
package org.dorvatia.lib.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.video.media.ThumbnailManager;
import org.dorvatia.lib.videoselector.R;

public final class VideoGridItemView extends FrameLayout {
	
	/**
	 * Set by GridAdapter; when it is non-null, the load callback finds the image view by its tag
	 * in this grid instead of using this cell's own fields.
	 */
	GridView gridView = null;
	ImageView ImageView;
	ImageView videoIcon;
	private VepVideoMediaItem item;
	private Bitmap bitmap;
	private CheckBox checkBox;

	/**
	 * ImageView构造器
	 * 
	 * @param cx
	 */
	public VideoGridItemView(Context cx) {
		super(cx);
		ViewGroup rootView = (ViewGroup) View.inflate(getContext(), R.layout.vep_video_view_item, this);
		ImageView = (ImageView) findViewById(R.id.video_sel_imgView);
		checkBox = (CheckBox) rootView.findViewById(R.id.video_sel_checkBox1);
		videoIcon = (ImageView) findViewById(R.id.video_sel_video_img);
		
		checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
	}

	/**
	 * 指定反向链接GridView
	 * 
	 * @param gv
	 */
	public final void setGridView(GridView gv) {
		gridView = gv;
	}

	/**
	 * 清除视图
	 */
	public final void clearImage() {
		ImageView.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
	}

	public static void pauseLoading() {
		ThumbnailManager.getInstance().clearAll();
	}

	public static void resumeLoading() {
		ThumbnailManager.getInstance().release();
	}

	/**
	 * 绑定
	 * 
	 * @param item
	 *            视频资源
	 */
	public final void bind(VepVideoMediaItem item, int defaultWidth, int defaultHeight) {
		// A null item leaves the cell showing whatever it showed before.
		if (item != null) {
			clearImage();
			this.item = item;
			// The callback keeps this view, but with a grid set it resolves the target by tag, so
			// a load that finishes after the cell has been rebound does not overwrite the new
			// item.
			Bitmap bmp = ThumbnailManager.getInstance().loadThumbnail(getContext(), item, defaultWidth, defaultHeight, new VideoThumbnailCallback(this));
			if (bmp != null) {
				ImageView.setImageBitmap(bmp);
				// The video icon hidden by GridAdapter.getView is shown only once an image is
				// present.
				videoIcon.setVisibility(VISIBLE);
			}
		}
	}

	
	/**
	 * 使当前视图为正方形
	 */
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width and height are first taken from the specs with getDefaultSize; then the width is
		// passed as an exact size in both directions, so a cell 200 wide ends up measured 200 by
		// 200.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		// 高度和宽度一样
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

}
