/*
 * Builds a music control bar from a layout and wires its seek bar and buttons to small listener
 * classes, which read its package-private views and listener back. It keeps the current clip's cut
 * range, offset, length, title and volume levels. setMusicInfo stores a clip and shows its title.
 * setEditMode switches between a compact state and an editing state that has the delete button and
 * the volume row. setListener supplies the MusicCutBase that the listeners call. The constructor
 * ends in non-edit mode, so the seek bar starts with a maximum of 50.
 */
package org.dorvatia.musiclibrary.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.lib.utils.DisplayUtils;

public final class MusicControlBar extends LinearLayout {
    /**
     * Package-private so the listener classes in this package can change these texts and icons
     * directly.
     */
    TextView musicName;
    TextView originalVolumeText;
    TextView musicVolumeText;
    ImageView originalVolumeIcon;
    ImageView musicVolumeIcon;

    private int cutStart;
    private int cutEnd;
    private int musicOffset;
    private int musicLength;
    private int videoVolumeLevel = 100;
    private int musicVolumeLevel = 100;
    private int maxVolume = 100;
    private int maxLevel = 100;
    private int progressMark;
    private String musicTitle;
    private boolean showSplit = true;
    SeekBar startTimeSeekBar;
    /**
     * Left null until setListener runs; every listener that uses it checks for null first.
     */
    MusicCutBase listener;
    private Context context;

    public MusicControlBar(Context context) {
        super(context);
        this.context = context;
        this.context = context;
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vep_ml_music_control_bar2, this, true);
        this.musicName = (TextView) findViewById(R.id.music_name);
        this.originalVolumeText = (TextView) findViewById(R.id.original_volume_text);
        this.musicVolumeText = (TextView) findViewById(R.id.music_volume_text);
        this.originalVolumeIcon = (ImageView) findViewById(R.id.original_volume_imgView);
        this.musicVolumeIcon = (ImageView) findViewById(R.id.music_volume_imgView);
        this.startTimeSeekBar = (SeekBar) findViewById(R.id.music_starttime_seekbar);
        this.startTimeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        findViewById(R.id.music_select_layout).setOnClickListener(new MusicSelectClickListener(this));
        findViewById(R.id.music_control_delete_view).setOnClickListener(new MusicDeleteClickListener(this));
        findViewById(R.id.effect_ok).setOnClickListener(new ActionClickListener(this));
        // Starts compact: seek bar maximum 50, delete button gone, volume row invisible.
        setEditMode(false);
        findViewById(R.id.music_starttime).setOnClickListener(new NoopClickListener(this));
    }

    public final void setMusicInfo(int cutStart, int musicOffset, int cutEnd, int musicLength, String musicTitle, float videoVolume, float musicVolume) {
        this.cutStart = cutStart;
        this.cutEnd = cutEnd;
        this.musicOffset = musicOffset;
        this.musicLength = musicLength;
        // progressMark is seeded from the cut end, not the cut start.
        this.progressMark = this.cutEnd;
        this.musicTitle = musicTitle;
        if (this.musicName != null) {
            this.musicName.setText(this.musicTitle);
        }

        // Volumes arrive as fractions and are kept as truncated percentages, so 0.755 becomes 75
        // and 1.0 becomes 100.
        this.videoVolumeLevel = (int) (100.0F * videoVolume);
        this.musicVolumeLevel = (int) (100.0F * musicVolume);
    }

    public final void setProgress(int progress) {
        if (this.startTimeSeekBar != null) {
            this.startTimeSeekBar.setProgress(progress);
        }

    }

    public final void setListener(MusicCutBase listener) {
        this.listener = listener;
    }

    public final void setEditMode(boolean editMode) {
        if (editMode) {
            // Edit mode doubles the seek range to 100, so in VolumeSeekListener the midpoint 50
            // gives both volumes 100%.
            this.startTimeSeekBar.setMax(100);
            findViewById(R.id.music_control_delete_view).setVisibility(View.VISIBLE);
            ImageView splitView = (ImageView) findViewById(R.id.music_control_splite_view);
            if (splitView != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) splitView.getLayoutParams();
                if (params != null) {
                    // The split icon's right margin is 9 dp here and 19 dp in compact mode,
                    // converted to pixels for this context.
                    params.rightMargin = DisplayUtils.dpToPx(this.context, 9.0F);
                }
            }

            findViewById(R.id.music_volume_container).setVisibility(View.VISIBLE);
        } else {
            this.startTimeSeekBar.setMax(50);
            findViewById(R.id.music_control_delete_view).setVisibility(View.GONE);
            ImageView splitView = (ImageView) findViewById(R.id.music_control_splite_view);
            if (splitView != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) splitView.getLayoutParams();
                if (params != null) {
                    params.rightMargin = DisplayUtils.dpToPx(this.context, 19.0F);
                }
            }

            // INVISIBLE, unlike GONE, keeps the volume row's space in the layout.
            findViewById(R.id.music_volume_container).setVisibility(View.INVISIBLE);
        }
    }
}
