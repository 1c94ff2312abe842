/*
 * Rebuilds a GPUFilterType from a parcel by reading one int and using it as an index into
 * values(); an out-of-range int throws ArrayIndexOutOfBoundsException.
 */
package org.dorvatia.lib.filter.gpu;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterTypeCreator implements Parcelable.Creator<GPUFilterType>
{
    @Override
    public final GPUFilterType createFromParcel(final Parcel parcel) {
        return GPUFilterType.values()[parcel.readInt()];
    }
    
    @Override
    public final GPUFilterType[] newArray(final int size) {
        return new GPUFilterType[size];
    }
}
