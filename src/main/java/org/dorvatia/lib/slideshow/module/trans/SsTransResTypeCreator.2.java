package org.dorvatia.lib.slideshow.module.trans;

import android.os.Parcel;
import android.os.Parcelable;

final class SsTransResTypeCreator implements Parcelable.Creator<SsTransRes.ResType>
{
    @Override
    public final SsTransRes.ResType createFromParcel(Parcel in)
    {
        // The parcel holds the enum ordinal, so reordering the constants changes what stored
        // values decode to.
        return SsTransRes.ResType.values()[in.readInt()];
    }

    @Override
    public final SsTransRes.ResType[] newArray(int size)
    {
        return new SsTransRes.ResType[size];
    }
}
