/*
 * Builds fixed folder paths under GCNSHOP on external storage, each ending with a slash.
 */
package com.garlanix.shop.util;

import android.os.Environment;

/**
 * 本地文件路径（外部存储下的 GCNSHOP 目录，与拍照、保存图片的目录一致）
 */
public class zPathUtil {

	/**
	 * Read once, when the class loads.
	 */
	private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/GCNSHOP/";

	/**
	 * 图片缓存目录（设置页计算大小、清除缓存）
	 */
	public static final String CACHE_IMG = ROOT + "cache/img/";

	/**
	 * 安装包下载目录，以 / 结尾
	 */
	public static final String DOWNLOAD = ROOT + "download/";

}
