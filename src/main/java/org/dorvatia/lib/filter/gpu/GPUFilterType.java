/*
 * Enumerates the filter types that FilterFactory can build, and lets a type be passed in a Parcel.
 */
package org.dorvatia.lib.filter.gpu;

import android.os.Parcel;
import android.os.Parcelable;

public enum GPUFilterType implements Parcelable {

    NOFILTER, TEST, F0, F1, F2, F3, F4, F5, 
    F6, F7, F8, F9, F10, F11, F12, 
    F13, F14, F15, F16, F17, F18, F19, F20, 
    F21, F22, F23, LOFI, XPRO2,
    Y1977, EARLYBIRD, SUTRO,
    Y1970, Y1975, KELVIN, HEFE, TOASTER, BRANNAN, NASHVILLE,
    CHARMES, GINGHAM,
    WILLOW, ASHBY, BWRetro, CLARENDON, INKWELL,
    DOGPATCH, VALENCIA, AMARO, WALDEN,
    HUDSON, MAYFAIR, RISE, SIERRA,
    BLEND_SCREEN,IS_L10;
    

    public static final Parcelable.Creator<GPUFilterType> CREATOR; 
    static {  
    	CREATOR = new FilterTypeCreator();
    } 

	@Override
	public int describeContents() {
		// No file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the ordinal is written, so reordering or inserting constants changes which type an
		// already parceled value stands for.
		dest.writeInt(ordinal());
	}
	
	
}
