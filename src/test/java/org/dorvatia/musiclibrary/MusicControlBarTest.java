package org.dorvatia.musiclibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.musiclibrary.ui.MusicControlBar;
import org.dorvatia.musiclibrary.ui.MusicCutBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicControlBarTest {

    static final class Recorder extends MusicCutBase {
        final List<String> calls = new ArrayList<>();
        @Override public void start() { calls.add("start"); }
        @Override public void reset() { calls.add("reset"); }
        @Override public void stop() { calls.add("stop"); }
        @Override public void setRange(int video, int music) { calls.add("range " + video + " " + music); }
    }

    @Test
    public void titleVolumesAndActionsReachTheListener() {
        MusicControlBar bar = new MusicControlBar(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        bar.setListener(recorder);
        bar.setMusicInfo(0, 0, 10000, 20000, "Song", 0.5f, 1f);
        bar.setEditMode(true);
        assertEquals("Song", ((TextView) bar.findViewById(R.id.music_name)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.music_volume_container).getVisibility());

        SeekBar volume = bar.findViewById(R.id.music_starttime_seekbar);
        assertEquals(100, volume.getMax());
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 30, true);
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 80, true);
        assertEquals("Video\n100%", ((TextView) bar.findViewById(R.id.original_volume_text)).getText().toString());
        assertEquals("Music\n40%", ((TextView) bar.findViewById(R.id.music_volume_text)).getText().toString());

        bar.findViewById(R.id.music_select_layout).performClick();
        bar.findViewById(R.id.effect_ok).performClick();
        bar.findViewById(R.id.music_control_delete_view).performClick();
        assertEquals("[range 60 100, range 100 40, reset, start, stop]", recorder.calls.toString());
        assertEquals(View.GONE, bar.findViewById(R.id.music_control_delete_view).getVisibility());
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.music_volume_container).getVisibility());
        assertEquals(bar.getResources().getString(R.string.click_to_add_music),
                ((TextView) bar.findViewById(R.id.music_name)).getText().toString());
    }
}
