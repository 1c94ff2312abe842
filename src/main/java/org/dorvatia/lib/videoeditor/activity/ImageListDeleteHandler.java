/*
 * When deleting an image list item finishes, logs it and posts RefreshGridViewTask to the
 * activity's handler to redraw the views and lists.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.util.Log;

final class ImageListDeleteHandler implements CompleteCallback
{
    final VepVideoEditorActivity activity;
    
    ImageListDeleteHandler(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFinished() {
        Log.i("SlideShow", "onImageListViewItemDelete ve_finish");
        activity.handler.post((Runnable)new RefreshGridViewTask(this));
    }
}
