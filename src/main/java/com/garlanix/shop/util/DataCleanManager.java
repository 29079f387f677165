/*
 * Measures and deletes file trees recursively, and formats byte counts in steps of 1024 for
 * display.
 */
package com.garlanix.shop.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 本地缓存的大小与清理
 */
public class DataCleanManager {

	/**
	 * 目录（或文件）的大小，格式如 0.0Byte、12.34KB、1.50MB
	 */
	public static String getCacheSize(File file) throws Exception {
		return getFormatSize(getFolderSize(file));
	}

	/**
	 * 删除目录下的全部文件和子目录；deleteThisPath 为 true 时连同该目录本身一起删除
	 */
	public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
		if (filePath == null || filePath.length() == 0) {
			return;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			// listFiles returns null for unreadable directories or on I/O errors; such children
			// are skipped.
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					// Children are always removed, because File.delete can only remove an empty
					// directory.
					deleteFolderFile(child.getAbsolutePath(), true);
				}
			}
		}
		if (deleteThisPath) {
			// Delete results are ignored, so anything that cannot be removed is left in place
			// without notice.
			file.delete();
		}
	}

	// 递归统计字节数，不存在的路径为 0
	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	// 字节数转可读字符串，不足 1KB 按 Byte 显示
	private static String getFormatSize(double size) {
		// Example: 1536 bytes is 1.5 KB and prints as "1.50KB"; 5242880 bytes prints as "5.00MB".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			// Below 1 KB the raw double prints in Java's own format, such as 512.0Byte.
			return size + "Byte";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return twoDecimal(kiloByte) + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return twoDecimal(megaByte) + "MB";
		}
		double teraByte = gigaByte / 1024;
		if (teraByte < 1) {
			return twoDecimal(gigaByte) + "GB";
		}
		return twoDecimal(teraByte) + "TB";
	}

	private static String twoDecimal(double value) {
		// new BigDecimal(double) keeps the exact binary value, which HALF_UP then rounds to two
		// places.
		return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

}
