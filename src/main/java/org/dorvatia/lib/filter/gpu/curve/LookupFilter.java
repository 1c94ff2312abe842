package org.dorvatia.lib.filter.gpu.curve;

import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/** Colour lookup through a 512x512 lookup table in the second texture (GPUImage's shader). */
public class LookupFilter extends BitmapFilter {
    public LookupFilter() {
        super(GPUImageLookupFilter.LOOKUP_FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(GLES20.glGetUniformLocation(getProgram(), "intensity"), 1.0f);
    }
}
