/*
 * Parcelable creator for SpecialEffectRes, exposed as its CREATOR; createFromParcel rebuilds an
 * effect through the Parcel constructor, which reads fields in writeToParcel's order.
 */
package org.dorvatia.lib.slideshow.module.filtereffect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Effect resource creator.
  */
final class SpecialEffectCreator implements Parcelable.Creator<SpecialEffectRes> {
        @Override
        public final SpecialEffectRes createFromParcel(Parcel in) {
            return new SpecialEffectRes(in);
        }

        @Override
        public final SpecialEffectRes[] newArray(int size) {
            return new SpecialEffectRes[size];
        }
}
