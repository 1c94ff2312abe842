package org.dorvatia.lib.filter.gpu.scale;

/** How an image or video frame is fitted into the output: whole (letterboxed) or filling it. */
public enum ScaleMode {
    CENTER_INSIDE,
    CENTER_CROP
}
