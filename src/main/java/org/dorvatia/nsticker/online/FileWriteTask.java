/*
 * Writes a string to a file on whichever thread runs it, replacing any earlier content;
 * StickerLoader runs it on a new thread to save the store JSON.
 */
package org.dorvatia.nsticker.online;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

final class FileWriteTask implements Runnable {
	final File file;
	final String content;

	FileWriteTask(File file, String content) {
		this.file = file;
		this.content = content;
	}

	@Override
	public final void run() {
		try {
			if (!file.exists()) {
				file.createNewFile();
			}

			FileWriter fw = new FileWriter(file);
			BufferedWriter bw = new BufferedWriter(fw); // 将缓冲对文件的输出
			try {
				bw.write(content);
			} finally {
				bw.close();
			}
		} catch (IOException e) {
			// I/O errors are only printed, so a failed write is invisible to whoever started it.
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
	}
}
