/*
 * Turns the store's JSON response into a list of sticker groups and sets up each pack's local
 * folders. parseStickers checks the status and saves the raw JSON on a background thread unless it
 * came from cache. It builds one StickerStore per group id and one StickerItem per content id,
 * assigns every item its paths under the cache root, then orders the groups by group_order. Any
 * exception during parsing, including a required field read with getString or a failed canonical
 * path lookup, makes the whole call return null. getCacheDir uses external storage only while it
 * is mounted with more than 50 MB free.
 */
package org.dorvatia.nsticker.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.dorvatia.lib.res.ResourceType;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class StickerLoader {

	/**
	 * Returns null when status is not 1, data is empty, or no row has a group id; otherwise it
	 * returns the groups in ascending order. Items without a group id are built but belong to no
	 * returned group.
	 */
	public static List<StickerStore> parseStickers(final Context context, String jsonData,
			String fileName, boolean isCache) {
		String cacheDir = getCacheDir(context);
		try {
			JSONObject root = new JSONObject(jsonData);
			// A missing status throws JSONException, which the outer catch turns into a null
			// result.
			String statusStr = root.getString("status");
			if (statusStr == null) {
				return null;
			}
			
			int status = -1;
			try {
				status = Integer.parseInt(statusStr);
			} catch(Exception e) {
				return null;
			}
			
			// Only status 1 counts as success; e.g. "0" returns null here, and "abc" returns null
			// from the parse above.
			if (status != 1) {
				return null;
			}
			
			// 贴图根目录
			File cacheFile = new File(cacheDir);
			if (!cacheFile.exists()) {
				cacheFile.mkdirs();
			}
			
			String jsonFilePath = cacheDir + "/" + fileName;
  			File jsonFile = new File(jsonFilePath);
			// Fresh responses are copied to cacheDir/fileName on a thread that is not awaited,
			// before the data array is checked, so an empty response is saved too.
			if (!isCache) {
				FileWriteTask fileWriteTask = new FileWriteTask(jsonFile, jsonData);
				// 保存JSON到本地
				Thread thread = new Thread(fileWriteTask);
				thread.start();
			}
			
			
			JSONArray dataArray = root.getJSONArray("data");
			if (dataArray == null || dataArray.length() <= 0) {
				return null;
			}
			
			
			// 分组
			Map<String, StickerStore> materialGroupMap = new HashMap<String, StickerStore>();
			Map<String, StickerItem> materialMap = new HashMap<String, StickerItem>();
			// Holds one entry per group created, with its order; duplicate orders give duplicate
			// entries, which the final ordering relies on to place every group.
			List<Integer> groupOrderList = new ArrayList<Integer>();
			
			int length = dataArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject item = dataArray.getJSONObject(i);
				
				// A missing, null or non-integer group_id becomes -1, meaning no group.
				int groupID = -1;
				if (item.has("group_id") && !item.isNull("group_id")) {
					try {
						groupID = item.getInt("group_id");
					} catch (Exception e) {
						groupID = -1;
					}
				}
				
		
				// The first row of a group defines it; later rows with the same group id only join
				// its contents. A group without group_order keeps StickerStore's default order of
				// 0.
				if (!materialGroupMap.containsKey(String.valueOf(groupID)) && groupID != -1) {
					// 不包含该组,就生成
					StickerStore materialGroup = new StickerStore();
					materialGroup.setGroupId(item.getString("group_id"));
					
					if (item.has("group_unique_name") && !item.isNull("group_unique_name")) {
						materialGroup.setUniqueName(item.getString("group_unique_name"));
					} 
					
					if (item.has("group_name") && !item.isNull("group_name")) {
						materialGroup.setGroupName(item.getString("group_name"));
					} 
					
					if (item.has("group_icon") && !item.isNull("group_icon")) {
						materialGroup.setIconUriPath(item.getString("group_icon"));
					}
					
					int groupOrder = -1;
					if (item.has("group_order") && !item.isNull("group_order")) {
						try {
							groupOrder = item.getInt("group_order");
						} catch (Exception e) {
							groupOrder = -1;
						}
						
						if (groupOrder != -1) {
							materialGroup.setOrder(groupOrder);
						}
					}
					
					// The label is the unique group name, or null when group_unique_name is
					// absent.
					materialGroup.setLabel(materialGroup.getUniqueName());
					
					materialGroup.setType(ResourceType.ONLINE);
					materialGroupMap.put(String.valueOf(groupID), materialGroup);
					
					groupOrderList.add(materialGroup.getOrder());
				
				}
				
				// Group creation above runs first, so a row with a group id but no valid
				// content_id still adds a group that may stay empty.
				int contentID = -1;
				if (item.has("content_id") && !item.isNull("content_id")) {
					try {
						contentID = item.getInt("content_id");
					} catch (Exception e) {
						contentID = -1;
					}
				}
				
				StickerItem materialItem = null;
				
				// Each content id is built once; a later row with the same id is skipped, and a
				// row without a valid content_id is dropped.
				if (!materialMap.containsKey(String.valueOf(contentID))) {
					if (contentID != -1) {
						materialItem = new StickerItem();
						materialItem.setContext(context);
						materialItem.setSource(ResourceType.ONLINE);
						materialItem.setResourceType(ResourceType.ONLINE);
						if (item.has("group_id") && !item.isNull("group_id")) {
							materialItem.setGroupId(item.getString("group_id"));
						}
					} else {
						continue;
					}
					
					if (item.has("content_name") && !item.isNull("content_name")) {
						materialItem.setLabel(item.getString("content_name"));
					}
					
					if (item.has("unique_name_s") && !item.isNull("unique_name_s")) {
						materialItem.setUniqueName(item.getString("unique_name_s"));
					}
					
					if (item.has("content_utc") && !item.isNull("content_utc")) {
						materialItem.setUtc(item.getString("content_utc"));
					}
					
					if (item.has("content_icon") && !item.isNull("content_icon")) {
						materialItem.setContentName(item.getString("content_icon"));
					}
					
					if (item.has("content_zip") && !item.isNull("content_zip")) {
						materialItem.setZipUri(item.getString("content_zip"));
					}
					
					if (item.has("content_hot") && !item.isNull("content_hot")) {
						materialItem.setHot(item.getString("content_hot"));
					}
					
					if (item.has("fun_name") && !item.isNull("fun_name")) {
						materialItem.setFunName(item.getString("fun_name"));
					}
					
					if (item.has("content_backup_1") && !item.isNull("content_backup_1")) {
						materialItem.setBackup1(item.getString("content_backup_1"));
					}
					
					if (item.has("content_backup_2") && !item.isNull("content_backup_2")) {
						materialItem.setBackup2(item.getString("content_backup_2"));
					}
					
					if (item.has("content_backup_3") && !item.isNull("content_backup_3")) {
						materialItem.setBackup3(item.getString("content_backup_3"));
					}
					
					if (item.has("content_backup_4") && !item.isNull("content_backup_4")) {
						materialItem.setBackup4(item.getString("content_backup_4"));
					}
					
					if (item.has("content_backup_5") && !item.isNull("content_backup_5")) {
						materialItem.setBackup5(item.getString("content_backup_5"));
					}
					
					// content_size and content_order use -1 to mean not set, so a sent value of -1
					// is ignored as well.
					int size = -1;
					if (item.has("content_size") && !item.isNull("content_size")) {
						try {
							size = item.getInt("content_size");
						} catch (Exception e) {
							size = -1;
						}
						
						if (size != -1) {
							materialItem.setSize(size);
						}
					}

					int order = -1;
					if (item.has("content_order") && !item.isNull("content_order")) {
						try {
							order = item.getInt("content_order");
						} catch (Exception e) {
							order = -1;
						}
						
						if (order != -1) {
							materialItem.setOrder(order);
						}
					}

					if (item.has("content_min_version") && !item.isNull("content_min_version")) {
						materialItem.setMinVersion(item.getString("content_min_version"));
					}

					// 每个贴图单独一个目录
					String uniqueMaterialGroupRoot = cacheDir + "/.material" + "/" + materialItem.getFunName() + "/" + materialItem.getUniqueName() ;
					// Per pack: materialDir is cacheDir/.material/FUN/NAME, rootDir is that plus
					// /NAME, the archive has the same path with .zip added when the URL ends in
					// zip, and the icon is materialDir/.icon. A null fun name or unique name puts
					// the text null into the path.
					File uniqueGroupFile = new File(uniqueMaterialGroupRoot);
					File materialRoot = new File(cacheDir + "/.material");
					// Items whose folders resolve outside .material are skipped, e.g. a fun name
					// of ../.. points above the cache root; both the pack folder and its NAME
					// subfolder must lie strictly below .material.
					if (!isInsideDir(materialRoot, uniqueGroupFile)
							|| !isInsideDir(materialRoot, new File(uniqueMaterialGroupRoot + "/" + materialItem.getUniqueName()))) {
						continue;
					}
					if (!uniqueGroupFile.exists()) {
						uniqueGroupFile.mkdirs();
					}
					materialItem.setMaterialDir(uniqueMaterialGroupRoot);
					String filePath = uniqueMaterialGroupRoot + "/" + materialItem.getUniqueName();
					materialItem.setRootDir(filePath);
					// The extension is the text after the last dot: .../pack.zip gives zip; a URL
					// with no dot returns the whole URL, so no .zip is added.
					String extensionName = materialItem.getZipUri().substring(materialItem.getZipUri().lastIndexOf(".") + 1);
					if (extensionName.equals("zip")) {
						filePath += ".zip";
					}
					materialItem.setFilePath2(filePath);
					 
					String filePath1 = materialItem.getMaterialDir() + "/" + ".icon"; 
					materialItem.setFilePath(filePath1);
					
					materialMap.put(String.valueOf(contentID), materialItem);
					// Items without a group are kept in materialMap only and never reach the
					// result.
					if (groupID != -1) {
						
						StickerStore materialGroup = materialGroupMap.get(String.valueOf(groupID));
						materialGroup.addContent(materialItem);
					} 
				
				}
			}
			
			if (groupOrderList.size() <= 0) {
				return null;
			}
			
			if (materialGroupMap.size() <= 0) {
				return null;
			}
    		
			// 按组的顺序排序
			Collections.sort(groupOrderList);
			
			List<StickerStore> materialGroupList = new ArrayList<>();
			Iterator<Entry<String, StickerStore>> iterator = materialGroupMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, StickerStore> entry = iterator.next();
				StickerStore materialGroup = entry.getValue();
				materialGroupList.add(materialGroup);
			}
			
			List<StickerStore> newMaterialGroupList = new ArrayList<StickerStore>();
			for (int i = 0; i < groupOrderList.size(); i++) {
				int value = groupOrderList.get(i);
				for (int j = 0; j < materialGroupList.size(); j++) {
					StickerStore materialGroup = materialGroupList.get(j);
					if (materialGroup.getOrder() == value) {
						newMaterialGroupList.add(materialGroup);
						materialGroupList.remove(j);
						break;
					}
				}
			}
			return newMaterialGroupList;

		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return null;
	}
	
	/**
	 * The cache root is the package name with a ".sticker" suffix, under external storage or the
	 * app files directory; the packs unpack below it in .material/FUN_NAME/NAME/NAME.
	 */
	public static String getCacheDir(Context context) {
		String packname = context.getApplicationContext().getPackageName();
		String cacheDir = null;
		// The check runs on every call, so the root can switch between external and internal
		// storage as free space crosses 50 MB, and items parsed afterwards point at the other
		// root.
		if (isStorageAvailable()) {
			String extraDir = Environment.getExternalStorageDirectory().getPath();
			cacheDir = extraDir + "/" + packname + ".sticker";
		} else {
			// 使用内部缓存
			String internalDir = context.getFilesDir().getAbsolutePath();
			cacheDir = internalDir + "/" + packname + ".sticker";
		}
		return cacheDir;
	}

	/**
	 * Compares canonical paths, so .. and symbolic links are resolved first. The trailing
	 * separator stops a sibling such as .material2 from passing as inside .material, and the base
	 * itself does not count as inside.
	 */
	private static boolean isInsideDir(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		return targetPath.startsWith(basePath + File.separator);
	}
	
	public static boolean isStorageAvailable(){
		boolean bAvailable = false;
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED) && getFreeStorageMb() > 50) {
			bAvailable = true;
		}
		return bAvailable;
	}
	
	/**
     * 取得sd卡的剩余空间
     * @return  MB
     */
    private static long getFreeStorageMb() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availBlocks = statFs.getAvailableBlocks();
        // Available blocks times block size, in MB; e.g. 25600 blocks of 4096 bytes give 104857600
        // bytes, or 100 MB.
        long sizeFree = availBlocks * blockSize / 1024 / 1024;
        return sizeFree;
    }
    
    
    /**
	 * 保存图片
	 * @param bm
	 * @param picName
	 */
	public static void saveBitmap(Bitmap bm, String picName) {
		try {
			File file = new File(picName);
			// An existing file is never overwritten; JPEG at quality 100 drops any alpha channel.
			if (!file.exists()) { 
				FileOutputStream out = new FileOutputStream(picName);
				try {
					bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
				} finally {
					out.close();
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
}
