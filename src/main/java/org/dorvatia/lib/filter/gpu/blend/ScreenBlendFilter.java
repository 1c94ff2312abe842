package org.dorvatia.lib.filter.gpu.blend;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/** Screen blend of the second texture (GPUImage's shader). */
public class ScreenBlendFilter extends BitmapFilter {
    public ScreenBlendFilter() {
        super(GPUImageScreenBlendFilter.SCREEN_BLEND_FRAGMENT_SHADER);
    }
}
