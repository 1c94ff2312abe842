/*
 * Adapter listener that is also asked to bind row content from a position, url, file path, file
 * state and container view.
 */
package org.dorvatia.musiclibrary.resource;

import android.view.ViewGroup;

public interface RowBinder extends AdapterListener
{
    void bindRow(int position, String url, String path, int fileState,
                 ViewGroup viewGroup);
}
