package org.dorvatia.lib.filter.gpu.base;

import java.nio.FloatBuffer;

/**
 * A filter in a group that also reads the group's original input frame as its second texture;
 * the group hands the frame in before the filter draws and takes it back (-1) after.
 */
public interface PassAwareFilter {
    void setTexture(int texture, FloatBuffer buffer, boolean recycle);
}
