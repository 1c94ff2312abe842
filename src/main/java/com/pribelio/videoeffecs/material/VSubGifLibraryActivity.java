/*
 * Library GIF picker screen whose only change is naming this app's multi-video selector as its
 * selector screen.
 */
package com.pribelio.videoeffecs.material;

import android.os.Bundle;

import com.pribelio.videoeffecs.activity.VTemplateMultiVideoSelectorActivity;

import org.dorvatia.lib.slideshow.activity.SsGifLibraryActivity;

public class VSubGifLibraryActivity extends SsGifLibraryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handed to the library activity as the selector class it uses.
     */
    @Override
    public final Class getSelectorClass() {
        return VTemplateMultiVideoSelectorActivity.class;
    }
}
