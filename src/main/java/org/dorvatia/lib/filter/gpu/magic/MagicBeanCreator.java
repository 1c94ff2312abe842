/*
 * Serves as VeMagicBean's CREATOR: it rebuilds a bean from a Parcel and makes bean arrays of the
 * requested size, all entries null.
 */
package org.dorvatia.lib.filter.gpu.magic;

import android.os.Parcel;
import android.os.Parcelable;

final class MagicBeanCreator
        implements Parcelable.Creator {
    MagicBeanCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VeMagicBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VeMagicBean[size];
    }
}
