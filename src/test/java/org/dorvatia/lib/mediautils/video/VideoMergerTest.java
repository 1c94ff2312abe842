package org.dorvatia.lib.mediautils.video;

import static org.junit.Assert.assertEquals;

import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VideoMergerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A video track of count one-byte samples, each 1/25 s long. */
    private static Track videoTrack(final int count) {
        return new AbstractTrack("video") {
            final TrackMetaData meta = new TrackMetaData();
            final SampleDescriptionBox descriptions = new SampleDescriptionBox();

            {
                meta.setTimescale(25);
                meta.setWidth(16);
                meta.setHeight(16);
                VisualSampleEntry entry = new VisualSampleEntry(VisualSampleEntry.TYPE3);
                entry.setWidth(16);
                entry.setHeight(16);
                descriptions.addBox(entry);
            }

            public SampleDescriptionBox getSampleDescriptionBox() {
                return descriptions;
            }

            public long[] getSampleDurations() {
                long[] durations = new long[count];
                Arrays.fill(durations, 1);
                return durations;
            }

            public TrackMetaData getTrackMetaData() {
                return meta;
            }

            public String getHandler() {
                return "vide";
            }

            public List<Sample> getSamples() {
                List<Sample> samples = new ArrayList<Sample>();
                for (int i = 0; i < count; i++) {
                    samples.add(new SampleImpl(ByteBuffer.wrap(new byte[] {(byte) i})));
                }
                return samples;
            }

            public void close() {
            }
        };
    }

    private String writeMovie(String name, int samples) throws Exception {
        Movie movie = new Movie();
        movie.addTrack(videoTrack(samples));
        Container container = new DefaultMp4Builder().build(movie);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            container.writeContainer(out.getChannel());
        }
        return file.getPath();
    }

    @Test
    public void joinsTheVideoTracksOfAllInputsInOrder() throws Exception {
        String first = writeMovie("a.mp4", 3);
        String second = writeMovie("b.mp4", 2);
        String target = new File(folder.getRoot(), "joined.mp4").getPath();

        assertEquals(target, VideoMerger.mergeVideos(Arrays.asList(first, second), target));

        Movie joined = MovieCreator.build(target);
        assertEquals(1, joined.getTracks().size());
        List<Sample> samples = joined.getTracks().get(0).getSamples();
        assertEquals(5, samples.size());
        assertEquals(2, samples.get(2).asByteBuffer().get(0));
        assertEquals(0, samples.get(3).asByteBuffer().get(0));
    }

    @Test
    public void anUnreadableInputGivesNoResult() throws Exception {
        File broken = folder.newFile("broken.mp4");
        String target = new File(folder.getRoot(), "joined.mp4").getPath();
        assertEquals(null, VideoMerger.mergeVideos(Arrays.asList(writeMovie("a.mp4", 1), broken.getPath()), target));
    }
}
