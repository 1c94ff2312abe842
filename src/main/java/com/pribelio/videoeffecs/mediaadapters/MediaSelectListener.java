/*
 * Receives the EffectItem whose thumbnail the user tapped in MediaAdapter.
 */
package com.pribelio.videoeffecs.mediaadapters;

import com.pribelio.videoeffecs.model.EffectItem;

public interface MediaSelectListener {

    void onMediaSelected(EffectItem media);

}
