/*
 * Declares the asynchronous sales-data operations: creating a delivery, paging orders, submitting
 * a verification, and loading sales maps, bonuses, order statistics and rankings. Each method
 * returns nothing, takes a Context first and a callback last, and delivers its outcome only
 * through that callback.
 */
package com.garlanix.shop.logic.sales.api;

import android.content.Context;

import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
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
import com.garlanix.shop.logic.model.bean.SalesMapBossItem;
import com.garlanix.shop.logic.model.bean.SalesMapClerkItem;
import com.garlanix.shop.logic.model.bean.SalesMapManagerItem;
import com.garlanix.shop.logic.model.bean.ShopSalesRankItem;
import com.garlanix.shop.logic.model.bean.VerifyInfo;

import java.util.List;

public interface SalesDataApi {

    /**
     * The success value is a String; the implementation takes it from the data field of the server
     * reply.
     */
    void createDelivery(Context context, ReqDelivery reqDelivery, ResultCallback<String> result);

    /**
     * On success the DataCallback carries two values: the list of order entries and an Integer,
     * which the implementation fills with the page count of the reply.
     */
    void getOrderList(Context context, ReqOrderNew orderItem, DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer> result);

    /**
     * The callback is a raw ResultCallback, so no payload type is fixed; the implementation passes
     * the Integer 1 on success.
     */
    void submitVerification(Context context, VerifyInfo verifyInfo, ResultCallback result);

    //获取经理销售地图
    void loadManagerSalesMap(Context context, String userId, ResultCallback<SalesMapManagerItem> result);

    void loadOrderStatChart(Context context, String userId, String businessType, ResultCallback<ChartDataOrderStatItem> result);

    /**
     * The implementation forwards these three strings to the clerk sales map request in the order
     * they are received.
     */
    void loadClerkSalesMap(Context context, String userId, String businessType, String staffId, ResultCallback<SalesMapClerkItem> result);

    //获取员工下线销售奖励
    void loadNoBelongClerkBonus(Context context, String staffAccountId, ResultCallback<NoBelongClerkDownlineSalesBounsItem> result);

    /**
     * The two strings go to the order statistics request unchanged, in this order.
     */
    void loadOrderStat(Context context, String userAccountId, String type, ResultCallback<DataStatOrder> result);

    //获取老板销售地图
    void loadBossSalesMap(Context context, String userId, String staffId, ResultCallback<SalesMapBossItem> result);

    //获取老板销售奖励
    void loadBossSalesBonus(Context context, String openAccountId, String staffId, ResultCallback<BossSalesBonusItem> result);

    //经理奖励
    void loadManagerSalesBonus(Context context, String salesItemId, String businessTypeId, ResultCallback<ManagerSalesBonusItem> result);

    //员工奖励
    void loadClerkSalesBonus(Context context, String openAccountId, String businessTypeId, ResultCallback<ClerkSalesBonusItem> result);

    //商品销售排行
    void loadGoodsSalesRank(Context context, String accountId, String businessTypeId, ResultCallback<List<GoodsSalesRankItem>> result);

    //店铺销售排行
    void loadShopSalesRank(Context context, String accountId, String businessTypeId, ResultCallback<List<ShopSalesRankItem>> result);
}
