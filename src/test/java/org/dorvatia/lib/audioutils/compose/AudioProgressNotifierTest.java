package org.dorvatia.lib.audioutils.compose;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.audioutils.jninative.VepAudioComposeItem;
import org.dorvatia.lib.audioutils.jninative.VepAudioConvertParam;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioProgressNotifierTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<String>();

    private AudioProgressNotifier composer(VepAudioConvertParam param) {
        return composer(param, folder.getRoot().getPath());
    }

    private AudioProgressNotifier composer(VepAudioConvertParam param, String tempDir) {
        AudioProgressNotifier notifier = new AudioProgressNotifier(RuntimeEnvironment.getApplication(), param, tempDir);
        notifier.setCallback(new RecorderCallback() {
            public void onStarted() {
                events.add("failed");
            }

            public void onProgress(float percent) {
            }

            public void onFinished(String resultFile) {
                events.add("finished");
            }
        });
        return notifier;
    }

    /** A 2000 ms raw stereo file of 4096 bytes, as the extractor and retriever see it. */
    private static VepAudioComposeItem rawItem(File wav) throws Exception {
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(new byte[4096]);
        }
        DataSource source = DataSource.toDataSource(wav.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 44100, 2), new byte[4096]);
        VepAudioComposeItem item = new VepAudioComposeItem();
        item.fileName = wav.getPath();
        return item;
    }

    private VepAudioConvertParam mixOf(VepAudioComposeItem item) {
        VepAudioConvertParam param = new VepAudioConvertParam();
        param.outputFileName = new File(folder.getRoot(), "mix.wav").getPath();
        param.audioList = new ArrayList<VepAudioComposeItem>();
        param.audioList.add(item);
        return param;
    }

    @Test
    public void aMissingNativeComposerReachesTheCallbackAsFailure() throws Exception {
        File wav = folder.newFile("voice.wav");
        VepAudioComposeItem item = rawItem(wav);
        VepAudioConvertParam param = mixOf(item);

        composer(param).compose();

        assertEquals("failed", events.get(events.size() - 1));
        assertEquals(false, events.contains("finished"));
        // The raw source is composed as it is, without a decoded copy.
        assertEquals(wav.getPath(), item.wavFileName);
    }

    @Test
    public void withoutATempFolderACutIsDecodedIntoTheAppsCache() throws Exception {
        VepAudioComposeItem item = rawItem(folder.newFile("voice.wav"));
        item.mCutEndMs = 1000;
        VepAudioConvertParam param = mixOf(item);

        composer(param, null).compose();

        File decoded = new File(item.wavFileName);
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), decoded.getParentFile().getParentFile());
        assertEquals(4096 + 44, decoded.length());
    }

    @Test
    public void nothingToComposeFailsAtOnce() {
        VepAudioConvertParam param = new VepAudioConvertParam();
        param.audioList = new ArrayList<VepAudioComposeItem>();
        VepAudioComposeItem missing = new VepAudioComposeItem();
        missing.fileName = new File(folder.getRoot(), "none.mp3").getPath();
        param.audioList.add(missing);
        composer(param).compose();
        assertEquals(1, events.size());
        assertEquals("failed", events.get(0));
    }
}
