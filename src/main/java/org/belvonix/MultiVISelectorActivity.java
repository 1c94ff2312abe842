package org.belvonix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.Collections;
import java.util.List;

import org.belvonix.cut.MediaSelectionListener;
import org.belvonix.cut.VepMMVideoCutView;
import org.belvonix.pick.BucketAdapter;
import org.belvonix.pick.GroupedMediaAdapter;
import org.belvonix.pick.MediaDbScanner;
import org.belvonix.pick.MediaIndex;
import org.belvonix.pick.MediaLoaderManager;
import org.belvonix.pick.ScanListener;
import org.belvonix.pick.SelectionListener;
import org.belvonix.pick.TopBarActionListener;
import org.belvonix.pick.VepMMResSelectedView;
import org.belvonix.pick.VepMMTopBarView;
import org.dorvatia.lib.belvonix.R;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;

/**
 * Picks videos (and, while showImages is set, images) from the media store: the buckets first,
 * then one bucket's items grouped by day. A picked video opens the cut view, whose confirm adds
 * it with its timing to the selection bar; the bar's confirm hands the list to
 * {@link #onMediaSelected}. In single select mode the first picked item is handed on at once.
 */
public class MultiVISelectorActivity extends AppCompatActivity implements ScanListener,
        TopBarActionListener, SelectionListener, MediaSelectionListener,
        AdapterView.OnItemClickListener {

    /** Columns of the media grid, also used to size thumbnails. */
    public static int columnCount = 4;

    protected boolean showImages = true;
    protected boolean singleSelectMode = false;
    protected int menuMode;

    private VepMMTopBarView topBar;
    private ListView bucketList;
    private StickyGridHeadersGridView mediaGrid;
    private VepMMResSelectedView selectedView;
    private VepMMVideoCutView cutView;
    private BucketAdapter bucketAdapter;
    private GroupedMediaAdapter<VepMediaItemRes> mediaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vep_mms_muti_res_activity);
    }

    /** Finds the views, joins them to this activity and starts scanning for videos. */
    protected void initViews() {
        topBar = (VepMMTopBarView) findViewById(R.id.mms_top_bar);
        topBar.setListener(this);
        bucketList = (ListView) findViewById(R.id.mms_bucket_list);
        bucketAdapter = new BucketAdapter(this);
        bucketAdapter.setListView(bucketList);
        bucketList.setAdapter(bucketAdapter);
        bucketList.setOnItemClickListener(this);
        mediaGrid = (StickyGridHeadersGridView) findViewById(R.id.mms_media_grid);
        mediaGrid.setNumColumns(columnCount);
        mediaGrid.setOnItemClickListener(this);
        selectedView = (VepMMResSelectedView) findViewById(R.id.mms_selected_view);
        selectedView.setSelectionListener(this);
        cutView = (VepMMVideoCutView) findViewById(R.id.mms_cut_view);
        cutView.setCutListener(this);
        scan(0);
    }

    protected final void initSelector() {
        initViews();
    }

    /** Scans videos (0) or images (1) in the background; onScanFinished gets the result. */
    private void scan(int mediaType) {
        MediaLoaderManager.init(getApplicationContext(), new MediaDbScanner(mediaType));
        MediaLoaderManager.getInstance().setListener(this);
        MediaLoaderManager.getInstance().submitLoad();
    }

    public final void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
    }

    /** Puts the given videos into the selection bar. */
    public final void setSelectedVideos(List<VepVideoMediaItem> videos) {
        for (VepVideoMediaItem video : videos) {
            selectedView.addItem(video);
        }
    }

    public final void setSelectedItems(List<VepVideoMediaItem> videos) {
        setSelectedVideos(videos);
    }

    @Override
    public void onScanFinished(MediaIndex mediaIndex) {
        if (mediaIndex != null && !isFinishing()) {
            bucketAdapter.setIndex(mediaIndex);
            showBuckets();
        }
    }

    private void showBuckets() {
        mediaGrid.setVisibility(View.GONE);
        bucketList.setVisibility(View.VISIBLE);
        topBar.setTitle("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == bucketList) {
            mediaAdapter = new GroupedMediaAdapter<VepMediaItemRes>(this, bucketAdapter.getBucket(position));
            mediaAdapter.setGridView(mediaGrid);
            mediaGrid.setAdapter(mediaAdapter);
            topBar.setTitle(bucketAdapter.getBucketTitle(position));
            bucketList.setVisibility(View.GONE);
            mediaGrid.setVisibility(View.VISIBLE);
        } else if (mediaAdapter != null) {
            VepMediaItemRes item = mediaAdapter.getItem(position);
            if (item instanceof VepVideoMediaItem) {
                cutView.setVisibility(View.VISIBLE);
                cutView.setMediaItem((VepVideoMediaItem) item);
            } else if (item != null) {
                pick(item);
            }
        }
    }

    private void pick(VepMediaItemRes item) {
        if (singleSelectMode) {
            onMediaSelected(Collections.singletonList(item));
        } else {
            selectedView.addItem(item);
        }
    }

    @Override
    public void onItemSelected(VepVideoMediaItem item) {
        cutView.setVisibility(View.GONE);
        pick(item);
    }

    @Override
    public void onSelectionCleared() {
        cutView.setVisibility(View.GONE);
    }

    @Override
    public void onSelectedChanged(List<VepMediaItemRes> items) {
        onMediaSelected(items);
    }

    @Override
    public void onLimitReached(int limit) {
    }

    @Override
    public void onNoneSelected() {
    }

    /** Gets the confirmed selection; subclasses decide where it goes. */
    public void onMediaSelected(List<VepMediaItemRes> items) {
        onItemsSelected(items);
    }

    public void onItemsSelected(List<VepMediaItemRes> items) {
    }

    @Override
    public void onVideoTab() {
        scan(0);
    }

    @Override
    public void onImageTab() {
        if (showImages) {
            scan(1);
        }
    }

    @Override
    public void onBackPressed() {
        if (cutView != null && cutView.getVisibility() == View.VISIBLE) {
            cutView.reset();
            cutView.setVisibility(View.GONE);
        } else if (mediaGrid != null && mediaGrid.getVisibility() == View.VISIBLE) {
            showBuckets();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        MediaLoaderManager.release();
        if (cutView != null) {
            cutView.release();
        }
        super.onDestroy();
    }
}
