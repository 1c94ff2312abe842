/*
 * Flattens a list of groups into one position space for a sticky-header grid. getCount, getItem
 * and getHeaderId each walk the groups in order, adding up their sizes, so they agree on which
 * group and slot a position falls in. Each group gets one header whose id is its group index and
 * whose title is its first item's date or a "today" string. Each cell shows a thumbnail tagged by
 * media type and id, so GridImageCallback can find it later in the grid passed to setGridView;
 * videos also show an mm:ss length. Items must be VepMediaItemRes, since both view methods cast to
 * it.
 */
package org.belvonix.pick;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.sql.Date;
import java.util.List;

import org.belvonix.MultiVISelectorActivity;
import org.dorvatia.lib.belvonix.R;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;

public class GroupedMediaAdapter<T> extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	protected static final String TAG = GroupedMediaAdapter.class
			.getSimpleName();

	/**
	 * Package-visible so GridImageCallback can search it; it is null until setGridView and again
	 * after releaseGridView, and while null any late thumbnails are dropped.
	 */
	StickyGridHeadersGridView gridView = null;
	private Context context;
    private List<List<T>> groups;

	public GroupedMediaAdapter(Context context,
			List<List<T>> groups) {

		this.context = context;
		this.groups = groups;
	}


	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

    /**
     * Sums the group sizes, so sizes [3, 2] give 5; null groups give 0.
     */
    @Override
    public int getCount() {
        int count = 0;
        if(groups != null) {
            for (List<T> group : groups) {
                count += group.size();
            }
        }
        return count;
    }

	/**
	 * Walks the groups until the position falls below the running total. With sizes [3, 2],
	 * position 4 fails 4 < 3, moves on, then passes 4 < 5 and returns 1. A position past the end
	 * returns groups.size(), which is 2 here.
	 */
	@Override
	public final long getHeaderId(int position) {
		// Negative positions are put under the first header.
		if (position < 0) {
			return 0;
		}
		int index = 0;
        if(groups != null) {
            int lastItemNo = 0;
            for (List<T> group : groups) {
                int curItemNo = group.size();
                if(position < lastItemNo + curItemNo) {
                    break;
                }
                index++;
                lastItemNo += curItemNo;
            }
        }
        return index;
	}

	@Override
	public final View getHeaderView(int position, View convertView,
			ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.vep_mms_muti_res_header_item, null);
			holder = new HeaderViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textItem);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		// Headers are marked non-clickable on every bind, whether the view is new or recycled.
		convertView.setClickable(false);

		long headerId = getHeaderId(position);

		// An id outside the groups, such as 2 when there are two groups, gets an empty title
		// instead of an index error. Each group in range must be non-empty, because the title
		// reads its first item.
		if (groups != null && headerId >= 0 && headerId < groups.size()) {
			VepMediaItemRes mediaRes = (VepMediaItemRes) this.groups
					.get((int) headerId).get(0);
			// getDateAdded is in milliseconds; MediaDbScanner stores seconds times 1000.
			Date date = new Date(mediaRes.getDateAdded());

            Date nowDate=new Date(System.currentTimeMillis());
			// compare calendar days, not exact timestamps
			if (date.toString().equals(nowDate.toString()))
				holder.titleView
						.setText(this.context.getResources().getString(R.string.muti_video_today));
			else
				holder.titleView.setText(date.toString());

		} else {
			holder.titleView.setText("");
		}

		return convertView;
	}

    /**
     * Uses the same walk as getHeaderId, but subtracts the earlier sizes. With sizes [3, 2],
     * position 4 gives 4 - 3 = 1, which is the second item of group 1.
     */
    @Override
    public T getItem(int position) {
        if(position < 0) {
            return null;
        }
        if(groups != null) {
            int lastItemNo = 0;
            for (List<T> group : groups) {
                int curItemNo = group.size();
                if(position < lastItemNo + curItemNo) {
                    int inGroupIndex = position - lastItemNo;
                    return group.get(inGroupIndex);
                }
                lastItemNo += curItemNo;
            }
        }
        // Positions past the last item, and null groups, yield null, which getView handles through
        // its else branch.
        return null;
    }

	/**
	 * The id is just the position, so ids are not stable once groups change.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
                    R.layout.vep_mms_muti_res_item_gallery, null);
			holder = new ItemViewHolder(this,convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
			// A reused holder keeps its views but takes the new position.
			holder.position = position;
		}
        final T item = getItem(position);

		// Cast without a check, so every group element must be a VepMediaItemRes or a
		// ClassCastException follows.
		VepMediaItemRes mediaRes = (VepMediaItemRes) item;


		if (mediaRes != null) {
			// Clears the bitmap a recycled cell showed for an earlier item before the new
			// thumbnail arrives.
			holder.thumbnail.setImageBitmap(null);
			if (mediaRes instanceof  VepVideoMediaItem)
			{
				// The tag is the key GridImageCallback passes to findViewWithTag, so a late bitmap
				// lands only if the loader reports it under this same string.
				holder.thumbnail.setTag("V"+mediaRes.getMediaId());
			}else {
				holder.thumbnail.setTag("I"+mediaRes.getMediaId());
			}

			ThumbnailLoader tl = ThumbnailLoader.getInstance();
            // With a 1080 px screen width and columnCount 4, nw is 270; with a 1920 px height, nh
            // is (1920/270 + 1) * (4 + 1) + 3 = (7 + 1) * 5 + 3 = 43.
            int nw = DisplayUtils.getScreenWidth(context)/MultiVISelectorActivity.columnCount;
            int nh = (DisplayUtils.getScreenHeight(context)/nw+1)*(MultiVISelectorActivity.columnCount+1)+3;


			// A non-null, non-recycled bitmap returned right away is shown at once; the callback
			// covers bitmaps delivered later.
			Bitmap thumb = tl.loadThumbnail(context, mediaRes,nw,nh, new GridImageCallback(this));

			if (thumb != null) {
				if (!thumb.isRecycled()) {
					holder.thumbnail.setImageBitmap(thumb);
				}
			}

			if (mediaRes instanceof  VepVideoMediaItem)
			{
				VepVideoMediaItem videoItem = (VepVideoMediaItem)mediaRes;
				long duration  = videoItem.getDuration2();
				// Integer seconds split into minutes and seconds: 125000 ms is 125 s, so ss = 5
				// and mm = 2.
				int ss = (int)(duration / 1000)%60;
				int mm = (int)(((float)(duration / 1000)) / 60);
				String timeLength = null;
				// The manual "0" pads minutes 0–9, so 125000 ms shows "02:05", while 754000 ms
				// shows "12:34".
				if (mm < 10) {
					timeLength = String.format("0%d:%02d", mm, ss);
				} else {
					timeLength = String.format("%d:%02d", mm, ss);
				}
				holder.durationText.setText(timeLength);
				holder.durationText.setVisibility(View.VISIBLE);
                holder.selectedIcon.setVisibility(View.VISIBLE);
			}else {

				holder.durationText.setVisibility(View.INVISIBLE);
                holder.selectedIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			// A cell with no item gets a placeholder tag, so no callback key of the "V"/"I" form
			// matches it.
			holder.thumbnail.setTag("XX"+position);
		}

		return convertView;
	}
    public final void setGridView(StickyGridHeadersGridView gridView) {
        this.gridView = gridView;

    }
    /**
     * After this call GridImageCallback ignores every result, because it checks gridView for null
     * first.
     */
    public final void releaseGridView() {
		this.gridView = null;
	}

}
