package org.dorvatia.lib.videoeditor.activity;

/**
 * A Runnable that runs the delegate's pending task through VeResourceList.runPending.
 */
final class DelegateRunTask implements Runnable
{
    final VeResourceList delegate;
    
    DelegateRunTask(final VeResourceList delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void run() {
        delegate.runPending();
    }
}
