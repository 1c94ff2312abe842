package org.dorvatia.lib.image.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.dorvatia.lib.res.VepImageMediaItem;

/**
 * The bar under the photo grid that holds the chosen photos, at most maxCount. Confirming hands
 * the choice back to the caller of the selector as its result ("uris" and "items").
 */
public class VepImgSelectedBarView extends FrameLayout implements OnSelectedChangedListener {

	private final VepImgSelectedScrollView scrollView;
	private Refreshable listener;
	int maxCount = 9;

	public VepImgSelectedBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollView = new VepImgSelectedScrollView(context);
		scrollView.setSelectionListener(this);
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final void setListener(Refreshable listener) {
		this.listener = listener;
	}

	/** A photo beyond maxCount is left out. */
	public final void addItem(VepImageMediaItem item) {
		if (scrollView.getItemCount() < maxCount) {
			scrollView.addItem(item);
		}
	}

	public final int getSelectedCount() {
		return scrollView.getItemCount();
	}

	@Override
	public final void onSelectionChanged() {
		if (listener != null) {
			listener.refresh();
		}
	}

	public final void confirmSelection() {
		if (getContext() instanceof Activity) {
			Activity activity = (Activity) getContext();
			Intent result = new Intent();
			result.putParcelableArrayListExtra("uris", new ArrayList<Uri>(scrollView.getSelectedUris()));
			result.putParcelableArrayListExtra("items", new ArrayList<VepImageMediaItem>(scrollView.getSelectedItems()));
			activity.setResult(Activity.RESULT_OK, result);
			activity.finish();
		}
	}

	public final void release() {
		scrollView.releaseThumbnails();
	}
}
