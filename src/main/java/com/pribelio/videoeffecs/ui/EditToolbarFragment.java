/*
 * Shows the edit toolbar and relays taps on its seven buttons to an EditToolbarListener.
 * onCreateView inflates the layout, looks up each button and registers the fragment itself as
 * their click handler; onClick then picks the callback by view id. The listener is read at click
 * time, so setListener may be called before or after the view exists, and taps are dropped while
 * it is null.
 */
package com.pribelio.videoeffecs.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribelio.videoeffecs.R;

public class EditToolbarFragment extends Fragment implements View.OnClickListener {
    private ImageView backButton;
    private ImageView cutButton;
    private ImageView copyButton;
    private ImageView deleteButton;
    private ImageView flipVButton;
    private ImageView flipHButton;
    private ImageView rotateButton;
    private EditToolbarListener listener;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.edit_toolbar_fragment, container, false);
        this.rootView = view;
        this.backButton = (ImageView) view.findViewById(R.id.back_button);
        this.cutButton = (ImageView) this.rootView.findViewById(R.id.cut_image);
        this.copyButton = (ImageView) this.rootView.findViewById(R.id.copy_button);
        this.flipVButton = (ImageView) this.rootView.findViewById(R.id.flip_v_button);
        this.flipHButton = (ImageView) this.rootView.findViewById(R.id.flip_h_button);
        this.rotateButton = (ImageView) this.rootView.findViewById(R.id.rotate_button);
        this.deleteButton = (ImageView) this.rootView.findViewById(R.id.delete_button);
        // The root is made clickable too, so taps on the toolbar background are consumed here; its
        // id matches no case and falls through to default, doing nothing.
        this.rootView.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.cutButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
        this.flipVButton.setOnClickListener(this);
        this.flipHButton.setOnClickListener(this);
        this.rotateButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        return this.rootView;
    }

    public final void setListener(EditToolbarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; the cut button is looked up and matched as cut_image, so
        // renaming that id in the layout or in this case alone would stop cut taps from reaching
        // the listener.
        switch (view.getId()) {
            case R.id.back_button:
                if (this.listener != null) {
                    this.listener.onEditBackClick(view);
                    return;
                }
                return;
            case R.id.copy_button:
                if (this.listener != null) {
                    this.listener.onEditCopyClick(view);
                    return;
                }
                return;
            case R.id.cut_image:
                if (this.listener != null) {
                    this.listener.onEditCutClick(view);
                    return;
                }
                return;
            case R.id.delete_button:
                if (this.listener != null) {
                    this.listener.onEditDeleteClick(view);
                    return;
                }
                return;
            case R.id.flip_h_button:
                if (this.listener != null) {
                    this.listener.onEditFlipHClick(view);
                    return;
                }
                return;
            case R.id.flip_v_button:
                if (this.listener != null) {
                    this.listener.onEditFlipVClick(view);
                    return;
                }
                return;
            case R.id.rotate_button:
                if (this.listener != null) {
                    this.listener.onEditRotateClick(view);
                    return;
                }
                return;
            // Any other id, including the root view's, is ignored.
            default:
                return;
        }
    }
}
