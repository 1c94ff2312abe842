/*
 * Lists the color resources in resIds as grid cells and applies the tapped one to a
 * VepTextFixedView2 as a text style. Position 0 only calls recycleBlock on the text view and
 * redraws. Any other position also calls recycleBlock, then fills a bitmap of the
 * dimension-defined size with that color and wraps it with the current text block and a fixed
 * rectangle in an ImageItem. That ImageItem is set as the text style before the view is redrawn.
 */
package org.dorvatia.lib.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.dorvatia.lib.text.ImageItem;
import org.dorvatia.lib.textview.R;

public final class TextBackgroundAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    /**
     * Each entry is a color resource id, used both as a cell's image and as the fill color on tap.
     */
    private int[] resIds = {};
    private Context context;
    private VepTextFixedView2 textView;

    public TextBackgroundAdapter(final Context context,
            final VepTextFixedView2 textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object getItem(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        ImageView image;
        // New cells are inflated and their image view is kept in a BackgroundHolder tag, so reused
        // cells skip findViewById.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = (LinearLayout) inflater.inflate(R.layout.vep_text_background_item, null);
            image = (ImageView) view.findViewById(R.id.text_bg_iamge);
            BackgroundHolder holder = new BackgroundHolder();
            holder.image = image;
            view.setTag(holder);
        } else {
            image = ((BackgroundHolder) view.getTag()).image;
        }
        image.setImageResource(this.resIds[position]);
        return view;
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {
        if (arg2 == 0) {
            this.textView.recycleBlock();
            this.textView.invalidate();
        } else {
            this.textView.recycleBlock();
            int w = (int) this.context.getResources().getDimension(R.dimen.text_bg_image_w);
            int h = (int) this.context.getResources().getDimension(
                    R.dimen.text_bg_image_h);
            // RGB_565 has no alpha channel, so the single fill color is stored opaque.
            Bitmap bp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bp);
            canvas.drawColor(this.context.getResources().getColor(this.resIds[arg2]));
            // The rectangle spans -15 to 15 horizontally and -10 to 10 vertically, a 30 by 20 area
            // around the origin.
            ImageItem imageItem = new ImageItem(this.textView.getTextBlock(),
                    new BitmapDrawable(this.context.getResources(), bp),
                    new Rect(-15, -10, 15, 10));
            this.textView.setTextStyle(imageItem);
            this.textView.invalidate();
        }
    }
}
