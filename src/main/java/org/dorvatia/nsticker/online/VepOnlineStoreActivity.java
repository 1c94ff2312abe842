package org.dorvatia.nsticker.online;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.nsticker.R;
import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.utils.HttpTextLoader;

/**
 * The online sticker store: loads the store list, shows one tab per group with its stickers, and
 * opens a sticker's {@link OnlineStickerPanel}, whose download progress comes back through
 * onProgressStart and onProgressUpdate.
 */
public class VepOnlineStoreActivity extends AppCompatActivity {

    /** The address of the store list; a placeholder host, a setting so that it can be pointed elsewhere. */
    public static String storeUrl = "http://s1.media-source.example/app/public/material/sticker/getStickerList";

    protected boolean useDefaultProgress = true;
    protected View rootView;
    Toast networkToast;
    ProgressBar progressView;
    private TabLayout groupTabs;
    private RecyclerView stickerList;
    private List<StickerStore> stores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vep_ns_onlinestore);
        rootView = findViewById(R.id.ly_store_root);
        progressView = (ProgressBar) findViewById(R.id.pb_store);
        groupTabs = (TabLayout) findViewById(R.id.tab_store_groups);
        stickerList = (RecyclerView) findViewById(R.id.rv_store);
        stickerList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_store_finish).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.btn_store_settings).setOnClickListener(new SettingsClickListener(this));
        groupTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showGroup(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        HttpTextLoader.load(storeUrl, new StoreLoadCallback(this));
    }

    /** Shows the groups of the loaded store list. */
    public void onDataLoaded(String json) {
        stores = StickerLoader.parseStickers(this, json, "sticker_store.json", false);
        groupTabs.removeAllTabs();
        if (stores != null) {
            for (StickerStore store : stores) {
                groupTabs.addTab(groupTabs.newTab().setText(store.getGroupName()));
            }
        }
    }

    private void showGroup(int position) {
        StickerStoreAdapter adapter = new StickerStoreAdapter(this, stores.get(position));
        adapter.setListener(new StickerClickListener(this));
        stickerList.setAdapter(adapter);
    }

    /** Opens the download panel of a sticker over the store. */
    static void showSticker(VepOnlineStoreActivity activity, StickerItem item) {
        OnlineStickerPanel panel = new OnlineStickerPanel(activity, item, true);
        panel.setListener(new StoreActionDelegate(activity));
        ((ViewGroup) activity.rootView).addView(panel, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void onDownloadStart() {
        if (useDefaultProgress) {
            progressView.setProgress(0);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    void onDownloadFinished(String label, AbstractResItem item) {
        onProgressStart(label, item);
    }

    void onDownloadProgress(int progress) {
        onProgressUpdate(progress);
    }

    /** A download of item (named key) has started. */
    public void onProgressStart(String key, AbstractResItem item) {
    }

    public void onProgressUpdate(int progress) {
        if (useDefaultProgress) {
            progressView.setProgress(progress);
            progressView.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
