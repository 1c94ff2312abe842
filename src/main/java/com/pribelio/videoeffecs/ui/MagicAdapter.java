/*
 * RecyclerView adapter for the magic picker inside a VBottomMagicView. The constructor loads one
 * VeMagicBean per asset id and drops any that came back null, so the list holds at most twelve.
 * Each bound row shows the bean's icon, loaded through Glide as a GIF, and its name. The row shows
 * selectedIndex through the thumbnail's selected state and gets a MagicItemClickListener.
 * selectMagic selects by name from outside, and both paths report the chosen bean to the view's
 * listener.
 */
package com.pribelio.videoeffecs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribelio.videoeffecs.R;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.utils.DisplayUtils;

final class MagicAdapter extends RecyclerView.Adapter {
    final VBottomMagicView magicView;

    /**
     * List order is display order; adapter positions and selectedIndex index into it.
     */
    List<VeMagicBean> magics = new ArrayList<VeMagicBean>();
    /**
     * -1 means nothing is selected; both MagicItemClickListener and selectMagic write this field.
     */
    int selectedIndex = -1;

    public MagicAdapter(final VBottomMagicView magicView) {
        super();
        this.magicView = magicView;
        // Each id is a path under the asset root given below, where VeMagicBean.fromAssets reads a
        // config.json.
        final String[] ids = new String[]{
                "magic/love/",
                "magic/jellyfish/",
                "magic/snow/",
                "magic/stardust/",
                "magic/note/",
                "magic/fire/",
                "magic/star/",
                "magic/rose/",
                "magic/lips/",
                "magic/heart/",
                "magic/flyheart/",
                "magic/bubble/"
        };
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[0], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[1], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[2], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[3], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[4], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[5], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[6], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[7], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[8], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[9], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[10], "config.json"));
        this.magics.add(VeMagicBean.fromAssets(magicView.getContext(), "file:///android_asset/", ids[11], "config.json"));
        // Removing nulls shifts later beans down, so a position does not always match the same id.
        this.magics.removeAll(java.util.Collections.singleton((VeMagicBean) null));
    }

    /**
     * Matches by magic name, not by identity. A null bean returns 0 and changes nothing. A bean
     * with no matching name leaves selectedIndex as it was, but the list is still refreshed, the
     * listener still gets the bean, and the old index, possibly -1, is returned.
     */
    public final int selectMagic(VeMagicBean magicBean) {
        int index = 0;
        if ((this.magics == null) || (magicBean == null)) {
            return 0;
        }
        for (index = 0; index < this.magics.size(); ++index) {
            if (this.magics.get(index).getMagicName().equals(magicBean.getMagicName())) {
                this.selectedIndex = index;
                break;
            }
        }
        // A full refresh rebinds every row, so only the new selectedIndex shows as selected.
        notifyDataSetChanged();
        if (this.magicView.listener != null) {
            this.magicView.listener.onMagicSelected(magicBean);
        }
        return this.selectedIndex;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MagicViewHolder thisHolder = (MagicViewHolder) holder;
        VeMagicBean thisBean = this.magics.get(position);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // Glide decodes the icon at 60 dp square, center-crops it, then applies 3 dp rounded
        // corners, in that order.
        options.override(DisplayUtils.dpToPx(this.magicView.getContext(), 60.0F))
                .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(this.magicView.getContext(), 3.0F))));
        // Loading into the reused thumbnail replaces any earlier Glide request on that ImageView.
        com.bumptech.glide.Glide.with(this.magicView.getContext()).asGif().load(thisBean.getIconName()).apply(options).into(thisHolder.thumbnail);
        thisHolder.nameText.setText(thisBean.getMagicName());
        // The selected state is set both ways on every bind because holders are recycled.
        if (position == this.selectedIndex) {
            thisHolder.thumbnail.setSelected(true);
        } else {
            thisHolder.thumbnail.setSelected(false);
        }
        // A new listener per bind captures this row's bean and holder.
        thisHolder.itemView.setOnClickListener(new MagicItemClickListener(this, thisHolder, thisBean));
    }

    @Override
    public final int getItemCount() {
        return this.magics.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Passing the parent with attachToRoot false gives layout params that can be resized
        // before the view is attached.
        final View view = LayoutInflater.from(this.magicView.getContext()).inflate(R.layout.magic_item, viewGroup, false);
        // Width is a fixed share of the screen, about 5.5 items per screen; on a 1080 px screen
        // each item is 196 px wide.
        view.getLayoutParams().width = (int) (DisplayUtils.getScreenWidth(this.magicView.getContext())
                / 5.5d);
        MagicViewHolder magicViewHolder = new MagicViewHolder(this.magicView, view);
        return magicViewHolder;
    }
}
