/*
 * Shows nine action cells: a leading "magic" action followed by the eight actions EditorAdapter
 * shows, each drawn as a label and icon from item_magic. Position ties labels, icons and
 * clickListeners together, and getItemCount follows icons.length. Taps reach MagicActionListener
 * only after setListener has filled clickListeners, because binding attaches handlers only while a
 * listener is set.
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

public final class MagicAdapter extends RecyclerView.Adapter {

    private int[] labels = new int[]{
            R.string.magic_magic, R.string.editor_action_border, R.string.editor_action_effect, R.string.editor_action_edit
            , R.string.editor_action_filter
            , R.string.editor_action_music, R.string.editor_action_gif, R.string.editor_action_stiker, R.string.editor_action_text
    };
    private int[] icons = new int[]{
            R.drawable.ic_auto_fix, R.drawable.ic_border, R.drawable.ic_multimedia
            , R.drawable.ic_magic_settings, R.drawable.ic_filter_box, R.drawable.ic_magic_music
            , R.drawable.ic_magic_media, R.drawable.ic_sticker, R.drawable.ic_text_field
    };
    /**
     * Sized from icons, so it has nine slots, which setListener fills at indexes 0 through 8.
     */
    private View.OnClickListener clickListeners[] = new View.OnClickListener[icons.length];

    MagicActionListener listener;

    private Context context;
    private int itemWidth;

    public MagicAdapter(Context context) {
        this.context = context;
        itemWidth = DisplayUtils.getScreenWidth(context);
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
        // Fits about five and a half cells across the screen; for example, a 720-pixel-wide screen
        // gives (int) 130.9, which is 130 pixels per cell.
        params.width = (int) (itemWidth / 5.5);
        return new MagicViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MagicViewHolder viewHolder = (MagicViewHolder) holder;
        viewHolder.label.setText(labels[position]);
        viewHolder.icon.setImageDrawable(context.getResources().getDrawable(icons[position]));
        // This step is skipped until setListener runs, so cells bound earlier carry no click
        // handler until they are bound again.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(clickListeners[position]);
        }

    }

    @Override
    public final int getItemCount() {
        // labels holds the same nine entries, so both arrays must change together.
        return icons.length;
    }

    /**
     * Assigns the listener before building the handlers, because each handler reads
     * adapter.listener on every tap.
     */
    public final void setListener(MagicActionListener listener) {
        this.listener = listener;
        // The order must match labels and icons: magic, border, effect, edit, filter, music, gif,
        // sticker, text.
        clickListeners[0] = new MagicClickListener(this);
        clickListeners[1] = new BorderClickListener(this);
        clickListeners[2] = new MagicEffectClickListener(this);
        clickListeners[3] = new EditClickListener(this);
        clickListeners[4] = new FilterClickListener(this);
        clickListeners[5] = new MusicClickListener(this);
        clickListeners[6] = new GifClickListener(this);
        clickListeners[7] = new StickerClickListener(this);
        clickListeners[8] = new TextClickListener(this);
    }
}
