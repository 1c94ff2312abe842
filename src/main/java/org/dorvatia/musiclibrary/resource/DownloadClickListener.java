/*
 * Callback a row view invokes when its download control is tapped; RowHolder implements it.
 */
package org.dorvatia.musiclibrary.resource;

public interface DownloadClickListener
{
    void onDownloadClick();
}
