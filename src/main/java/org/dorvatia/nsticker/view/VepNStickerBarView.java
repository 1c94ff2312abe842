package org.dorvatia.nsticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.res.TypedResItem;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.nsticker.online.StickerLoader;

/**
 * The editors' sticker bar: the stickers of one category (assets under sticker/CATEGORY), then
 * those of the downloaded packs in the order the settings screen saved, in a strip, an add button
 * and a "new" badge. A tapped sticker goes to the result listener as an asset resource, or as an
 * online one with its file path; the add button runs the action listener; the badge opens
 * targetActivityClass (the sticker store) with appName, for a result (REQUEST_CODE_STORE) when the
 * bar is in an activity.
 */
public class VepNStickerBarView extends FrameLayout {

    /** Stickers per page of the online store grid, and its rows: 4 columns. */
    public static final int PAGESIZE = 8;
    public static final int PAGE_ROW_COUNT = 2;
    /** The request code the badge starts the store with. */
    public static final int REQUEST_CODE_STORE = 4;

    Context context;
    Class<?> targetActivityClass;
    View newIcon;
    String appName;

    private final LinearLayout strip;
    private String category;
    private View.OnClickListener actionListener;
    private StickerCallback resultListener;

    public VepNStickerBarView(Context context) {
        super(context);
        this.context = context;
        this.appName = context.getPackageName();
        int size = DisplayUtils.dpToPx(context, 56);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(0xFF263238);
        TextView add = new TextView(context);
        add.setText("+");
        add.setTextColor(Color.WHITE);
        add.setTextSize(28);
        add.setGravity(Gravity.CENTER);
        add.setOnClickListener(new AddClickListener());
        row.addView(add, new LinearLayout.LayoutParams(size, size));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(strip);
        row.addView(scroll, new LinearLayout.LayoutParams(0, size, 1));
        TextView badge = new TextView(context);
        badge.setText("NEW");
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(0xFFC62828);
        badge.setGravity(Gravity.CENTER);
        badge.setOnClickListener(new BarNewIconClickListener(this));
        newIcon = badge;
        row.addView(badge, new LinearLayout.LayoutParams(size, size));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public final void setCategory(String category) {
        this.category = category;
        refresh();
    }

    public final void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setResultListener(StickerCallback resultListener) {
        this.resultListener = resultListener;
    }

    public final void setTargetActivityClass(Class<?> targetActivityClass) {
        this.targetActivityClass = targetActivityClass;
    }

    /** Lists the category's sticker images and the downloaded packs' again. */
    public final void refresh() {
        strip.removeAllViews();
        if (category == null) {
            return;
        }
        String dir = "sticker/" + category;
        String[] names;
        try {
            names = context.getAssets().list(dir);
        } catch (IOException e) {
            names = null;
        }
        if (names == null) {
            return;
        }
        for (String name : names) {
            String path = dir + "/" + name;
            Bitmap bitmap = null;
            try (InputStream in = context.getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // not an image: left out of the strip
            }
            addSticker(bitmap, path, name, ResourceType.ASSERT);
        }
        // A pack unpacks into .material/sticker/NAME/NAME under the store's cache root.
        for (StickerGroup group : new StickerGroupLoader(context).loadGroups()) {
            File[] files = new File(StickerLoader.getCacheDir(context) + "/.material/sticker/"
                    + group.getName() + "/" + group.getName()).listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    addSticker(BitmapFactory.decodeFile(file.getPath()), file.getPath(), group.getName(), ResourceType.ONLINE);
                }
            }
        }
    }

    private void addSticker(Bitmap bitmap, String path, String name, ResourceType source) {
        if (bitmap == null) {
            return;
        }
        int size = DisplayUtils.dpToPx(context, 56);
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(new StickerClickListener(path, name, source));
        strip.addView(image, new LinearLayout.LayoutParams(size, size));
    }

    private final class AddClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                actionListener.onClick(v);
            }
        }
    }

    private final class StickerClickListener implements View.OnClickListener {
        final String path;
        final String name;
        final ResourceType source;

        StickerClickListener(String path, String name, ResourceType source) {
            this.path = path;
            this.name = name;
            this.source = source;
        }

        @Override
        public void onClick(View v) {
            if (resultListener != null) {
                TypedResItem res = new TypedResItem();
                res.setLabel(name);
                res.setPath(path);
                res.setSourceType(source);
                resultListener.onStickerSelected(res);
            }
        }
    }
}
