/*
 * Formats epoch milliseconds in the device's default time zone, building a new formatter on each
 * call.
 */
package com.garlanix.shop.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳转日期
 */
public class LongToDate {

	/**
	 * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
	 */
	public static String longToDate(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return format.format(new Date(time));
	}

}
