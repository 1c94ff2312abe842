/*
 * Callback contract with one method per editor tool button; each method is handed the view that
 * was tapped.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

public interface EditorActionListener {
    void onEditClick(final View view);

    void onMusicClick(final View view);

    void onFilterClick(final View view);

    void onEffectClick(final View view);

    void onBorderClick(final View view);

    void onStickerClick(final View view);

    void onTextClick(final View view);

    void onGifClick(final View view);
}
