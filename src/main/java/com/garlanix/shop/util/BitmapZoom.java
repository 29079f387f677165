/*
 * Shrinks a bitmap's encoded size by re-encoding it as JPEG at falling quality, then decoding the
 * final bytes.
 */
package com.garlanix.shop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class BitmapZoom {

	// 压缩目标：不超过 100KB
	private static final int MAX_KB = 100;

	/**
	 * 按 jpg 质量逐步压缩（每次降 10，最低 10），直到不超过 100KB，返回压缩后的图片
	 */
	public static Bitmap compressImage(Bitmap image) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Integer division lets anything under 103424 bytes pass, since 103423 / 1024 = 100.
		// Quality runs 100, 90, … 10, so there are at most ten encodes, and the loop stops at 10
		// even if the result is still larger.
		while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		// The returned bitmap is decoded from the JPEG bytes, so it carries the compression loss
		// and has no transparency.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		// 解码失败时退回原图
		return bitmap != null ? bitmap : image;
	}

}
