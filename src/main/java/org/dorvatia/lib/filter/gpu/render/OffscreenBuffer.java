package org.dorvatia.lib.filter.gpu.render;

/**
 * The offscreen target an export allocates beside its pipeline. The export draws straight into
 * the encoder's input surface, so nothing is kept here.
 */
public final class OffscreenBuffer {
}
