/*
 * Drives one row of an expandable music list. Expanding or selecting the row starts play mode,
 * collapsing or deselecting it stops play mode, and the play button toggles between the two by its
 * selected state. Play state shows through the play button, the ADD container and the duration
 * text, and is reported to a RowBinder. The same RowBinder also receives the cut view's range
 * changes. Download visuals switch between a download button and a round progress bar, driven by
 * bindMusic, setDownloadState and updateDownloadProgress.
 */
package org.dorvatia.musiclibrary.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.lib.utils.LogUtils;
import org.dorvatia.musiclibrary.resource.DownloadClickListener;
import org.dorvatia.musiclibrary.resource.MusicItem;
import org.dorvatia.musiclibrary.resource.RowBinder;
import org.dorvatia.expandable.VepExExpandableLayoutItem;

public class VepMLMusicExpandableIt extends VepExExpandableLayoutItem implements View.OnClickListener {
    private DownloadClickListener downloadListener;
    private RowBinder rowCallback;
    /**
     * Runs in a field initializer, after the superclass constructor, whose view tree must already
     * hold this button because the constructor uses it at once.
     */
    private View playButton = findViewById(R.id.music_cut_play_btn);
    private View downloadContainer;
    private VepMLRoundProgressBar progressBar;
    private VepMLMusicCutView cutView;
    private MusicItem musicItem;

    public VepMLMusicExpandableIt(Context context) {
        this(context, null);
    }

    public VepMLMusicExpandableIt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VepMLMusicExpandableIt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.playButton.setOnClickListener(this);
        this.downloadContainer = findViewById(R.id.down_btn_container);
        this.downloadContainer.setOnClickListener(this);
        this.progressBar = (VepMLRoundProgressBar) findViewById(R.id.downing_bar_1);
        ((FrameLayout) findViewById(R.id.add_btn_container)).setOnClickListener(this);
        this.cutView = (VepMLMusicCutView) findViewById(R.id.music_cut_view);
        // The cut view draws its handles with this thumb bitmap.
        this.cutView.setThumbBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.vep_ml_music_double_seekbar_thumb));
        ((Button) findViewById(R.id.add_btn)).setOnClickListener(this);
    }

    /**
     * Collapsing and deselecting share stopAndReset, and expanding and selecting share startPlay,
     * each after the superclass has handled the state change.
     */
    @Override
    public final void onCollapsed() {
        super.onCollapsed();
        stopAndReset();
    }

    @Override
    public final void onExpanded() {
        super.onExpanded();
        startPlay();
    }

    @Override
    public final void onSelected() {
        super.onSelected();
        startPlay();
    }

    @Override
    public final void onDeselected() {
        super.onDeselected();
        stopAndReset();
    }

    /**
     * Resets the seek bar first, then stops playback. ADD leaves with the closed row.
     */
    private void stopAndReset() {
        ((VepMLMusicCutView) findViewById(R.id.music_cut_view)).resetSeekBar();
        findViewById(R.id.add_btn_container).setVisibility(View.GONE);
        stopPlay();
    }

    private void stopPlay() {
        // Clearing the selected state is what makes the next play-button tap call startPlay again.
        this.playButton.setSelected(false);
        findViewById(R.id.music_duration).setVisibility(View.VISIBLE);
        if (this.rowCallback != null) {
            // Even on stop, the binder is told through onExpand, with no arguments.
            this.rowCallback.onExpand();
        }
    }

    /**
     * Needs bindMusic to have run first, because musicItem is dereferenced whenever a row callback
     * is set. Only a downloaded row opens, and its ADD shows while it is open.
     */
    private void startPlay() {
        this.playButton.setSelected(true);
        findViewById(R.id.add_btn_container).setVisibility(View.VISIBLE);
        findViewById(R.id.music_duration).setVisibility(View.GONE);
        if (this.rowCallback != null) {
            this.rowCallback.bindRow(position, this.musicItem.getTitle(), this.musicItem.getFilePath(), this.musicItem.getDuration(), (ViewGroup) findViewById(R.id.head_gif_layout));
        }
    }

    public final void setCallback(RowBinder iMusicListRowCallback) {
        this.rowCallback = iMusicListRowCallback;
        // One binder serves both the row and the cut view's range listener, so replacing it here
        // replaces both.
        this.cutView.setRangeListener(iMusicListRowCallback);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and add_btn and its container are handled alike.
        int id = v.getId();
        if (id == R.id.music_cut_play_btn) {
            // The play button's selected flag is the only record of play state.
            if (this.playButton.isSelected()) {
                stopPlay();
            } else {
                startPlay();
            }
        } else if (id == R.id.down_btn_container) {
            if (this.downloadListener != null) {
                this.downloadListener.onDownloadClick();
            }
        } else if ((id == R.id.add_btn_container || id == R.id.add_btn) && this.rowCallback != null
                && findViewById(R.id.add_btn_container).getVisibility() == View.VISIBLE) {
            // ADD acts where it shows: on the open downloaded row, the one startPlay bound last.
            this.rowCallback.onAddClick();
        }
    }

    /**
     * Maps a state code to visuals: 0 hides both the download button and the progress bar, 1 shows
     * only the button, and 2 shows only the bar. Any other code changes nothing.
     */
    public final void setDownloadState(int i) {
        switch (i) {
            case 0:
                this.progressBar.setVisibility(View.GONE);
                this.downloadContainer.setVisibility(View.GONE);
                return;
            case 1:
                this.progressBar.setVisibility(View.GONE);
                this.downloadContainer.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.progressBar.setVisibility(View.VISIBLE);
                this.downloadContainer.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    public final void updateDownloadProgress(int progress) {
        LogUtils.log("TAG", "onDownloading... " + progress + "%");
        // The first progress update swaps the button for the bar even if setDownloadState(2) was
        // never called.
        if (this.progressBar.getVisibility() != View.VISIBLE) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.downloadContainer.setVisibility(View.GONE);
        }
        // The bar clamps values above its maximum and throws on negative ones.
        this.progressBar.setProgress(progress);
    }

    public final void bindMusic(MusicItem musicInfo) {
        this.musicItem = musicInfo;
        // Status 1 shows the download button and status 0 hides both. Any other status leaves the
        // current visuals as they are, such as a running progress bar.
        if (musicInfo.getDownloadStatus() == 1) {
            this.downloadContainer.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        } else if (musicInfo.getDownloadStatus() == 0) {
            this.downloadContainer.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.music_duration)).setText(musicInfo.getDurationText());
        ((TextView) findViewById(R.id.music_name)).setText(musicInfo.getTitle());
        this.cutView.setDuration(musicInfo.getDuration());
    }

    public final void setDownloadListener(DownloadClickListener downloadClickListener) {
        this.downloadListener = downloadClickListener;
    }
}
