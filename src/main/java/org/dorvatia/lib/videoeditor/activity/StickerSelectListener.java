/*
 * Adds a picked image sticker to the video. The bitmap is loaded from assets or from a downloaded
 * file, placed on the video view, and recorded in the activity's StickerStore. The sticker panel
 * is then refreshed, and a task is posted to reopen the STICKER panel. If loading fails, the edit
 * views are cleared and a toast is shown instead.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.dorvatia.lib.bitmap2.ResourceBitmapLoader;
import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.res.TypedResItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.nsticker.view.StickerCallback;

final class StickerSelectListener implements StickerCallback{
	
	final VepVideoEditorActivity activity;
	
	StickerSelectListener(VepVideoEditorActivity act){
		activity = act;
	}
	@Override
	public final void onStickerSelected(final AbstractResItem item) {
		// Items must be TypedResItem; any other AbstractResItem makes this cast throw.
		TypedResItem stickerItem = (TypedResItem) item;
		Bitmap bitmap =null;
		// Only ASSERT and ONLINE sources load. Any other source type leaves bitmap null and takes
		// the failure branch.
		if(stickerItem.getSourceType()==ResourceType.ASSERT){
			bitmap = ResourceBitmapLoader.loadAssetBitmap(activity,stickerItem.getPath());
		}else if(stickerItem.getSourceType() ==ResourceType.ONLINE){
			bitmap = BitmapFactory.decodeFile(stickerItem.getPath());
		}
		if(bitmap!=null){
			if (activity.videoView != null) {
				// When the video view already holds 15 or more stickers, the method returns before
				// updating the panel or posting.
				if(activity.videoView.getStickerCount()>=15){
					Toast.makeText(activity, "you can add at most 15 stickers", Toast.LENGTH_LONG).show();
					return;
				}
				final int id = activity.videoView.addImageSticker(bitmap);
				MobclickAgent.onEvent(activity, "VideoStickerFunction", item.getLabel());
				// The item is recorded only when a store already exists and the view returned a
				// positive id. Unlike StickerListener, this method never creates the store.
				if (activity.stickerManager != null && id > 0) {
					final StickerItem ti = new StickerItem();
					ti.id = id;
					ti.data = stickerItem;
					activity.stickerManager.add(ti);
				}
				activity.videoView.setEditMode(0);
			}

			// The preview refresh runs even when there is no video view.
			VepVideoEditorActivity.refreshPreview(activity);
		}else{
			activity.clearEditViews();
			Toast.makeText(activity, "Resource Load faile !", Toast.LENGTH_LONG).show();
		}
		// The panel refresh and the posted STICKER panel both happen on success and on load
		// failure.
		if (activity.stickerPanel != null) {
			activity.stickerPanel.setSource(activity.stickerManager, activity.stickerMode);
		}
		activity.handler.post(new StickerSelectRunnable(this));
	}
}
