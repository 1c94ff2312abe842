/*
 * Describes one bitmap load: either a file or asset path, or an input resource, together with the
 * callback for the result. The retain and immediate flags steer how ImageLoadTask treats it.
 */
package org.dorvatia.lib.videoeditor.cache;

import android.content.Context;

import java.io.File;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

public final class ImageRequest
{
    private String path = null;
    private boolean fromAssets = false;
    private boolean retain = false;
    /**
     * When true, the loader decodes the resource directly instead of using the layered cache.
     */
    public boolean immediate = false;
    private BitmapCallback callback = null;
    private Context context = null;
    private VeInputRes input = null;
    
    public ImageRequest(Context context, String path, boolean fromAssets, BitmapCallback callback) {
        this.context = context;
        this.input = null;
        this.callback = callback;
        this.path = path;
        this.fromAssets = fromAssets;
    }
    
    public ImageRequest(Context context, VeInputRes input, BitmapCallback callback) {
        this.context = context;
        this.input = input;
        this.callback = callback;
        this.path = null;
    }
    
    public final VeInputRes getInput() {
        return this.input;
    }
    
    public final String getPath() {
        return this.path;
    }
    
    public final boolean isFromAssets() {
        return this.fromAssets;
    }
    
    private static boolean fileExists(String path)
    {
        return (path != null) && new File(path).exists();
    }
    
    /**
     * Returns cacheKey for resType 0, the media path for resType 1, the literal "ColorBitmap" for
     * any other type, and null for path requests.
     */
    public final String getFilePath()
    {
        String path = null;
        
        if (this.input != null)
        {
            if (this.input.resType == 0)
            {
                path = this.input.cacheKey;
                
                if (fileExists(path)) {
                    return path;
                }
            }
            else if (this.input.resType == 1)
            {
                path = null;
                
                if (!fileExists(path)) {
                    path = this.input.getMediaPath();
                }
            }
            else {
                path = "ColorBitmap";
            }
        }
        
        return path;
    }
    
    public final Context getContext() {
        return this.context;
    }
    
    public final BitmapCallback getCallback() {
        return this.callback;
    }
    
    public final void setCallback(BitmapCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Two path requests are equal when their paths match. Two input requests are equal when their
     * input ids and immediate flags match. A path request never equals an input request.
     */
    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        
        if (other == null) {
            return false;
        }
        
        if (getClass() != other.getClass()) {
            return false;
        }
        
        ImageRequest request = (ImageRequest)other;
        if (((this.path == null) || (request.path == null) || !this.path.equals(request.path)) &&
            ((this.input == null) || (request.input == null) || (this.input.id != request.input.id) || (this.immediate != request.immediate))) {
            return false;
        }
        
        return true;
    }
    
    public final String toString()
    {
        if (this.input != null) {
            return "ImageRequest MediaItem=" + this.input.getMediaPath();
        }
        return "ImageRequest MediaItem=" + this.path;
    }
    
    public final boolean isRetain() {
        return this.retain;
    }
    
    public final void setRetain(boolean retain) {
        this.retain = retain;
    }
}
