/*
 * Rebuilds a VepBorderRes from a parcel by calling its parcel constructor, which reads the fields
 * in writeToParcel order, and allocates typed arrays.
 */
package org.dorvatia.lib.slideshow.module.border;

import android.os.Parcel;
import android.os.Parcelable;

final class VepBorderResCreator
        implements Parcelable.Creator {

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VepBorderRes(parcel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object[] newArray(int i) {
        return new VepBorderRes[i];
    }
}
