/*
 * Shows eight editor actions as label-and-icon cells built from item_magic, each sized to a
 * fraction of the screen width. The labels, icons and clickListeners arrays are matched by
 * position, so index 0 is border and index 7 is text. Taps reach EditorActionListener only after
 * setListener has run, because binding attaches a handler only while a listener is set.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribelio.videoeffecs.R;

import org.dorvatia.lib.utils.DisplayUtils;

public final class EditorAdapter extends RecyclerView.Adapter {

    private Context context;
    EditorActionListener listener;
    private int itemWidth;
    /**
     * Stays empty until setListener fills it in the same order as labels and icons.
     */
    private View.OnClickListener clickListeners[] = new View.OnClickListener[8];
    /**
     * String resources by position; this array must keep the same length and order as icons,
     * clickListeners and the count that getItemCount returns.
     */
    private int[] labels = new int[]{
            R.string.editor_action_border, R.string.editor_action_effect, R.string.editor_action_edit
            , R.string.editor_action_filter
            , R.string.editor_action_music, R.string.editor_action_gif, R.string.editor_action_stiker, R.string.editor_action_text
    };
    private int[] icons = new int[]{
            R.drawable.ic_border, R.drawable.ic_multimedia
            , R.drawable.ic_magic_settings, R.drawable.ic_filter_box, R.drawable.ic_magic_music
            , R.drawable.ic_magic_media, R.drawable.ic_sticker, R.drawable.ic_text_field
    };

    public EditorAdapter(Context context) {
        this.context = context;
        itemWidth = DisplayUtils.getScreenWidth(this.context);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_magic, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Fits about five and a half cells across the screen; for example, a 1080-pixel-wide
        // screen gives (int) 196.36, which is 196 pixels per cell.
        params.width = (int) (itemWidth / 5.5);
        return new TitleIconHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleIconHolder viewHolder = (TitleIconHolder) holder;
        viewHolder.title.setText(labels[position]);
        viewHolder.icon.setImageDrawable(context.getResources().getDrawable(icons[position]));
        // Cells bound before setListener runs get no click handler until they are bound again.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(clickListeners[position]);
        }
    }

    @Override
    public final int getItemCount() {
        // Fixed to match the eight entries in labels, icons and clickListeners; any other count
        // would index past the arrays or hide entries.
        return 8;
    }

    /**
     * Stores the listener first, because every handler created below reads adapter.listener on
     * each tap.
     */
    public final void setListener(EditorActionListener listener) {
        this.listener = listener;
        clickListeners[0] = new EditorBorderClickListener(this);
        clickListeners[1] = new EditorEffectClickListener(this);
        clickListeners[2] = new EditorEditClickListener(this);
        clickListeners[3] = new EditorFilterClickListener(this);
        clickListeners[4] = new EditorMusicClickListener(this);
        clickListeners[5] = new EditorGifClickListener(this);
        clickListeners[6] = new EditorStickerClickListener(this);
        clickListeners[7] = new EditorTextClickListener(this);
    }
}
