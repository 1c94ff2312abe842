package org.dorvatia.lib.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

/**
 * The textures a text can be filled with: two-color gradients, drawn once.
 */
public final class ColorList {

    private static final int[][] GRADIENTS = {
            {0xFFF44336, 0xFFFFEB3B}, {0xFF2196F3, 0xFF00BCD4}, {0xFF9C27B0, 0xFFE91E63},
            {0xFF4CAF50, 0xFFCDDC39}, {0xFFFF9800, 0xFF795548}, {0xFF000000, 0xFF9E9E9E}};

    private static ColorList instance;

    private final List<BackgroundImage> textures = new ArrayList<BackgroundImage>();

    private ColorList() {
        for (int[] colors : GRADIENTS) {
            Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setShader(new LinearGradient(0, 0, 128, 128, colors[0], colors[1], Shader.TileMode.CLAMP));
            new Canvas(bitmap).drawRect(0, 0, 128, 128, paint);
            textures.add(new BackgroundImage(bitmap, 0, 0, 0, 0, "#FFFFFF"));
        }
    }

    public static synchronized ColorList getInstance(Context context) {
        if (instance == null) {
            instance = new ColorList();
        }
        return instance;
    }

    public int getCount() {
        return textures.size();
    }

    public BackgroundImage get(int position) {
        return textures.get(position);
    }
}
