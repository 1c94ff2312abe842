/*
 * Fragment holding a list of picked media, each EffectItem paired with a VepMediaItemRes built for
 * it. addItem builds the resource and appends both, removeItem deletes both at a position, and
 * clearItems empties them. The listener hears onEmpty when the list becomes or stays empty, and
 * gets the resources when the confirm button is clicked. Views are found in onCreateView, while
 * the adapter and click wiring happen in onActivityCreated, so addItem and removeItem must come
 * after that.
 */
package com.pribelio.videoeffecs.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.media.MediaUtils;
import com.pribelio.videoeffecs.model.EffectItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.videoeditor.res.VeWrapContentLinearLayoutManager;

public class MediaListFragment extends Fragment {

    MediaListCallback listener;
    /**
     * items and resources are parallel lists: every add and remove touches both, so index i in one
     * matches index i in the other.
     */
    List<EffectItem> items = new ArrayList();
    ArrayList<VepMediaItemRes> resources = new ArrayList();
    private RecyclerView recyclerView;
    private ImageView confirmButton;
    private MediaListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_edit_media_list_fragment_layout, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.media_list);
        this.confirmButton = (ImageView) view.findViewById(R.id.media_list_confirm);
        return view;
    }

    public final void setListener(MediaListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.adapter = new MediaListAdapter(this);
        this.recyclerView.setLayoutManager(new VeWrapContentLinearLayoutManager(getContext(), (byte) 0));
        this.recyclerView.setAdapter(this.adapter);
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public final void addItem(EffectItem item) {
        if (item != null) {
            VepMediaItemRes res;
            // A ready item is built as a video media item, any other as an image item.
            if (item.isReady()) {
                res = MediaUtils.createVideoMediaItem(getContext(), item);
            } else {
                res = MediaUtils.createImageMediaItem(getContext(), item);
            }
            // A failed build, meaning a null result or no album, adds nothing; onEmpty fires only
            // if the list is still empty, and the parse-failed toast shows either way.
            if (res == null || res.getAlbum() == null) {
                if (this.items.size() == 0 && this.listener != null) {
                    this.listener.onEmpty();
                }
                Toast.makeText(getContext(), R.string.eep_file_parse_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            this.items.add(item);
            this.resources.add(res);
            // After the add the list holds at least one item, so the inserted position is the last
            // index; a third item notifies insertion at 2.
            this.recyclerView.getAdapter().notifyItemInserted(this.items.size() == 0 ? 0 : this.recyclerView.getAdapter().getItemCount() - 1);
            if (this.items.size() > 0) {
                // Scrolls so the newly appended last item comes into view.
                this.recyclerView.smoothScrollToPosition(this.items.size() - 1);
            }
        }
    }

    /**
     * pos comes from MediaItemClickListener and must lie in 0..size-1; an already empty list only
     * repeats onEmpty.
     */
    protected final void removeItem(int pos) {
        if (this.items.size() == 0) {
            if (this.listener != null) {
                this.listener.onEmpty();
            }
            return;
        }
        // The same index leaves both lists so they stay aligned.
        this.items.remove(pos);
        this.resources.remove(pos);
        this.recyclerView.getAdapter().notifyItemRemoved(pos);
        // Removing the only remaining item reports onEmpty: size 1, remove 0, size 0, onEmpty.
        if (this.items.size() == 0 && this.listener != null) {
            this.listener.onEmpty();
        }
    }

    /**
     * Uses the adapter count, which equals items.size(); an empty list gets no notification. A
     * non-empty one announces removal of rows 0..count-1 and then clears both lists, without
     * sending onEmpty.
     */
    public final void clearItems() {
        if (this.recyclerView.getAdapter().getItemCount() != 0) {
            this.recyclerView.getAdapter().notifyItemRangeRemoved(0, this.recyclerView.getAdapter().getItemCount());
            this.items.clear();
            this.resources.clear();
        }
    }
}
