/*
 * Runs on the processor's executor thread, where it renders the filter over the stored bitmap. It
 * then posts the result to the processor's Handler, so delivery happens on that Handler's thread.
 */
package org.dorvatia.lib.filter.gpu;

import android.graphics.Bitmap;

final class FilterTask implements Runnable {

    final FilterProcessor processor;

    FilterTask(FilterProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        Bitmap bitmap = GPUFilterUtils.applyFilter(processor.bitmap, processor.filter);
        processor.handler.post(new PostResultTask(this, bitmap));
    }

}
