/*
 * Toggles the fit-background panel from a toolbar click: a click while the panel is assigned
 * closes it, otherwise the panel is created, wired to forward its events to the editor, seeded
 * from the current resource and added to the menu toolbar. Nothing is shown when no image or video
 * is selected; a toast asks for a selection instead.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ResourcePanelClickListener implements View.OnClickListener {

    final VeBaseEditView outer;

    ResourcePanelClickListener(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }

    @Override
    public final void onClick(View view) {
        // A panel already assigned makes this click act as close: overlays are removed and nothing
        // is reopened.
        if(this.outer.animationView != null){
            this.outer.removeOverlays();
            return;
        }
        this.outer.removeOverlays();
        if(this.outer.editor != null){
            this.outer.editor.onEditStart();
        }
        if(this.outer.imageListView != null){
            List<VeInputRes> resList = this.outer.imageListView.getSelectedList();
            // The editor has already been told an edit started when this empty-selection check
            // returns.
            if(resList == null || resList.size() == 0){
                Toast.makeText(this.outer.context, "Please select one image or video, first!", Toast.LENGTH_SHORT).show();
                return;
            }
            if(this.outer.animationView == null){
                this.outer.animationView = new VideoFitBgView(this.outer.context);
            }
            this.outer.animationView.listener = new ResourcePanelCallbackImpl(this);
            this.outer.animationView.setOnClickListener(new EmptyFitBgClickListener(this));
            // The panel starts from the current resource's fit mode, its alpha as blur progress
            // and its background color; without a current resource these setters are skipped.
            if(this.outer.currentRes != null){
                this.outer.animationView.setMode(this.outer.currentRes.fitMode);
                this.outer.animationView.setBlurProgress(this.outer.currentRes.alpha);
                this.outer.animationView.setBgColor(this.outer.currentRes.backgroundColor);
            }
            FrameLayout.LayoutParams  lp = (FrameLayout.LayoutParams)this.outer.animationView.getLayoutParams();
            if(lp == null){
                lp = new  FrameLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The panel spans the screen width and takes the menu toolbar's current height,
            // centered in it.
            lp.gravity = Gravity.CENTER;
            lp.width = DisplayUtils.getScreenWidth(this.outer.context);
            lp.height = this.outer.menuToolbar.getHeight();
            // Adds only when not already a child, since adding a view that already has a parent
            // throws.
            if(this.outer.menuToolbar.indexOfChild(this.outer.animationView) < 0){
                this.outer.menuToolbar.addView(this.outer.animationView, lp);
            }
        }
    }
}
