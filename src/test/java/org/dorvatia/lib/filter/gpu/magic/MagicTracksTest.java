package org.dorvatia.lib.filter.gpu.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.PointF;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MagicTracksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private VeParticleTrack stroke(VeMagicBean bean, float time) {
        VeParticleTrack track = new VeParticleTrack(bean);
        track.addTrack(new VeParticleTrack.Track(new PointF(0.1f, 0.2f), new PointF(0.3f, 0.4f), time));
        return track;
    }

    @Test
    public void everyMagicConfigLoadsFromItsAssetFolder() {
        String[] names = {"love", "jellyfish", "snow", "stardust", "note", "fire", "star", "rose", "lips", "heart", "flyheart", "bubble"};
        for (String name : names) {
            VeMagicBean bean = VeMagicBean.fromAssets(context, "file:///android_asset/", "magic/" + name + "/", "config.json");
            assertNotNull(name, bean);
            assertEquals(name, bean.getMagicName());
            assertEquals("file:///android_asset/magic/" + name + "/icon.gif", bean.getIconName());
            assertEquals("magic/" + name + "/particle.png", bean.getImageName());
        }
        assertNull(VeMagicBean.fromAssets(context, "", "magic/none/", "config.json"));
    }

    @Test
    public void tracksRecordUndoAndRedo() {
        VeMagicBean bean = VeMagicBean.fromAssets(context, "", "magic/fire/", "config.json");
        ParticleTrackManager manager = ParticleTrackManager.getInstance();
        VeParticleTrack first = stroke(bean, 100f);
        VeParticleTrack second = stroke(bean, 900f);
        manager.addParticleTrack(first);
        manager.addParticleTrack(second);
        manager.addParticleTrack(new VeParticleTrack(bean)); // no stroke: ignored
        assertEquals(2, manager.getTrackCount());

        manager.recycleTrack();
        assertEquals(1, manager.getTrackCount());
        assertNull(manager.getParticleTrack(1));
        manager.restoreTrack();
        assertSame(second, manager.getParticleTrack(1));

        manager.recycleTrack();
        manager.addParticleTrack(stroke(bean, 1500f)); // a new stroke drops what was undone
        manager.restoreTrack();
        assertEquals(2, manager.getTrackCount());
        assertEquals(0, manager.getRecycledCount());

        assertEquals(0, ParticleTrackManager.getInstance().getTrackCount());
    }

    @Test
    public void aTrackTravelsAsParcelAndCopiesDeeply() {
        VeMagicBean bean = VeMagicBean.fromAssets(context, "", "magic/snow/", "config.json");
        VeParticleTrack track = stroke(bean, 250f);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(track, 0);
        parcel.setDataPosition(0);
        VeParticleTrack read = parcel.readParcelable(VeParticleTrack.class.getClassLoader());
        parcel.recycle();
        assertEquals("snow", read.getMagicBean().getMagicName());
        assertEquals(250f, read.getTracks().get(0).time, 0f);
        assertEquals(0.4f, read.getTracks().get(0).end.y, 0f);

        VeParticleTrack copy = track.copy();
        assertNotSame(track.getTracks().get(0).start, copy.getTracks().get(0).start);
        assertEquals(0.1f, copy.getTracks().get(0).start.x, 0f);
    }
}
