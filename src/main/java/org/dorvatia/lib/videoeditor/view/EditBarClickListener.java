/*
 * Turns a click on one of the main edit bar's buttons into the matching EditBarItem and passes it
 * to the bar's listener. One instance serves every button and tells them apart only by view id.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

import org.dorvatia.lib.slideshow.R;

/**
 * 编辑类型选择的监听回调类
 */
final class EditBarClickListener implements View.OnClickListener {
    final VeMainEditBarView barView;
    EditBarClickListener(VeMainEditBarView barView) {
        this.barView = barView;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener or a view. Ids not listed below are ignored, so a new
        // button needs its own branch here.
        if(barView.listener != null && v != null) {
            int id = v.getId();
            // 根据点击的是哪一个编辑类型，返回回调对应编辑类型
            if(id == R.id.edit) {
                barView.listener.onSelected(EditBarItem.EDIT);
            } else if(id == R.id.text) {
                barView.listener.onSelected(EditBarItem.TEXT);
            } else if(id == R.id.filter) {
                barView.listener.onSelected(EditBarItem.FILTER);
            } else if(id == R.id.sticker) {
                barView.listener.onSelected(EditBarItem.STICKER);
            } else if(id == R.id.movieSticker) {
                barView.listener.onSelected(EditBarItem.MOVIE_STICKER);
            } else if(id == R.id.music) {
                barView.listener.onSelected(EditBarItem.MUSIC);
            } else if(id == R.id.record) {
                // The record button reports VOICE; there is no separate record item.
                barView.listener.onSelected(EditBarItem.VOICE);
            } else if(id == R.id.trans) {
                barView.listener.onSelected(EditBarItem.TRANSITION);
            } else if(id == R.id.specialEffect) {
                barView.listener.onSelected(EditBarItem.EFFECT);
            } else if(id == R.id.fitBg) {
                barView.listener.onSelected(EditBarItem.FIT_BACKGROUND);
            } else if(id == R.id.addRes) {
                barView.listener.onSelected(EditBarItem.ADD_RESOURCE);
            } else if (id == R.id.main_edit_arrow_down) {
                barView.listener.onSelected(EditBarItem.DONE);
            }
        }
    }

}
