package org.dorvatia.musiclibrary.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class StreamToFile {

	/**
	 * Appends the stream after the file's current end. range is the expected byte count. A failure
	 * is thrown once the streams are closed.
	 */
	public static void writeStream(InputStream inputStream, File file, long range) throws IOException {
		FileChannel channel = null;
		int len = 0;
		byte buffer[] = new byte[1024 * 2];
		RandomAccessFile output = null;
		try {
			// "rwd" makes each write reach storage before it returns.
			output = new RandomAccessFile(file.getAbsolutePath(), "rwd");
			channel = output.getChannel();
			// A negative range, such as -1 for an unknown length, makes map throw. That failure
			// lands in the second catch.
			// The end is read before mapping, because mapping past the end grows the file.
			final long start = file.length();
			MappedByteBuffer buff = channel.map(FileChannel.MapMode.READ_WRITE, start, range);
			output.seek(start);
			while ((len = inputStream.read(buffer)) != -1) {
				output.write(buffer, 0, len);
				// Each chunk goes through both the file pointer and the mapped buffer.
				buff.put(buffer, 0, len);
			}
			inputStream.close();
			channel.close();
			output.close();
		} catch (IOException e) {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					ThrowableExtension.printStackTrace(e1);
				}
			}
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException e1) {
					ThrowableExtension.printStackTrace(e1);
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
					ThrowableExtension.printStackTrace(e1);
				}
			}
			throw e;
		} catch (Exception e) {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					ThrowableExtension.printStackTrace(e1);
				}
			}
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException e1) {
					ThrowableExtension.printStackTrace(e1);
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
					ThrowableExtension.printStackTrace(e1);
				}
			}
			throw new IOException(e);
		}
	}
}
