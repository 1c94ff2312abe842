/*
 * The callback takes no arguments, so implementers learn only that some selection happened.
 */
package com.pribelio.videoeffecs.mediaadapters;

public interface ItemSelectedListener {

    void onItemSelected();
}
