/*
 * Base class whose playback and range methods all do nothing, so subclasses override only what
 * they need.
 */
package org.dorvatia.musiclibrary.ui;

public class MusicCutBase {
    public void start(){}

    public void setRange(int startTime, int endTime){}

    public void setCutPosition(int startTime, int endTime){}

    public void reset(){}

    public void stop(){}
}
