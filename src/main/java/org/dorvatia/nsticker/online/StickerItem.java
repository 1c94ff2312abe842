/*
 * Model of one downloadable sticker pack, filled by StickerLoader from the store JSON, which also
 * manages the pack's files. StickerLoader derives the paths: materialDir is the pack's folder, the
 * archive goes to filePath3, and unzip extracts it into materialDir/uniqueName/, the same folder
 * that is set as rootDir. download fetches zipUri into filePath3 through a StickerDownloader, and
 * containsFile checks rootDir for a marker file such as 1.data and empties that folder when the
 * marker is missing. getBitmap reads the local icon, and equals compares unique names only.
 */
package org.dorvatia.nsticker.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.utils.ZipExtractor;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class StickerItem extends AbstractResItem {
	// 贴图类型
	private ResourceType source;
	// 每个素材贴图包的唯一标示
	private String uniqueName;
	// png图标的路径
	private String contentName;
	// 下载地址
	private String zipUri;
	//本地路径
	private String materialDir;
	// 时间戳
	private String utc;
	/**
	 * Second path level under .material in StickerLoader, so packs sharing a unique name but
	 * differing here get separate folders.
	 */
	private String funName;
	// 每个组里面的素材图标位置
	private int order;
	/**
	 * Archive size sent by the store; the panel divides it by 1,000,000 for its size label.
	 */
	private int size;
	private String minVersion;
	private String groupId;
	/**
	 * An all-digit value turns on the item grid in OnlineStickerPanel.
	 */
	private String backup1;
	/**
	 * "1" or "2" picks the panel's colour scheme.
	 */
	private String backup2;
	private String backup3;
	private String backup4;
	private String backup5;
	private String hot;
	/**
	 * Local archive path, set through setFilePath2; download writes here, and deleteFile and unzip
	 * use it.
	 */
	private String filePath3 ;
	/**
	 * Folder the archive unpacks into; containsFile looks for marker files here.
	 */
	private String rootDir;
	
	
	/**
	 * Each failed precondition reports onFailure synchronously and returns, so callers must handle
	 * the callback during this call; a new StickerDownloader is made for each call.
	 */
	public void download(final Context context, final TaskCallback callback) {
		if (context == null) {
			callback.onFailure();
			return;
		}
		
		// Only items marked ONLINE through setSource have a remote archive; StickerLoader sets
		// this for every item it builds.
		if (source != ResourceType.ONLINE) {
			callback.onFailure();
			return;
		}
		
		if (this.zipUri == null) {
			callback.onFailure();
			return;
		}
		
		StickerDownloader loader = new StickerDownloader();
		loader.setCallback(callback);
		loader.download(this.zipUri, this.filePath3);
	}

	public void deleteFile() {
		// Removes only the archive; the unpacked folder stays.
		File file = new File(this.filePath3);
		if (file.exists()) {
			file.delete();
		}
	}
	
	public void unzip() {
		// This is the same folder StickerLoader stores in rootDir, so containsFile finds marker
		// files among the extracted contents.
		String targetPath = this.materialDir + "/" + this.uniqueName + "/";
		ZipExtractor.unzip(this.filePath3, targetPath);
	}
	
	/**
	 * Empties the folder first because File.delete fails on a non-empty directory, then removes
	 * it; errors are printed and swallowed.
	 */
	private void deleteRecursive(String path) {
		if (path != null) {
			try {
				deleteDirectoryContents(path);

				String filepath = path.toString();

				new File(filepath).delete();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}
	
	/**
	 * Deletes every file below path and removes each subfolder after emptying it, but leaves path
	 * itself. Returns true when at least one subfolder was found; a missing path or a plain file
	 * returns false and nothing is deleted.
	 */
	private boolean deleteDirectoryContents(String path) {
		boolean state = false;
		File file = new File(path);
		if (file.exists() && file.isDirectory()) {
			String[] strFiles = file.list();
			for (int i = 0; i < strFiles.length; i++) {

				File imgFile = null;
				// Entry names are joined with exactly one separator whether or not path already
				// ends with one.
				if (path.endsWith(File.separator)) {
					imgFile = new File(path + strFiles[i]);
				} else {
					imgFile = new File(path + File.separator + strFiles[i]);
				}
				if (imgFile.isFile()) {
					
					imgFile.delete();
				}

				if (imgFile.isDirectory()) {
					state = true;
					deleteDirectoryContents(path + "/" + strFiles[i]);
					deleteRecursive(path + "/" + strFiles[i]);
				}
			}
		}
		return state;
	}

	@Override
	public Bitmap getBitmap() {
		Bitmap bitmap = null;
		if (getFilePath() == null) {
			return null;
		}

		File file = new File(getFilePath());
		if (!file.exists()) {
			return null;
		}

		// Online icons are decoded here in RGB_565, two bytes per pixel with no alpha, which
		// halves memory compared with ARGB_8888; other types use the base decoding.
		if (getResourceType() == ResourceType.ONLINE) {
			bitmap = decodeBitmap(getFilePath());
			
		} else {
			bitmap = super.getBitmap();
		}

		return bitmap;
	}
	
	private static Bitmap decodeBitmap(final String filePath) {
		Bitmap bitmap = null;
		InputStream is;

		try {
			is = new FileInputStream(filePath);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 1;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeStream(is, null, opt);
			is.close();
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return bitmap;
	}
	
	/**
	 * Returns false when rootDir is unset or not a folder. When the folder exists but uid is
	 * missing, everything inside it is deleted before returning false, so a check also discards
	 * whatever else was there.
	 */
	public boolean containsFile(String uid) {
		File rootDirFile = null;
		if (rootDir != null) {
			rootDirFile = new File(this.rootDir);
			if (!rootDirFile.isDirectory()) {
				return false;
			}
			String filePath = rootDir + "/" + uid;
			File selectFile = new File(filePath);
			if (selectFile.exists()) {
				return true;
			} else {
				deleteDirectoryContents(rootDir);
				return false;
			}
		}
		return false;
	}
	
	
	/**
	 * @return the funName
	 */
	public String getFunName() {
		return funName;
	}

	/**
	 * @param funName the funName to set
	 */
	public void setFunName(String funName) {
		this.funName = funName;
	}
	
	public String getZipUri() {
		return zipUri;
	}

	public void setZipUri(String zipUri) {
		this.zipUri = zipUri;
	}

	/**
	 * @return the materialDir
	 */
	public String getMaterialDir() {
		return materialDir;
	}

	/**
	 * @param materialDir the materialDir to set
	 */
	public void setMaterialDir(String materialDir) {
		this.materialDir = materialDir;
	}

	public String getUniqueName() {
		return this.uniqueName;
	}
	/**
	 * @param utc the utc to set
	 */
	public void setUtc(String utc) {
		this.utc = utc;
	}
	
	/**
	 * @param source the source to set
	 */
	public void setSource(ResourceType source) {
		this.source = source;
	}
	
	/**
	 * @return the contentName
	 */
	public String getContentName() {
		return contentName;
	}

	/**
	 * @param contentDrawableName the contentName to set
	 */
	public void setContentName(String contentDrawableName) {
		this.contentName = contentDrawableName;
	}
	
	/**
	 * @param bgOrder the bgOrder to set
	 */
	public void setOrder(int bgOrder) {
		this.order = bgOrder;
	}

	/**
	 * @return the backup1
	 */
	public String getBackup1() {
		return backup1;
	}

	/**
	 * @param obtain the backup1 to set
	 */
	public void setBackup1(String obtain) {
		this.backup1 = obtain;
	}
	
	
	public String getBackup2() {
		return backup2;
	}

	public void setBackup2(final String backup2) {
		this.backup2 = backup2;
	}

	/**
	 * @param backup3 the backup3 to set
	 */
	public void setBackup3(String backup3) {
		this.backup3 = backup3;
	}

	/**
	 * @param backup4 the backup4 to set
	 */
	public void setBackup4(String backup4) {
		this.backup4 = backup4;
	}

	/**
	 * @param backup5 the backup5 to set
	 */
	public void setBackup5(String backup5) {
		this.backup5 = backup5;
	}

	
	
	
	/**
	 * @return the size
	 */
	public int getSize() {
		return size;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * @param rootDir the rootDir to set
	 */
	public void setRootDir(String rootDir) {
		this.rootDir = rootDir;
	}

	/**
	 * @param uniqueMaterialName the uniqueMaterialName to set
	 */
	public void setUniqueName(String uniqueMaterialName) {
		this.uniqueName = uniqueMaterialName;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof StickerItem) {
			StickerItem item = (StickerItem) o;
			// Items are equal when their unique names match, whatever their other fields; any
			// other object falls back to the base comparison.
			result = uniqueName.equals(item.uniqueName);
		} else {
			result = super.equals(o);
		}
		return result;
	}

	public void setMinVersion(String version) {
		minVersion = version;
	}

	/**
	 * @param hot the hot to set
	 */
	public void setHot(String hot) {
		this.hot = hot;
	}

	/**
	 * @param filePath2 the filePath2 to set
	 */
	public void setFilePath2(String filePath2) {
		this.filePath3 = filePath2;
	}

	/**
	 * The id of the group the store lists this sticker under.
	 */
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
