package org.dorvatia.lib.filter.gpu.magic;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One emission. start and end feed emit, and time is compared with ParticleFilter's pastTime to
 * decide when it fires.
 */
public class VeParticleTrack$Track implements Parcelable {
    public static final Creator<VeParticleTrack$Track> CREATOR = new TrackCreator();
    public PointF end;
    public PointF start;
    public float time;

    public VeParticleTrack$Track(PointF start, PointF end, float time) {
        this.start = start;
        this.end = end;
        this.time = time;
    }

    /**
     * Read order start, end, time must match writeToParcel.
     */
    protected VeParticleTrack$Track(Parcel parcel) {
        this.start = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        this.end = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        this.time = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.end, flags);
        dest.writeFloat(this.time);
    }
}
