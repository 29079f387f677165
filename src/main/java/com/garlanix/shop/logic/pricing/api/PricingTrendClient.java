/*
 * Builds a Retrofit proxy for the gold-price trend endpoint from RetrofitManager's cloud-backup
 * Retrofit instance. Each getApi call runs create again, and nothing runs until the returned Call
 * is enqueued.
 */
package com.garlanix.shop.logic.pricing.api;

import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.model.bean.PricingTrendItem;
import com.garlanix.shop.logic.model.bean.RespTInfo;

import retrofit2.Call;
import retrofit2.http.GET;

public class PricingTrendClient {
    public static TrendApi getApi() {
        return RetrofitManager.getCloudBackupRetrofit().create(TrendApi.class);
    }

    public interface TrendApi{
        /**
         * The path is relative, so the host comes from the base URL configured on the cloud-backup
         * Retrofit instance.
         */
        @GET("goldPrice/diagram")
        Call<RespTInfo<PricingTrendItem>> fetchPricingTrend();
    }

}
