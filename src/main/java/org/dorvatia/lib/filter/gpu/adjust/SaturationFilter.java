package org.dorvatia.lib.filter.gpu.adjust;

import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** GPUImage's SaturationFilter shader with a fixed saturation. */
public class SaturationFilter extends GpuFilter {
    private final float saturation;

    public SaturationFilter(float saturation) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageSaturationFilter.SATURATION_FRAGMENT_SHADER);
        this.saturation = saturation;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(GLES20.glGetUniformLocation(getProgram(), "saturation"), saturation);
    }
}
