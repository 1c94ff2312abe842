/*
 * Rebuilds VeInputRes objects from a parcel and allocates arrays of them for Android's parcel
 * machinery.
 */
package org.dorvatia.lib.videoeditor.res;

import android.os.Parcel;
import android.os.Parcelable;

final class VeInputResCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new VeInputRes(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new VeInputRes[size];
  }
}
