/*
 * Backs a grid of clip thumbnails for an editable resource list, with one extra trailing cell that
 * acts as the add button. setSource installs a VeResourceList and selects its first entry. getView
 * binds each row's thumbnail, type icon, duration text, delete icon and selection overlay, and
 * asks the ItemActionListener for thumbnails the source's loader does not hold yet. Selection
 * lives in the selected list, which DeleteClickListener also edits; it changes through
 * onItemClick, selectPosition, selectAll and clearSelection, and singleMode decides whether clicks
 * accumulate or replace. release drops tracked rows and the selection and recycles the add-button
 * bitmap.
 */
package org.dorvatia.lib.videoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.view.SsMyImageView;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class ImageListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-private so DeleteClickListener can read it; when null the grid shows only the add
     * cell.
     */
    VeResourceList source = null;
    /**
     * Resources currently highlighted, in insertion order; DeleteClickListener edits this list
     * directly.
     */
    List<VeInputRes> selected = new ArrayList<VeInputRes>();
    /**
     * Every row getView has inflated, kept so that an exclusive click can hide the highlight on
     * all of them.
     */
    private List<View> itemViews = new ArrayList<View>();
    private DeleteClickListener deleteClickListener = new DeleteClickListener(this);
    /**
     * Add-button image, decoded lazily from the asset add.png and recycled by release.
     */
    private Bitmap addBitmap = null;
    ItemActionListener listener;
    /**
     * Row last highlighted by a click or seeded by getView; selectedPosition is its position, or
     * -1 after a deselect.
     */
    private View selectedView = null;
    private int selectedPosition = 0;
    /**
     * When true, clicks add to the selection; when false, a click replaces the selection with the
     * tapped resource.
     */
    private boolean singleMode = false;
    /**
     * When false, the delete icon is hidden on every resource row.
     */
    boolean showDelete = true;

    public ImageListAdapter(Context context) {
        this.context = context;
    }

    public final void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the selection to the first resource, or to nothing when the source is null or empty;
     * the views are not refreshed here.
     */
    public final void setSource(final VeResourceList source) {
        this.source = source;

        selected.clear();
        if( this.source != null && this.source.getResCount() > 0) {
            selected.add(this.source.getRes(0));
        }
    }

    public final Object getItem(int position) {
        return getResource(position);
    }

    public final List<VeInputRes> getSelected() {
        return selected;
    }

    public  final void setSingleMode(boolean single) {
        singleMode = single;
    }

    public final void selectAll() {
        if (selected == null) {
            selected = new ArrayList<VeInputRes>();
        }
        if( this.source != null) {
            // Replaces the selection with every resource, so no entry is listed twice.
            selected.clear();
            selected.addAll(this.source.getResList());
        }
    }

    public final void clearSelection() {
        if (selected == null) {
            selected = new ArrayList<VeInputRes>();
        }
        selected.clear();
    }

    /**
     * Toggles the resource under a tapped row. p is the adapter position and only serves to skip
     * the add cell; the resource comes from the position string getView stored in the row's tag.
     * Tapping a selected row deselects it and sets selectedPosition to -1. Otherwise singleMode
     * adds the resource to the others, while exclusive mode hides every tracked overlay, shows
     * only the tapped one and makes that resource the whole selection. Example: with [A] selected,
     * tapping B gives [A, B] in singleMode and [B] in exclusive mode.
     */
    public final void onItemClick(View v, int p) {
        // Only row views that are FrameLayouts are handled; any other view is ignored.
        if( (v instanceof FrameLayout) ) {
            if ( selected == null) {
                return;
            }
            if (p == getCount() -1) {
                return;
            }

            int pos = Integer.parseInt((String)v.getTag());

            VeInputRes res = getResource(pos);

            if (res == null) {
                return;
            }

            if (selected.contains(res)) {
                selected.remove(res);

                View selView = v.findViewById(R.id.selectView);
                if (selView != null) {
                    selView.setVisibility(View.GONE);
                }
                selectedPosition = -1;
                selectedView = null;
            } else {
                if (singleMode) {
                    selected.add(res);

                    View selView = v.findViewById(R.id.selectView);
                    if (selView != null) {
                        selView.setVisibility(View.VISIBLE);
                    }
                    selectedPosition = pos;
                    selectedView = v;
                } else {
                    // Overlays are hidden on all tracked rows, not just selectedView, so no
                    // highlight survives on a row whose position has changed.
                    if( itemViews != null) {
                        for(View v1 : itemViews) {
                            View selView = null;
                            selView = v1.findViewById(R.id.selectView);
                            if (selView.getVisibility() == View.VISIBLE) {
                                selView.setVisibility(View.GONE);
                                v1.invalidate();
                            }
                        }
                    }

                    if (selectedView != null) {
                        View selView = null;
                        selView = selectedView.findViewById(R.id.selectView);
                        if (selView != null) {
                            selView.setVisibility(View.GONE);
                        }
                        selectedView.invalidate();
                    }
                    selectedView = v;
                    selectedPosition = pos;

                    View selView = null;
                    selView = selectedView.findViewById(R.id.selectView);
                    if (selView != null) {
                        selView.setVisibility(View.VISIBLE);
                    }
                    selected.clear();
                    selected.add(res);
                }
            }
        }
    }

    /**
     * Makes pos the only selected resource and returns true. It returns false without changes when
     * source is null, pos is out of range, or pos already equals selectedPosition. No view is
     * touched, so callers refresh the grid themselves; after a deselect sets selectedPosition to
     * -1, selectPosition(0) succeeds.
     */
    public final boolean selectPosition(int pos) {
        if( source != null ) {
            if(selectedPosition != pos) {
                if (selected == null) {
                    selected = new ArrayList<VeInputRes>();
                }

                if(pos >= 0 && pos < source.getResCount()) {
                    selected.clear();
                    selectedPosition = pos;
                    selected.add(source.getRes(pos));

                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public final int getCount() {
        int count = 1;   // add button
        count += source != null ? source.getResCount() : 0;

        return count;
    }

    /**
     * Returns null for the add cell, whose position equals the resource count, and for every
     * position when source is null.
     */
    public final VeInputRes getResource(int position) {
        VeInputRes res = null;

        if( source != null && position < source.getResCount()) {
            res = source.getRes(position);
        }

        return res;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A newly inflated row's height is a quarter of the screen width after 40 pixels are taken
        // off: 1080 pixels wide gives (1080 - 40) / 4 = 260.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ve_view_video_edit_image_list_item, parent, false);

            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.height = (DisplayUtils.getScreenWidth(context) - 40) / 4;

            // Only freshly inflated rows are added; recycled rows are already tracked.
            itemViews.add(convertView);
        }

        // onItemClick parses this position string to find the row's resource.
        convertView.setTag(String.valueOf(position));

        VeInputRes res = getResource(position);
        // On a bind of position 0 while no row is recorded, the row is adopted as selectedView if
        // setSource's default selection of the first resource still holds; selectedPosition
        // becomes 0 either way.
        if(selectedView == null && position == 0 && res != null) {
            if(selected.contains(res)) {
                selectedView = convertView;
            }
            selectedPosition = 0;
        }

        // now initialize image thumbnail
        SsMyImageView imgView = (SsMyImageView) convertView.findViewById(R.id.imgView);
        imgView.setImagePath("ImageListAdapter");

        final ImageView delBtn = (ImageView) convertView.findViewById(R.id.delete_icon);

        ImageView resTypeIcon = (ImageView) convertView.findViewById(R.id.resType);

        if( imgView == null || delBtn == null) {
            Log.e("ImageListAdapter", "imgView==null || delBtn==null");
        } else if( position != getCount() - 1) {
            // isn't 'add clip button'
            if( resTypeIcon != null) {
                resTypeIcon.setVisibility(View.VISIBLE);
                resTypeIcon.setSelected(false);
            }

            // Without a resource or a loader the row is black with no bitmap, and its tag is built
            // from the view's hash instead of a resource id, so lookups by "ImageListView" plus an
            // id never reach it.
            if (res == null || source == null || source.loader == null) {
                imgView.setTag("ImageListView" + imgView.hashCode()+position);
                imgView.setImageBitmap(null);
                imgView.setBackgroundColor(0xFF000000);
            } else {
                // The type icon's selected state marks a resType 0 resource.
                if (resTypeIcon != null && res.resType == 0) {
                    resTypeIcon.setSelected(true);
                }
                // A resType 2 resource shows the solid colour from backgroundColor instead of a
                // bitmap.
                if(res.resType == 2) {
                    imgView.setTag("ImageListView" + res.id);
                    imgView.setImageBitmap(null);
                    imgView.setBackgroundColor(res.backgroundColor);
                } else {
                    imgView.setTag("ImageListView" + res.id);
                    Bitmap resIconBitmap = source.loader.get(res.getIconPath());
                    // A missing or recycled thumbnail is requested from the listener; the row
                    // keeps its current image until the loaded bitmap is applied through its tag.
                    if (resIconBitmap == null || resIconBitmap.isRecycled()) {
                        if (listener != null) {
                            listener.onThumbnailNeeded(res);
                        }
                    } else {
                        imgView.setImageBitmap(resIconBitmap);
                    }
                }
            }

            imgView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            // The icon carries the row position as a string, which DeleteClickListener parses.
            if(showDelete) {
                delBtn.setVisibility(View.VISIBLE);
                delBtn.setTag(String.valueOf(position));
                delBtn.setOnClickListener(deleteClickListener);
            } else {
                delBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            // is add clip button.
            imgView.setBackgroundColor(0x00000000);
            if( resTypeIcon != null) {
                resTypeIcon.setVisibility(View.INVISIBLE);
            }

            imgView.setTag("ImageListView" + imgView.hashCode() + position);
            // The add image is decoded once and reused, and decoded again after release recycles
            // it; a failed open or decode prints the stack trace and leaves the cell blank.
            if(addBitmap == null || addBitmap.isRecycled()) {

                try (InputStream addStream = context.getAssets().open("add.png")) {
                    addBitmap = BitmapFactory.decodeStream(addStream);
                } catch (Exception ve) {
                    ThrowableExtension.printStackTrace(ve);
                }
            }

            if( addBitmap != null && !addBitmap.isRecycled()) {
                imgView.setImageBitmap(addBitmap);
            } else {
                imgView.setImageBitmap(null);
            }
            delBtn.setTag("65535");
            delBtn.setVisibility(View.INVISIBLE);

            // The add image is square: the row height less what DisplayUtils.dip2px returns for
            // 20f. With a 260-pixel row and a result of 60, it is 200 by 200.
            int width = (DisplayUtils.getScreenWidth(context) - 40) / 4;
            width -= DisplayUtils.dip2px(context, 20f);
            imgView.getLayoutParams().width = width;
            imgView.getLayoutParams().height = width;
        }

        TextView textView = (TextView) convertView.findViewById(R.id.show_duration);
        if( textView != null ) {
            if (res != null && position != getCount() -1) {
                textView.setVisibility(View.VISIBLE);
                // The value from getTransitionType is subtracted from totalDuration, and the
                // format below treats the result as milliseconds.
                int duration = res.totalDuration - res.getTransitionType();

                // Shows minutes, seconds and hundredths: 65430 gives 1, 5 and 43, shown as
                // 01:05.43.
                textView.setText(String.format("%02d:%02d.%02d",
                        duration/1000/60, duration/1000 % 60, duration % 1000/10));
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            Log.e("ImageListAdapter", "textView==null");
        }

        View selView = null;
        selView = convertView.findViewById(R.id.selectView);
        if( selView != null ) {
            // The overlay follows membership in selected; rows without a resource, such as the add
            // cell, always hide it.
            if (res == null || selected == null) {
                selView.setVisibility(View.GONE);
            } else {
                if (selected.contains(res)) {
                    selView.setVisibility(View.VISIBLE);

                    // This row is adopted as selectedView only when exactly one resource is
                    // selected.
                    if (selectedView == null) {
                        if (selected != null && selected.size() == 1) {
                            selectedView = convertView;
                        }
                    }
                }  else {
                    // no selected
                    selView.setVisibility(View.GONE);
                }
            }
        } else {
            Log.e("ImageListAdapter", "selectView==null");
        }

        return convertView;
    }

    /**
     * Drops row tracking, recycles the add bitmap and clears the selection; the adapter stays
     * usable, and getView decodes add.png again when needed.
     */
    public final void release() {

        if (itemViews != null) {
            itemViews.clear();
        }

        if(addBitmap != null) {
            if( !addBitmap.isRecycled()) {
                addBitmap.recycle();
            }

            addBitmap = null;
        }

        if (selected != null) {
            selected.clear();
        }

    }

}
