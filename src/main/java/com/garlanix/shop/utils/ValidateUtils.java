/*
 * Validates Chinese ID-card names and 18-character resident ID numbers. The number check has three
 * stages, each returning false early: the regex shape, a strict parse of the eight-digit birth
 * date, then a weighted checksum of the first 17 digits compared against the last character.
 */
package com.garlanix.shop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 身份证信息校验（姓名、身份证号）
 */
public class ValidateUtils {

	// 中文姓名：汉字，少数民族姓名各段之间用间隔号 ·
	private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
	// 18 位身份证：17 位数字（首位非 0）+ 校验码（数字或 X）
	private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{16}[\\dXx]$");
	// 前 17 位的加权因子
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	// 加权和模 11 对应的校验码
	private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	/**
	 * 身份证上的中文姓名：2-20 个字符
	 */
	public static boolean isValidName(String name) {
		return name != null && name.length() >= 2 && name.length() <= 20 && NAME.matcher(name).matches();
	}

	/**
	 * 18 位居民身份证号：格式、出生日期（第 7-14 位）和末位校验码都要正确
	 */
	public static boolean isValidIdCard(String idCard) {
		if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Non-lenient parsing rejects dates such as month 13 instead of rolling them into the next
		// year.
		format.setLenient(false);
		try {
			format.parse(idCard.substring(6, 14));
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The regex guarantees these 17 chars are digits, so subtracting '0' gives each
			// digit's value.
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// Upper-casing accepts a lower-case x. For example, a weighted sum of 34 gives 34 % 11 =
		// 1, so the last char must be '0'.
		return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
	}

}
