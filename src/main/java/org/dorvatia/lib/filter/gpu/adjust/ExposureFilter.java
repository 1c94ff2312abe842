package org.dorvatia.lib.filter.gpu.adjust;

import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

/** GPUImage's ExposureFilter shader with a fixed exposure. */
public class ExposureFilter extends GpuFilter {
    private final float exposure;

    public ExposureFilter(float exposure) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageExposureFilter.EXPOSURE_FRAGMENT_SHADER);
        this.exposure = exposure;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(GLES20.glGetUniformLocation(getProgram(), "exposure"), exposure);
    }
}
