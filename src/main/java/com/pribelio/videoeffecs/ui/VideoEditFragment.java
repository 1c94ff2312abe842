/*
 * Fragment that inflates fragment_video_edit, registers itself as click listener on the root view
 * and on every button, and turns clicks into VideoEditListener calls. The listener is optional and
 * read on each click, so setListener may be called before or after the view exists. While the
 * listener is null, clicks do nothing.
 */
package com.pribelio.videoeffecs.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribelio.videoeffecs.R;

public class VideoEditFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView backButton;
    private ImageView cropButton;
    private ImageView flipVerticalButton;
    private ImageView flipHorizontalButton;
    private ImageView rotateButton;
    private VideoEditListener listener;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_video_edit, container, false);
        backButton = rootView.findViewById(R.id.back_button);
        cropButton = rootView.findViewById(R.id.crop_button);
        flipVerticalButton = rootView.findViewById(R.id.flip_vertical_button);
        flipHorizontalButton = rootView.findViewById(R.id.flip_horizontal_button);
        rotateButton = rootView.findViewById(R.id.rotate_button);
        // With a click listener set, the root consumes taps on its empty area, and its id matches
        // no case below.
        rootView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        return rootView;
    }

    public final void setListener(final VideoEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        // Only back, horizontal flip, vertical flip and rotate are forwarded; clicks on the crop
        // button and the root view match no case and do nothing.
        switch (v.getId()) {
            case R.id.back_button: {
                if(listener != null) {
                    listener.onEditBackClick(v);
                }
            }
            break;
            case R.id.flip_horizontal_button: {
                if(listener != null) {
                    listener.onEditFlipHClick(v);
                }
            }
            break;
            case R.id.flip_vertical_button: {
                if(listener != null) {
                    listener.onEditFlipVClick(v);
                }
            }
            break;
            case R.id.rotate_button: {
                if(listener != null) {
                    listener.onEditRotateClick(v);
                }
            }
            break;
        }
    }
}
