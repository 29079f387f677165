/*
 * Defines the asynchronous coupon operations served by CouponDataSourceImpl. Each method returns
 * nothing and delivers its outcome through the ResultCallback it is given.
 */
package com.garlanix.shop.logic.coupon.service;

import android.content.Context;

import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.CouponItem;
import com.garlanix.shop.logic.model.bean.DataStatBindFans;
import com.garlanix.shop.logic.model.bean.ReqCoupon;
import com.garlanix.shop.logic.model.bean.bean.MarketingToolItem;

import java.util.ArrayList;

/**
 * Results arrive later on the callback, so callers must handle them there rather than expect a
 * value on return.
 */
public interface CouponDataSource {

	/**
	 * 优惠券列表
	 */
	void listCoupons(
			Context context,
			ReqCoupon data,
			ResultCallback<ArrayList<CouponItem>> resultCallback);
	/**
	 * 获取统计数
	 */
	void getStatistics(Context context,
					   String userId,int day, ResultCallback<DataStatBindFans> resultCallback);
	/**
	 * 获取营销工具
	 */
	void getMarketingTools(Context context,String userId,String type,
					   ResultCallback<ArrayList<MarketingToolItem>> resultCallback);
}
