/*
 * Joins several MP4 files into one with the mp4parser library. All audio tracks, then all video
 * tracks, are each appended in input order into a single track, and the resulting movie is written
 * to the target path. A single input is returned as is, without copying or writing.
 */
package org.dorvatia.lib.mediautils.video;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class VideoMerger {

    private static List<Movie> movies = new ArrayList<Movie>();
    private static List<Track> pendingAudioTracks = new ArrayList<Track>();
    private static List<Track> pendingVideoTracks = new ArrayList<Track>();

    /**
     * Returns the merged file's path, the single input path, or null if parsing, building or
     * writing throws. A null list throws NullPointerException before the try block.
     */
    public static String mergeVideos(List<String> videos, String target) {
        String result = null;
        if (videos.size() == 1) {
            result = videos.get(0);
        } else {
            try {
                List<Movie> sourceMovies = new ArrayList<Movie>();
                for (String video : videos) {
                    sourceMovies.add(MovieCreator.build(video));
                }

                List<Track> audioTracks = new LinkedList<Track>();
                List<Track> videoTracks = new LinkedList<Track>();
                for (Movie movie : sourceMovies) {
                    for (Track track : movie.getTracks()) {
                        // Tracks are sorted by handler type; tracks that are neither soun nor vide
                        // are dropped.
                        if ("soun".equals(track.getHandler())) {
                            audioTracks.add(track);
                        }
                        if ("vide".equals(track.getHandler())) {
                            videoTracks.add(track);
                        }
                    }
                }

                Movie resultMovie = new Movie();

                if (!audioTracks.isEmpty()) {
                    // AppendTrack joins the tracks back to back, so each input's audio follows the
                    // previous input's.
                    resultMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
                }
                if (!videoTracks.isEmpty()) {
                    resultMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
                }

                Container out = new DefaultMp4Builder().build(resultMovie);

                // try-with-resources closes the file even when writing fails.
                try (RandomAccessFile raf = new RandomAccessFile(target, "rw")) {
                    FileChannel fc = raf.getChannel();
                    out.writeContainer(fc);
                    fc.close();
                }

                result = target;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return result;
    }
}
