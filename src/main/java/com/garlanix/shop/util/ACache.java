/*
 * Stores strings and Serializable objects as one file per key, with one shared instance per
 * directory handed out by get. write puts a header line with the type letter and deadline before
 * the payload. read splits at the first newline, checks the header and returns only the payload
 * bytes, which the public getters turn back into a string or object. Expired or unparsable files
 * are deleted when read; a type mismatch returns null but keeps the file. write, read and remove
 * are synchronized on the instance, so within one process a write and a read never interleave.
 */
package com.garlanix.shop.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地键值缓存：应用缓存目录下的 ACache 文件夹，每个键一个文件（文件名为键的 MD5）。
 * 文件内容：首行 "类型 到期时间毫秒"（类型 S=字符串、O=对象；到期时间 0 表示永不过期），其后是
 * UTF-8 字符串或 Java 序列化的对象。过期的条目在读取时删除并返回 null。
 */
public class ACache {

	private static final String TAG = "ACache";
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private static final char TYPE_STRING = 'S';
	private static final char TYPE_OBJECT = 'O';
	/**
	 * Keyed by absolute path and guarded by its own lock inside get.
	 */
	private static final Map<String, ACache> INSTANCES = new HashMap<>();

	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	/**
	 * 取缓存实例（同一目录只有一个实例）
	 */
	public static ACache get(Context context) {
		// The directory is not created here; write makes it on first use.
		File dir = new File(context.getCacheDir(), "ACache");
		synchronized (INSTANCES) {
			ACache cache = INSTANCES.get(dir.getAbsolutePath());
			if (cache == null) {
				cache = new ACache(dir);
				INSTANCES.put(dir.getAbsolutePath(), cache);
			}
			return cache;
		}
	}

	/**
	 * 保存字符串，永不过期
	 */
	public void put(String key, String value) {
		put(key, value, 0);
	}

	/**
	 * 保存字符串，saveTime 秒后过期（0 或负数为永不过期）
	 */
	public void put(String key, String value, int saveTime) {
		// A null value deletes the key instead of storing anything.
		if (value == null) {
			remove(key);
			return;
		}
		write(key, TYPE_STRING, saveTime, value.getBytes(UTF_8));
	}

	/**
	 * 保存可序列化对象，永不过期
	 */
	public void put(String key, Serializable value) {
		if (value == null) {
			remove(key);
			return;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			oos.close();
			// Objects get deadline 0 here, so they never expire.
			write(key, TYPE_OBJECT, 0, baos.toByteArray());
		} catch (IOException e) {
			zLog.e(TAG, e.toString());
		}
	}

	/**
	 * 读取字符串，没有、已过期或不是字符串时返回 null
	 */
	public String getAsString(String key) {
		byte[] data = read(key, TYPE_STRING);
		return data == null ? null : new String(data, UTF_8);
	}

	/**
	 * 读取对象，没有、已过期或不是对象时返回 null
	 */
	public Object getAsObject(String key) {
		byte[] data = read(key, TYPE_OBJECT);
		if (data == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
			try {
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			// 类结构变化等原因无法还原，当作没有
			zLog.e(TAG, e.toString());
			return null;
		}
	}

	private synchronized void remove(String key) {
		fileOf(key).delete();
	}

	private File fileOf(String key) {
		return new File(cacheDir, MD5.md5(key));
	}

	// 先写临时文件再改名，避免读到写了一半的内容
	private synchronized void write(String key, char type, int saveTime, byte[] data) {
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			zLog.e(TAG, "can not create " + cacheDir);
			return;
		}
		// Example: saveTime 60 written at time T gives deadline T + 60000. The 1000L factor keeps
		// large second counts from overflowing int.
		long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
		File file = fileOf(key);
		File tmp = new File(cacheDir, file.getName() + ".tmp");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(tmp);
			out.write((type + " " + deadline + "\n").getBytes(UTF_8));
			out.write(data);
			out.close();
			out = null;
			// renameTo can fail when the target already exists, so the old file is deleted and the
			// rename is tried once more.
			if (!tmp.renameTo(file)) {
				file.delete();
				if (!tmp.renameTo(file)) {
					zLog.e(TAG, "can not write " + key);
				}
			}
		} catch (IOException e) {
			zLog.e(TAG, e.toString());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Clears a temp file left by a failed write or rename. After a successful rename the
			// name no longer exists and this does nothing.
			tmp.delete();
		}
	}

	// 返回首行之后的内容；类型不符返回 null，过期则删除文件
	private synchronized byte[] read(String key, char type) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		byte[] all;
		try {
			all = readAll(file);
		} catch (IOException e) {
			zLog.e(TAG, e.toString());
			return null;
		}
		int newline = -1;
		for (int i = 0; i < all.length; i++) {
			if (all[i] == '\n') {
				newline = i;
				break;
			}
		}
		// A valid header needs at least a type letter, a space and one digit, so a newline before
		// index 3 rules the file out.
		if (newline < 3) {
			// 不是本类写的文件
			file.delete();
			return null;
		}
		String header = new String(all, 0, newline, UTF_8);
		long deadline;
		try {
			// substring(2) skips the type letter and the space; for example "S 0" yields 0.
			deadline = Long.parseLong(header.substring(2).trim());
		} catch (NumberFormatException e) {
			file.delete();
			return null;
		}
		// Expiry is checked before the type, so an expired entry is deleted even when it is read
		// with the other getter.
		if (deadline > 0 && System.currentTimeMillis() > deadline) {
			file.delete();
			return null;
		}
		// A wrong type returns null without deleting, so the entry stays readable through the
		// matching getter.
		if (header.charAt(0) != type) {
			return null;
		}
		byte[] data = new byte[all.length - newline - 1];
		System.arraycopy(all, newline + 1, data, 0, data.length);
		return data;
	}

	private static byte[] readAll(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

}
