package org.dorvatia.lib.slideshow.module.filtereffect;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.slideshow.R;

/**
 * Filter Effect list.
 */
public final class SpecialEffectProvider {

    private List<SpecialEffectRes> list;

    /**
     * Creates a filter resource for list.
     *
     * @param name label
     * @param path file path
     * @param procName filter name
     * @param str filter strength
     * @param lvl filter level
     * @return filter resource
     */
    private static SpecialEffectRes createEffect(String name, String path, String procName,
                                                 int str, int lvl) {
        // Every entry uses the ASSERT type, so loadBitmap reads the path from assets.
        SpecialEffectRes fl = new SpecialEffectRes();
        fl.setLabel(name);
        fl.setFilePath(path);
        fl.setResourceType(ResourceType.ASSERT);
        fl.setName(procName);
        fl.setStrength(str);
        fl.setLevel(lvl);

        return fl;
    }

    /**
     * Constructed a new {@link SpecialEffectProvider} effect.
     */
    public SpecialEffectProvider() {
        list = new ArrayList<>();
        // List order fixes the positions used by the adapter and the click handler. Inserting an
        // entry shifts every later index.
        list.add(createEffect("Mosaic", "particle/vmosic.jpg",
                "EffectMosicFilter", 0, 0));
        list.add(createEffect("ColorGhost", "particle/vcolorgoast.jpg",
                "GPUImageGrayToColorFilter", 2, 0));
        // For GPUImageParticleSystemFilter entries the level argument is a drawable resource id,
        // not a plain number.
        list.add(createEffect("Flare", "particle/vflare.jpg",
                "GPUImageParticleSystemFilter", 6, R.drawable.ve_circle));
        list.add(createEffect("Vintage", "particle/vColor.jpg",
                "GPUImageGrayToColorFilter", 0, 0));
        list.add(createEffect("Ghost", "particle/vGhost.jpg",
                "GPUImageZoomFilter", 0, 0));
        list.add(createEffect("Horror", "particle/vhorror.jpg",
                "GPUImageZoomFilter", 1, 0));
        list.add(createEffect("Heart Fly", "particle/vHeartFly.jpg",
                "GPUImageParticleSystemFilter", 2, R.drawable.ve_heart_fly));
        list.add(createEffect("Mirror", "particle/vMirror.jpg",
                "GPUImageMirrorFilter", 1, 0));

        list.add(createEffect("Lip", "particle/vLip.jpg",
                "GPUImageParticleSystemFilter", 5, R.drawable.ve_lips));
        list.add(createEffect("SnowFlake", "particle/vSnowFlake.jpg",
                "GPUImageSnowSystemFilter", 0, 0));
        list.add(createEffect("2-Screen", "particle/v2sc.jpg",
                "Effect2Screens", 0, 0));
        list.add(createEffect("3-Screen", "particle/v3sc.jpg",
                "Effect3Screens", 0, 0));
        list.add(createEffect("4-Screen", "particle/v4sc.jpg",
                "Effect4Screens", 0, 0));
        list.add(createEffect("6-Screen", "particle/v6sc.jpg",
                "Effect6Screens", 0, 0));
        list.add(createEffect("9-Screen", "particle/v9sc.jpg",
                "Effect9Screens", 0, 0));
    }

    /**
     * The byte value is never read. It only selects this overload, which builds a one-entry list.
     */
    public SpecialEffectProvider(byte t) {
        list = new ArrayList<>();
        list.add(createEffect("ColorGhost", "particle/vcolorgoast.jpg",
                "GPUImageGrayToColorFilter", 2, 0));
    }


    /**
     * Gets effect count.
     *
     * @return the count value.
     */
    public final int getCount() {
        return list.size();
    }

    /**
     * Gets the resource item  by the index.
     *
     * @param i index.
     * @return resource item or null.
     */
    public final SpecialEffectRes getEffect(int i) {
        // Out-of-range indexes return null instead of throwing.
        if (list == null || i < 0 || i >= list.size()) {
            return null;
        }
        return list.get(i);
    }

    /**
     * Gets the resource by the label name.
     *
     * @param name the label name.
     * @return resource item or null.
     */
    public final SpecialEffectRes findByName(String name) {
        SpecialEffectRes f;
        for (int i = 0; i < list.size(); i++) {
            f = list.get(i);
            // The first exact, case-sensitive label match wins. A null name or label throws
            // NullPointerException.
            if (f.getLabel().compareTo(name) == 0) {
                return f;
            }
        }

        return null;
    }
}
