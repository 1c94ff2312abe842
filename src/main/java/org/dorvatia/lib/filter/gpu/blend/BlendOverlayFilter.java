package org.dorvatia.lib.filter.gpu.blend;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

/** Overlay blend of the second texture (GPUImage's shader). */
public class BlendOverlayFilter extends BitmapFilter {
    public BlendOverlayFilter() {
        super(GPUImageOverlayBlendFilter.OVERLAY_BLEND_FRAGMENT_SHADER);
    }
}
