package com.garbera.mq.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's caches (the internal and external cache folders, which hold the
 * image loader's disk cache). User data is not touched.
 */
public class DataManager {

	public static long computeAllfilesSize(Context context) {
		return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
	}

	public static void cleanApplicationData(Context context) {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	/** A byte count as text with two decimals: "0.00K", "1.50M"... */
	public static String FormetFileSize(Long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		long bytes = size == null ? 0 : size;
		if (bytes < 1024L * 1024)
			return df.format(bytes / 1024.0) + "K";
		if (bytes < 1024L * 1024 * 1024)
			return df.format(bytes / (1024.0 * 1024)) + "M";
		return df.format(bytes / (1024.0 * 1024 * 1024)) + "G";
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists())
			return 0;
		if (file.isFile())
			return file.length();
		long size = 0;
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				size += sizeOf(child);
		return size;
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory())
			return;
		File[] children = dir.listFiles();
		if (children != null)
			for (File child : children) {
				deleteContents(child);
				child.delete();
			}
	}
}
