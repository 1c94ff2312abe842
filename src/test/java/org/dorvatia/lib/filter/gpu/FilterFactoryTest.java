package org.dorvatia.lib.filter.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import org.dorvatia.lib.filter.BitmapFilters;
import org.dorvatia.lib.filter.gpu.base.BitmapFilter;
import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.blend.BlendOverlayFilter;
import org.dorvatia.lib.filter.gpu.blend.ScreenBlendFilter;
import org.dorvatia.lib.filter.gpu.curve.IdentityFilter;
import org.dorvatia.lib.filter.gpu.curve.LookupFilter;
import org.dorvatia.lib.filter.gpu.curve.LookupTableFilter;
import org.dorvatia.lib.filter.gpu.effect.CenteredRadialFilter;
import org.dorvatia.lib.filter.gpu.effect.CenteredRadialFilterAlt;
import org.dorvatia.lib.filter.gpu.effect.VignetteFilter;
import org.dorvatia.lib.filter.gpu.adjust.ContrastFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyTypeButF0BuildsAChainWhoseAssetsLoad() {
        for (GPUFilterType type : GPUFilterType.values()) {
            if (type == GPUFilterType.F0) {
                try {
                    FilterFactory.createFilter(context, type);
                    fail("F0 has no filter");
                } catch (IllegalStateException expected) {
                }
                continue;
            }
            GpuFilter filter = FilterFactory.createFilter(context, type);
            List<GpuFilter> parts = filter instanceof FilterGroup
                    ? ((FilterGroup) filter).getFilters() : java.util.Collections.singletonList(filter);
            for (GpuFilter part : parts) {
                assertNotNull(type.name(), part);
                // a missing or undecodable asset falls back to a plain GpuFilter
                assertFalse(type + " lost an asset", part.getClass() == GpuFilter.class);
                if (part instanceof BitmapFilter && !(part instanceof ScreenBlendFilter && type == GPUFilterType.BLEND_SCREEN)) {
                    assertNotNull(type + " map", ((BitmapFilter) part).getBitmap());
                }
            }
        }
    }

    @Test
    public void chainsKeepTheirOrder() {
        assertTrue(FilterFactory.createFilter(context, GPUFilterType.NOFILTER) instanceof IdentityFilter);
        assertTrue(FilterFactory.createFilter(context, GPUFilterType.F5) instanceof LookupTableFilter);
        assertTrue(FilterFactory.createFilter(context, GPUFilterType.BLEND_SCREEN) instanceof ScreenBlendFilter);
        List<GpuFilter> amaro = ((FilterGroup) FilterFactory.createFilter(context, GPUFilterType.AMARO)).getFilters();
        assertEquals(4, amaro.size());
        assertTrue(amaro.get(0) instanceof ContrastFilter);
        assertSame(CenteredRadialFilter.class, amaro.get(1).getClass());
        assertTrue(amaro.get(2) instanceof VignetteFilter);
        assertTrue(amaro.get(3) instanceof CenteredRadialFilterAlt);
        List<GpuFilter> mayfair = ((FilterGroup) FilterFactory.createFilter(context, GPUFilterType.MAYFAIR)).getFilters();
        assertTrue(mayfair.get(0) instanceof LookupFilter);
        assertTrue(mayfair.get(1) instanceof BlendOverlayFilter);
        assertEquals(5, mayfair.size());
    }

    @Test
    public void withoutOpenGlFilteringReturnsTheInputAndRecyclesTheMaps() {
        Bitmap input = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        assertSame(input, BitmapFilters.filterBitmap(context, input, GPUFilterType.HUDSON));
        assertFalse(input.isRecycled());

        GpuFilter lookup = FilterFactory.createFilter(context, GPUFilterType.INKWELL);
        Bitmap map = ((BitmapFilter) ((FilterGroup) lookup).getFilters().get(0)).getBitmap();
        assertSame(input, BitmapFilters.applyFilterTo(input, lookup));
        assertTrue(map.isRecycled());

        final Bitmap[] delivered = new Bitmap[1];
        BitmapFilters.filterBitmapAsync(context, input, GPUFilterType.WALDEN, result -> delivered[0] = result);
        long end = System.currentTimeMillis() + 10000;
        while (delivered[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        assertSame(input, delivered[0]);
    }
}
