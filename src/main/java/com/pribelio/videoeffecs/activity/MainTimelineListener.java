/*
 * Handles timeline edits for stickers and texts on the main preview. When an effect's range moves,
 * its stored ratios are updated, its sticker is removed from the preview, and the preview seeks
 * into the new range while the position label follows. The add button opens the sticker bar or the
 * GIF library, or adds a text capped at 30, chosen by bottomBarType.
 */
package com.pribelio.videoeffecs.activity;

import android.widget.Toast;

import com.pribelio.videoeffecs.R;

import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.videoeffect.view.StickerCallback;

final class MainTimelineListener implements StickerCallback {
    final VMainActivity activity;

    MainTimelineListener(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEffectChanged(int index, float start, float end, boolean change) {
        VMainActivity.resetSaved(this.activity);
        if(activity.effectDataSource != null) {
            StickerItem from = activity.effectDataSource.getItemAt(index, this.activity.bottomBarType);
            if(from != null) {
                // Ratios are fractions of the total duration, compared in thousandths, so 0.2504
                // and 0.2509 both give 250 and count as equal.
                int oldStart = (int)(from.startRatio * 1000.0F);
                int oldEnd = (int)(from.endRatio * 1000.0F);

                // When only the end handle moved, seek to the end of the range instead of its start
                float seekRatio;
                if(!change && (int)(start * 1000.0F) == oldStart && (int)(end * 1000.0F) != oldEnd) {
                    seekRatio = end;
                } else {
                    seekRatio = start;
                }

                // The new ratios are stored only after seekRatio is chosen, because that choice
                // compares against the old ones.
                from.startRatio = start;
                from.endRatio = end;
                if(activity.previewView != null) {
                    if(change) {
                        activity.previewView.removeSticker(-1);
                    }

                    activity.previewView.removeSticker(from.id);
                    // The seek point is total duration times the ratio: 60000 ms at 0.25 gives
                    // 15000, shown as "00:15".
                    int position = (int)((float)activity.previewView.getTotalDuration() * seekRatio);
                    activity.previewView.seekTo(position);
                    if(activity.positionText != null) {
                        activity.positionText.setText(String.format("%02d:%02d", Integer.valueOf(position / 1000 / 60), Integer.valueOf(position / 1000 % 60)));
                    }
                }
            }
        }

    }

    @Override
    public final void onAddClick() {
        this.activity.hideBottomPanels();
        this.activity.stickerView = null;
        if(this.activity.bottomBarType == 1) {
            this.activity.showStickerBar();
        } else if(this.activity.bottomBarType == 3) {
            this.activity.openGifLibrary();
        } else {
            if(this.activity.effectDataSource == null) {
                this.activity.effectDataSource = StickerStore.getInstance();
            }

            // At 30 or more texts, a long toast with the formatted max_text_num message appears
            // instead of a new text.
            if(this.activity.effectDataSource.countByType(2) >= 30) {
                String message = String.format(this.activity.getResources().getString(R.string.max_text_num), Integer.valueOf(30));
                Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
            } else if(this.activity.instaTextView != null && VepInstaTextView2.getFonts() != null && VepInstaTextView2.getFonts().size() > 0) {
                this.activity.instaTextView.addText();
            }
        }

        // selectedIndex is reset to -1 on every path, including when the cap blocks the add.
        this.activity.selectedIndex = -1;
    }
}
