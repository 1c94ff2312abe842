/*
 * Feeds a grid with one cell per image plus a trailing "add" cell. Each cell's string tag holds
 * its position, and toggleSelection and DeleteClickListener both read that tag. Selection lives in
 * selectedImages. toggleSelection flips the markers directly, while getView re-derives them from
 * the list on every bind. In single-select mode a new choice replaces the old one, and in
 * multi-select mode choices accumulate. Delete icons share one DeleteClickListener, which reads
 * this adapter's package-private fields and reports changes through DataChangeListener.
 */
package org.dorvatia.lib.slideshow.module.edit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;
import org.dorvatia.lib.slideshow.view.SsMyImageView;
import org.dorvatia.lib.utils.DisplayUtils;

public final class ImageListAdapter extends BaseAdapter
{
    /**
     * These package-private fields are read and changed directly by DeleteClickListener. While
     * images is null, the grid shows only the add cell.
     */
    DataChangeListener listener;
    private Context context;
    List<VepVideoImageRes> images = null;
    List<VepVideoImageRes> selectedImages = new ArrayList<VepVideoImageRes>();

    /**
     * Every newly inflated cell is appended here and never removed. Single-select uses the list to
     * hide stale markers on recycled rows.
     */
    private List<View> selectViews = new ArrayList<View>();

    /**
     * One instance serves every delete icon, because it finds the row from the icon's tag rather
     * than holding a position.
     */
    private DeleteClickListener clickListener = new DeleteClickListener(this);
    /**
     * The add icon is decoded from assets on first need and decoded again only if it has been
     * recycled.
     */
    private Bitmap addBitmap = null;

    @Override
    public Object getItem(int position)
    {
        return getImage(position);
    }

    public ImageListAdapter(Context context)
    {
        this.context = context;
    }

    public final void setListener(DataChangeListener dataChangeListener)
    {
        this.listener = dataChangeListener;
    }

    /**
     * selectedView and selectedPosition track the last row toggled on. They are reset to null and
     * -1 when that row is toggled off.
     */
    private View selectedView = null;
    private int selectedPosition = 0;

    private boolean multiSelect = false;

    /**
     * This affects only later toggles. Images already in selectedImages stay selected when
     * switching to single mode.
     */
    public final void setMultiSelect(boolean input)
    {
        this.multiSelect = input;
    }

    /**
     * Clears first, so each image is selected once. Visible markers change only when getView
     * runs again.
     */
    public final void selectAll()
    {
        if (selectedImages == null)
            selectedImages = new ArrayList<VepVideoImageRes>();
        selectedImages.clear();
        if (images != null)
            selectedImages.addAll(images);
    }

    /**
     * Markers already on screen stay visible until getView rebinds their rows.
     */
    public final void clearSelection()
    {
        if (selectedImages == null)
            selectedImages = new ArrayList<VepVideoImageRes>();
        selectedImages.clear();
    }

