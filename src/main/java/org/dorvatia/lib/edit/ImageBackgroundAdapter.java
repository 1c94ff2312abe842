/*
 * Shows thumbnails from the shared ImageItemList in a grid and, on a tap, sets or clears an image
 * background behind the text of a VepTextFixedView2. Position 0 clears the background. Any other
 * position loads the full image through ImageItemProcessor and passes it to applyImage, which
 * scales it to half the screen width along its longer side, scales the item's insets by the same
 * sizes, and installs the drawable on both the text block and the view. The edit view's background
 * state is reset before each choice and is told the new size afterwards.
 */
package org.dorvatia.lib.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.dorvatia.lib.bg.utils.ColorUtils;
import org.dorvatia.lib.material.BackgroundImage;
import org.dorvatia.lib.material.ImageItemList;
import org.dorvatia.lib.material.ImageItemProcessor;
import org.dorvatia.lib.textview.R;
import org.dorvatia.lib.utils.DisplayUtils;

public final class ImageBackgroundAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    private Context context;
    private VepTextFixedView2 textView;
    private VepEditTextView2 editView;
    private ImageItemList imageList;

    public ImageBackgroundAdapter(final Context context,
            final VepTextFixedView2 textView, final VepEditTextView2 editView) {
        this.context = context;
        this.textView = textView;
        this.editView = editView;
        this.imageList = ImageItemList.getInstance(this.context);
    }

    @Override
    public int getCount() {
        return this.imageList.getCount();
    }

    @Override
    public Object getItem(final int position) {
        return this.imageList.get(position);
    }

    @Override
    public long getItemId(final int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int arg0, final View arg1, final ViewGroup arg2) {
        View convertView = arg1;
        ImageHolder holder;
        // New cells are inflated from the item layout, and their image view is kept in an
        // ImageHolder tag; reused cells detach and recycle the bitmap they showed before the new
        // thumbnail is set.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (LinearLayout) inflater.inflate(R.layout.vep_text_image_background_item, null);
            holder = new ImageHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img_text_image_bg);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
            if (holder.image != null) {
                Drawable drawable = holder.image.getDrawable();
                holder.image.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.setCallback(null);
                    Bitmap bm = bitmapDrawable.getBitmap();
                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                    }
                }
            }
        }
        if (this.imageList != null) {
            Bitmap bitmap = this.imageList.get(arg0).getThumbnail();
            holder.image.setImageBitmap(bitmap);
        }
        return convertView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The reset runs before either branch, so clearing and applying both start from the same
        // state.
        this.editView.resetBackgroundState();
        if (position == 0) {
            //No Background
            this.textView.getTextBlock().setBackground(null, null, 0, 0, 0, 0,
                    0, 0);
            // The edit view is told there is no image background and given zero size, matching the
            // zeros passed to the text block just above.
            this.editView.setImageBackground(false, 0, 0);
            this.textView.setBackgroundCompat((Drawable) null);
            this.textView.invalidate();
        } else {
            BackgroundImage ii = this.imageList.get(position);
            // Positions with no item are ignored.
            if (ii != null) {
                applyImage(ii);
            }
        }
    }

    /**
     * Returns without any change if loading gives no item, or gives a missing or recycled bitmap.
     */
    public void applyImage(final BackgroundImage imageItem) {
        BackgroundImage newImage = ImageItemProcessor.load(imageItem, this.context);
        if (newImage == null) {
            return;
        }
        Bitmap bitmap = newImage.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int pictureWidth = newImage.getWidth();
        int pictureHeight = newImage.getHeight();
        int dsWidth = DisplayUtils.getScreenWidth(this.context);
        // scaleV is width over height. On a 1080-pixel-wide screen, an 800x400 image has ratio 2
        // and is shown at 540x270. A 400x800 image has ratio 0.5 and is shown at 270x540. A square
        // image takes the second branch and is shown at 540x540.
        float scaleV = 1f * pictureWidth / pictureHeight * 1f;
        int showWidth = (pictureWidth > pictureHeight) ? (int) (dsWidth / 2f)
                : (int) ((int) (dsWidth / 2f) * 1f * scaleV);
        int showHeight = (pictureWidth > pictureHeight) ? (int) (showWidth * 1f
                / scaleV * 1f) : (int) (dsWidth / 2f);
        // Insets are scaled to display size: top and right use the width factor, left and bottom
        // the height factor. For 800x400 shown at 540x270 both factors are 0.675, so a top of 40
        // becomes 27.
        int top = (int) (newImage.getTop() * showWidth * 1f / pictureWidth * 1f);
        int left = (int) (newImage.getLeft() * showHeight * 1f / pictureHeight * 1f);
        int right = (int) (newImage.getRight() * showWidth * 1f / pictureWidth * 1f);
        int bottom = (int) (newImage.getBottom() * showHeight * 1f / pictureHeight * 1f);
        BitmapDrawable d = new BitmapDrawable(this.context.getResources(), bitmap);
        this.textView.getTextBlock().setBackground(d, newImage, showWidth,
                showHeight, top, left, right, bottom);
        // The image item also sets the text paint color, parsed from its stored color string.
        int color = ColorUtils.parseColor(newImage.getTextColor());
        this.textView.getTextBlock().getPaint().setColor(color);
        // Bounds fix the drawable to showWidth by showHeight at the origin, the same size reported
        // to the edit view next.
        d.setBounds(0, 0, showWidth, showHeight);
        this.editView.setImageBackground(true, showWidth, showHeight);
        this.textView.setBackgroundCompat(d);
        this.textView.invalidate();
    }
}
