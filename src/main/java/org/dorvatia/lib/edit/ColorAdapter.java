/*
 * Supplies a grid of color swatches from the shared ColorList and applies the tapped entry to a
 * VepTextFixedView2. Each cell is an ImageView whose bitmap is redrawn on every getView call: a
 * filled circle behind the swatch when the position is the selected one, then the entry's
 * thumbnail scaled into a centered square. Tapping position 0 sets a plain text color, while any
 * other position hands the entry's full bitmap to the text view as a shader. Either way the
 * position is stored and the grid is redrawn so the highlight moves. clearSelection removes the
 * highlight.
 */
package org.dorvatia.lib.edit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.dorvatia.lib.material.ColorList;
import org.dorvatia.lib.textview.R;

public final class ColorAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private ColorList colorList;
    private Context context;
    private VepTextFixedView2 textView;
    private Resources resources;
    /**
     * Position drawn with the selection circle; -1 means no cell is highlighted.
     */
    private int selectedPosition = -1;
    /**
     * One paint serves both the selection circle and the thumbnail draw; getView sets its color to
     * the selection background before drawing the circle.
     */
    private Paint paint;

    public ColorAdapter(final Context context, final VepTextFixedView2 textView) {
        this.context = context;
        this.resources = this.context.getResources();
        this.textView = textView;
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setAntiAlias(true);
        this.colorList = ColorList.getInstance(this.context);
    }

    @Override
    public int getCount() {
        return this.colorList.getCount();
    }

    public Object getItem(final int position) {
        return this.colorList.get(position);
    }

    @Override
    public long getItemId(final int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int arg0, final View arg1, final ViewGroup arg2) {
        View convertView = arg1;
        ImageView image;

        // Cell edge in pixels; the circle and the thumbnail are both centered inside a square
        // bitmap of this size.
        int textColorSelectionSize = (int) this.resources.getDimension(R.dimen.basic_color_item_size);
        ColorHolder holder;
        if (convertView == null) {
            image = new ImageView(this.context);
            image.setLayoutParams(new AbsListView.LayoutParams(
                    textColorSelectionSize, textColorSelectionSize));
            image.setAdjustViewBounds(false);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder = new ColorHolder();
            holder.image = image;
            image.setTag(holder);
            convertView = image;
        } else {
            holder = (ColorHolder)convertView.getTag();
            image = holder.image;
            // A reused cell detaches its previous bitmap and recycles it before a new bitmap is
            // built for it below; the cast expects the drawable that setImageBitmap installed.
            if (image != null) {
                Drawable drawable = image.getDrawable();
                image.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
                    bitmapDrawable.setCallback(null);
                    Bitmap bm = bitmapDrawable.getBitmap();
                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                    }
                }
            }
        }
        int selectionSize = (int) this.resources.getDimension(R.dimen.basic_color_item_selection_size);
        int imageSize = (int) this.resources.getDimension(R.dimen.basic_color_item_image_size);
        // A new ARGB_8888 bitmap starts transparent, so the area outside the circle and thumbnail
        // stays see-through.
        Bitmap bitmap = Bitmap.createBitmap(textColorSelectionSize,
                textColorSelectionSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The filter adds anti-aliasing and bitmap filtering to every draw on this canvas,
        // smoothing the circle edge and the scaled thumbnail.
        PaintFlagsDrawFilter mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(
                0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        // drawArc with a 360-degree sweep and useCenter true fills a whole circle inside rect.
        if (this.selectedPosition == arg0) {
          this.paint.setColor(this.context.getResources().getColor(R.color.text_color_selection_bg));
          // Centers the circle: a 48-pixel cell with a 40-pixel selection gives offset 4, so the
          // circle spans 4 to 44.
          int offset = (textColorSelectionSize - selectionSize) / 2;
          RectF rect = new RectF(offset, offset, offset + selectionSize, offset + selectionSize);
          canvas.drawArc(rect, 0f, 360f, true, this.paint);
        }
        // Same centering for the thumbnail: a 48-pixel cell with a 32-pixel image gives offset 8,
        // and the whole thumbnail is scaled into 8 to 40.
        int offset2 = (textColorSelectionSize - imageSize) / 2;
        try {
          Bitmap cacheBitmap = this.colorList.get(arg0).getThumbnail();
          if (this.paint == null) {
            this.paint = new Paint();
            this.paint.setColor(Color.WHITE);
            this.paint.setAntiAlias(true);
          }
          if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, new Rect(0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight()),
                    new Rect(offset2, offset2, offset2 + imageSize, offset2 + imageSize), this.paint);
          }
        } catch (Exception e) {
      }
        // The holder's image is the cell view itself, so this returns the new or reused cell.
        holder.image.setImageBitmap(bitmap);
        return holder.image;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {
      // Position 0 sets a plain color instead of a shader: -1 as an ARGB int is 0xFFFFFFFF, opaque
      // white.
      if (arg2 == 0)
      {
              this.textView.setTextColor(-1);
              this.selectedPosition = arg2;
              notifyDataSetChanged();
      } else {
          try {
              // Other positions pass the entry's full bitmap, not its thumbnail, to the text view.
              Bitmap bitmap = this.colorList.get(arg2).getBitmap();
              this.textView.setShaderBitmap(bitmap);
          } catch (Exception e) {
          }
          // notifyDataSetChanged redraws the visible cells, so the circle leaves the old position
          // and appears on the new one.
          this.selectedPosition = arg2;
          notifyDataSetChanged();
      }
    }

    /**
     * Redraws only when a highlight was actually set.
     */
    public void clearSelection() {
        if (this.selectedPosition != -1) {
            this.selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

}
