/*
 * Defines the asynchronous distributor and commission operations served by DistDataSourceImpl.
 * Single-value results use a raw ResultCallback, so their payload types (an Integer count, a
 * DistHomeData, a Double amount) are fixed only by the implementation. The two list operations use
 * a typed DataCallback carrying the item list and an Integer page count.
 */
package com.garlanix.shop.logic.dist.service;

import android.content.Context;

import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.DistCommissionData;
import com.garlanix.shop.logic.model.bean.DistMenmbersData;
import com.garlanix.shop.logic.model.bean.ReqDist;

import java.util.List;

/**
 * Every method returns at once, and its outcome arrives later through the callback.
 */
public interface DistDataSource {

    // 统计分销商
    void countDistributors(
            Context context,
            ReqDist data,
            ResultCallback resultCallback);

    // 列出分销商
    void listDistributors(
            Context context,
            ReqDist data,
            DataCallback<List<DistMenmbersData.DistMenmberItem>,Integer> loadDataCallback);

    // 统计分销商各项数据
    void getHomeStatistics(
            Context context,
                 String userId,
                 String shopId,
            ResultCallback resultCallback);

    // 列出每笔佣金的详情
    void listCommissionDetails(
            Context context,
            ReqDist data,
            DataCallback<List<DistCommissionData.DistCommissionItem>,Integer> loadDataCallback);

    // 获取分销商佣金金额
    void getCommissionAmount(
            Context context,
            String userId,
            String shopId,
            ResultCallback resultCallback);
}
