/*
 * Implements SalesDataApi by building each request with SalesApiClient.getService() and enqueuing
 * the Retrofit call with an anonymous GCNCallback, which turns the reply into calls on the
 * caller's callback. Every method follows one path. A transport failure runs GCNCallback's own
 * handling and then onFailure with the exception message. A null response or body gives onFailure
 * with the HTTP message. A body whose success flag is 1 gives onSuccess with its payload, and any
 * other flag gives onFailure with the server's description. The Context argument is not read
 * anywhere, and each request keeps its own callback object.
 */
package com.garlanix.shop.logic.sales.impl;

import android.content.Context;

import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.sales.client.SalesApiClient;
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
import com.garlanix.shop.logic.sales.api.SalesDataApi;
import com.garlanix.shop.util.GCNCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each method captures its result parameter in an anonymous callback, which is why those
 * parameters are declared final; one instance can therefore serve overlapping requests.
 */
public class SalesDataApiImpl implements SalesDataApi {

    private String tag = "OrderManager";
    /**
     * Sends reqDelivery to the delivery endpoint and, on success, hands the caller the String held
     * in the reply's data field, which reaches the caller as null if the server sent none.
     */
    @Override
    public void createDelivery(Context context, ReqDelivery reqDelivery, final ResultCallback<String> result) {
        // The call is enqueued rather than executed, so this method returns at once and result is
        // notified later from Retrofit's callback.
        SalesApiClient.getService().delivery(reqDelivery).enqueue(new GCNCallback<RespTInfo<String>>() {
            // Transport failures are handled by GCNCallback and then reported to result.
            @Override
            public void onFailure(Call<RespTInfo<String>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<String>> call, Response<RespTInfo<String>> response) {
                // A missing response or body is reported to result as a failure.
                if (null == response || null == response.body()){
                    // For an HTTP error such as 404, Retrofit leaves body() null, so this branch
                    // reports the status message, for example "Not Found", with code 0.
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                // The flag must equal exactly 1; 0 or any other value takes the failure branch.
                if (response.body().getIsSuccess() == 1){
                    result.onSuccess(response.body().getData());
                }else{
                    // The failure code is a fixed 0. Only getOrderList passes on the server's own
                    // error code.
                    result.onFailure(0,response.body().getErrorDesc());
                }
            }
        });
    }

    /**
     * Unlike the other methods, success reads two values from the nested data object: the entry
     * list from getDataInfo() and the page count from getPages(), wrapped as an Integer for the
     * DataCallback's second type. For example, a reply holding 10 entries with a page count of 3
     * yields onSuccess(list of 10, 3).
     */
    @Override
    public void getOrderList(Context context, ReqOrderNew orderItem, final DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer> result) {
        SalesApiClient.getService().orderList(orderItem).enqueue(new GCNCallback<RepOrderInfoNew>() {
            @Override
            public void onFailure(Call<RepOrderInfoNew> call, Throwable t) {
                super.onFailure(call, t);
                // Throwable.getMessage() may be null, and that null is passed on unchanged as the
                // failure text.
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RepOrderInfoNew> call, Response<RepOrderInfoNew> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    result.onSuccess(response.body().getData().getDataInfo(),Integer.valueOf(response.body().getData().getPages()));
                }else{
                    // getErrorCode() is converted with Integer.valueOf before it reaches the
                    // callback's code parameter, so an error code of 1002 arrives as 1002 rather
                    // than 0.
                    result.onFailure(Integer.valueOf(response.body().getErrorCode()),response.body().getErrorDesc());
                }

            }
        });

    }

