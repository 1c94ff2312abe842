package org.belvonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.widget.SeekBar;
import android.widget.TextView;

import org.belvonix.cut.MediaSelectionListener;
import org.belvonix.cut.VepMMVideoCutView;
import org.dorvatia.lib.belvonix.R;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class VideoCutTest {

    @Test
    public void draggingBothEndsAndConfirmingSetsTheTiming() {
        String path = "/sdcard/DCIM/Camera/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        final VepVideoMediaItem[] confirmed = new VepVideoMediaItem[1];
        VepMMVideoCutView view = new VepMMVideoCutView(RuntimeEnvironment.getApplication());
        view.setCutListener(new MediaSelectionListener() {
            @Override public void onSelectionCleared() { }
            @Override public void onItemSelected(VepVideoMediaItem item) { confirmed[0] = item; }
        });
        VepVideoMediaItem item = new VepVideoMediaItem();
        item.setAlbum(path);
        view.setMediaItem(item);

        SeekBar bar = view.findViewById(R.id.seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Each drag starts on a handle: the left one at 0 s, the right one at 60 s.
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 0, true);
        drag.onProgressChanged(bar, 15000, true);
        drag.onStopTrackingTouch(bar);
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 60000, true);
        drag.onProgressChanged(bar, 45000, true);
        drag.onStopTrackingTouch(bar);
        assertTrue(((TextView) view.findViewById(R.id.centerTimerDesc)).getText().toString().endsWith("00:30.0"));

        view.findViewById(R.id.cut_bar_confirm).performClick();
        assertSame(item, confirmed[0]);
        assertTrue(item.isReady());
        assertEquals(15000, item.getStartTime());
        assertEquals(45000, item.getEndTime());
    }
}
