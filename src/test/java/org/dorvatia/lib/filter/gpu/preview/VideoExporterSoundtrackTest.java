package org.dorvatia.lib.filter.gpu.preview;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoExporterSoundtrackTest {

    @Test
    public void theChosenSongPlaysFromItsStartForTheLengthOfTheClipsIntoTheOutputFile() throws Exception {
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[64]);
        }
        VepVideoConvertParam param = new VepVideoConvertParam();
        param.inputPath = "/sdcard/Video Effects/Video Effects_1.mp4";
        param.musicPath = song.getPath();
        param.musicStart = 1500;
        param.inputResList = new ArrayList<>();
        for (long end : new long[] {4000, 5000}) {
            VeInputRes clip = new VeInputRes();
            clip.cacheKey = "/sdcard/DCIM/clip.mp4";
            clip.startTime = 1000;
            clip.endTime = end;
            param.inputResList.add(clip);
        }

        VideoExporter exporter = new VideoExporter(RuntimeEnvironment.getApplication(), param);

        assertEquals(param.inputPath, exporter.outputPath);
        assertEquals(song.getPath(), exporter.bgMusicPath);
        assertEquals(1500, exporter.bgMusicStartMs);
        assertEquals(1500 + 3000 + 4000, exporter.bgMusicEndMs);
    }
}
