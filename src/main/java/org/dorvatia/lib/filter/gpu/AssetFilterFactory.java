/*
 * Builds GPU filters from images or tables stored in the app's assets. Bitmap-backed filters are
 * created reflectively or by explicit class checks, then given the decoded asset through setBitmap
 * before being returned. No state is shared between calls: each method opens its own asset stream.
 * On failure a method prints the exception and returns a new plain GpuFilter, except the point
 * variant, whose catch returns null.
 */
package org.dorvatia.lib.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.filter.gpu.base.BitmapFilter;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.curve.LookupTableFilter;
import org.dorvatia.lib.filter.gpu.effect.CenteredRadialFilter;
import org.dorvatia.lib.filter.gpu.effect.CenteredRadialFilterAlt;

/**
 * Static helpers that build GPU filters from app assets. Caught exceptions are printed through ThrowableExtension, and a
 * fallback is returned instead.
 */
public final class AssetFilterFactory
{
    // Falls back to a plain GpuFilter when the class cannot be created or the asset has no bitmap.
    public static GpuFilter loadFilterFromAsset(final Context context, final String assetPath, final Class<? extends BitmapFilter> clazz) {
        // Created up front so every failure path, including a class without a usable no-argument
        // constructor, returns the same fallback object.
        final GpuFilter gpuFilter = new GpuFilter();
        try {
            // newInstance needs an accessible no-argument constructor; otherwise it throws and the
            // catch below returns the plain filter.
            final BitmapFilter bitmapFilter = clazz.newInstance();
            final Bitmap decodeStream;
            try (InputStream in = context.getResources().getAssets().open(assetPath)) {
                decodeStream = BitmapFactory.decodeStream(in);
            }
            // BitmapFactory returns null when the stream holds no decodable image, which gets the
            // same fallback as an exception.
            if (decodeStream == null) {
                return gpuFilter;
            }
            bitmapFilter.setBitmap(decodeStream);
            return bitmapFilter;
        }
        catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return gpuFilter;
        }
    }
    
    /**
     * Same steps as the other overload with the class and path arguments swapped.
     */
    public static GpuFilter loadFilterFromAsset(final Context context, final Class<? extends BitmapFilter> clazz, final String assetPath) {
        final GpuFilter gpuFilter = new GpuFilter();
        try {
            final BitmapFilter bitmapFilter = clazz.newInstance();
            final Bitmap decodeStream;
            try (InputStream in = context.getResources().getAssets().open(assetPath)) {
                decodeStream = BitmapFactory.decodeStream(in);
            }
            if (decodeStream == null) {
                return gpuFilter;
            }
            bitmapFilter.setBitmap(decodeStream);
            return bitmapFilter;
        }
        catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return gpuFilter;
        }
    }
    
    public static GpuFilter loadLookupFilter(final Context context, final String assetPath) {
        final GpuFilter gpuFilter = new GpuFilter();
        try {
            final LookupTableFilter lookupTableFilter = new LookupTableFilter();
            // The table is read straight from the opened asset stream; only IOException is caught
            // here, so other exceptions from loadTable reach the caller.
            lookupTableFilter.loadTable(context.getResources().getAssets().open(assetPath));
            return lookupTableFilter;
        }
        catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
            return gpuFilter;
        }
    }
    
    /**
     * Decoding happens first and the method carries on even when it fails, so the filter may
     * receive a null bitmap; only the two centred radial classes are recognised, and any other
     * class yields a plain GpuFilter.
     */
    public static GpuFilter loadPointFilterFromAsset(final Context context, final String assetPath, final PointF pointF, final float radius, final Class<? extends BitmapFilter> clazz) {
        Bitmap decodeStream = null;
        try (InputStream in = context.getResources().getAssets().open(assetPath)) {
            decodeStream = BitmapFactory.decodeStream(in);
        }
        catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        final CenteredRadialFilter centeredRadialFilter = null;
        try {
            // Identity comparison means subclasses of these two classes do not match and fall
            // through to the plain filter.
            if (clazz == CenteredRadialFilter.class) {
                final CenteredRadialFilter centeredRadialFilter2 = new CenteredRadialFilter(pointF, radius);
                centeredRadialFilter2.setBitmap(decodeStream);
                return centeredRadialFilter2;
            }
            if (clazz == CenteredRadialFilterAlt.class) {
                final CenteredRadialFilterAlt centeredRadialFilterAlt = new CenteredRadialFilterAlt(pointF, radius);
                centeredRadialFilterAlt.setBitmap(decodeStream);
                return centeredRadialFilterAlt;
            }
            return new GpuFilter();
        }
        catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            // This local is always null, so an exception from construction or setBitmap returns
            // null to the caller rather than a fallback filter.
            return centeredRadialFilter;
        }
    }
    
    public static GpuFilter createFilter(final Class<? extends BitmapFilter> clazz) {
        final GpuFilter gpuFilter = new GpuFilter();
        try {
            // Only constructs the filter, with no bitmap attached, unlike the asset loaders above.
            final BitmapFilter bitmapFilter = clazz.newInstance();
            return bitmapFilter;
        }
        catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return gpuFilter;
        }
    }
}
