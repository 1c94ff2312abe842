package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.IOException;

/**
 * Stand-in for ijkplayer's player interface (ijkplayer is not served): the members the editor's
 * preview calls. IjkMediaPlayer implements it over android.media.MediaPlayer.
 */
public interface IMediaPlayer {
    void setDataSource(String path) throws IOException;
    void setSurface(Surface surface);
    void prepareAsync();
    void start();
    void pause();
    void stop();
    void reset();
    void release();
    void seekTo(long msec);
    boolean isPlaying();
    long getCurrentPosition();
    long getDuration();
    void setVolume(float left, float right);
    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
