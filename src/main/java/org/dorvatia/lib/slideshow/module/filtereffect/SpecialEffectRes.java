package org.dorvatia.lib.slideshow.module.filtereffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.ads.NativeAd;

import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.ResourceType;

/**
 * Special effect resource.
 */
public class SpecialEffectRes extends AbstractResItem implements Parcelable {

    private String name = null;
    private GpuFilter filter = null;
    /**
     * The range is a fraction that defaults to 0 to 1. SpecialEffectControlAdapter multiplies both
     * ends by its scale.
     */
    private float start = 0.0f;
    private float end = 1.0f;

    private int strength = 0;
    private int level = 0;

    private float alpha = 0.0f;

    /**
     * -1 until assigned. Copied by copy() and carried through a parcel.
     */
    public int index = -1;
    public Object tag2 = null;

    private boolean flagged = false;

    private String path;
    private NativeAd nativeAd = null;

    /**
     * Instantiates a new filter resource.
    */
    public SpecialEffectRes() {
    }

    /**
     * Reads must follow the exact order of writeToParcel. filter, tag2, flagged, nativeAd and the
     * label and resource type are not in the parcel, so they keep their defaults here.
     */
    public SpecialEffectRes(Parcel in) {
        name = in.readString();
        start = in.readFloat();
        end = in.readFloat();
        strength = in.readInt();
        level = in.readInt();
        alpha = in.readFloat();
        index = in.readInt();
        path = in.readString();
    }

    public static final Parcelable.Creator<SpecialEffectRes> CREATOR =
            new SpecialEffectCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing this order or set of fields needs the same change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeFloat(start);
        parcel.writeFloat(end);
        parcel.writeInt(strength);
        parcel.writeInt(level);
        parcel.writeFloat(alpha);
        parcel.writeInt(index);
        parcel.writeString(path);
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets the name.
     *
     * @param name the new name
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the filter.
     *
     * @return the filter
     */
    public final GpuFilter getFilter() {
        return filter;
    }

    /**
     * Sets the filter.
     *
     * @param filter the new filter
     */
    public final void setFilter(GpuFilter filter) {
        this.filter = filter;
    }

    /**
     * Sets the effect display range [start, end].
     *
     * @param s start
     * @param e end
     */
    public final void setRange(float s, float e) {
        start = s;
        end = e;
    }

    /**
     * Gets start.
     *
     * @return the start.
     */
    public final float getStart() {
        return start;
    }

    /**
     * Gets end.
     *
     * @return the end.
     */
    public final float getEnd() {
        return end;
    }

    /**
     * Gets strength.
     *
     * @return the strength
     */
    public final int getStrength() {
        return strength;
    }

    /**
     * Sets strength.
     *
     * @param strength the new strength
     */
    public final void setStrength(int strength) {
        this.strength = strength;
    }


    /**
     * Gets level.
     *
     * @return the level
     */
    public final int getLevel() {
        return level;
    }

    /**
     * Sets level.
     *
     * @param lvl the new level
     */
    public final void setLevel(int lvl) {
        this.level = lvl;
    }

    @Override
    public final String getFilePath() {
        return path;
    }

    @Override
    public final void setFilePath(String value) {
        this.path = value;
    }

    /**
     * Clone {@link SpecialEffectRes} object.
     *
     * @return the new object.
     */
    public final SpecialEffectRes copy() {
        // tag2 is shared by reference, not cloned.
        SpecialEffectRes fr = new SpecialEffectRes();
        fr.setLabel(getLabel());
        fr.setFilePath(path);
        fr.setResourceType(getResourceType());
        fr.name = name;
        fr.filter = null; // the filter is always null.
        fr.start = start;
        fr.end = end;
        fr.strength = strength;
        fr.level = level;
        fr.alpha = alpha;
        fr.index = index;
        fr.tag2 = tag2;

        return fr;
    }

    /**
     * Loads the image as a bitmap.
     *
     * @param context the context.
     * @return bitmap image.
     */
    public final Bitmap loadBitmap(Context context) {
        // A RES item decodes by resource id. Any other type treats the file path as an asset path.
        // A null path returns null without decoding. The caller owns the returned bitmap.
        Bitmap bmp = null;

        if (this.getResourceType() == ResourceType.RES) {
            bmp = BitmapDecoder.loadRawResource(context.getResources(), this.getResId());
        } else {
            String p = getFilePath();
            if (p == null) {
                return null;
            }

            bmp = BitmapDecoder.loadAssetResource(context.getResources(), p);
        }

        return bmp;
    }
}
