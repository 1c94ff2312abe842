package org.dorvatia.lib.slideshow.module.trans;

import android.os.Parcel;
import android.os.Parcelable;

final class SsTransResSaveTypeCreator implements Parcelable.Creator<SsTransRes.ResSaveType>
{
    @Override
    public final SsTransRes.ResSaveType createFromParcel(Parcel in)
    {
        // The parcel holds the enum ordinal, so reordering the constants changes what stored
        // values decode to.
        return SsTransRes.ResSaveType.values()[in.readInt()];
    }

    @Override
    public final SsTransRes.ResSaveType[] newArray(int size)
    {
        return new SsTransRes.ResSaveType[size];
    }
}
