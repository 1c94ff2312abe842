/*
 * Parcelable creator that rebuilds VeParticleTrack objects from a Parcel and allocates
 * VeParticleTrack arrays of the requested size.
 */
package org.dorvatia.lib.filter.gpu.magic;

import android.os.Parcel;
import android.os.Parcelable;

final class VeParticleTrackCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    return new VeParticleTrack(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new VeParticleTrack[size];
  }
}
