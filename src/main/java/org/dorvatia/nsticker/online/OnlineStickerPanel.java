/*
 * Detail panel for one online sticker pack: the constructor inflates the layout, fills in name,
 * size and preview image, and picks an item grid and a colour scheme from the item's backup
 * fields. Download requests go through the static helpers, which take the panel as an argument:
 * showLoading shows progress, notifies the StickerDownloadCallback and starts the download. The
 * downloading flag stops a second request from starting another download. showDownloaded switches
 * the view to its finished state, and reload detaches the panel and clears the flag.
 */
package org.dorvatia.nsticker.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.ObjectKey;

import org.dorvatia.lib.nsticker.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.nsticker.view.VepNStickerBarView;

public final class OnlineStickerPanel extends FrameLayout {

	private FrameLayout stickerListContainer;
	private LinearLayout container;
	ImageView mainImage;

	private TextView stickerName;
	private TextView zipContent;
	private TextView serviceLife;
	private ProgressBar progressBar;
	private TextView downloadButton;
	private View backButton;
	private View adLockImage;

	private boolean adLocked = false;

	private LinearLayout downloadContainer;

	private TextView titleText;
	private boolean fromStore = false;
	private RecyclerView recyclerView;
	private SimpleTarget<Bitmap> imageTarget;

	private StickerDownloadAdapter adapter;

	/**
	 * Set when a download starts and cleared by resetDownloading; while it is true, startDownload
	 * does nothing.
	 */
	boolean downloading = false;

	Context context;

	StickerItem sticker;


	public OnlineStickerPanel(Context context, StickerItem sticker, boolean isStore) {
		super(context);
		this.sticker = sticker;
		fromStore = isStore;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.vep_ns_onlinestore_download, this, true);

		stickerListContainer = (FrameLayout) findViewById(R.id.fl_stickerlistview);
		container = (LinearLayout) findViewById(R.id.ly_container);
		mainImage = (ImageView) findViewById(R.id.img_main);
		stickerName = (TextView) findViewById(R.id.sticker_name);
		zipContent = (TextView) findViewById(R.id.zip_content);
		serviceLife = (TextView) findViewById(R.id.service_life);

		progressBar = (ProgressBar) findViewById(R.id.download_progress);
		downloadButton = (TextView) findViewById(R.id.btn_download);

		backButton = findViewById(R.id.btn_back);
		adLockImage = findViewById(R.id.img_adlock);

		downloadContainer = (LinearLayout) findViewById(R.id.ly_download_container);
		titleText = (TextView) findViewById(R.id.txt_title);

		backButton.setOnClickListener(new ReloadClickListener(this));

		downloadButton.setOnClickListener(new NetworkDownloadClickListener(this));

		// The preview keeps a 720:354 aspect at full screen width; e.g. a 1080-pixel-wide screen
		// gives 354 × 1080 / 720 = 531 pixels high.
		int widthPixels = DisplayUtils.getScreenWidth(this.context);
		mainImage.getLayoutParams().width = widthPixels;
		mainImage.getLayoutParams().height = (int) (354 * widthPixels / 720f);

		// containsFile also empties the pack's folder when the marker file is absent, so leftover
		// files are cleared before the panel shows.
		if (this.sticker.containsFile("1.data")) {
			showDownloaded();
		}

		stickerName.setText(this.sticker.getLabel());
		titleText.setText(this.sticker.getLabel());

		String zipContentLabel = getResources().getString(
				R.string.stickerbar_store_zip_content);
		String unit = getResources()
				.getString(R.string.stickerbar_store_zip_content_m);
		// Size is shown in millions with two decimals: 2345678 gives round(234.5678) = 235, then
		// 2.35.
		zipContent
				.setText(zipContentLabel
						+ " "
						+ Math.round(((this.sticker.getSize()) / 1000000.0f * 100))

						/ 100f + unit);

		imageTarget = new BitmapLoadTarget(this);

		String contentName = this.sticker.getContentName();
		// The last path segment of the icon URL becomes the Glide signature; split never returns
		// null, and a name without slashes is kept whole.
		String[] split = contentName.split("/");
		if (split != null && split.length > 0) {
			contentName = split[split.length - 1];
		}
		ImageView targetRef = new WeakReference<ImageView>(mainImage).get();
		Bitmap bitmap = this.sticker.getBitmap();
		// A local icon that decodes and is not recycled is shown directly; otherwise Glide fetches
		// the icon URL resized to 720×354.
		if (bitmap != null && !(bitmap != null && bitmap.isRecycled())) {
			mainImage.setImageBitmap(bitmap);
		} else {
			RequestOptions placeholder = new RequestOptions();
			placeholder.signature(new ObjectKey(contentName)).override(720, 354);
			Glide.with(this.context).load(this.sticker.getContentName()).apply(placeholder).into(targetRef);
		}

