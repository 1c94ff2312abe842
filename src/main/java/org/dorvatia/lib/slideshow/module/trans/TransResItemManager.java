/*
 * Builds, once per process, the fixed catalogue of slideshow transitions and looks entries up by
 * index, by key or by display label. The private constructor fills the list in a set order, and
 * that order is the index that getItem and getCount expose. Each entry goes through createRes,
 * either directly or through createMultiImageRes, createFanTransferRes and createFilterRes, which
 * fix the type, save type, duration and filter fields for one family of transitions. getInstance
 * creates the single instance under a class lock from the application context, which createRes
 * needs to resolve string resources during the build.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.dorvatia.lib.slideshow.R;

public class TransResItemManager {
	/**
	 * Created on the first getInstance call and then kept; nothing in this class resets it.
	 */
	private static TransResItemManager instance;
	private List<SsTransRes> items = null;
	/**
	 * Application context, used by createRes to resolve each entry's string resource while the
	 * list is built.
	 */
	private Context context;
	
	/**
	 * Builds the whole catalogue at once, and each entry resolves a string resource, so
	 * construction cost grows with the list length.
	 */
	private TransResItemManager(Context context) {
		this.context = context;
		this.items = new ArrayList();
		// The first two entries are NOTRANS assets with a null file name, duration 0 and zero
		// filter fields; they are the only entries built by calling createRes directly.
		this.items.add(this.createRes("trans_random", R.string.trans_random, (String)null, "trans/trans_icon.png", 0, SsTransRes.ResType.NOTRANS, SsTransRes.ResSaveType.ASSETS, 0, 0, 0, 0));
		this.items.add(this.createRes("trans_none", R.string.trans_none, (String)null, "trans/trans_icon.png", 0, SsTransRes.ResType.NOTRANS, SsTransRes.ResSaveType.ASSETS, 0, 0, 0, 0));
		// trans_gradient goes through createFanTransferRes, so it is a FILTER entry with file name
		// "Transparent", duration 1000, filter type 0 and mode 0.
		this.items.add(this.createFanTransferRes("trans_gradient", R.string.trans_gradient, "Transparent", "trans/trans_icon.png", 0));
		// Multi-image entries keep the asset file in fileName with imageCount 15 and the last
		// argument as imageIndex: fence gets 1, burn and screw get 0.
		this.items.add(this.createMultiImageRes("trans_fence", R.string.trans_fence, "trans/fence.jpg", "trans/item/fence.jpg", 1));
		this.items.add(this.createMultiImageRes("trans_burn", R.string.trans_burn, "trans/burn.jpg", "trans/item/burn.jpg", 0));
		this.items.add(this.createMultiImageRes("trans_screw", R.string.trans_screw, "trans/taiji.jpg", "trans/item/screw.jpg", 0));

		// The six blinds entries share the file name "Blind" and differ only in filter type, 1 to
		// 6, all with duration 1000 and mode 0.
		this.items.add(this.createFanTransferRes("trans_blinds_1", R.string.trans_blinds_1, "Blind", "trans/trans_icon.png", 1));
		this.items.add(this.createFanTransferRes("trans_blinds_2", R.string.trans_blinds_2, "Blind", "trans/trans_icon.png", 2));
		this.items.add(this.createFanTransferRes("trans_blinds_3", R.string.trans_blinds_3, "Blind", "trans/trans_icon.png", 3));
		this.items.add(this.createFanTransferRes("trans_blinds_4", R.string.trans_blinds_4, "Blind", "trans/trans_icon.png", 4));
		this.items.add(this.createFanTransferRes("trans_blinds_5", R.string.trans_blinds_5, "Blind", "trans/trans_icon.png", 5));
		this.items.add(this.createFanTransferRes("trans_blinds_6", R.string.trans_blinds_6, "Blind", "trans/trans_icon.png", 6));
		
		// Filter entries pass duration, filter type and mode explicitly. The first eight use 1000
		// ms and mode 1; from trans_o_5 on, duration is 600.
		this.items.add(this.createFilterRes("trans_t_1", R.string.trans_t_1, "Transfer", "trans/trans_icon.png", 1000, 1, 1));
		this.items.add(this.createFilterRes("trans_t_2", R.string.trans_t_2, "Transfer", "trans/trans_icon.png", 1000, 2, 1));
		this.items.add(this.createFilterRes("trans_t_3", R.string.trans_t_3, "Transfer", "trans/trans_icon.png", 1000, 3, 1));
		this.items.add(this.createFilterRes("trans_t_4", R.string.trans_t_4, "Transfer", "trans/trans_icon.png", 1000, 4, 1));
		this.items.add(this.createFilterRes("trans_o_1", R.string.trans_o_1, "Transfer", "trans/trans_icon.png", 1000, 19, 1));
		this.items.add(this.createFilterRes("trans_o_2", R.string.trans_o_2, "Transfer", "trans/trans_icon.png", 1000, 20, 1));
		this.items.add(this.createFilterRes("trans_o_3", R.string.trans_o_3, "Transfer", "trans/trans_icon.png", 1000, 21, 1));
		this.items.add(this.createFilterRes("trans_o_4", R.string.trans_o_4, "Transfer", "trans/trans_icon.png", 1000, 22, 1));
		// trans_o_5 to trans_o_8 take types 23 to 26 with mode 0, while trans_ripple takes 27 with
		// mode 1.
		this.items.add(this.createFilterRes("trans_o_5", R.string.trans_o_5, "Transfer", "trans/trans_icon.png", 600, 23, 0));
		this.items.add(this.createFilterRes("trans_o_6", R.string.trans_o_6, "Transfer", "trans/trans_icon.png", 600, 24, 0));
		this.items.add(this.createFilterRes("trans_o_7", R.string.trans_o_7, "Transfer", "trans/trans_icon.png", 600, 25, 0));
		this.items.add(this.createFilterRes("trans_o_8", R.string.trans_o_8, "Transfer", "trans/trans_icon.png", 600, 26, 0));
		this.items.add(this.createFilterRes("trans_ripple", R.string.trans_ripple, "Transfer", "trans/trans_icon.png", 600, 27, 1));
		// trans_t_5 to trans_t_12 take filter types 1 to 8, so t_5 to t_8 share types with t_1 to
		// t_4 and differ only in duration (600 vs 1000) and mode (0 vs 1).
		this.items.add(this.createFilterRes("trans_t_5", R.string.trans_t_5, "Transfer", "trans/trans_icon.png", 600, 1, 0));
		this.items.add(this.createFilterRes("trans_t_6", R.string.trans_t_6, "Transfer", "trans/trans_icon.png", 600, 2, 0));
		this.items.add(this.createFilterRes("trans_t_7", R.string.trans_t_7, "Transfer", "trans/trans_icon.png", 600, 3, 0));
		this.items.add(this.createFilterRes("trans_t_8", R.string.trans_t_8, "Transfer", "trans/trans_icon.png", 600, 4, 0));
		this.items.add(this.createFilterRes("trans_t_9", R.string.trans_t_9, "Transfer", "trans/trans_icon.png", 600, 5, 0));
		this.items.add(this.createFilterRes("trans_t_10", R.string.trans_t_10, "Transfer", "trans/trans_icon.png", 600, 6, 0));
		this.items.add(this.createFilterRes("trans_t_11", R.string.trans_t_11, "Transfer", "trans/trans_icon.png", 600, 7, 0));
		this.items.add(this.createFilterRes("trans_t_12", R.string.trans_t_12, "Transfer", "trans/trans_icon.png", 600, 8, 0));
		// trans_o_9 to trans_gate_6 run types 9 to 18, then gate_7 to wave_4 jump to 28 to 35, all
		// with mode 1, because 19 to 27 are already taken above.
		this.items.add(this.createFilterRes("trans_o_9", R.string.trans_o_9, "Transfer", "trans/trans_icon.png", 600, 9, 1));
		this.items.add(this.createFilterRes("trans_o_10", R.string.trans_o_10, "Transfer", "trans/trans_icon.png", 600, 10, 1));
		this.items.add(this.createFilterRes("trans_o_11", R.string.trans_o_11, "Transfer", "trans/trans_icon.png", 600, 11, 1));
		this.items.add(this.createFilterRes("trans_o_12", R.string.trans_o_12, "Transfer", "trans/trans_icon.png", 600, 12, 1));
		this.items.add(this.createFilterRes("trans_gate_1", R.string.trans_gate_1, "Transfer", "trans/trans_icon.png", 600, 13, 1));
		this.items.add(this.createFilterRes("trans_gate_2", R.string.trans_gate_2, "Transfer", "trans/trans_icon.png", 600, 14, 1));
		this.items.add(this.createFilterRes("trans_gate_3", R.string.trans_gate_3, "Transfer", "trans/trans_icon.png", 600, 15, 1));
		this.items.add(this.createFilterRes("trans_gate_4", R.string.trans_gate_4, "Transfer", "trans/trans_icon.png", 600, 16, 1));
		this.items.add(this.createFilterRes("trans_gate_5", R.string.trans_gate_5, "Transfer", "trans/trans_icon.png", 600, 17, 1));
		this.items.add(this.createFilterRes("trans_gate_6", R.string.trans_gate_6, "Transfer", "trans/trans_icon.png", 600, 18, 1));
		this.items.add(this.createFilterRes("trans_gate_7", R.string.trans_gate_7, "Transfer", "trans/trans_icon.png", 600, 28, 1));
		this.items.add(this.createFilterRes("trans_gate_8", R.string.trans_gate_8, "Transfer", "trans/trans_icon.png", 600, 29, 1));
		this.items.add(this.createFilterRes("trans_gate_9", R.string.trans_gate_9, "Transfer", "trans/trans_icon.png", 600, 30, 1));
		this.items.add(this.createFilterRes("trans_gate_10", R.string.trans_gate_10, "Transfer", "trans/trans_icon.png", 600, 31, 1));
		this.items.add(this.createFilterRes("trans_wave_1", R.string.trans_wave_1, "Transfer", "trans/trans_icon.png", 600, 32, 1));
		this.items.add(this.createFilterRes("trans_wave_2", R.string.trans_wave_2, "Transfer", "trans/trans_icon.png", 600, 33, 1));
		this.items.add(this.createFilterRes("trans_wave_3", R.string.trans_wave_3, "Transfer", "trans/trans_icon.png", 600, 34, 1));
		this.items.add(this.createFilterRes("trans_wave_4", R.string.trans_wave_4, "Transfer", "trans/trans_icon.png", 600, 35, 1));
		
		// Sector, diamond, oval and feather entries all use file name "FanTransfer" with filter
		// types 1 to 62. The same numbers also appear under "Transfer" and "Blind", so filterType
		// alone does not tell entries apart.
		this.items.add(this.createFanTransferRes("trans_sector_1", R.string.trans_sector_1, "FanTransfer", "trans/trans_icon.png", 1));
		this.items.add(this.createFanTransferRes("trans_sector_2", R.string.trans_sector_2, "FanTransfer", "trans/trans_icon.png", 2));
		this.items.add(this.createFanTransferRes("trans_sector_3", R.string.trans_sector_3, "FanTransfer", "trans/trans_icon.png", 3));
		this.items.add(this.createFanTransferRes("trans_sector_4", R.string.trans_sector_4, "FanTransfer", "trans/trans_icon.png", 4));
		this.items.add(this.createFanTransferRes("trans_sector_5", R.string.trans_sector_5, "FanTransfer", "trans/trans_icon.png", 5));
		this.items.add(this.createFanTransferRes("trans_sector_6", R.string.trans_sector_6, "FanTransfer", "trans/trans_icon.png", 6));
		this.items.add(this.createFanTransferRes("trans_sector_7", R.string.trans_sector_7, "FanTransfer", "trans/trans_icon.png", 7));
		this.items.add(this.createFanTransferRes("trans_sector_8", R.string.trans_sector_8, "FanTransfer", "trans/trans_icon.png", 8));
		this.items.add(this.createFanTransferRes("trans_sector_9", R.string.trans_sector_9, "FanTransfer", "trans/trans_icon.png", 9));
		this.items.add(this.createFanTransferRes("trans_sector_10", R.string.trans_sector_10, "FanTransfer", "trans/trans_icon.png", 10));
		this.items.add(this.createFanTransferRes("trans_sector_11", R.string.trans_sector_11, "FanTransfer", "trans/trans_icon.png", 11));
		this.items.add(this.createFanTransferRes("trans_sector_12", R.string.trans_sector_12, "FanTransfer", "trans/trans_icon.png", 12));
		this.items.add(this.createFanTransferRes("trans_sector_13", R.string.trans_sector_13, "FanTransfer", "trans/trans_icon.png", 13));
		this.items.add(this.createFanTransferRes("trans_sector_14", R.string.trans_sector_14, "FanTransfer", "trans/trans_icon.png", 14));
		this.items.add(this.createFanTransferRes("trans_sector_15", R.string.trans_sector_15, "FanTransfer", "trans/trans_icon.png", 15));
		this.items.add(this.createFanTransferRes("trans_sector_16", R.string.trans_sector_16, "FanTransfer", "trans/trans_icon.png", 16));
		this.items.add(this.createFanTransferRes("trans_sector_17", R.string.trans_sector_17, "FanTransfer", "trans/trans_icon.png", 17));
		this.items.add(this.createFanTransferRes("trans_sector_18", R.string.trans_sector_18, "FanTransfer", "trans/trans_icon.png", 18));
		this.items.add(this.createFanTransferRes("trans_sector_19", R.string.trans_sector_19, "FanTransfer", "trans/trans_icon.png", 19));
		this.items.add(this.createFanTransferRes("trans_sector_20", R.string.trans_sector_20, "FanTransfer", "trans/trans_icon.png", 20));
		this.items.add(this.createFanTransferRes("trans_sector_21", R.string.trans_sector_21, "FanTransfer", "trans/trans_icon.png", 21));
		this.items.add(this.createFanTransferRes("trans_sector_22", R.string.trans_sector_22, "FanTransfer", "trans/trans_icon.png", 22));
		this.items.add(this.createFanTransferRes("trans_sector_23", R.string.trans_sector_23, "FanTransfer", "trans/trans_icon.png", 23));
		this.items.add(this.createFanTransferRes("trans_sector_24", R.string.trans_sector_24, "FanTransfer", "trans/trans_icon.png", 24));
		this.items.add(this.createFanTransferRes("trans_sector_25", R.string.trans_sector_25, "FanTransfer", "trans/trans_icon.png", 25));
		this.items.add(this.createFanTransferRes("trans_sector_26", R.string.trans_sector_26, "FanTransfer", "trans/trans_icon.png", 26));
		this.items.add(this.createFanTransferRes("trans_diamond_1", R.string.trans_diamond_1, "FanTransfer", "trans/trans_icon.png", 27));
		this.items.add(this.createFanTransferRes("trans_diamond_2", R.string.trans_diamond_2, "FanTransfer", "trans/trans_icon.png", 28));
		this.items.add(this.createFanTransferRes("trans_diamond_3", R.string.trans_diamond_3, "FanTransfer", "trans/trans_icon.png", 29));
		this.items.add(this.createFanTransferRes("trans_diamond_4", R.string.trans_diamond_4, "FanTransfer", "trans/trans_icon.png", 30));
		this.items.add(this.createFanTransferRes("trans_diamond_5", R.string.trans_diamond_5, "FanTransfer", "trans/trans_icon.png", 31));
		this.items.add(this.createFanTransferRes("trans_diamond_6", R.string.trans_diamond_6, "FanTransfer", "trans/trans_icon.png", 32));
		this.items.add(this.createFanTransferRes("trans_diamond_7", R.string.trans_diamond_7, "FanTransfer", "trans/trans_icon.png", 33));
		this.items.add(this.createFanTransferRes("trans_diamond_8", R.string.trans_diamond_8, "FanTransfer", "trans/trans_icon.png", 34));

		this.items.add(this.createFanTransferRes("trans_oval_1", R.string.trans_oval_1, "FanTransfer", "trans/trans_icon.png", 35));
		this.items.add(this.createFanTransferRes("trans_oval_2", R.string.trans_oval_2, "FanTransfer", "trans/trans_icon.png", 36));
		// feather_1 and feather_2 sit between oval_2 and oval_3 in list order but take types 61
		// and 62, so list position and filter type stop lining up from here on. Moving a line
		// changes getItem indices, not filter types.
		this.items.add(this.createFanTransferRes("trans_feather_1", R.string.trans_feather_1, "FanTransfer", "trans/trans_icon.png", 61));
		this.items.add(this.createFanTransferRes("trans_feather_2", R.string.trans_feather_2, "FanTransfer", "trans/trans_icon.png", 62));
		this.items.add(this.createFanTransferRes("trans_oval_3", R.string.trans_oval_3, "FanTransfer", "trans/trans_icon.png", 37));
		this.items.add(this.createFanTransferRes("trans_oval_4", R.string.trans_oval_4, "FanTransfer", "trans/trans_icon.png", 38));
		this.items.add(this.createFanTransferRes("trans_oval_5", R.string.trans_oval_5, "FanTransfer", "trans/trans_icon.png", 39));
		this.items.add(this.createFanTransferRes("trans_oval_6", R.string.trans_oval_6, "FanTransfer", "trans/trans_icon.png", 40));
		this.items.add(this.createFanTransferRes("trans_oval_7", R.string.trans_oval_7, "FanTransfer", "trans/trans_icon.png", 41));
		this.items.add(this.createFanTransferRes("trans_oval_8", R.string.trans_oval_8, "FanTransfer", "trans/trans_icon.png", 42));
		this.items.add(this.createFanTransferRes("trans_oval_9", R.string.trans_oval_9, "FanTransfer", "trans/trans_icon.png", 43));
		this.items.add(this.createFanTransferRes("trans_oval_10", R.string.trans_oval_10, "FanTransfer", "trans/trans_icon.png", 44));
		this.items.add(this.createFanTransferRes("trans_oval_11", R.string.trans_oval_11, "FanTransfer", "trans/trans_icon.png", 45));
		this.items.add(this.createFanTransferRes("trans_oval_12", R.string.trans_oval_12, "FanTransfer", "trans/trans_icon.png", 46));
		this.items.add(this.createFanTransferRes("trans_oval_13", R.string.trans_oval_13, "FanTransfer", "trans/trans_icon.png", 47));
		this.items.add(this.createFanTransferRes("trans_oval_14", R.string.trans_oval_14, "FanTransfer", "trans/trans_icon.png", 48));
		this.items.add(this.createFanTransferRes("trans_oval_15", R.string.trans_oval_15, "FanTransfer", "trans/trans_icon.png", 49));
		this.items.add(this.createFanTransferRes("trans_oval_16", R.string.trans_oval_16, "FanTransfer", "trans/trans_icon.png", 50));
		this.items.add(this.createFanTransferRes("trans_oval_17", R.string.trans_oval_17, "FanTransfer", "trans/trans_icon.png", 51));
		this.items.add(this.createFanTransferRes("trans_oval_18", R.string.trans_oval_18, "FanTransfer", "trans/trans_icon.png", 52));
		this.items.add(this.createFanTransferRes("trans_oval_19", R.string.trans_oval_19, "FanTransfer", "trans/trans_icon.png", 53));
		this.items.add(this.createFanTransferRes("trans_oval_20", R.string.trans_oval_20, "FanTransfer", "trans/trans_icon.png", 54));
		this.items.add(this.createFanTransferRes("trans_oval_21", R.string.trans_oval_21, "FanTransfer", "trans/trans_icon.png", 55));
		this.items.add(this.createFanTransferRes("trans_oval_22", R.string.trans_oval_22, "FanTransfer", "trans/trans_icon.png", 56));
		// feather_3 to feather_6 take types 57 to 60, just below the 61 and 62 used above.
		this.items.add(this.createFanTransferRes("trans_feather_3", R.string.trans_feather_3, "FanTransfer", "trans/trans_icon.png", 57));
		this.items.add(this.createFanTransferRes("trans_feather_4", R.string.trans_feather_4, "FanTransfer", "trans/trans_icon.png", 58));
		this.items.add(this.createFanTransferRes("trans_feather_5", R.string.trans_feather_5, "FanTransfer", "trans/trans_icon.png", 59));
		this.items.add(this.createFanTransferRes("trans_feather_6", R.string.trans_feather_6, "FanTransfer", "trans/trans_icon.png", 60));
		
		// The last four reuse types 19 to 22 from trans_o_1 to trans_o_4, but with 600 ms and mode
		// 0 instead of 1000 ms and mode 1.
		this.items.add(this.createFilterRes("trans_o_13", R.string.trans_o_13, "Transfer", "trans/trans_icon.png", 600, 19, 0));
		this.items.add(this.createFilterRes("trans_o_14", R.string.trans_o_14, "Transfer", "trans/trans_icon.png", 600, 20, 0));
		this.items.add(this.createFilterRes("trans_o_15", R.string.trans_o_15, "Transfer", "trans/trans_icon.png", 600, 21, 0));
		this.items.add(this.createFilterRes("trans_o_16", R.string.trans_o_16, "Transfer", "trans/trans_icon.png", 600, 22, 0));
	}
	
	/**
	 * Locked on the class so that concurrent first calls build a single instance. Only the first
	 * caller's context is used, reduced to its application context; later contexts are ignored.
	 */
	public static TransResItemManager getInstance(Context context) {
		synchronized(TransResItemManager.class) {
			if (instance == null) {
				instance = new TransResItemManager(context.getApplicationContext());
			}

			return instance;
		}
	}
	
	/**
	 * The null check matters only if items were never assigned, and the constructor always assigns
	 * them.
	 */
	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}
	
	/**
	 * An out-of-range index, negative ones included, gives null rather than an exception.
	 */
	public final SsTransRes getItem(int index) {
		if (this.items != null && index >= 0 && index < this.items.size()) {
			 return this.items.get(index);
		} else {
			 return null;
		}
	}
	
	/**
	 * Fixes duration 1000, type MUTIPLE_IMAGES_IN_ONE, save type ASSETS and imageCount 15, and
	 * leaves filter type and mode at 0. Example: trans_fence gets fileName "trans/fence.jpg" and
	 * imageIndex 1.
	 */
	private SsTransRes createMultiImageRes(String name, int nameResId, String resName, String iconPath, int imageIndex) {
		return this.createRes(name, nameResId, resName, iconPath, 1000, SsTransRes.ResType.MUTIPLE_IMAGES_IN_ONE, SsTransRes.ResSaveType.ASSETS, 15, imageIndex, 0, 0);
	}

	/**
	 * Shorthand for a FILTER entry with duration 1000 and mode 0; for example, trans_sector_5 gets
	 * filter type 5.
	 */
	private SsTransRes createFanTransferRes(String name, int nameResId, String resName, String iconPath, int filterType) {
		return this.createFilterRes(name, nameResId, resName, iconPath, 1000, filterType, 0);
	}
	
	/**
	 * Sets both type and save type to FILTER and leaves imageCount and imageIndex at 0; duration,
	 * filterType and filterMode come from the caller.
	 */
	private SsTransRes createFilterRes(String name, int nameResId, String resName, String iconPath, int duration, int filterType, int filterMode) {
		return this.createRes(name, nameResId, resName, iconPath, duration, SsTransRes.ResType.FILTER, SsTransRes.ResSaveType.FILTER, 0, 0, filterType, filterMode);
	}
	
	/**
	 * Builds one entry with status 0. Example: if nameResId resolves to "Fence", iconPath becomes
	 * "trans/item/fence.jpg" whatever iconPath was passed in. The name is lower-cased by English
	 * rules, as the asset names are, whatever the device's locale.
	 */
	private SsTransRes createRes(String name, int nameResId, String resName, String iconPath, int duration, SsTransRes.ResType resType, SsTransRes.ResSaveType saveType, int imageCount, int imageIndex, int filterType, int filterMode) {
		SsTransRes transRes = new SsTransRes();
		transRes.name = name;
		transRes.nameResId = nameResId;
		transRes.durationMs = duration;
		// fileName keeps resName: an asset path for multi-image entries, a family name such as
		// "Transfer" for filter entries, and null for the first two entries.
		transRes.fileName = resName;
		transRes.imagePath = iconPath;
		// the icon path is always derived from the localized name
		transRes.imagePath = "trans/item/" + this.context.getResources().getString(nameResId).toLowerCase(Locale.ENGLISH) + ".jpg";
		transRes.type = resType;
		transRes.saveType = saveType;
		transRes.imageCount = imageCount;
		transRes.imageIndex = imageIndex;
		transRes.filterType = filterType;
		transRes.filterMode = filterMode;
		transRes.status = 0;
		return transRes;
	}

	/**
	 * Scans in list order and returns the first entry whose key equals name. TextUtils.equals
	 * treats two nulls as equal, but a null name still finds nothing, because every key set in the
	 * constructor is non-null. An empty list or no match gives null.
	 */
	public final SsTransRes findByName(String name) {
		if (this.items != null && this.items.size() > 0) {
			Iterator<SsTransRes> iterator = this.items.iterator();

			SsTransRes res;
			// hasNext is checked before next, so the loop returns null once the list is exhausted
			// rather than throwing.
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				res = iterator.next();
			} while(!TextUtils.equals(name, res.name)); 

			return res;
		} else {
			return null;
		}
	}

	/**
	 * Same scan as findByName, but it compares label with res.getName(context) for the given
	 * context, so the match depends on what that method returns rather than on the stored key.
	 */
	public final SsTransRes findByLabel(Context context, String label) {
		if (this.items != null && this.items.size() > 0) {
			Iterator<SsTransRes> iterator = this.items.iterator();

			SsTransRes res;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				res = iterator.next();
			} while(!TextUtils.equals(label, res.getName(context))); 

			return res;
		} else {
			return null;
		}
	}
}
