/*
 * Handles taps on a grid row's delete icon: it reads the row position from the icon's string tag
 * and drops that image from the ImageListAdapter's selection. It then notifies the adapter's
 * DataChangeListener so the owner can react.
 */
package org.dorvatia.lib.slideshow.module.edit.adapter;

import android.view.View;

import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;

final class DeleteClickListener implements View.OnClickListener
{
    DeleteClickListener(ImageListAdapter adapter)
    {
        this.adapter = adapter;
    }

    final ImageListAdapter adapter;

    @Override
    public final void onClick(View view)
    {
        if (view != null && this.adapter.images != null) {
            String tag = (String) view.getTag();
            // The tag is set by ImageListAdapter.getView. A non-numeric tag makes parseInt throw
            // NumberFormatException.
            int position = Integer.parseInt(tag);
            if (position >= 0 && position < this.adapter.images.size()) {
                if (this.adapter.selectedImages != null) {
                    VepVideoImageRes image = this.adapter.images.get(position);
                    if (this.adapter.selectedImages.contains(image)) {
                        this.adapter.selectedImages.remove(image);
                    }
                }
            }
            // The listener runs even when nothing was removed. For example, the add cell's "65535"
            // tag fails the range check for any shorter list, yet the listener still fires.
            if (this.adapter.listener != null)
                this.adapter.listener.onDataChanged();
        }
    }
}
