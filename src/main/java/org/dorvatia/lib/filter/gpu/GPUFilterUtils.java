/*
 * Renders a filter over a bitmap offscreen with the GPUImage renderer, and releases the bitmaps
 * the filter holds. applyFilter returns the input unchanged when there is nothing to render.
 * applyFilterSafely also falls back to the input on any failure, so callers always get a bitmap
 * and never an exception.
 */
package org.dorvatia.lib.filter.gpu;

import android.graphics.Bitmap;

import java.util.List;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;
import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

public final class GPUFilterUtils {

    private static Bitmap applyFilterSafely(Bitmap bitmap, GpuFilter filter){
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap result = null;
        GPUImageRenderer renderer = null;
        PixelBuffer offscreen = null;
        try {
            prepareFilter(filter);
            // Group members are prepared one level deep, and members of a nested group are not
            // visited.
            if (filter instanceof FilterGroup){
            	FilterGroup fg=(FilterGroup)filter;
            	List<GpuFilter> filters=fg.getFilters();
            	for(int i=0;i<filters.size();++i){
            		prepareFilter(filters.get(i));
            	}
            }
            renderer = new GPUImageRenderer(filter);
            renderer.setImageBitmap(bitmap, false);
            // This gives no horizontal flip and a vertical flip, the same settings prepareFilter
            // passes to bitmap filters.
            renderer.setRotation(Rotation.NORMAL, false, true);
            // The offscreen buffer takes the input's size, so the output has the same width and
            // height.
            offscreen = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
            offscreen.setRenderer(renderer);

            result = offscreen.getBitmap();

            renderer.deleteImage();
            offscreen.destroy();
            // Nulling the released objects, and the filter below, keeps the finally block from
            // releasing them a second time.
            renderer = null;
            offscreen = null;

            filter.destroy();
            filter = null;
            return result;
        } catch (Throwable e) {
            // rendering failed: fall back to any produced result, else the input
        } finally {
            try {
                if (filter != null) {
                    filter.destroy();
                }
                if (renderer != null) {
                    renderer.deleteImage();
                }
                if (offscreen != null) {
                    offscreen.destroy();
                }
            } catch (Throwable e) {
            }
        }
        // A result exists here only if the failure came after getBitmap. Otherwise the input is
        // returned, for example when renderer setup throws.
        if (result != null) {
            bitmap = result;
        }
        return bitmap;
    }
    
    
    public static Bitmap applyFilter(Bitmap bitmap, GpuFilter filter) {
    	if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
    	return applyFilterSafely(bitmap, filter);
    }
    
    public static void recycleFilter(GpuFilter filter){
        // Only direct members of a group are checked, and a null filter or one holding no bitmap
        // is a no-op.
        if (filter instanceof FilterGroup) {
            for (GpuFilter f : ((FilterGroup) filter).getFilters()) {
                if (f instanceof BitmapFilter) {
                    Bitmap bitmap = ((BitmapFilter) f).getBitmap();
                    // skips bitmap filters without a live bitmap
                    if (bitmap == null || bitmap.isRecycled()) {
                        continue;
                    }
                    bitmap.recycle();
                }
            }
        } else if (filter instanceof BitmapFilter) {
            Bitmap bitmap = ((BitmapFilter) filter).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    private static void prepareFilter(GpuFilter filter){
        // Filters that are not BitmapFilters are left unchanged.
        if (filter instanceof BitmapFilter) {
            ((BitmapFilter) filter).setRotation(Rotation.NORMAL, false, true);
        }
    }

}
