package org.dorvatia.lib.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures a text can be written on. Position 0 stands for "no background" (a grey card
 * shows it in the list); the others are plain framed cards, drawn once.
 */
public final class ImageItemList {

    private static ImageItemList instance;

    private final List<BackgroundImage> images = new ArrayList<BackgroundImage>();

    private ImageItemList() {
        images.add(card(0xFF9E9E9E, 0xFF616161, "#FFFFFF"));
        images.add(card(Color.WHITE, Color.BLACK, "#000000"));
        images.add(card(Color.BLACK, Color.WHITE, "#FFFFFF"));
        images.add(card(0xFFFFEB3B, 0xFFE65100, "#3E2723"));
    }

    private static BackgroundImage card(int fill, int frame, String textColor) {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(frame);
        Paint paint = new Paint();
        paint.setColor(fill);
        canvas.drawRect(10, 10, 190, 90, paint);
        return new BackgroundImage(bitmap, 20, 20, 20, 20, textColor);
    }

    public static synchronized ImageItemList getInstance(Context context) {
        if (instance == null) {
            instance = new ImageItemList();
        }
        return instance;
    }

    public int getCount() {
        return images.size();
    }

    public BackgroundImage get(int position) {
        return images.get(position);
    }
}
