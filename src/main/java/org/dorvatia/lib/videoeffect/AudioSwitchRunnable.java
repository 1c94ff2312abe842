/*
 * Posted task that sets the activity's current panel to the audio mode, reached through the button
 * listener.
 */
package org.dorvatia.lib.videoeffect;

final class AudioSwitchRunnable implements Runnable {

    final AudioButtonClickListener outer;
    AudioSwitchRunnable(AudioButtonClickListener audioButtonClickListener){
        outer = audioButtonClickListener;
    }

    @Override
    public final void run() {
        outer.outer.setACurrentPanel(EditorMode.Audio);
    }
}
