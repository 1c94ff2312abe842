package org.dorvatia.lib.filter.gpu.curve;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

/** Passes the image through unchanged. */
public class IdentityFilter extends GpuFilter {
}
