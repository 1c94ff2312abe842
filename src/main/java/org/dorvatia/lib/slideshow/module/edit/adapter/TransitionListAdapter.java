/*
 * Feeds a list where each row pairs an image thumbnail with the thumbnail of that image's
 * transition. Rows are tagged with their position string, and toggleSelection reads that tag to
 * find the image. Selection follows the same single/multi rules as ImageListAdapter, but there is
 * no add cell and no delete icon. Transition bitmaps are cached per SsTransRes. Images without a
 * transition share one bitmap decoded from trans/group/none.jpg.
 */
package org.dorvatia.lib.slideshow.module.edit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;
import org.dorvatia.lib.slideshow.view.SsMyImageView;

public final class TransitionListAdapter extends BaseAdapter
{
    private Context context;
    /**
     * While this is null, getCount reports one row, and getView returns that row without binding
     * any image.
     */
    private List<VepVideoImageRes> images = null;
    private List<VepVideoImageRes> selectedImages = new ArrayList<VepVideoImageRes>();

    /**
     * It is stored only. No method of it is called here.
     */
    private SelectionListener listener;

    public final void setListener(SelectionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public Object getItem(int position)
    {
        return getImage(position);
    }

    public TransitionListAdapter(Context context)
    {
        this.context = context;
    }

    private View selectedView = null;
    private int selectedPosition = 0;

    private boolean multiSelect = false;

    public final void setMultiSelect(boolean input)
    {
        this.multiSelect = input;
    }

    /**
     * The position comes solely from the view's tag, and there is no add-cell check because every
     * row is an image.
     */
    public final void toggleSelection(View itemView)
    {
        if (itemView instanceof FrameLayout) {
            FrameLayout layout = (FrameLayout) itemView;
            if (this.selectedImages != null) {
                String tag = (String) layout.getTag();
                int position = Integer.parseInt(tag);
                VepVideoImageRes image = getImage(position);
                if (image != null) {
                    if (this.selectedImages.contains(image)) {
                        this.selectedImages.remove(image);
                        View selectView = layout.findViewById(R.id.selectView);
                        if (selectView != null) {
                            selectView.setVisibility(View.GONE);
                        }
                        this.selectedPosition = -1;
                        this.selectedView = null;
                    } else {
                        if (this.multiSelect){
                            this.selectedImages.add(image);
                            View selectView = layout.findViewById(R.id.selectView);
                            if (selectView != null) {
                                selectView.setVisibility(View.VISIBLE);
                            }
                            this.selectedPosition = position;
                            this.selectedView = itemView;
                        }
                        else {
                            // Single mode hides only the marker on the previously selected view,
                            // not on every row, before marking the tapped row.
                            View selectView;
                            if (this.selectedView != null) {
                                selectView = this.selectedView.findViewById(R.id.selectView);
                                if (selectView != null) {
                                    selectView.setVisibility(View.GONE);
                                }
                            }
                            this.selectedView = itemView;
                            this.selectedPosition = position;
                            selectView = this.selectedView.findViewById(R.id.selectView);
                            if (selectView != null) {
                                selectView.setVisibility(View.VISIBLE);
                            }

                            selectedImages.clear();
                            selectedImages.add(image);
                        }
                    }
                }
            }
        }
    }

    /**
     * Images already selected are removed before all are added, so none appears twice. Markers update
     * only when getView runs again.
     */
    public final void selectAll()
    {
        if (selectedImages == null)
            selectedImages = new ArrayList<VepVideoImageRes>();
        if (this.images != null) {
            selectedImages.removeAll(images);
            selectedImages.addAll(images);
        }
    }

    public final void clearSelection()
    {
        if (selectedImages == null)
            selectedImages = new ArrayList<VepVideoImageRes>();
        selectedImages.clear();
    }

    @Override
    public int getCount()
    {
        // There is no extra add row, so 4 images give 4 rows. A null list still yields one empty
        // row.
        return this.images != null ? this.images.size() : 1;
    }

    private VepVideoImageRes getImage(int position)
    {
        return this.images != null && position < this.images.size() ? this.images.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    /**
     * Lookups depend on SsTransRes equality. Entries are never removed, so each distinct
     * transition keeps its bitmap for the adapter's lifetime.
     */
    private Map<SsTransRes, Bitmap> transBitmapCache = new HashMap<SsTransRes, Bitmap>();
    /**
     * A dedicated instance serves as the cache key for the shared none.jpg bitmap used by images
     * without a transition.
     */
    private SsTransRes noneTransKey = new SsTransRes();

    @Override
    public View getView(int position, View convertView1, ViewGroup parent)
    {
        View convertView = convertView1;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.ve_view_image_list_item2, parent, false);
        }

        // toggleSelection parses this tag to find the row's image.
        convertView.setTag(String.valueOf(position));

        SsMyImageView imgView = (SsMyImageView) convertView.findViewById(R.id.imgView);
        imgView.setImagePath("ImageListAdapter2_image");

        SsMyImageView transView = (SsMyImageView) convertView.findViewById(R.id.imgView2);
        transView.setImagePath("ImageListAdapter2_trams");

        // On the first row, selectedView is adopted only if image 0 is already selected.
        // selectedPosition is reset to 0 either way.
        if (this.selectedView == null && position == 0) {
            VepVideoImageRes image = getImage(0);
            if (image != null && this.selectedImages.contains(image))
                this.selectedView = convertView;

            this.selectedPosition = 0;
        }

        VepVideoImageRes image = getImage(position);
        // Rows without an image keep whatever the inflated or recycled view already shows.
        if(image!= null) {
            Bitmap bitmap = image.loadThumbnail();
            if (bitmap != null && !bitmap.isRecycled()) {
                imgView.setImageBitmap(image.loadThumbnail());
            }
            View selectView = convertView.findViewById(R.id.selectView);
            if (selectView != null) {
                if (image != null && this.selectedImages != null) {
                    if (this.selectedImages.contains(image)) {
                    		selectView.setVisibility(View.VISIBLE);
                    } else {
                    	selectView.setVisibility(View.GONE);
                    }
                } else {
                	selectView.setVisibility(View.GONE);
                }
            }

            // A cached bitmap is reused unless it is missing or recycled. In that case it is
            // reloaded and stored, even when the load returns null, so a null entry is retried on
            // the next bind.
            SsTransRes key = image.getTransition();
            Bitmap transBitmap = null;
            if (key != null) {
                if (this.transBitmapCache.containsKey(key))
                    transBitmap = this.transBitmapCache.get(key);

                if (transBitmap == null || transBitmap.isRecycled()) {
                    transBitmap = key.loadBitmap(this.context);
                    this.transBitmapCache.put(key, transBitmap);
                }
            } else {
                if (this.transBitmapCache.containsKey(this.noneTransKey))
                    transBitmap = this.transBitmapCache.get(this.noneTransKey);

                // The asset is decoded once. It is cached only when the decode succeeded, so a
                // failed read is retried on the next bind.
                if (transBitmap == null || transBitmap.isRecycled()) {
                    InputStream in = null;
                    try {
                        in = this.context.getResources().getAssets().open("trans/group/none.jpg");
                        transBitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                    	ThrowableExtension.printStackTrace(e);
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }
                    if (transBitmap != null && !transBitmap.isRecycled()) {
                        this.transBitmapCache.put(this.noneTransKey, transBitmap);
                    }
                }
            }
            // A null or recycled result clears the transition image rather than leaving a recycled
            // row's picture.
            if (transBitmap != null && !transBitmap.isRecycled()) {
                transView.setImageBitmap(transBitmap);
            } else {
                transView.setImageBitmap(null);
            }
        }

        return convertView;
    }

}
