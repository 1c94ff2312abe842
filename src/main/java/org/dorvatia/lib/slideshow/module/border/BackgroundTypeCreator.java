/*
 * Rebuilds a VepBorderRes.BackgroundType from a parcel by indexing values() with the ordinal its
 * writeToParcel stored, and allocates typed arrays for the Parcelable framework.
 */
package org.dorvatia.lib.slideshow.module.border;

import android.os.Parcel;
import android.os.Parcelable;

final class BackgroundTypeCreator
        implements Parcelable.Creator {

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return VepBorderRes.BackgroundType.values()[parcel.readInt()];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object[] newArray(int i) {
        return new VepBorderRes.BackgroundType[i];
    }
}
