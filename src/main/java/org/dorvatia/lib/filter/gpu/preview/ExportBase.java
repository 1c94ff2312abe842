package org.dorvatia.lib.filter.gpu.preview;

/**
 * An export moved forward one render step at a time; ExportHandler calls onStep when a frame is
 * due.
 */
public abstract class ExportBase {
    public abstract void onStep();
}
