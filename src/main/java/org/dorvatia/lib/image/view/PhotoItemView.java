/*
 * A square grid cell that shows one media item's thumbnail under a check box. bind clears the
 * previous bitmap and asks the shared ImageManager for a thumbnail. A bitmap returned at once is
 * shown right away, and later ones arrive through ThumbnailCallback. The static helpers act on
 * that shared loader, so they affect every cell at once.
 */
package org.dorvatia.lib.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import org.dorvatia.lib.photoselector.R;
import org.dorvatia.lib.res.VepImageMediaItem;

public final class PhotoItemView extends FrameLayout {
	private VepImageMediaItem item;
	private CheckBox checkBox;
	ImageView imageView;
	private Bitmap bitmap;
	GridView gridView = null;

	public PhotoItemView(Context context) {
		super(context);
		// Inflating with this view as root adds the layout's views as children of this frame.
		ViewGroup container = (ViewGroup) View.inflate(getContext(), R.layout.vep_view_photo_item, this);
		this.imageView = (ImageView) findViewById(R.id.imgView);
		this.checkBox = (CheckBox) container.findViewById(R.id.checkBox1);
		this.checkBox.setOnCheckedChangeListener(new PhotoItemCheckListener(this));
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	public void clearImage() {
		this.imageView.setImageBitmap(null);
		// Only a live bitmap is recycled, and the field is cleared afterwards so repeated calls do
		// nothing.
		if (this.bitmap != null && !this.bitmap.isRecycled()) {
			this.bitmap.recycle();
		}
		this.bitmap = null;
	}

	public static void clearLoaderCache() {
		org.dorvatia.lib.image.loader.ImageManager.getInstance().clearCache();
	}

	public static void stopLoading() {
		org.dorvatia.lib.image.loader.ImageManager.getInstance().cancelLoading();
	}

	public void bind(VepImageMediaItem item, int itemWidth, int itemHeight) {
		// A null item leaves the cell's current image in place.
		if (item != null) {
			clearImage();
			this.item = item;
			Bitmap b =
				org.dorvatia.lib.image.loader.ImageManager.getInstance().loadThumbnail(getContext(), item, itemWidth, itemHeight,
						new ThumbnailCallback(this));
			if (b != null && !b.isRecycled()) {
				this.imageView.setImageBitmap(b);
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int itemWidth = getMeasuredWidth();
		getMeasuredHeight();
		// Both specs passed to super are the measured width with EXACTLY, so the height always
		// equals the width and the cell stays square whatever height the grid offers.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
