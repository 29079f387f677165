/*
 * Implements CouponDataSource by enqueuing CouponApi calls and turning each reply into a
 * ResultCallback success or failure. Coupon listing goes through getWxService and reads the
 * RespTInfo envelope. Statistics and marketing tools go through getService and read RespTInfoWX,
 * where success needs status 1 with code "10000" and the payload sits in the msg field. Transport
 * errors and bodyless replies report code 0.
 */
package com.garlanix.shop.logic.coupon.impl;

import android.content.Context;

import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.coupon.api.CouponApi;
import com.garlanix.shop.logic.coupon.service.CouponDataSource;
import com.garlanix.shop.logic.model.bean.CouponItem;
import com.garlanix.shop.logic.model.bean.DataStatBindFans;
import com.garlanix.shop.logic.model.bean.ReqCoupon;
import com.garlanix.shop.logic.model.bean.RespTInfo;
import com.garlanix.shop.logic.model.bean.RespTInfoWX;
import com.garlanix.shop.logic.model.bean.bean.MarketingToolItem;
import com.garlanix.shop.util.GCNCallback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CouponDataSourceImpl implements CouponDataSource {
    private String logTag = "DataStatManager";


    @Override
    public void listCoupons(Context context, ReqCoupon data, final ResultCallback<ArrayList<CouponItem>> resultCallback) {

        // The request object is sent as the body unchanged, and the outcome reaches resultCallback
        // later rather than as a return value.
        CouponApi.getWxService().listCoupons(data).enqueue(new GCNCallback<RespTInfo<ArrayList<CouponItem>>>() {
            @Override
            public void onFailure(Call<RespTInfo<ArrayList<CouponItem>>> call, Throwable t) {
                // GCNCallback's own failure handling runs first, then the caller gets code 0 with
                // the fixed text "wrong", whatever the Throwable was.
                super.onFailure(call, t);
                resultCallback.onFailure(0, "wrong");
            }

            @Override
            public void onResponse(Call<RespTInfo<ArrayList<CouponItem>>> call, Response<RespTInfo<ArrayList<CouponItem>>> response) {

                if (response != null && response.body() != null) {
                    // Success is decided only by isSuccess equal to 1, and the data list is passed
                    // on without a null check.
                    if (response.body().isSuccess == 1) {
                        resultCallback.onSuccess(response.body().getData());
                    } else {
                        // errorCode is parsed to an int, e.g. "403" becomes 403. Prefixing ""
                        // turns a null description into the text "null".
                        resultCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), "" + response.body().getErrorDesc());
                    }
                } else {
                    // A non-2xx reply, for which Retrofit leaves body() null, gets the same (0,
                    // "wrong") report as a transport failure.
                    resultCallback.onFailure(0, "wrong");
                }
            }
        });
    }

    @Override
    public void getStatistics(Context context, String userId, int day, final ResultCallback<DataStatBindFans> resultCallback) {
        CouponApi.getService().getStatistics(userId,day).enqueue(new GCNCallback<RespTInfoWX<DataStatBindFans>>() {

            @Override
            public void onFailure(Call<RespTInfoWX<DataStatBindFans>> call, Throwable t) {
                // Here the caller is notified before GCNCallback's own failure handling, the
                // reverse of listCoupons.
                resultCallback.onFailure(0,"wrong");
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<RespTInfoWX<DataStatBindFans>> call, Response<RespTInfoWX<DataStatBindFans>> response) {
                // Only this method runs GCNCallback's onResponse before the reply is examined.
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    // Both checks must pass. Status 1 with code "10000" succeeds, while status 1
                    // with code "20001" falls through and reports 20001. The payload is read from
                    // getMsg, not from a data field.
                    if (response.body().status == 1&&response.body().code.equals("10000")) {
                        resultCallback.onSuccess(response.body().getMsg());
                    } else {
                        // String.valueOf turns the msg object into text, so a null msg arrives as
                        // "null".
                        resultCallback.onFailure(Integer.valueOf(response.body().code),""+String.valueOf(response.body().getMsg()));
                    }
                }else {
                    // no body to read the code from
                    resultCallback.onFailure(0,"wrong");
                }
            }
        });
    }

    @Override
    public void getMarketingTools(Context context, String userId, String type, final ResultCallback<ArrayList<MarketingToolItem>> resultCallback) {
        CouponApi.getService().getMarketingTools(userId,type).enqueue(new GCNCallback<RespTInfoWX<ArrayList<MarketingToolItem>>>() {

            @Override
            public void onFailure(Call<RespTInfoWX<ArrayList<MarketingToolItem>>> call, Throwable t) {
                super.onFailure(call, t);
                // Marketing-tool failures, whether transport errors or missing bodies, report code
                // 0 with an empty message instead of "wrong".
                resultCallback.onFailure(Integer.valueOf(0),"");
            }

            @Override
            public void onResponse(Call<RespTInfoWX<ArrayList<MarketingToolItem>>> call, Response<RespTInfoWX<ArrayList<MarketingToolItem>>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().status == 1&&response.body().code.equals("10000")) {
                        resultCallback.onSuccess(response.body().getMsg());
                    } else {
                        resultCallback.onFailure(Integer.valueOf(response.body().code),""+String.valueOf(response.body().getMsg()));
                    }
                } else {
                    resultCallback.onFailure(Integer.valueOf(0),"");
                }
            }
        });
    }
}
