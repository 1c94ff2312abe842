/*
 * Music list fragment for a picker that also shows the currently chosen title from the launching
 * intent. It lets the user choose none, which ends the activity with an empty result.
 */
package org.dorvatia.musiclibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dorvatia.lib.musiclibrary.R;

public class MusicSelectFragment extends MusicListFragment {
    /**
     * initialTab becomes the parent's mode, so 0, 1 and 2 pick the downloaded, local and merged
     * lists.
     */
    public static MusicSelectFragment newInstance(int initialTab) {
        Bundle args = new Bundle();
        args.putInt(MusicListFragment.ARG_MUSIC_MODE, initialTab);
        MusicSelectFragment fragment = new MusicSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        String stringExtra = getActivity().getIntent().getStringExtra("musicTitle");
        if (view != null) {
            // A missing musicTitle extra hides the current-selection row. An empty one shows the
            // select-none label without the clear icon, and any other text follows the
            // current-title label with the icon shown.
            if (stringExtra == null) {
                view.findViewById(R.id.layout_current).setVisibility(View.GONE);
            } else {
                TextView selectNoneButton = (TextView) view.findViewById(R.id.btn_select_none);
                View clearImage = view.findViewById(R.id.img_clear);
                String title;
                if (!TextUtils.isEmpty(stringExtra)) {
                    title = getResources().getString(R.string.current_title) + stringExtra;
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    title = getResources().getString(R.string.current_title) + getResources().getString(R.string.select_none);
                    clearImage.setVisibility(View.GONE);
                }
                selectNoneButton.setText(title);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_select_none).setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // The parent handles the store button; only the select-none button is handled here.
        super.onClick(view);
        if (view.getId() == R.id.btn_select_none) {
            // A bare Intent is returned with RESULT_OK, so the caller gets no filePath or times.
            finishWithResult(new Intent());
        }
    }
}
