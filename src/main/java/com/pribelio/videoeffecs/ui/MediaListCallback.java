/*
 * Callback from MediaListFragment for an empty list and for the confirmed resource list.
 */
package com.pribelio.videoeffecs.ui;

import java.util.ArrayList;

import org.dorvatia.lib.res.VepMediaItemRes;

public interface MediaListCallback {

    void onEmpty();

    void onItemsChanged(ArrayList<VepMediaItemRes> arrayList);
}