    /**
     * position1 is used only to skip the add cell. With 3 images, getCount is 4, so position1 3
     * returns at once. The image itself is found through the view's tag.
     */
    public final void toggleSelection(View itemView, int position1)
    {
        if (itemView instanceof FrameLayout) {
            if (this.selectedImages != null) {
                if (position1 == this.getCount() - 1) //add button
                    return;

                // The tag is the position string written by getView, so it matches the row the
                // view is currently bound to even after recycling.
                String tag = (String) itemView.getTag();
                int position = Integer.parseInt(tag);

                VepVideoImageRes image = getImage(position);
                if (image != null) {
                    // Tapping a selected image deselects it in either mode.
                    if (this.selectedImages.contains(image)) {
                        this.selectedImages.remove(image);
                        View selectView = itemView.findViewById(R.id.selectView);
                        if (selectView != null) {
                            selectView.setVisibility(View.GONE);
                        }
                        this.selectedPosition = -1;
                        this.selectedView = null;
                    } else {
                        if (this.multiSelect) {
                            this.selectedImages.add(image);
                            View selectView = itemView.findViewById(R.id.selectView);
                            if (selectView != null) {
                                selectView.setVisibility(View.VISIBLE);
                            }
                            selectedPosition = position;
                            selectedView = itemView;
                        } else {
                            // Recycled rows may still show a marker for an earlier choice, so
                            // every inflated cell is cleared before the new row is marked.
                            if (selectViews != null) {
                                Iterator<View> iterator = selectViews.iterator();
                                while (iterator.hasNext()) {
                                    View row = iterator.next();
                                    View selectView = row.findViewById(R.id.selectView);
                                    if (selectView.getVisibility() == View.VISIBLE) {
                                        selectView.setVisibility(View.GONE);
                                        row.invalidate();
                                    }
                                }
                            }
                            if (this.selectedView != null) {
                                View selectView = this.selectedView.findViewById(R.id.selectView);
                                if (selectView != null) {
                                    selectView.setVisibility(View.GONE);
                                }
                                this.selectedView.invalidate();
                            }
                            this.selectedView = itemView;
                            this.selectedPosition = position;

                            View selectView = this.selectedView.findViewById(R.id.selectView);
                            if (selectView != null) {
                                selectView.setVisibility(View.VISIBLE);
                            }
                            // The selection becomes exactly this one image.
                            selectedImages.clear();
                            selectedImages.add(image);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount()
    {
        // The extra slot is the add cell. For example, 5 images give 6 cells, and a null list
        // gives 1.
        return this.images != null ? this.images.size() + 1 : 1;
    }

    private VepVideoImageRes getImage(int position)
    {
        // Returns null for the add cell's position, which equals images.size().
        return this.images != null && position < this.images.size() ? this.images.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView1, ViewGroup parent)
    {
        View convertView = convertView1;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.ve_view_image_list_item, parent, false);
            // Four cells fit across the screen after 40 px of spacing. A 1080 px wide screen gives
            // (1080 - 40) / 4 = 260 px.
            convertView.getLayoutParams().height = (DisplayUtils.getScreenWidth(this.context) - 40) / 4;
            selectViews.add(convertView);
        }

        // Rebinding a recycled view overwrites its tag, so taps map to the current position.
        convertView.setTag(String.valueOf(position));

        VepVideoImageRes image = getImage(position);

        // The first row is adopted as selectedView only when its image is already selected.
        // selectedPosition is set to 0 either way.
        if (this.selectedView == null && position == 0 && image != null) {
            if (image != null && this.selectedImages.contains(image))
                this.selectedView = convertView;

            this.selectedPosition = 0;
        }

        SsMyImageView imgView = (SsMyImageView) convertView.findViewById(R.id.imgView);
        imgView.setImagePath("ImageListAdapter");

        ImageView delBtn = (ImageView) convertView.findViewById(R.id.delete_icon);
        if (imgView != null && delBtn != null) {
            // This separates image cells, which get a thumbnail and a delete icon, from the add
            // cell.
            if (position != this.getCount() - 1 && image != null) {
                Bitmap bitmap = image.loadThumbnail();
                if (bitmap != null && !bitmap.isRecycled()) {
                    imgView.setImageBitmap(image.loadThumbnail());
                }
                imgView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                imgView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                delBtn.setVisibility(View.VISIBLE);
                // DeleteClickListener parses this tag to find which image to remove.
                delBtn.setTag(String.valueOf(position));
                delBtn.setOnClickListener(clickListener);
            } else {
                // On a failed read the bitmap stays null and the cell's image is cleared below.
                if (addBitmap == null || addBitmap.isRecycled()) {
                    try (InputStream in = this.context.getAssets().open("add.png")) {
                        addBitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                    	ThrowableExtension.printStackTrace(e);
                    }
                }
                if (addBitmap != null && !addBitmap.isRecycled()) {
                    imgView.setImageBitmap(addBitmap);
                } else {
                    imgView.setImageBitmap(null);
                }
                // The icon is hidden on the add cell. The tag is replaced so that a reused icon no
                // longer carries an image position.
                delBtn.setTag("65535");
                delBtn.setVisibility(View.INVISIBLE);
                // The add icon is the cell size minus dip2px of 20 on each side of the square, so
                // it sits inset within the cell.
                int wid = (DisplayUtils.getScreenWidth(this.context) - 40) / 4 - DisplayUtils.dip2px(this.context, 20);
                imgView.getLayoutParams().width = wid;
                imgView.getLayoutParams().height = wid;

            }
        } else {
            Log.e("ImageListAdapter", "imgView==null || delBtn==null");
        }

        TextView durationView = (TextView) convertView.findViewById(R.id.show_duration);
        if (durationView != null) {
            if (image != null && position != this.getCount() - 1) {
                durationView.setVisibility(View.VISIBLE);
                // The label shows start plus duration, which is where the image ends. For example,
                // 65000 + 5000 = 70000 ms gives "01:10". Minutes do not wrap, so 3700000 ms gives
                // "61:40".
                int duration = image.startTimeMs + image.durationMs;
                durationView.setText(String.format("%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
            } else {
                durationView.setVisibility(View.INVISIBLE);
            }
        } else {
            Log.e("ImageListAdapter", "textView==null");
        }

        View selectView = convertView.findViewById(R.id.selectView);
        if (selectView != null) {
            // Markers are recomputed from selectedImages on every bind, so a recycled row never
            // keeps another image's marker.
            if (image != null && this.selectedImages != null) {
                if (this.selectedImages.contains(image)) {
                    selectView.setVisibility(View.VISIBLE);
                    // Only a single selection is adopted as selectedView. With several selected,
                    // none is picked.
                    if (this.selectedView == null && this.selectedImages != null
                            && this.selectedImages.size() == 1) {
                        this.selectedView = convertView;
                    }
                } else {
                    selectView.setVisibility(View.GONE);
                }
            } else {
                selectView.setVisibility(View.GONE);
            }
        } else {
            Log.e("ImageListAdapter", "selectView==null");
        }
        return convertView;
    }
}
