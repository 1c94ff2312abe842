/*
 * Callbacks for the edit toolbar's seven buttons; each receives the clicked view, as forwarded by
 * EditToolbarFragment.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

public interface EditToolbarListener {
    void onEditBackClick(View view);

    void onEditCopyClick(View view);

    void onEditCutClick(View view);

    void onEditDeleteClick(View view);

    void onEditFlipHClick(View view);

    void onEditFlipVClick(View view);

    void onEditRotateClick(View view);
}
