/*
 * Inflates a music bar layout with a panel pinned to the top and a music list filling from under
 * that panel to the bottom. Volume seek bar changes go to a MusicSeekBarListener built with this
 * view. There is no single-argument constructor, so code that creates the bar must pass an
 * AttributeSet as well.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import com.pribelio.videoeffecs.R;

public class VBottomMusicView extends ConstraintLayout {

    private ConstraintLayout panel;
    private RecyclerView musicList;
    private SeekBar volumeSeekBar;

    public VBottomMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VBottomMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // With attachToRoot true, inflate returns this view, so the constraints below are applied
        // to the bar itself.
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.music_bar_layout, this, true);

        musicList = (RecyclerView) layout.findViewById(R.id.list);
        volumeSeekBar = (SeekBar) layout.findViewById(R.id.volume_seekbar);
        panel = (ConstraintLayout) layout.findViewById(R.id.music_panel);

        ConstraintSet set = new ConstraintSet();
        set.clone(layout);

        // The panel is pinned to the top and to both sides.
        set.connect(panel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(panel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(panel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        // The list is placed between the bottom of the panel and the bottom of the bar, from edge
        // to edge.
        set.connect(musicList.getId(), ConstraintSet.TOP, panel.getId(), ConstraintSet.BOTTOM);
        set.connect(musicList.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        set.connect(musicList.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(musicList.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.applyTo(layout);

        volumeSeekBar.setOnSeekBarChangeListener(new MusicSeekBarListener(this));
    }
}
