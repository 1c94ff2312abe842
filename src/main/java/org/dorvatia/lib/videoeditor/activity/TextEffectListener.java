/*
 * Handles the sticker panel's callbacks for the current stickerMode. OK confirms the effect, and
 * add opens the matching picker or adds a text item. A range change stores the new time range on
 * the StickerItem, removes the sticker from the view, and seeks playback to the edge of the range
 * that moved. The seek bar and time label are synced to that edge.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.ViewGroup;
import android.widget.Toast;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.videoeffect.view.StickerPanelListener;

final class TextEffectListener extends StickerPanelListener{
	
	final VepVideoEditorActivity activity;
	
	TextEffectListener(VepVideoEditorActivity act){
		activity = act;
	}
	
	 @Override
		public final void onOkClick() {
			VepVideoEditorActivity.confirmEffect(activity);
		}

		@Override
		public final void onEffectChanged(int stickerId, float rangeStart,
				float rangeEnd, boolean tabChange) {
			VepVideoEditorActivity.refreshPreview(activity);
			if (activity.stickerManager != null) {
				StickerItem tmpItem = activity.stickerManager.getItemAt(
						stickerId, activity.stickerMode);
				if (tmpItem != null) {
					// Start and end are compared as thousandths: 0.2 becomes 200.
					final int currMin = (int) (tmpItem.startRatio * 1000);
					final int currMax = (int) (tmpItem.endRatio * 1000);
					final int newMin = (int) (rangeStart * 1000);
					boolean left = true;
					// The end edge counts as moved only when no tab changed, the start stayed the
					// same and the end changed. For example, with a stored range of 0.2–0.6 and a
					// new range of 0.2–0.7, the start is 200 both times and the end changes from
					// 600 to 700. left becomes false, so the seek goes to 0.7.
					if (!tabChange && newMin == currMin) {
						final int newMax = (int) (rangeEnd * 1000);
						if (newMax != currMax) {
							left = false;
						}
					}
					tmpItem.startRatio = rangeStart;
					tmpItem.endRatio = rangeEnd;
					if (activity.videoView != null) {
						if (tabChange) {
							// A tab change first removes the sticker with id -1, then the edited
							// one.
							activity.videoView.removeSticker(-1);
						}
						activity.videoView
								.removeSticker(tmpItem.id);
						final float ratio = left ? rangeStart
								: rangeEnd;
						int progress = (int) (activity.videoView.getTotalDuration() * ratio);
						if (left) {
							// The seek bar is moved 10 inside the range from the chosen edge,
							// while seekToRatio uses the ratio itself. With a total of 60000 and a
							// ratio of 0.7, the bar is set to 41990.
							progress += 10;
						} else {
							progress -= 10;
						}
						activity.videoView.seekToRatio(ratio);
						if (activity.timeSeekBar != null) {
							activity.timeSeekBar.setProgress(progress);
							// The label shows minutes and seconds of progress: 75000 gives
							// "01:15".
							activity.currentTimeView
									.setText(String.format("%02d:%02d",
											(progress / 1000 / 60),
											((progress / 1000) % 60)));
						}
					}
				}
			}
		}

		@Override
		public final void onAddClick() {
			// Sticker mode 1 opens the sticker bar and mode 3 opens the GIF picker. Any other mode
			// takes the text path below.
			if (activity.stickerMode == 1) {
				activity.showNStickerBar();
				return;
			} else if (activity.stickerMode == 3) {
				activity.showGifPicker();
				return;
			}
			if (activity.stickerManager == null) {
				activity.stickerManager = StickerStore
						.getInstance();
			}
			// At most 30 type-2 (text) items are allowed. At the limit, only a toast built from
			// max_text_num appears.
			if (activity.stickerManager
					.countByType(2) >= 30) {
				String msg = activity.getResources().getString(R.string.max_text_num);
				msg = String.format(msg, 30);
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			} else {
				if (activity.stickerPanel != null) {
					// Before a text item is added, the sticker panel is detached from its parent,
					// its selection is reset and the reference is dropped.
					final ViewGroup parent = (ViewGroup) activity.stickerPanel.getParent();
					if (parent != null) {
						parent.removeView(activity.stickerPanel);
					}
					activity.stickerPanel.resetSelection();
					activity.stickerPanel = null;
				}
				// Text is added only when the text view exists and at least one font is loaded.
				if (activity.instaTextView != null
						&& VepInstaTextView2.getFonts() != null && VepInstaTextView2.getFonts().size() > 0) {
					activity.instaTextView.addText();
				}
			}
		}
}
