/*
 * Panels the effect activity can show; AudioSwitchRunnable selects Audio.
 */
package org.dorvatia.lib.videoeffect;

enum EditorMode {
    Effect,
    Effect_Edit,
    Audio,
    Gif,
    Filter,
    Sticker,
    Text,
    Cut,
    Background,
    PIP
}
