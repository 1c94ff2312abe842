/*
 * Holds one content URI constant, parsed once when the class loads.
 */
package org.dorvatia.musiclibrary.utils;

import android.net.Uri;

public final class SyncUri {

	public static final Uri syncUri = Uri.parse("content://org.supervideo.c.music.online/SYNC_SIGNAL");
}
