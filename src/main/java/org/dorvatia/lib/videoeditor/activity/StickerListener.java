/*
 * Mirrors text-sticker events from the text editor into the activity's StickerStore and video
 * view, then reopens the TEXT panel through the handler. An added sticker is registered with type
 * 2. countByType(2) in TextEffectListener reads that type to cap text items at 30. A removal marks
 * the stored item for refresh and rebuilds the view's stickers.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.graphics.Bitmap;

import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.nsticker.core.Sticker;

final class StickerListener implements org.dorvatia.lib.text.StickerListener {
	
	final VepVideoEditorActivity activity;
    
    StickerListener(VepVideoEditorActivity activity){
    	this.activity = activity;
    }
    @Override
	public final void onStickerAdded(Sticker sticker) {
		VepVideoEditorActivity.refreshPreview(activity);
		if (activity.stickerManager == null) {
			// The store singleton is fetched on first use when the activity has none yet.
			activity.stickerManager = StickerStore
					.getInstance();
		}
		if (sticker != null) {
			StickerItem stickerItem = new StickerItem();
			stickerItem.id = sticker.id;
			// Type 2 marks the item as text. The Sticker object goes into content, and data stays
			// null because no resource item is involved.
			stickerItem.type = 2;
			stickerItem.data = null;
			stickerItem.content = sticker;
			activity.stickerManager.add(stickerItem);
			if (activity.videoView != null) {
				activity.videoView.setCurrentSticker(sticker);
				Bitmap bm = sticker.getBitmap();
				if (bm != null) {
					activity.videoView.addBitmapSticker(bm);
				}
				// Edit mode 0 is set only after the sticker and its bitmap are handed to the view.
				activity.videoView.setEditMode(0);
			}
		}
		activity.handler.post(new StickerAddedRunnable(
				this));
	}

	@Override
	public final void onStickerRemoved(Sticker sticker) {
		VepVideoEditorActivity.refreshPreview(activity);
		// When the store or the sticker is null, the stored item and the view are left alone, but
		// the panel still reopens.
		if (activity.stickerManager != null && sticker != null) {
			StickerItem st = activity.stickerManager
					.findById(sticker.id);
			if (st != null) {
				st.needsRefresh = true;
			}
			if (activity.videoView != null) {
				// The view's stickers are cleared, then the given sticker's bitmap is added back
				// and made current.
				activity.videoView.clearStickers();
				Bitmap bm = sticker.getBitmap();
				if (bm != null) {
					activity.videoView.addBitmapSticker(bm);
				}
				activity.videoView.setCurrentSticker(sticker);
			}
		}
		// The TEXT panel reopens 100 ms later, not at once as after an add.
		activity.handler.postDelayed(new StickerUpdatedRunnable(
				this), 100);
	}
}
