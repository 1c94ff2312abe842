/*
 * Image view that shows one of two bitmaps, a normal and a selected one, each taken from a raw
 * resource id or, when that id is 0, from an asset path. setSelected and the touch listener
 * installed in the constructor pick which one to show. Every load first recycles the current
 * bitmap, then decodes and sets the new one. touchEnabled is shared with SelectorTouchListener and
 * can only be turned off.
 */
package org.dorvatia.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Image view that switches between a normal and a selected image.
 * <p />
 * Images come from raw resources or from paths relative to /assets/.
 */
public class VepSelectorImageView extends ImageView {
	private int normalResId;
	private int selectedResId;
	private String normalPath;
	private String selectedPath;

	boolean touchEnabled = true;
	
	public VepSelectorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new SelectorTouchListener(this));
	}
	
	/**
	 * Shows the selected image again
	 */
	public final void refreshImage(){
		showSelectedImage();
	}

	final void showSelectedImage() {
		// A non-zero resource id wins over the asset path; with neither set, nothing changes.
		if (selectedResId != 0) {
			loadResourceBitmap(selectedResId);
		} else if (selectedPath != null) {
			loadAssetBitmap(selectedPath);
		}
	}

	final void showNormalImage() {
		if (normalResId != 0) {
			loadResourceBitmap(normalResId);
		} else if (normalPath != null) {
			loadAssetBitmap(normalPath);
		}
	}

	private void loadResourceBitmap(int resId) {
		// The old bitmap is recycled before decoding, so if decoding yields null the view is left
		// empty.
		recycleImage();

		if (resId != 0) {
			Bitmap b = null;
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inPreferredConfig = Bitmap.Config.ARGB_8888;
			op.inPurgeable = true;
			op.inInputShareable = true;
			InputStream is = getResources().openRawResource(resId);
			if (is != null) {
				try {
					b = BitmapFactory.decodeStream(is, null, op);
				} finally {
					try {
						is.close();
					} catch (java.io.IOException ignored) {
					}
				}
			}
			if (b != null) {
				setImageBitmap(b);
			}
		}
	}

	private void loadAssetBitmap(String path) {
		recycleImage();

		if (path != null) {
			try {
				Bitmap b = null;
				BitmapFactory.Options op = new BitmapFactory.Options();
				op.inPreferredConfig = Bitmap.Config.ARGB_8888;
				op.inPurgeable = true;
				op.inInputShareable = true;
				InputStream is = getResources().getAssets().open(path);
				if (is != null) {
					try {
						b = BitmapFactory.decodeStream(is, null, op);
					} finally {
						is.close();
					}
				}
				if (b != null) {
					setImageBitmap(b);
				}
			} catch (Exception e) {
				// A missing asset or failed decode is logged and leaves the view empty.
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
		}
	}

	public final void recycleImage() {
		// The drawable must be a BitmapDrawable or null, since it is cast directly.
		BitmapDrawable drawable = (BitmapDrawable) getDrawable();
		if (drawable != null) {
			setBackgroundResource(0);
			drawable.setCallback(null);
			// The bitmap is recycled and the image cleared, so the view does not keep a recycled
			// bitmap.
			Bitmap b = drawable.getBitmap();
			if (b != null && !b.isRecycled()) {
				b.recycle();
			}
			setImageBitmap(null);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The view's selected state decides which image is shown.
		if (selected) {
			showSelectedImage();
		} else {
			showNormalImage();
		}
	}

	/**
	 * disable touch actions
	 */
	public final void disableTouch() {
		touchEnabled = false;
	}	

	public final void setNormalPath(String path){
		this.normalPath = path;
	}
	
	public final void setSelectedPath(String path){
		this.selectedPath = path;
	}
}
