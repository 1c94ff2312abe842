/*
 * Backs a grid that pairs each resource's thumbnail with a thumbnail of its transition, plus
 * duration texts, with no add cell. Selection works as in ImageListAdapter: setSource picks the
 * first resource, onItemClick toggles or replaces depending on singleMode, and selectAll,
 * clearSelection and selectPosition reset it. Resource thumbnails come from the source's loader,
 * and missing ones are reported to the ResourceSelectListener. Transition thumbnails are decoded
 * here and held in bitmapCache, which this adapter owns and release recycles.
 */
package org.dorvatia.lib.videoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.view.SsMyImageView;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class TransImageListAdapter extends BaseAdapter {

    private Context context;
    /**
     * When null the grid is empty.
     */
    private VeResourceList source = null;
    private List<VeInputRes> selected = new ArrayList<VeInputRes>();
    private ResourceSelectListener listener;
    private View selectedView = null;
    private int selectedPosition = 0;
    /**
     * When true, clicks add to the selection; when false, a click replaces it.
     */
    private boolean singleMode = false;
    /**
     * Transition bitmaps keyed by transition, plus the shared none image; release recycles them
     * all together.
     */
    private Map<SsTransRes, Bitmap> bitmapCache = new HashMap<SsTransRes, Bitmap>();
    /**
     * Private key for resources without a transition, so they all share one decoded none.jpg.
     */
    private SsTransRes noneTransition = new SsTransRes();


    public TransImageListAdapter(Context context) {
        this.context = context;
    }

    public final void setListener(ResourceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the selection to the first resource, or to nothing when the source is null or empty;
     * views are not refreshed.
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

    /**
     * Toggles the resource under a tapped row, found by the position string getView stored in its
     * tag. A selected row is deselected and selectedPosition becomes -1. Otherwise singleMode adds
     * the resource, while exclusive mode hides only selectedView's overlay, shows the tapped
     * row's, and makes the tapped resource the whole selection. Example: with [A] selected,
     * tapping B gives [A, B] or [B].
     */
    public final void onItemClick(View v) {
        if( (v instanceof FrameLayout) ) {
            if ( selected == null) {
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
                    if (selectedView != null) {
                        View selView = null;
                        selView = selectedView.findViewById(R.id.selectView);
                        if (selView != null) {
                            selView.setVisibility(View.GONE);
                        }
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
     * Replaces the selection with every resource, so no entry is listed twice.
     */
    public final void selectAll() {
        if( selected == null) {
            selected = new ArrayList<VeInputRes>();
        }
        if( this.source != null) {
            selected.clear();
            selected.addAll(this.source.getResList());
        }
    }

    public final void clearSelection() {
        if( selected == null) {
            selected = new ArrayList<VeInputRes>();
        }
        selected.clear();
    }

    /**
     * Makes pos the only selection and returns true; it returns false without changes when source
     * is null, pos is out of range, or pos already equals selectedPosition. Views are left for the
     * caller to refresh.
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
        // One cell per resource; a null source gives 0.
        return source != null ? source.getResCount() : 0;
    }

    public final VeInputRes getResource(int position) {
        // Any position goes straight to source.getRes; a null source gives null.
        return source != null ? source.getRes(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ve_view_video_edit_image_list_item2, parent, false);
        }

        // onItemClick parses this position string to find the row's resource.
        convertView.setTag(String.valueOf(position));

        SsMyImageView imgView = (SsMyImageView) convertView.findViewById(R.id.imgView);
        imgView.setImagePath("ImageListAdapter2_image");
        SsMyImageView imgView2 = (SsMyImageView) convertView.findViewById(R.id.imgView2);
        imgView2.setImagePath("ImageListAdapter2_trams");

        // Seeds selectedView and selectedPosition from position 0 only when its resource is in the
        // selection.
        if(selectedView == null && position == 0) {
            VeInputRes res = getResource(0);
            if(res != null && selected.contains(res)) {
                selectedView = convertView;
                selectedPosition = 0;
            }
        }

        VeInputRes res = getResource(position);
        if( res != null) {
            // The tag lets a later thumbnail load find this row by resource id.
            imgView.setTag("ImageListView" + res.id);

            if( res.resType == 2) {
                imgView.setImageBitmap(null);
                imgView.setBackgroundColor(res.backgroundColor);
            } else {
                // A missing or recycled cached thumbnail is reported to
                // listener.onResourceSelected, and the image is left as it is.
                imgView.setBackgroundColor(0xFF000000);
                Bitmap bmp = source.loader.get(res.getIconPath());
                if(bmp == null || bmp.isRecycled()) {
                    if (listener != null) {
                        listener.onResourceSelected(res);
                    }
                } else {
                    imgView.setImageBitmap(bmp);
                }
            }

            final TextView textView = (TextView) convertView.findViewById(R.id.show_duration);
            if( textView != null ) {
                // Treated as milliseconds: 65430 shows as 01:05.43.
                int duration = res.totalDuration - res.getTransitionType();

                textView.setText(String.format("%02d:%02d.%02d",
                            duration/1000/60, duration/1000 % 60, duration % 1000/10));
            }

            final TextView textView2 = (TextView) convertView.findViewById(R.id.show_duration2);
            if( textView2 != null ) {
                // Shown as seconds and hundredths: 1500 gives 1.50S; zero or a negative value
                // hides the text.
                int transDuration = res.getTransitionType();
                if (transDuration > 0) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(String.format("%d.%02dS",
                            transDuration / 1000 % 60, transDuration % 1000 / 10));
                } else {
                    textView2.setVisibility(View.INVISIBLE);
                }
            }

            View selView = null;
            selView = convertView.findViewById(R.id.selectView);
            if( selView != null) {
                if( res == null || selected == null) {
                    selView.setVisibility(View.GONE);
                } else {
                    if(selected.contains(res)) {
                        selView.setVisibility(View.VISIBLE);
                    } else {
                        // no selected
                        selView.setVisibility(View.GONE);
                    }
                }
            }

            ImageView resTypeIcon = (ImageView) convertView.findViewById(R.id.resType);
            if( resTypeIcon != null) {
                resTypeIcon.setVisibility(View.VISIBLE);
                // The type icon's selected state marks a resType 0 resource.
                if(res.resType == 0) {
                    resTypeIcon.setSelected(true);
                } else {
                    resTypeIcon.setSelected(false);
                }
            }

            // transition thumbnail; the default image is cached under a shared key
            SsTransRes tras = res.getTransition();
            Bitmap transBmp = null;
            if( tras != null) {
                // A cached null or recycled bitmap triggers a new tras.loadBitmap; the result is
                // stored even when null, so a failed load is tried again on the next bind.
                if (bitmapCache.containsKey(tras)) {
                    transBmp = bitmapCache.get(tras);
                }
                if (transBmp == null || transBmp.isRecycled()) {
                    transBmp = tras.loadBitmap(context);
                    bitmapCache.put(tras, transBmp);
                }
            } else {
                if (bitmapCache.containsKey(noneTransition)) {
                    transBmp = bitmapCache.get(noneTransition);
                }
                if (transBmp == null || transBmp.isRecycled()) {
                    // none.jpg is cached only when decoding succeeds; a failure prints the stack
                    // trace and leaves the transition image empty.
                    try (InputStream in = context.getResources().getAssets().open("trans/group/none.jpg")) {
                        transBmp = BitmapFactory.decodeStream(in);
                    } catch (Exception ve) {
                        ThrowableExtension.printStackTrace(ve);
                    }
                    if (transBmp != null && !transBmp.isRecycled()) {
                        bitmapCache.put(noneTransition, transBmp);
                    }
                }
            }
            // A recycled bitmap is not handed to the view; the image is cleared instead.
            if( transBmp != null ) {
                if(!transBmp.isRecycled()) {
                    imgView2.setImageBitmap(transBmp);
                } else {
                    imgView2.setImageBitmap(null);
                }
            } else {
                imgView2.setImageBitmap(null);
            }

        }


        return convertView;
    }

    /**
     * Clears the selection, recycles every cached transition bitmap including the none image, and
     * empties the cache, so later binds decode them again. Resource thumbnails come from the
     * loader and are not touched.
     */
    public final void release() {
        if( selected != null) {
            selected.clear();
        }

        if (bitmapCache != null) {
            if (bitmapCache.size() > 0) {
                for(SsTransRes key : bitmapCache.keySet()) {
                    Bitmap bmp = bitmapCache.get(key);
                    if(bmp != null) {
                        if (!bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                }
                bitmapCache.clear();
            }
        }
    }
}
