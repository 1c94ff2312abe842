/*
 * Posted by MusicClickListener, so the music panel opens on the handler's next turn rather than
 * inside the click.
 */
package org.dorvatia.lib.videoeditor.activity;

final class ShowMusicPanelTask implements Runnable
{
    final MusicClickListener listener;
    
    ShowMusicPanelTask(final MusicClickListener l) {
        this.listener = l;
    }
    
    @Override
    public final void run() {
        listener.activity.showPanel(VeBottomTypes.MUSIC);
    }
}
