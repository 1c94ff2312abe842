/*
 * Handles the add-clip tap in an edit view by toggling a rotate overlay inside its menu toolbar. A
 * tap while editView.transView exists only removes overlays. Otherwise the editor is told an edit
 * starts, overlays are cleared, and, when the image list has a selection, a RotateEditView is
 * built, wired to relay, touch and close listeners, and docked centred across the screen width at
 * the toolbar's height. The overlay is added to the toolbar only when it is not already one of its
 * children.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class AddClipClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    AddClipClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
        // A non-null transView means the overlay is already up, so this tap closes it instead of
        // opening another.
        if( this.editView.transView != null) {
            this.editView.removeOverlays();
            return;
        }

        if( this.editView.editor != null) {
            this.editView.editor.onEditStart();
        }

        this.editView.removeOverlays();
        if( this.editView.imageListView != null) {
            List<VeInputRes> selList = this.editView.imageListView.getSelectedList();
            // With no selection a toast is shown and transView stays null, so the next tap tries
            // again.
            if (selList == null || selList.size() <= 0) {
                Toast.makeText(editView.context, "Please select one image or video, first!", Toast.LENGTH_SHORT).show();
                return;
            }
            VeInputRes editItem = selList.get(0);
            if(editItem == null) {
                return;
            }

            // The overlay is stored on editView before it is attached, so the next tap takes the
            // close path above.
            this.editView.transView = new RotateEditView(this.editView.context);
            this.editView.transView.listener = new RotateChangeRelay(this);
            this.editView.transView.setOnClickListener(new BgNoopClickListener(this));
            this.editView.transView.setOnTouchListener(new BgTouchListener(this));

            if( this.editView.session != null) {
                this.editView.session.setLoaderFlag(false);
            }

            View btn = this.editView.transView.findViewById(R.id.close_btn);
            if (btn != null) {
                btn.setOnClickListener(new ResetClickListener(this));
            }

            // A view that is not yet attached may have no layout params, so new ones are built;
            // their size is overwritten just below. Any existing params must be
            // FrameLayout.LayoutParams for the cast to succeed.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.editView.transView.getLayoutParams();
            if( params == null) {
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Gravity, width and height replace whatever the params held: full screen width and
            // the toolbar's current height, which is 0 if the toolbar has not been laid out yet.
            params.gravity = Gravity.CENTER;
            params.width = DisplayUtils.getScreenWidth(this.editView.context);
            params.height = this.editView.menuToolbar.getHeight();
            // Android's addView throws for a child that already has a parent, so the overlay is
            // added only when missing.
            if( this.editView.menuToolbar.indexOfChild(this.editView.transView) < 0) {
                this.editView.menuToolbar.addView(this.editView.transView, params);
            }
        }
    }
}