		refreshAdLock();
		
		recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
		
		// An all-digit backup1 turns on the item grid, with PAGESIZE / PAGE_ROW_COUNT columns; any
		// other value, or null, leaves the list without an adapter.
		if (this.sticker.getBackup1() != null && this.sticker.getBackup1().matches("^\\d+$")) {
			adapter = new StickerDownloadAdapter(this.context, this.sticker);
			recyclerView.setAdapter(adapter);
			recyclerView.setLayoutManager(new
					GridLayoutManager(this.context,VepNStickerBarView.PAGESIZE/VepNStickerBarView.PAGE_ROW_COUNT));
		}
		
		// backup2 "1" and "2" pick two colour schemes, each the other's colours swapped; other
		// digit strings keep the layout's colours.
		String backupType = this.sticker.getBackup2();
		if (backupType != null && backupType.matches("^\\d+$")) {
			if (backupType.equals("1")) {
				container.setBackgroundColor(this.context.getResources().getColor(
						R.color.style1_color2));
				stickerName.setTextColor(this.context.getResources().getColor(
						R.color.style2_color2));
				zipContent.setTextColor(this.context.getResources().getColor(
						R.color.style2_color2));
				serviceLife.setTextColor(this.context.getResources().getColor(
						R.color.style2_color2));
			} else if (backupType.equals("2")) {
				container.setBackgroundColor(this.context.getResources().getColor(
						R.color.style2_color2));
				stickerName.setTextColor(this.context.getResources().getColor(
						R.color.style1_color2));
				zipContent.setTextColor(this.context.getResources().getColor(
						R.color.style1_color2));
				serviceLife.setTextColor(this.context.getResources().getColor(
						R.color.style1_color2));
			}
		}


	}

	/**
	 * The listener may be unset, so the start notice is skipped rather than failing.
	 */
	static void notifyDownloadStart(OnlineStickerPanel panel) {
		if (panel.listener != null) {
			panel.listener.onDownloadStart();
		}
	}

	// Starts the download only when the pack is missing and no download is running
	static void startDownload(OnlineStickerPanel panel) {
		if (!panel.sticker.containsFile("1.data") && !panel.downloading) {
			// The flag is raised before download runs because StickerItem.download can call its
			// callback before returning, e.g. when a precondition fails.
			panel.downloading = true;
			panel.sticker.download(panel.context, new DownloadTaskListener(panel));
		}
	}

	/**
	 * Clears the guard so the next startDownload may run; the returned value is always false.
	 */
	static boolean resetDownloading(OnlineStickerPanel panel) {
		panel.downloading = false;
		return false;
	}

	/**
	 * Shows the panel's progress, tells the listener that the download starts and starts it.
	 */
	static void showLoading(OnlineStickerPanel panel) {
		panel.progressBar.setVisibility(View.VISIBLE);
		notifyDownloadStart(panel);
		startDownload(panel);
	}

	/**
	 * INVISIBLE keeps the bar's space, so the layout around it does not shift.
	 */
	static void hideLoading(OnlineStickerPanel panel) {
		panel.progressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Closes the panel; opening the sticker again may download it again.
	 */
	static void reload(OnlineStickerPanel panel) {
		resetDownloading(panel);
		// removeView needs a ViewGroup parent; a panel that is not attached is left as it is.
		if (panel.getParent() instanceof ViewGroup) {
			((ViewGroup) panel.getParent()).removeView(panel);
		}
	}


	public void refreshAdLock() {
		adLocked = false;
		if (adLocked) {
			adLockImage.setVisibility(View.VISIBLE);
		} else {
			adLockImage.setVisibility(View.GONE);
		}
	}

	/**
	 * The disabled button stops a pack that is already present from being requested again from
	 * this panel.
	 */
	public void showDownloaded() {
		progressBar.setVisibility(View.INVISIBLE);
		downloadButton.setText(R.string.alreadydownload);
		downloadButton.setEnabled(false);
		downloadContainer.setVisibility(View.VISIBLE);
		downloadContainer.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.vep_ns_btn_stickerbar_added));

	}


	/**
	 * Receives start notices from notifyDownloadStart; it stays null until setListener is called.
	 */
	StickerDownloadCallback listener;

	public void setListener(StickerDownloadCallback listener) {
		this.listener = listener;
	}
}
