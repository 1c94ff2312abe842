/*
 * Reacts to the media strip adapter. The add tile opens VGalleryActivity for a result, and
 * selection changes show or hide the activity's edit fragment. The adapter is kept because a
 * deselect checks its selected position.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;

import com.pribelio.videoeffecs.mediaadapters.MediaListAdapter;
import com.pribelio.videoeffecs.mediaadapters.SelectionListener;

final class AddMediaListener implements SelectionListener {
    final VMainActivity activity;
    final MediaListAdapter adapter;

    AddMediaListener(VMainActivity activity, MediaListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onAddClick() {
        Intent i = new Intent(this.activity, VGalleryActivity.class);
        // The gallery receives MODE_DATA set to 2 and is started under request code 16, the code
        // its result returns with.
        i.putExtra("MODE_DATA", 2);
        activity.startActivityForResult(i, 16);
    }

    @Override
    public final void onSelectionChanged(boolean selected) {
        if(this.activity.previewView.isPlaying()) {
            this.activity.previewView.resumePlayer();
        }

        if(selected) {
            if(this.activity.editFragment.isHidden()) {
                this.activity.getSupportFragmentManager().beginTransaction().show(this.activity.editFragment).commit();
            }
        } else if(adapter.getSelectedPosition() == -1 && !this.activity.editFragment.isHidden()) {
            this.activity.getSupportFragmentManager().beginTransaction().hide(this.activity.editFragment).commit();
        }

    }
}
