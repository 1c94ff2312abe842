package org.dorvatia.lib.videoeditor.activity;

/**
 * A Runnable that runs the delegate's pending task through EditorDelegate.runPendingTask.
 */
final class DelegateRunTask implements Runnable
{
    final EditorDelegate delegate;
    
    DelegateRunTask(final EditorDelegate delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void run() {
        EditorDelegate.runPendingTask(delegate);
    }
}
