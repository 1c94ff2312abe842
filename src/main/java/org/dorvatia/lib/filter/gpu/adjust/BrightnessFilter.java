package org.dorvatia.lib.filter.gpu.adjust;

import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/** GPUImage's BrightnessFilter shader with a fixed brightness. */
public class BrightnessFilter extends GpuFilter {
    private final float brightness;

    public BrightnessFilter(float brightness) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageBrightnessFilter.BRIGHTNESS_FRAGMENT_SHADER);
        this.brightness = brightness;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(GLES20.glGetUniformLocation(getProgram(), "brightness"), brightness);
    }
}
