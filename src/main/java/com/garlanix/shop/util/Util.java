/*
 * Unrelated static helpers: money and decimal formatting, thumbnail URLs, phone calls, mobile
 * number checks, the RSA public key request, day and month labels, and memory-saving image
 * decoding. No method keeps state between calls.
 */
package com.garlanix.shop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.garlanix.shop.logic.api2.RetrofitClients;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.RasKey;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 通用工具
 */
public class Util {

	// 大陆手机号：1 开头，第二位 3-9，共 11 位数字
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 金额显示：千分位、两位小数，如 12,345.60
	 */
	public static String formatMoneyShow(double money) {
		// Locale.US fixes the comma and dot symbols whatever the device language. HALF_UP makes
		// 0.125 show as 0.13, where the default half-even rule gives 0.12.
		DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(money);
	}

	/**
	 * 保留两位小数（四舍五入），如 12.5 → 12.50
	 */
	public static String DoubleTwoDecimal(double value) {
		// String.valueOf gives the shortest decimal text, so 2.675 rounds to 2.68 rather than to
		// the exact binary value's 2.67.
		return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 同上，null 按 0 处理
	 */
	public static String DoubleTwoDecimal(Double value) {
		return DoubleTwoDecimal(value == null ? 0d : value.doubleValue());
	}

	/**
	 * 350x350 缩略图地址：后缀加在文件名最后一个点前，如 a.b.jpg → a.b_350x350.jpg；没有文件名时为 null
	 */
	public static String thumbnailUrl(String prefix, String name) {
		if (TextUtils.isEmpty(name)) return null;
		int dot = name.lastIndexOf('.');
		// A name without a dot is appended unchanged, for example prefix + "abc".
		return prefix + (dot < 0 ? name : name.substring(0, dot) + "_350x350" + name.substring(dot));
	}

	/**
	 * 拨打电话（调用方已申请 CALL_PHONE 权限并经用户确认）；无权限时打开拨号盘
	 */
	public static void callNumber(Context context, String number) {
		Uri uri = Uri.parse("tel:" + number);
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (SecurityException e) {
			Intent dial = new Intent(Intent.ACTION_DIAL, uri);
			if (!(context instanceof Activity)) {
				dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(dial);
		}
	}

	/**
	 * 是否为 11 位大陆手机号
	 */
	public static boolean isMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * 获取服务端 RSA 公钥（异步）：成功时把 RasKey 交给 onSuccess（data 不为空），否则 onFailure
	 */
	public static void getAppKey(final ResultCallback resultCallback) {
		RetrofitClients.createUserApi().getAppKey().enqueue(new GCNCallback<RasKey>() {
			@Override
			public void onResponse(Call<RasKey> call, Response<RasKey> response) {
				// A missing body or null data, which includes non-2xx replies with no body, is
				// reported as failure code 0.
				RasKey rasKey = response == null ? null : response.body();
				if (rasKey != null && rasKey.getData() != null) {
					resultCallback.onSuccess(rasKey);
				} else {
					// Uses the server's error description when it has one, otherwise a fixed
					// message.
					String desc = rasKey != null && rasKey.getErrorDesc() != null ? String.valueOf(rasKey.getErrorDesc()) : "获取公钥失败";
					resultCallback.onFailure(0, desc);
				}
			}

			@Override
			public void onFailure(Call<RasKey> call, Throwable t) {
				// super logs the URL and the error before the caller is told.
				super.onFailure(call, t);
				resultCallback.onFailure(0, t.toString());
			}
		});
	}

	/**
	 * 最近 n 天（含今天）的日期标签 MM-dd，由远到近
	 */
	public static List<String> getPassedDays(int n) {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
		List<String> days = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		// Starts n - 1 days back so the list ends today: n = 3 gives the day before yesterday,
		// yesterday and today. n = 0 gives an empty list.
		calendar.add(Calendar.DAY_OF_MONTH, -(n - 1));
		for (int i = 0; i < n; i++) {
			days.add(format.format(calendar.getTime()));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return days;
	}

	/**
	 * 到本月为止的 n 个月的标签 yyyy-MM，由远到近（今年的月份传 Calendar.MONTH + 1）
	 */
	public static List<String> getPassedMonths(int n) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
		List<String> months = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		// Starting on day 1 keeps every step on the first of a month, so end-of-month clamping
		// never comes into play.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// n = 3 steps back two months, giving the two previous months and the current one.
		calendar.add(Calendar.MONTH, 1 - n);
		for (int i = 0; i < n; i++) {
			months.add(format.format(calendar.getTime()));
			calendar.add(Calendar.MONTH, 1);
		}
		return months;
	}

	/**
	 * 按目标宽高采样读取本地图片，避免大图占用过多内存；读取失败返回 null
	 */
	public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight; no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	// 取使宽高都不小于目标的最大 2 的幂
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			// Example: a 4000x3000 image with a 1000x1000 target has halves of 2000x1500. Factor 1
			// passes (1500 ≥ 1000) and factor 2 fails (750 < 1000), so the result is 2 and the
			// image decodes at 2000x1500.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

}
