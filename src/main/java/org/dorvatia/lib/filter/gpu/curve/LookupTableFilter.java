package org.dorvatia.lib.filter.gpu.curve;

import java.io.InputStream;
import java.nio.FloatBuffer;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/** Tone curves read from a Photoshop .acv file; hands the work on to GPUImage's tone curve filter. */
public class LookupTableFilter extends GpuFilter {
    private final GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();

    public void loadTable(InputStream input) {
        curve.setFromCurveFileInputStream(input);
    }

    @Override
    public void onInit() {
        super.onInit();
        curve.ifNeedInit();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        curve.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        curve.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void onDestroy() {
        curve.destroy();
        super.onDestroy();
    }
}
