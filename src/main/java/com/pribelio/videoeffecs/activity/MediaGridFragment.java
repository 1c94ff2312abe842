package com.pribelio.videoeffecs.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.a.GridSpacingDecoration;
import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.mediaadapters.MediaAdapter;
import com.pribelio.videoeffecs.mediaadapters.MediaSelectListener;
import com.pribelio.videoeffecs.media.MediaUtils;
import com.pribelio.videoeffecs.model.EffectItem;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A three-column grid of device videos, built only once storage permission is held.
 */
public final class MediaGridFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    private RecyclerView recyclerView;

    private List<EffectItem> mediaItems;

    /**
     * Must be set before the grid is built, because setupGrid passes it to the adapter only at
     * creation.
     */
    private MediaSelectListener selectListener;

    public final void setSelectListener(MediaSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_grid_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.media_grid_recycler);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Starts empty so the field is non-null while permission is pending.
        mediaItems = new ArrayList<>();
        // Below API 23, permissions are granted at install, so the grid is built directly;
        // otherwise a request is made with the rationale text.
        if (Build.VERSION.SDK_INT >= 23 && !EasyPermissions.hasPermissions(getContext(), perms)) {
            EasyPermissions.requestPermissions(this, "查看设备视频资源", 1, perms);
        } else {
            setupGrid();
        }
    }

    private void setupGrid() {
        mediaItems = MediaUtils.loadVideos(getContext());
        // Three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The 120 dp spacing is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpacingDecoration(DisplayUtils.dpToPx(getContext(), 120)));
        MediaAdapter adapter = new MediaAdapter(getContext(), mediaItems);
        if (selectListener != null) {
            adapter.setListener(selectListener);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        setupGrid();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
