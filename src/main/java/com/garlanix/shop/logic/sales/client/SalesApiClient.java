/*
 * Declares Retrofit endpoints for orders, order statistics, sales maps, sales bonuses and sales
 * rankings. getService builds a new proxy from the order Retrofit instance on every call. Each
 * method returns an unexecuted Call that the caller must enqueue or execute. POST endpoints send
 * their request object as the body. GET endpoints put every argument into the URL path in declared
 * order, and Retrofit rejects a null path value.
 */
package com.garlanix.shop.logic.sales.client;

import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.model.bean.BossSalesBonusItem;
import com.garlanix.shop.logic.model.bean.ChartDataOrderStatItem;
import com.garlanix.shop.logic.model.bean.ClerkSalesBonusItem;
import com.garlanix.shop.logic.model.bean.DataStatOrder;
import com.garlanix.shop.logic.model.bean.GoodsSalesRankItem;
import com.garlanix.shop.logic.model.bean.ManagerSalesBonusItem;
import com.garlanix.shop.logic.model.bean.NoBelongClerkDownlineSalesBounsItem;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.ReqDelivery;
import com.garlanix.shop.logic.model.bean.ReqOrderNew;
import com.garlanix.shop.logic.model.bean.RespTInfo;
import com.garlanix.shop.logic.model.bean.SalesMapBossItem;
import com.garlanix.shop.logic.model.bean.SalesMapClerkItem;
import com.garlanix.shop.logic.model.bean.SalesMapManagerItem;
import com.garlanix.shop.logic.model.bean.ShopSalesRankItem;
import com.garlanix.shop.logic.model.bean.VerifyInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class SalesApiClient {
    public static SalesService getService() {
        // Orders, sales maps, bonuses and rankings are served by the order Retrofit instance.
        return RetrofitManager.getOrderRetrofit().create(SalesService.class);
    }

    public interface SalesService {
        @POST("order/delivery")
        Call<RespTInfo<String>> delivery(@Body ReqDelivery reqDelivery);

        /**
         * orderList returns its response type directly instead of wrapping it in RespTInfo, unlike
         * every other endpoint here.
         */
        @POST("order/list")
        Call<RepOrderInfoNew> orderList(@Body ReqOrderNew reqOrderNew);

        @POST("order/verify")
        Call<RespTInfo<String>> verify(@Body VerifyInfo verifyInfo);

        @GET("salesMap/manager/{shopId}")
        Call<RespTInfo<SalesMapManagerItem>> managerSalesMap(@Path("shopId") String shopId);

        /** period: T 今天, y 昨天, W 7天, M 30天, Y 今年 */
        @GET("order/statChart/{shopId}/{period}")
        Call<RespTInfo<ChartDataOrderStatItem>> orderStatChart(@Path("shopId") String shopId, @Path("period") String period);

        /**
         * Path order is shopId, clerkId, then sort, matching the parameter order.
         */
        @GET("salesMap/clerk/{shopId}/{clerkId}/{sort}")
        Call<RespTInfo<SalesMapClerkItem>> clerkSalesMap(@Path("shopId") String shopId, @Path("clerkId") String clerkId, @Path("sort") String sort);

        @GET("salesBonus/noBelongClerk/{shopId}")
        Call<RespTInfo<NoBelongClerkDownlineSalesBounsItem>> noBelongClerkBonus(@Path("shopId") String shopId);

        /**
         * Takes the same shop and period path pair as orderStatChart but returns DataStatOrder
         * instead of chart data.
         */
        @GET("order/stat/{shopId}/{period}")
        Call<RespTInfo<DataStatOrder>> orderStat(@Path("shopId") String shopId, @Path("period") String period);

        @GET("salesMap/boss/{userId}/{sort}")
        Call<RespTInfo<SalesMapBossItem>> bossSalesMap(@Path("userId") String userId, @Path("sort") String sort);

        /**
         * Among the bonus endpoints, only the boss one takes both a user ID and a shop ID.
         */
        @GET("salesBonus/boss/{userId}/{shopId}")
        Call<RespTInfo<BossSalesBonusItem>> bossSalesBonus(@Path("userId") String userId, @Path("shopId") String shopId);

        @GET("salesBonus/manager/{shopId}/{type}")
        Call<RespTInfo<ManagerSalesBonusItem>> managerSalesBonus(@Path("shopId") String shopId, @Path("type") String type);

        @GET("salesBonus/clerk/{clerkId}/{type}")
        Call<RespTInfo<ClerkSalesBonusItem>> clerkSalesBonus(@Path("clerkId") String clerkId, @Path("type") String type);

        /**
         * Both ranking endpoints return lists, with id and range placed into the path as given.
         */
        @GET("salesRank/goods/{id}/{range}")
        Call<RespTInfo<List<GoodsSalesRankItem>>> goodsSalesRank(@Path("id") String id, @Path("range") String range);

        @GET("salesRank/shop/{id}/{range}")
        Call<RespTInfo<List<ShopSalesRankItem>>> shopSalesRank(@Path("id") String id, @Path("range") String range);
    }
}
