/*
 * Handles drag reordering in the video strip by moving the item in the adapter and then in the
 * activity's input list, and returns whether the move was made.
 */
package com.pribelio.videoeffecs.activity;

import android.util.Log;

import com.pribelio.videoeffecs.mediaadapters.MediaListAdapter;
import com.pribelio.videoeffecs.a.OnItemMoveListener;

final class DragListener implements OnItemMoveListener {
    final VMainActivity activity;

    DragListener(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemMove(int from, int to) {
        if(this.activity.DEBUG) {
            Log.i("VMainActivity", "onDrag: " + from + "    " + to);
        }

        MediaListAdapter adapter = (MediaListAdapter)this.activity.videoRecyclerView.getAdapter();
        boolean moved;
        // The last item is the add button and cannot be a drop target
        if(to != adapter.getItemCount() - 1) {
            if(this.activity.previewView.isPlaying()) {
                this.activity.previewView.resumePlayer();
            }

            // The adapter moves first so the strip shows the new order; moveResAsync is given no
            // callback.
            adapter.moveItem(from, to);
            this.activity.inputList.moveResAsync(from, to, null);
            moved = true;
        } else {
            // For example, with 5 items a drop on index 4 is refused and returns false.
            moved = false;
        }

        return moved;
    }
}
