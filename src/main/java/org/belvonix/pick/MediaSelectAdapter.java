/*
 * Backs a RecyclerView of the currently selected media. Items are appended with addItem and
 * removed when a delete button, whose tag holds its row position, is clicked; each removal is
 * reported first to an ItemRemovedListener. Each bind shows a thumbnail from ThumbnailLoader,
 * passes a ListImageCallback for bitmaps that arrive later, and for videos shows a length trimmed
 * to the chosen range. ListImageCallback searches the ViewGroup given to setRecyclerView, and
 * clearRecyclerView nulls it so late thumbnails are dropped.
 */
package org.belvonix.pick;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.belvonix.MultiVISelectorActivity;
import org.dorvatia.lib.belvonix.R;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.video.view.ItemRemovedListener;

public final class MediaSelectAdapter extends
		RecyclerView.Adapter implements
		android.view.View.OnClickListener {
	/**
	 * Package-visible so ListImageCallback can search it by tag.
	 */
	ViewGroup recyclerView;
	private List<VepMediaItemRes> items = new ArrayList<VepMediaItemRes>();
	/**
	 * The thumbnail width in pixels, set by setItemSize. It must be positive before the first
	 * bind, because nh divides by it.
	 */
	int itemSize = 0;
	private Context context;
	private ItemRemovedListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SelectedItemHolder aholder = (SelectedItemHolder) holder;
        VepMediaItemRes mediaRes = items.get(position);
        if (mediaRes!=null) {
            // The delete button carries the row position, which onClick reads back; the rows after
            // a removal are rebound so these tags stay current.
            aholder.deleteButton.setTag(position);
            aholder.thumbView.setImageBitmap(null);
            if (mediaRes instanceof  VepVideoMediaItem)
            {
                aholder.thumbView.setTag("V"+mediaRes.getMediaId());
            }else {
                aholder.thumbView.setTag("I"+mediaRes.getMediaId());
            }
            ThumbnailLoader tl = ThumbnailLoader.getInstance();
            int nw = itemSize;
            // With itemSize 200, a 1920 px screen height and columnCount 4, nh is (1920/200 + 1) *
            // 5 = (9 + 1) * 5 = 50; unlike the grid, nothing is added at the end.
            int nh = (DisplayUtils.getScreenHeight(context)/nw+1)*(MultiVISelectorActivity.columnCount+1);


            Bitmap thumb = tl.loadThumbnail(context, mediaRes, nw, nh,
                    new ListImageCallback(this));

            if (thumb != null) {

                if (!thumb.isRecycled()) {
                    aholder.thumbView.setImageBitmap(thumb);
                }

            }


            if (mediaRes instanceof  VepVideoMediaItem)
            {
                VepVideoMediaItem videoItem = (VepVideoMediaItem)mediaRes;
                long duration  = videoItem.getDuration2();
                // a trimmed clip shows the length of the selected range
                if (videoItem.isReady()) {

                    // An end time of -1 counts from the start time to the full length: 10000 ms
                    // with start 3000 shows 7000 ms, "00:07". With end 8000 it shows 5000 ms,
                    // "00:05".
                    if (videoItem.getEndTime()==-1)duration -= videoItem.getStartTime();
                    else duration = videoItem.getEndTime()-videoItem.getStartTime();

                }

                // A duration of 7000 ms gives 7.0 s, so ss = 7 and mm = 0, which shows "00:07".
                int ss = (int)(((float)duration) / 1000)%60;
                int mm = (int)(((float)duration) / 1000 / 60);
                String timeLength = null;
                if (mm < 10) {
                    timeLength = String.format("0%d:%02d", mm, ss);
                } else {
                    timeLength = String.format("%d:%02d", mm, ss);
                }
                aholder.timeView.setText(timeLength);
                aholder.timeView.setVisibility(View.VISIBLE);
                aholder.videoIcon.setVisibility(View.VISIBLE);
            }else {
                aholder.timeView.setVisibility(View.INVISIBLE);
                aholder.videoIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(
                R.layout.vep_mms_muti_res_item_selected, parent, false);
        return new SelectedItemHolder(this,convertView);
    }

    public MediaSelectAdapter(Context context){
        this.context = context;
    }

    public final void addItem(VepMediaItemRes item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }
    public final void setRecyclerView(ViewGroup recyclerView) {
        this.recyclerView = recyclerView;

    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
	public final synchronized void onClick(final View view) {
        // The clicked view must carry an Integer tag, which only the delete buttons get in
        // onBindViewHolder.
        int position = (Integer) view.getTag();
        if (listener != null) {
            if (position >= 0
                    && items != null) {
                if (position >= 0 && position < items.size()) {
					VepMediaItemRes removedItem = items.get(position);
					if(removedItem != null) {
						// The listener runs before the item is taken out, so a listener reading
						// getItems still sees the removed item.
						listener.onItemRemoved();
					}

                }
            }
        }
        if(items != null) {
            if (position >= 0 && position < items.size()) {
                items.remove(position);
                notifyItemRemoved(position);
            }
            // Rebinds the rows from the removed position onward, so their delete buttons get their
            // shifted positions.
            if (position != items.size()) {
                notifyItemRangeChanged(position,items.size());
            }  if (items.size()==0) {
                this.notifyDataSetChanged();
            }
        }

	}

	public final void setListener(ItemRemovedListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the backing list itself, not a copy, so changes made through it send no change
	 * notifications.
	 */
	public final List<VepMediaItemRes> getItems() {
		return items;
	}

	public final void setItemSize(int itemWidth) {
		this.itemSize = itemWidth;
	}
public final void  clearRecyclerView(){
	recyclerView = null;

}


}
