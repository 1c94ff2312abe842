package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * Stand-in for ijkplayer's native player (not served): hands every call on to
 * android.media.MediaPlayer and its listeners back to the IMediaPlayer ones.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    @Override public void setDataSource(String path) throws IOException { player.setDataSource(path); }
    @Override public void setSurface(Surface surface) { player.setSurface(surface); }
    @Override public void prepareAsync() { player.prepareAsync(); }
    @Override public void start() { player.start(); }
    @Override public void pause() { player.pause(); }
    @Override public void stop() { player.stop(); }
    @Override public void reset() { player.reset(); }
    @Override public void release() { player.release(); }
    @Override public void seekTo(long msec) { player.seekTo((int) msec); }
    @Override public boolean isPlaying() { return player.isPlaying(); }
    @Override public long getCurrentPosition() { return player.getCurrentPosition(); }
    @Override public long getDuration() { return player.getDuration(); }
    @Override public void setVolume(float left, float right) { player.setVolume(left, right); }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) { listener.onPrepared(IjkMediaPlayer.this); }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mp) { listener.onCompletion(IjkMediaPlayer.this); }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(IjkMediaPlayer.this, what, extra);
            }
        });
    }
}
