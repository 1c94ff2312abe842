/*
 * A single instance, reached through ManagerHolder, keeps two lists that are used as stacks.
 * getInstance empties both lists before returning the instance, so each caller starts with no
 * tracks and wipes out whatever an earlier caller added. After that, callers may add, recycle and
 * restore in any order. Recycling or restoring from an empty list does nothing, and reading by an
 * out-of-range index returns null.
 */
package org.dorvatia.lib.filter.gpu.magic;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * It is a manager for controlling the {@link VeParticleTrack}. Tracks are kept in a
 * list like a stack: the last track can be recycled, and the last recycled track can
 * be restored. Adding a new track drops all recycled tracks.
 */
public final class ParticleTrackManager {

    /**
     * Every log call in this class checks this flag, so nothing is logged while it is false.
     */
    private boolean debugEnabled = false;

    private List<VeParticleTrack> recycledTracks;
    private List<VeParticleTrack> tracks;

    /**
     * ManagerHolder uses this package-private constructor. The byte argument is ignored; it only
     * picks this overload, because the no-argument constructor is private.
     */
    ParticleTrackManager(byte unused) {
        this();
    }

    private ParticleTrackManager() {
        recycledTracks = new ArrayList<>();
        tracks = new ArrayList<>();
    }

    /**
     * This is not a plain accessor. Two getInstance calls share one object, and the second call
     * clears what the first caller added.
     */
    public static ParticleTrackManager getInstance() {
        ParticleTrackManager manager = ManagerHolder.INSTANCE;
        manager.clearAll();
        return manager;
    }

    public final VeParticleTrack getParticleTrack(int index) {
        VeParticleTrack particleTrack = null;
        if (index < tracks.size() && index >= 0) {
            particleTrack = tracks.get(index);
        } else {
            if (debugEnabled) Log.i("MagicFingerManager", "getParticleTrack: index out of arrays bounds");
        }
        return particleTrack;
    }

    public final int getTrackCount() {
        return tracks.size();
    }

    public final int getRecycledCount() {
        return recycledTracks.size();
    }

    public final void recycleTrack() {
        final int tracksCount = tracks.size();
        if (tracksCount > 0) {
            // Example: tracks [A, B] become [A] and the recycled list gains B. A following
            // restoreTrack puts B back, giving [A, B] again.
            final VeParticleTrack particleTrack = tracks.remove(tracksCount - 1);
            recycledTracks.add(particleTrack);
        }
    }

    public final void restoreTrack() {
        final int recyclerCount = recycledTracks.size();
        if (recyclerCount > 0) {
            final VeParticleTrack particleTrack = recycledTracks.remove(recyclerCount - 1);
            tracks.add(particleTrack);
        }
    }

    public final void addParticleTrack(VeParticleTrack particleTrack) {
        // A rejected track leaves both lists untouched. An accepted track first discards every
        // recycled track, so restoreTrack can no longer bring those back.
        if (VeParticleTrack.isValid(particleTrack)) {
            recycledTracks.clear();
            tracks.add(particleTrack);
            if (debugEnabled) Log.i("MagicFingerManager", "addParticleTrack: " + particleTrack.toString());
        } else {
            if (debugEnabled) Log.i("MagicFingerManager", "addParticleTrack: particleTrack is not support");
        }
    }

    public final void clearAll() {
        tracks.clear();
        recycledTracks.clear();
    }

    public final void clearRecycled() {
        recycledTracks.clear();
    }
}
