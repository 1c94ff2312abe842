/*
 * MagicAdapter's click listeners each call one of these methods and pass the tapped view;
 * onMagicClick serves the extra first item that EditorAdapter lacks.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

public interface MagicActionListener {

    void onMagicClick(View v);

    void onMusicClick(View v);

    void onBorderClick(View v);

    void onEffectClick(View v);

    void onFilterClick(View v);

    void onStickerClick(View v);

    void onGifClick(View v);

    void onTextClick(View v);

    void onEditClick(View v);
}
