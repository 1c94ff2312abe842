/*
 * Handles the timeline for stickers and texts on the magic screen. When an item's range is
 * dragged, it stores the new start and end ratios on the matching StickerItem, removes that
 * sticker from the preview when the selection changed, seeks to the edge that moved and shows that
 * time as mm:ss. The add button hides the panels and, by currentType, opens the sticker bar (1),
 * opens the GIF library (3) or adds a text, with texts capped at 30. Every add clears pendingType
 * to -1.
 */
package com.pribelio.videoeffecs.activity;

import android.widget.Toast;

import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.videoeffect.view.StickerCallback;

import com.pribelio.videoeffecs.R;

final class MagicTimelineListener implements StickerCallback
{
    MagicTimelineListener(VMagicActivity activity)
    {
        magicActivity = activity;
    }

    public final void onEffectChanged(int id, float start, float end, boolean isLeft)
    {
        VMagicActivity.resetSaved(magicActivity);
        if (magicActivity.elementManager != null) {
            StickerItem selectItem = magicActivity.elementManager.getItemAt(id, magicActivity.currentType);
            if (selectItem != null) {
                // The names are swapped: endTime holds the old start and selectTime the old end,
                // both in thousandths.
                int endTime = (int)(selectItem.startRatio * 1000.0F);
                int selectTime = (int)(selectItem.endRatio * 1000.0F);
                float realscale;
                // Chooses the edge that moved. The seek goes to end when the left handle isn't
                // dragged, the start is unchanged and the end changed; otherwise it goes to start.
                // For example, old 0.2–0.5 and new 0.2–0.6 with isLeft false seek to 0.6.
                if ((!isLeft) && ((int)(start * 1000.0F) == endTime) && ((int)(end * 1000.0F) != selectTime))
                    realscale = end;
                else
                    realscale = start;
                selectItem.startRatio = start;
                selectItem.endRatio = end;
                if (magicActivity.previewView != null)  {
                    // pendingType holds the last id handled. A new id, or a preview selection
                    // other than this item, removes the sticker from the preview by its id.
                    if ((magicActivity.pendingType != id) || (magicActivity.previewView.getSelectedIndex() != selectItem.id)) {
                        magicActivity.pendingType = id;
                        magicActivity.previewView.removeSticker(selectItem.id);
                    }
                }

                if (magicActivity.previewView != null) {
                    // With a total of 60000 and realscale 0.6, target is 36000, which the format
                    // below treats as milliseconds and shows as 00:36.
                    int target = (int)(magicActivity.previewView.getTotalDuration() * realscale);

                    magicActivity.previewView.seekTo(target);

                    if (magicActivity.startTimeText != null) {
                        magicActivity.startTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(target / 1000 / 60), Integer.valueOf(target / 1000 % 60)}));
                    }

                }

            }

        }

    }

    @Override
    public final void onAddClick() {
        magicActivity.hideBottomPanels();
        magicActivity.bottomStickerView = null;
        if (magicActivity.currentType == 1) {
            magicActivity.showStickerBar();
        } else if (magicActivity.currentType == 3) {
            magicActivity.openGifLibrary();
        } else {
            if (magicActivity.elementManager == null) {
                // The shared StickerStore instance is taken lazily so the count below has a
                // manager.
                magicActivity.elementManager = StickerStore.getInstance();
            }

            // At 30 or more type 2 items, a toast with the limit replaces the add.
            if (magicActivity.elementManager.countByType(2) >= 30) {
                String formatter = String.format(magicActivity.getResources().getString(R.string.sticker_out_index_format), new Object[]{Integer.valueOf(30)});
                Toast.makeText(magicActivity, formatter, Toast.LENGTH_LONG).show();
            } else if (magicActivity.textView != null && VepInstaTextView2.getFonts() != null && VepInstaTextView2.getFonts().size() > 0) {
                magicActivity.textView.addText();
            }
        }

        magicActivity.pendingType = -1;
    }

    final VMagicActivity magicActivity;
}
