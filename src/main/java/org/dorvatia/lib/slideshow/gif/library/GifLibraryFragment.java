/*
 * Shows a grid of GIF groups loaded from the local database, and hands the chosen GIF either back
 * to the calling activity or, when opened from home, to a new selector activity. onCreate builds
 * the adapter around the groups list. onCreateView wires the RecyclerView and starts the loader
 * whose callbacks refill that list. The adapter reports downloads through the GifGridCallback
 * methods: onDownloadStarted shows a DownloadDialog, onProgress feeds it and onItemDownloaded
 * stores pendingGif. The dialog's listener opens that item when the dialog closes. getHostActivity
 * falls back to the activity kept by onAttach.
 */
package org.dorvatia.lib.slideshow.gif.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.activity.SsGifLibraryActivity;
import org.dorvatia.lib.slideshow.db.HistoryCursorLoader;
import org.dorvatia.lib.slideshow.gif.DownloadDialog;
import org.dorvatia.lib.slideshow.gif.DownloadDialogListener;
import org.dorvatia.lib.slideshow.gif.DownloadInfo;
import org.dorvatia.lib.slideshow.gif.adapter.GifGridAdapter;
import org.dorvatia.lib.slideshow.gif.adapter.GifGridCallback;
import org.dorvatia.lib.slideshow.gif.adapter.GifGroup;
import org.dorvatia.lib.videoeditor.activity.VeBottomTypes;
import org.dorvatia.lib.videoeditor.activity.VeTemplateMultiVideoSelectorActivity;
import org.dorvatia.lib.videoeditor.res.VeWrapContentLinearLayoutManager;

public class GifLibraryFragment extends Fragment implements GifGridCallback {
    List<String> groupNames = new ArrayList<>();
    List<GifGroup> groups = new ArrayList<>();

    GifGridAdapter adapter;
    boolean fromHome = false;
    private Activity hostActivity;

    private DownloadDialogListener downloadListener = new GifLibraryDownloadListener(this);
    DownloadDialog downloader;
    /**
     * Set by onItemDownloaded, then opened and cleared by GifLibraryDownloadListener when the
     * dialog reports its outcome.
     */
    DownloadInfo pendingGif;
    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks =
            new GifLibraryLoaderCallbacks(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter shares the groups list by reference. The loader callbacks refill that list
        // and then call notifyDataSetChanged.
        adapter = new GifGridAdapter(getHostActivity());
        adapter.setListener(this);
        adapter.setGroups(groups);
    }

    /**
     * Columns read by the loader; the loader callbacks use _group to sort rows into GifGroups.
     */
    final static String[] projection = new String[] {
            "title",
            "_data",
            "url",
            "icon_url",
            "download_state",
            "file_type",
            "_group",
            "image_url"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getHostActivity())
                .inflate(R.layout.ve_fragment_gif_lib_layout, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.gif_recycler);
        recyclerView.setLayoutManager(new VeWrapContentLinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        // The arguments must be set, because the next line reads is_fromhome from them without a
        // null check.
        getLoaderManager().initLoader(1, getArguments(), loaderCallbacks);
        fromHome = getArguments().getBoolean("is_fromhome", false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.destroy();
        }
        groups.clear();
        // groups is null from here on, so nothing may read it after destruction.
        groups = null;
        hostActivity = null;
    }

    @Override
    public final void onItemOpened(DownloadInfo item) {
        openGif(item);
    }

    /**
     * Uses the selector class supplied by SsGifLibraryActivity when that is the host, and the
     * multi-video selector otherwise.
     */
    private Class getTargetActivityClass() {
        return getActivity() != null && getActivity() instanceof SsGifLibraryActivity ?
                ((SsGifLibraryActivity) getActivity()).getSelectorClass() :
                VeTemplateMultiVideoSelectorActivity.class;
    }

    /**
     * There are two exits. From home, it starts the selector activity with the GIF's type, path
     * and label, then finishes the current activity. Otherwise, it records the path in the
     * history, puts the same extras on the host's own intent and finishes with RESULT_OK so the
     * caller receives them.
     */
    final void openGif(DownloadInfo item) {
        Intent i;
        if (fromHome) {
            i = new Intent(getActivity(), getTargetActivityClass());
            i.putExtra("menu_mode", 2);
            i.putExtra("bottom_type", VeBottomTypes.GIF_TYPE - 1);
            i.putExtra("fileType", item.getFileType());
            i.putExtra("filePath", item.getLocalPath());
            i.putExtra("fileName", item.getLabel());
            startActivity(i);
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            HistoryCursorLoader.updateHistory(getHostActivity(), item.getLocalPath());
            i = getHostActivity().getIntent();
            i.putExtra("filePath", item.getLocalPath());
            i.putExtra("fileType", item.getFileType());
            i.putExtra("fileName", item.getLabel());
            Log.e("tag", getHostActivity().toString());
            getHostActivity().setResult(Activity.RESULT_OK, i);
            getHostActivity().finish();
        }
    }

    @Override
    public final void onDownloadDone() {
        if (getHostActivity() instanceof SsGifLibraryActivity) {
            ((SsGifLibraryActivity) getHostActivity()).stopPlayback();
        }
    }

    @Override
    public final void onDownloadStarted() {
        getHostActivity();
        // Each download start creates a fresh dialog, and the shared listener decides what happens
        // when it closes.
        downloader = new DownloadDialog(getHostActivity());
        downloader.setListener(downloadListener);
        downloader.show();
    }

    @Override
    public final void onProgress(int progress) {
        if (downloader != null) {
            // the download fills the dialog's progress up to 30
            downloader.updateProgress((int) (((float)progress/100f) * 30f));
        }
    }

    @Override
    public final void onDownloadFailed() {
        if (downloader != null) {
            // Only dismisses the dialog and leaves pendingGif as it is.
            downloader.dismiss();
        }
    }

    @Override
    public final void onItemDownloaded(DownloadInfo item) {
        pendingGif = item;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing is dismissed together with the view.
        if (downloader != null) {
            downloader.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Kept so getHostActivity can still return the activity when getActivity() yields
            // null.
            hostActivity = (Activity) context;
        }
    }

    /**
     * Returns getActivity() while attached, otherwise the activity kept by onAttach, otherwise
     * null (before any onAttach, or after onDestroy clears it).
     */
    final Activity getHostActivity() {
        Activity activity = this.getActivity();
        if (activity == null) {
            if (hostActivity != null) {
                activity = hostActivity;
            } else {
                activity = null;
            }
        }
        return activity;
    }

    /**
     * Returns true only when a ConnectivityManager exists and reports an active network that is
     * available. A missing manager, no active network, or any exception during the query gives
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isAvailable();
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

}
