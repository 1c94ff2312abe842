/*
 * Builds a grid of magic-effect cards from four asset folders. Each folder's config.json is loaded
 * through VeMagicBean.fromAssets; each bean that loads gets a GIF icon path and is collected in
 * folder order. Each collected bean becomes an inflated grid item sized from the screen width,
 * with its icon loaded by Glide, a capitalised name and a badge. Clicks on the magic_finger view
 * and on grid items go to listener objects that are given this view. There is no single-Context
 * constructor, so the view is built with attributes, as from XML.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.homeflow.VWGridLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.utils.DisplayUtils;

public class VHomeMagicFinger extends FrameLayout {


    private VWGridLayout gridLayout;
    /**
     * Beans are added to the grid in this list's order, so the list index and the order of grid
     * items match.
     */
    List<VeMagicBean> magicBeans = new ArrayList<>();


    FingerItem listener;

    public VHomeMagicFinger(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VHomeMagicFinger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_magic_finger, this, true);

        findViewById(R.id.magic_finger).setOnClickListener(new HomeMagicFingerClickListener(this));

        gridLayout = findViewById(R.id.grid_layout);
        gridLayout.setItemClickListener(new FingerItemClickListener(this));

        // Folders and icon names are paired by position: fire, jellyfish, lips, love.
        String[] folders = new String[]{"magic/fire/", "magic/jellyfish/", "magic/lips/", "magic/love/"};

        // A bean that fails to load is null and skipped, so later beans move up; if jellyfish
        // fails, lips lands at index 1.
        VeMagicBean magicBean1 = VeMagicBean.fromAssets(getContext(), "file:///android_asset/", folders[0], "config.json");
        if (magicBean1 != null) {
            magicBean1.setIconName("magic/fire-effect.gif");
        }

        VeMagicBean magicBean2 = VeMagicBean.fromAssets(getContext(), "file:///android_asset/", folders[1], "config.json");
        if (magicBean2 != null) {
            magicBean2.setIconName("magic/jellyfish-effect.gif");
        }


        VeMagicBean magicBean3 = VeMagicBean.fromAssets(getContext(), "file:///android_asset/", folders[2], "config.json");
        if (magicBean3 != null) {
            magicBean3.setIconName("magic/lips-effect.gif");
        }


        VeMagicBean magicBean4 = VeMagicBean.fromAssets(getContext(), "file:///android_asset/", folders[3], "config.json");
        if (magicBean4 != null) {
            magicBean4.setIconName("magic/love-effect.gif");
        }

        if (magicBean1 != null) magicBeans.add(magicBean1);
        if (magicBean2 != null) magicBeans.add(magicBean2);
        if (magicBean3 != null) magicBeans.add(magicBean3);
        if (magicBean4 != null) magicBeans.add(magicBean4);


        // For example, a 1080px-wide screen at density 3 gives (1080 - 120) / 2 = 480px per item,
        // so two items plus 40dp span the screen.
        int itemWidth = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 40.0F)) / 2;
        for (int i = 0; i < magicBeans.size(); i++) {
            VeMagicBean magicBean = magicBeans.get(i);
            // Inflating against gridLayout with attachToRoot false gives the item layout params
            // from the grid without adding it yet; the null check covers a missing params object.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_grid_item, gridLayout, false);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = itemWidth;
            view.setLayoutParams(params);

            ImageView imageView = view.findViewById(R.id.swipe_image);
            // Caps the image at a square of the item width.
            imageView.setMaxWidth(itemWidth);
            imageView.setMaxHeight(itemWidth);
            RequestOptions options = new RequestOptions().centerCrop()
                    .priority(Priority.NORMAL)
                    .dontAnimate()
                    .autoClone()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // The icon path is relative to the asset folder, so the asset URI prefix is prepended;
            // centerCrop fills the square, and DiskCacheStrategy.ALL caches both the source and
            // the transformed result.
            Glide.with(this).load("file:///android_asset/" + magicBean.getIconName()).apply(options).into(imageView);

            String magicName = magicBean.getMagicName();

            TextView textView = view.findViewById(R.id.title_view);
            // Upper-cases the first character, so "fire" shows as "Fire"; the name must be
            // non-null and non-empty, because substring(0, 1) throws on an empty string.
            textView.setText(magicName.substring(0, 1).toUpperCase() + magicName.substring(1));
            TextView badge = view.findViewById(R.id.layout_badge);

            // The badge keeps its horizontal padding and has its vertical padding set to 0.
            int padLeft = badge.getPaddingLeft();
            int padRight = badge.getPaddingRight();
            badge.setTextColor(getResources().getColor(R.color.grey_light));
            badge.setBackgroundResource(R.drawable.circle_conner_grey);
            badge.setText(getContext().getString(R.string.main_magic_finger));
            badge.setPadding(padLeft, 0, padRight, 0);

            gridLayout.addGridItem(view);
        }
    }
}
