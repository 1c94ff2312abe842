/*
 * Describes one theme entry as a set of public settings plus a thumbnail that is decoded lazily
 * and cached. ThemeListAdapter reads nameResId for the row label, isLocked for the lock badge and
 * loadBitmap for the thumbnail. When a row is reused, the adapter may recycle the bitmap it
 * showed, which can be the one cached here; loadBitmap notices this and decodes the image again.
 */
package org.dorvatia.lib.slideshow.module.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.ads.NativeAd;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class ThemeItem {
	public int					nameResId;
	public String               fileName;
	public String				imageFileName;
	public int					widthPx;
	public int					resSource;
	public int					durationSec;
	public int					groupIndex;
	public boolean				downloaded;
	public String				localDir;
	public String				url;
	public int					colorIndex;
	public int					styleIndex;
	public int					transitionId;
	public boolean				premium;
	public boolean				newFlag;
	public int					heightPx;
	public int					paddingPx;
	public int					marginPx;
	public int					textSizeSp;
	public int					textColor;
	public int					bgColor;
	public List<Object>			effectList;
	public List<Object>			filterList;
	public List<Object>			overlayList;
	public List<Object> soundList;
	public boolean				hasSound;
	public List<Integer>		tagIds;
	public int					rotation;
	public int					maxDurationMs;
	public int					minDurationMs;
	public int					defaultDurationMs;
	public int					startIndex;
	public List<Object>			extraList;
	public int					layoutMode;
	public int					minCount;
	public int					maxCount;
	public List<Object>			itemList;
	public int					flags;
	public List<String>			languages;
	public int					levelA;
	public int					levelB;
	public String				titleKey;
	public int					fontSize;
	public int					sortKey;
	public String				category;
	public String				descriptionKey;
	public int iconResId;
	public String				previewKey;
	private boolean				locked;
	private boolean				adLoaded;
	private NativeAd			nativeAd;
	/**
	 * Cached thumbnail, filled by loadBitmap; it can be recycled from outside by the list adapter,
	 * so it is checked again before each use.
	 */
	Bitmap						bitmap;

	/**
	 * Most fields start at zero, false or null. The exceptions are durationSec 30, fontSize 16,
	 * the three millisecond durations at 1000, and transitionId, startIndex, minCount, maxCount
	 * and sortKey at -1.
	 */
	public ThemeItem() {
		this.fileName = null;
		this.nameResId = 0;
		this.imageFileName = null;
		this.widthPx = 0;
		this.resSource = 0;
		this.durationSec = 30;
		this.downloaded = false;
		this.localDir = null;
		this.groupIndex = 0;
		this.url = null;
		this.colorIndex = 0;
		this.styleIndex = 0;
		this.transitionId = -1;
		this.premium = false;
		this.newFlag = false;
		this.heightPx = 0;
		this.paddingPx = 0;
		this.marginPx = 0;
		this.textSizeSp = 0;
		this.textColor = 0;
		this.bgColor = 0;
		this.effectList = null;
		this.filterList = null;
		this.overlayList = null;
		this.soundList = null;
		this.hasSound = false;
		this.tagIds = null;
		this.rotation = 0;
		this.maxDurationMs = 1000;
		this.minDurationMs = 1000;
		this.defaultDurationMs = 1000;
		this.startIndex = -1;
		this.extraList = null;
		this.layoutMode = 0;
		this.minCount = -1;
		this.maxCount = -1;
		this.itemList = null;
		this.flags = 0;
		this.languages = null;
		this.levelA = 0;
		this.levelB = 0;
		this.fontSize = 16;
		this.sortKey = -1;
		this.category = null;
		this.locked = false;
		this.adLoaded = false;
		this.nativeAd = null;
		this.bitmap = null;
	}

	public final boolean isLocked() {
		return this.locked;
	}

	/**
	 * Decodes only when nothing is cached or the cache was recycled; otherwise the same Bitmap is
	 * returned. Callers must still check for null and isRecycled, because a failed or skipped
	 * decode leaves the old value, which may be null or the recycled bitmap.
	 */
	public final Bitmap loadBitmap(Context context) {
		if ((this.bitmap == null) || (this.bitmap.isRecycled())) {
			// resSource 0: bundled in assets, otherwise a downloaded file in localDir
			if (this.resSource == 0) {
				try (InputStream in = context.getAssets().open(this.imageFileName)) {
					this.bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				}
			} else {
				// A non-asset image is read only after it is marked downloaded. The path is
				// localDir joined with imageFileName, for example "/data/t" and "a.png" give
				// "/data/t/a.png".
				if ((this.downloaded)) {
					try {
						this.bitmap = BitmapFactory
								.decodeFile(this.localDir + File.separator + this.imageFileName);
					} catch (Exception e) {
						com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
					}
				}
			}

		}
		// BitmapFactory returns null for data it cannot decode, so a successful read can still
		// leave null here.
		return this.bitmap;
	}
}
