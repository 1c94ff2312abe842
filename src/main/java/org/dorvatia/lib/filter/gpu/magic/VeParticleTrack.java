/*
 * Pairs a VeMagicBean with an ordered list of emission tracks for ParticleFilter to replay; each
 * track is a start point, an end point and a time. It is Parcelable, writing the debug flag, the
 * bean and the track list in the order the Parcel constructor reads them back. copy and clone both
 * make a deep copy, with a cloned bean and fresh PointF objects for each track. The debug flag
 * only enables extra log lines.
 */
package org.dorvatia.lib.filter.gpu.magic;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class VeParticleTrack implements Parcelable, Cloneable {
    public static final Creator<VeParticleTrack> CREATOR = new VeParticleTrackCreator();
    private VeMagicBean magicBean;
    /**
     * ParticleFilter emits these in list order and stops at the first one later than the current
     * time, so a track added out of time order waits for every earlier entry.
     */
    private List<Track> tracks = new ArrayList();
    private boolean debug = false;

    public VeParticleTrack() {
    }

    /**
     * debug travels as one byte, with nonzero meaning true, followed by the bean and then the
     * typed track list, matching writeToParcel.
     */
    protected VeParticleTrack(Parcel parcel) {
        boolean isDebug = false;
        if (parcel.readByte() != (byte) 0) {
            isDebug = true;
        }
        this.debug = isDebug;
        this.magicBean = (VeMagicBean) parcel.readParcelable(VeMagicBean.class.getClassLoader());
        this.tracks = parcel.createTypedArrayList(Track.CREATOR);
    }

    public VeParticleTrack(VeMagicBean baseMagicBean) {
        this.magicBean = baseMagicBean;
    }

    public final VeMagicBean getMagicBean() {
        return this.magicBean;
    }

    public final List<Track> getTracks() {
        return this.tracks;
    }

    public final int getTrackCount() {
        return this.tracks.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.debug ? 1 : 0));
        dest.writeParcelable(this.magicBean, flags);
        dest.writeTypedList(this.tracks);
    }

    public final void addTrack(Track track) {
        if (this.tracks != null) {
            this.tracks.add(track);
        }
    }

    /**
     * True only when the track object, its bean and at least one track entry are all present. A
     * null argument is always logged; the other two failures are logged only when debug is set.
     */
    public static boolean isValid(VeParticleTrack particleTrack) {
        boolean isValid = false;
        if (particleTrack == null) {
            Log.i("ParticleTrack", "check: particleTrack is null");
        } else if (particleTrack.magicBean == null) {
            if (particleTrack.debug) {
                Log.i("ParticleTrack", "check: mBaseMagicBean is null");
            }
        } else if (particleTrack.tracks.size() <= 0) {
            if (particleTrack.debug) {
                Log.i("ParticleTrack", "check: mTracks size < 1");
            }
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * super.clone copies references only, so the bean and the list are replaced afterwards. Null
     * entries are dropped from the copy, so its track count can be smaller than the source's.
     */
    private VeParticleTrack deepCopy() throws CloneNotSupportedException {
        VeParticleTrack particleTrack = (VeParticleTrack) super.clone();
        particleTrack.magicBean = this.magicBean == null ? null : this.magicBean.copy();
        particleTrack.tracks = new ArrayList();
        for (Track track : this.tracks) {
            if (track != null) {
                particleTrack.tracks.add(new Track(new PointF(track.start.x, track.start.y), new PointF(track.end.x, track.end.y), track.time));
            }
        }
        return particleTrack;
    }

    /**
     * Logs and returns null if cloning throws CloneNotSupportedException.
     */
    public final VeParticleTrack copy() {
        VeParticleTrack veParticleTrack = null;
        try {
            veParticleTrack = deepCopy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
            if (this.debug) {
                Log.i("ParticleTrack", "copy: ParticleTrack clone is null");
            }
        }
        return veParticleTrack;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    /**
     * One emission: once playback time reaches time, ParticleFilter passes start, end and time to
     * the effect's emit.
     */
    public static class Track implements Parcelable {
        public static final Creator<Track> CREATOR = new TrackCreator();
        public PointF end;
        public PointF start;
        public float time;

        public Track(PointF start, PointF end, float time) {
            this.start = start;
            this.end = end;
            this.time = time;
        }

        protected Track(Parcel parcel) {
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
}
