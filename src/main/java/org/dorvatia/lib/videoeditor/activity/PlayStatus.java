/*
 * Holder for a clip index and a play mode, starting at 0 and PlayMode.NORMAL.
 */
package org.dorvatia.lib.videoeditor.activity;

final class PlayStatus {
    final ActivityPostHelper owner;
    public int index;
    public int mode;

    PlayStatus(ActivityPostHelper owner) {
        this.owner = owner;
        this.index = 0;
        this.mode = PlayMode.NORMAL;
    }
}
