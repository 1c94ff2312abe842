package org.dorvatia.lib.filter.gpu.adjust;

import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/** GPUImage's ContrastFilter shader with a fixed contrast. */
public class ContrastFilter extends GpuFilter {
    private final float contrast;

    public ContrastFilter(float contrast) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageContrastFilter.CONTRAST_FRAGMENT_SHADER);
        this.contrast = contrast;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(GLES20.glGetUniformLocation(getProgram(), "contrast"), contrast);
    }
}
