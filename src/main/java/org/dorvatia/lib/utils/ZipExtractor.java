package org.dorvatia.lib.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * zip file extractor
 */
public final class ZipExtractor {
	/**
	 * Unzip the {@code zipPath} to {@code targetFolder}
	 */
	public static void unzip(String zipPath, String targetFolder) {
		// Appending a trailing slash lets entry names be joined directly. A null targetFolder
		// throws here.
		if (!targetFolder.endsWith("/")) {
			targetFolder += "/";
		}
		int buffer = 4096;
		try {
			String strEntry; // save temp entry's name
			try (FileInputStream fis = new FileInputStream(zipPath);
					// zip stream
					ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {
			// The separator on the end stops "/x/out" from also matching "/x/output/...".
			String targetRoot = new File(targetFolder).getCanonicalPath() + File.separator;
			ZipEntry entry; // the temp file entry of zis
			while ((entry = zis.getNextEntry()) != null) {
				byte data[] = new byte[buffer];
				// Write the file to the disk
				strEntry = entry.getName();
				File entryFile = new File(targetFolder + strEntry);
				// skip entries that would end up outside the target folder
				if (!entryFile.getCanonicalPath().startsWith(targetRoot)) {
					zis.closeEntry();
					continue;
				}
				// Parent folders are created for every file, because archives may contain no
				// directory entries.
				if (!entry.isDirectory()) {
					File entryDir = entryFile.getParentFile();
					if (!entryDir.exists()) {
						entryDir.mkdirs();
					}
					try (FileOutputStream fos = new FileOutputStream(entryFile)) {
					int count;
					// read returns -1 at the end of the current entry.
					while ((count = zis.read(data)) > 0) {
						fos.write(data, 0, count);
					}
					fos.close();
					}
				} else {
					entryFile.mkdirs();
				}
				zis.closeEntry();
			}
			zis.close();
			}
		} catch (IOException e) {
			// An I/O error stops extraction. Files already written are kept.
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
	}

}