    /**
     * Sends verifyInfo to the verify endpoint; the raw ResultCallback receives the Integer 1 on
     * success instead of any data from the reply.
     */
    @Override
    public void submitVerification(Context context, VerifyInfo verifyInfo, final ResultCallback result) {
        SalesApiClient.getService().verify(verifyInfo).enqueue(new GCNCallback<RespTInfo<String>>() {
            @Override
            public void onFailure(Call<RespTInfo<String>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<String>> call, Response<RespTInfo<String>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                // Reads the isSuccess and errorDesc fields directly rather than through the
                // getters used by createDelivery; exactly 1 still means success.
                if (response.body().isSuccess == 1){
                    result.onSuccess(1);
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * Requests the manager sales map for userId. The data field is passed as-is, so onSuccess can
     * receive null when the reply has no data; the bonus and ranking loaders below substitute an
     * empty object instead.
     */
    @Override
    public void loadManagerSalesMap(Context context, String userId, final ResultCallback<SalesMapManagerItem> result) {
        SalesApiClient.getService().managerSalesMap(userId).enqueue(new GCNCallback<RespTInfo<SalesMapManagerItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<SalesMapManagerItem>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<SalesMapManagerItem>> call, Response<RespTInfo<SalesMapManagerItem>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    result.onSuccess(response.body().data);
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * salesItemId and businessType are forwarded to orderStatChart in that order, and success
     * hands over the data field without a null check.
     */
    @Override
    public void loadOrderStatChart(Context context, String salesItemId, String businessType, final ResultCallback<ChartDataOrderStatItem> result) {
        SalesApiClient.getService().orderStatChart(salesItemId,businessType).enqueue(new GCNCallback<RespTInfo<ChartDataOrderStatItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<ChartDataOrderStatItem>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<ChartDataOrderStatItem>> call, Response<RespTInfo<ChartDataOrderStatItem>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    result.onSuccess(response.body().data);
                }else{
                    result.onFailure(0, response.body().errorDesc);
                }
            }
        });
    }

    /**
     * The three strings are passed to clerkSalesMap in the order received, so their meaning is set
     * by position in the caller's call.
     */
    @Override
    public void loadClerkSalesMap(Context context, String userId, String userAccountId, String businessTypeId, final ResultCallback<SalesMapClerkItem> result) {
        SalesApiClient.getService().clerkSalesMap(userId,userAccountId,businessTypeId).enqueue(new GCNCallback<RespTInfo<SalesMapClerkItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<SalesMapClerkItem>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<SalesMapClerkItem>> call, Response<RespTInfo<SalesMapClerkItem>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    result.onSuccess(response.body().data);
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * Loads the downline bonus for staffAccountId. On success the caller never receives null,
     * because a missing data field is replaced by a newly constructed
     * NoBelongClerkDownlineSalesBounsItem.
     */
    @Override
    public void loadNoBelongClerkBonus(Context context, String staffAccountId, final ResultCallback<NoBelongClerkDownlineSalesBounsItem> result) {
        SalesApiClient.getService().noBelongClerkBonus(staffAccountId).enqueue(new GCNCallback<RespTInfo<NoBelongClerkDownlineSalesBounsItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<NoBelongClerkDownlineSalesBounsItem>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<NoBelongClerkDownlineSalesBounsItem>> call, Response<RespTInfo<NoBelongClerkDownlineSalesBounsItem>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }

                if (response.body().getIsSuccess() == 1){
                    // The substitute item carries whatever defaults its constructor sets, so a
                    // screen can read it without a null check.
                    if (null != response.body().data){
                        result.onSuccess(response.body().data);
                    }else{
                        result.onSuccess(new NoBelongClerkDownlineSalesBounsItem());
                    }
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * accountId and type go to orderStat in that order; like the map loaders, success passes data
     * through even when it is null.
     */
    @Override
    public void loadOrderStat(Context context, String accountId, String type, final ResultCallback<DataStatOrder> result) {
        SalesApiClient.getService().orderStat(accountId,type).enqueue(new GCNCallback<RespTInfo<DataStatOrder>>() {
            @Override
            public void onFailure(Call<RespTInfo<DataStatOrder>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<DataStatOrder>> call, Response<RespTInfo<DataStatOrder>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    result.onSuccess(response.body().data);
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * Forwards userId and staffId to bossSalesMap; a null data field reaches onSuccess as null.
     */
    @Override
    public void loadBossSalesMap(Context context, String userId, String staffId, final ResultCallback<SalesMapBossItem> result) {
        SalesApiClient.getService().bossSalesMap(userId,staffId).enqueue(new GCNCallback<RespTInfo<SalesMapBossItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<SalesMapBossItem>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<SalesMapBossItem>> call, Response<RespTInfo<SalesMapBossItem>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    result.onSuccess(response.body().data);
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * Follows the same shape as loadNoBelongClerkBonus: a success reply without data yields a new
     * BossSalesBonusItem, so onFailure is reached only by a transport error, a missing response or
     * body, or a flag other than 1.
     */
    @Override
    public void loadBossSalesBonus(Context context, String openAccountId, String staffId, final ResultCallback<BossSalesBonusItem> result) {
        SalesApiClient.getService().bossSalesBonus(openAccountId,staffId).enqueue(new GCNCallback<RespTInfo<BossSalesBonusItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<BossSalesBonusItem>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<BossSalesBonusItem>> call, Response<RespTInfo<BossSalesBonusItem>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    // Checking data before use keeps a successful but empty reply from reaching
                    // the caller as null.
                    if (null != response.body().data){
                        result.onSuccess(response.body().data);
                    }else{
                        result.onSuccess(new BossSalesBonusItem());
                    }

                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * Sends salesItemId and businessTypeId to managerSalesBonus; a success reply with no data
     * becomes a new ManagerSalesBonusItem.
     */
    @Override
    public void loadManagerSalesBonus(Context context, String salesItemId, String businessTypeId, final ResultCallback<ManagerSalesBonusItem> result) {
        SalesApiClient.getService().managerSalesBonus(salesItemId,businessTypeId).enqueue(new GCNCallback<RespTInfo<ManagerSalesBonusItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<ManagerSalesBonusItem>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<ManagerSalesBonusItem>> call, Response<RespTInfo<ManagerSalesBonusItem>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    if (null != response.body().data){
                        result.onSuccess(response.body().data);
                    }else{
                        result.onSuccess(new ManagerSalesBonusItem());
                    }
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * Sends openAccountId and businessTypeId to clerkSalesBonus; a missing data field on success
     * is replaced by a new ClerkSalesBonusItem.
     */
    @Override
    public void loadClerkSalesBonus(Context context, String openAccountId, String businessTypeId, final ResultCallback<ClerkSalesBonusItem> result) {
        SalesApiClient.getService().clerkSalesBonus(openAccountId,businessTypeId).enqueue(new GCNCallback<RespTInfo<ClerkSalesBonusItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<ClerkSalesBonusItem>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<ClerkSalesBonusItem>> call, Response<RespTInfo<ClerkSalesBonusItem>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    if (null != response.body().data){
                        result.onSuccess(response.body().data);
                    }else{
                        result.onSuccess(new ClerkSalesBonusItem());
                    }
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * Loads the goods ranking for openAccountId and businessTypeId. On success the list from the
     * reply is passed unchanged, keeping the server's order. When data is null an empty ArrayList
     * is passed instead, so an empty ranking and a missing one look the same to the caller.
     */
    @Override
    public void loadGoodsSalesRank(Context context, String openAccountId, String businessTypeId, final ResultCallback<List<GoodsSalesRankItem>> result) {
        SalesApiClient.getService().goodsSalesRank(openAccountId,businessTypeId).enqueue(new GCNCallback<RespTInfo<List<GoodsSalesRankItem>>>() {
            @Override
            public void onFailure(Call<RespTInfo<List<GoodsSalesRankItem>>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<List<GoodsSalesRankItem>>> call, Response<RespTInfo<List<GoodsSalesRankItem>>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    if (null != response.body().data){
                        result.onSuccess(response.body().data);
                    }else{
                        // A new list is built for each reply, so the caller can add to it without
                        // affecting any other request.
                        result.onSuccess(new ArrayList<GoodsSalesRankItem>());
                    }
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }

    /**
     * Handles the shop ranking the same way: the server's list is passed as-is, or a new empty
     * ArrayList is passed when data is null.
     */
    @Override
    public void loadShopSalesRank(Context context, String openAccountId, String businessTypeId, final ResultCallback<List<ShopSalesRankItem>> result) {
        SalesApiClient.getService().shopSalesRank(openAccountId,businessTypeId).enqueue(new GCNCallback<RespTInfo<List<ShopSalesRankItem>>>() {
            @Override
            public void onFailure(Call<RespTInfo<List<ShopSalesRankItem>>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<List<ShopSalesRankItem>>> call, Response<RespTInfo<List<ShopSalesRankItem>>> response) {
                if (null == response || null == response.body()){
                    result.onFailure(0, null == response ? null : response.message());
                    return;
                }
                if (response.body().getIsSuccess() == 1){
                    if (null != response.body().data){
                        result.onSuccess(response.body().data);
                    }else{
                        // Returning an empty list here, rather than failing, lets the caller show
                        // an empty ranking instead of an error.
                        result.onSuccess(new ArrayList<ShopSalesRankItem>());
                    }
                }else{
                    result.onFailure(0,response.body().errorDesc);
                }
            }
        });
    }
}
