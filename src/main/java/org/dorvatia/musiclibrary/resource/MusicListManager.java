/*
 * Read-only view over a list of music items. getSize reports 0 for a missing list. getMusic
 * returns null instead of throwing for a missing or empty list (logging an error) and for any
 * position outside the list.
 */
package org.dorvatia.musiclibrary.resource;

import android.util.Log;

import java.util.List;

public final class MusicListManager {
	
	private List<MusicItem> musicList;
	
	public MusicItem getMusic(int position) {
		if (musicList == null || musicList.size() == 0) {
			Log.e("MusicResManager", "The Music List is empty!!!");
			return null;
		} else if (position >= 0 && position < musicList.size()){
			return musicList.get(position);
		}
		
		return null;
	}
	
	public int getSize() {
		return musicList!=null? musicList.size() :0;
	}
	
}
