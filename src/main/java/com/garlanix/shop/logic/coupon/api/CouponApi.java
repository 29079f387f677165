/*
 * Declares the coupon and marketing HTTP endpoints as one Retrofit interface, and builds proxies
 * of it from two RetrofitManager instances. The factory method a caller picks decides which
 * Retrofit configuration a call uses. CouponDataSourceImpl lists coupons through getWxService and
 * fetches statistics and marketing tools through getService.
 */
package com.garlanix.shop.logic.coupon.api;

import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.model.bean.CouponItem;
import com.garlanix.shop.logic.model.bean.DataStatBindFans;
import com.garlanix.shop.logic.model.bean.ReqCoupon;
import com.garlanix.shop.logic.model.bean.RespTInfo;
import com.garlanix.shop.logic.model.bean.RespTInfoWX;
import com.garlanix.shop.logic.model.bean.bean.MarketingToolItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CouponApi {

    /**
     * 获取服务接口
     */
    public static CouponApi.CouponService getService() {
        return RetrofitManager.getWxhtRetrofit().create(CouponApi.CouponService.class);
    }

    /**
     * 获取服务接口
     */
    public static CouponApi.CouponService getWxService() {
        return RetrofitManager.getCouponRetrofit().create(CouponApi.CouponService.class);
    }


    public interface CouponService {
    	/**获取优惠券列表*/
		@POST("h5Coupon/list")
		Call<RespTInfo<ArrayList<CouponItem>>> listCoupons(@Body ReqCoupon data);

		/**
		 * Both fields are sent form-encoded in the body, while the action is chosen by the query
		 * string already written into the relative path.
		 */
		@FormUrlEncoded
		@POST("api/pub/?action=get_statistics")
		Call<RespTInfoWX<DataStatBindFans>> getStatistics(@Field("userId") String userId, @Field("day") int day);

		@FormUrlEncoded
		@POST("api/app/?action=appstonefish_scratch")
		Call<RespTInfoWX<ArrayList<MarketingToolItem>>> getMarketingTools(@Field("userId") String userId, @Field("type") String type);
	}

}
