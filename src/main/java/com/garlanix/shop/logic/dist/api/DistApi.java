/*
 * Declares the distributor and commission HTTP endpoints as one Retrofit interface, and builds
 * proxies of it from two RetrofitManager instances. DistDataSourceImpl sends the
 * commission/distributor calls through getWxService and the account calls through getService, so
 * the Retrofit configuration follows the path prefix.
 */
package com.garlanix.shop.logic.dist.api;

import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.model.bean.DistCommissionData;
import com.garlanix.shop.logic.model.bean.DistHomeData;
import com.garlanix.shop.logic.model.bean.DistMenmbersData;
import com.garlanix.shop.logic.model.bean.ReqDist;
import com.garlanix.shop.logic.model.bean.RespTInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class DistApi {

    /**
     * 获取服务接口
     */
    public static DistApi.DistService getService() {
        return RetrofitManager.getOrderRetrofit().create(DistApi.DistService.class);
    }
    /**
     * 获取服务接口
     */
    public static DistApi.DistService getWxService() {
        return RetrofitManager.getCommRetrofit().create(DistApi.DistService.class);
    }


    public interface DistService {

        // 统计分销商
        @POST("commission/distributor/cnt/V1")
        Call<RespTInfo<Integer>> countDistributors(
                @Body ReqDist data);

        // 统计分销商各数据
        @GET("account/achievement/statistics/base/V1/{userId}/{shopId}")
        Call<RespTInfo<DistHomeData>> getHomeStatistics(
                @Path(value = "userId") String userId,
                @Path(value = "shopId") String shopId);

        // 列出分销商
        @POST("commission/distributor/list/V1")
        Call<RespTInfo<DistMenmbersData>> listDistributors(
                @Body ReqDist data);

        // 获取分销商佣金金额
        @GET("commission/distributor/amount/V1/{userId}/{shopId}")
        Call<RespTInfo<Double>> getCommissionAmount(
                @Path(value = "userId") String userId,
                @Path(value = "shopId") String shopId);

        /**
         * Returns a page of commission entries, reusing the ReqDist body type of the distributor
         * list.
         */
        @POST("account/detail/V1")
        Call<RespTInfo<DistCommissionData>> getCommissionDetails(
                @Body ReqDist data);
    }
}
