/*
 * Checks password and login-name formats with anchored regexes, rejecting null before matching.
 */
package com.garlanix.shop.util;

import java.util.regex.Pattern;

/**
 * 密码、登录名格式校验
 */
public class zPasswordUtils {

	// 密码：6-16 位字母或数字
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
	// 登录名：字母开头，6-20 位字母、数字或下划线（含字母，以区别于手机号登录）
	private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{5,19}$");

	/**
	 * 密码格式是否正确（不符合时界面提示“密码格式不正确”或 hint_set_pwd）
	 */
	public static boolean passwordMatch(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	/**
	 * 登录名格式是否正确（不符合时界面提示“登录名格式不正确”）
	 */
	public static boolean accountMatch(String account) {
		// For example, "a12345" passes with 6 chars, while "1abcde" fails because it starts with a
		// digit.
		return account != null && ACCOUNT.matcher(account).matches();
	}

}
