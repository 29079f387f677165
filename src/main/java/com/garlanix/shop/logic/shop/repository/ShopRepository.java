/*
 * Contract for shop, clerk and join-application operations. Every method is asynchronous and
 * reports through a callback instead of a return value. ResultCallback carries one result, while
 * DataCallback carries two values, such as getShopList's list and page count or a new clerk's data
 * and user id.
 */
package com.garlanix.shop.logic.shop.repository;

import android.content.Context;

import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.ApplyJoinItem;
import com.garlanix.shop.logic.model.bean.ReqAddShop;
import com.garlanix.shop.logic.model.bean.ReqNoGoodsAddShop;
import com.garlanix.shop.logic.model.bean.ReqShopParam;
import com.garlanix.shop.logic.model.bean.ReqUpdateShopBackground;
import com.garlanix.shop.logic.model.bean.RespApplyJoin;

public interface ShopRepository {


    void applyJoin(Context context, ApplyJoinItem item, ResultCallback<String> result);

    void addShop(Context context, ReqAddShop item, ResultCallback result);

    void addShopWithoutGoods(Context context, ReqNoGoodsAddShop item, ResultCallback result);

    void updateShopBackground(Context context, ReqUpdateShopBackground item, ResultCallback result);


    // 设置店铺停用状态
    void stopShop(Context context, String shopId, int isStop, ResultCallback<Integer> result);

    // 验证手机号后新增店员
    void addClerkVerified(Context context, String shopId, int shopType, String phone, String name, DataCallback callback);

    /**
     * Delivers the clerk list for shopId. In the shown implementation, an empty reply body arrives
     * as an empty list.
     */
    void listClerks(Context context, String shopId, ResultCallback callback);

    // 店员修改姓名和电话
    void updateClerk(Context context, String userId, String name, String phone, ResultCallback callback);


    void listShopInfoNoPage(ReqShopParam reqShopParam, ResultCallback result);

    /**
     * Paged counterpart of listShopInfoNoPage; the extra page count is why it takes a
     * DataCallback.
     */
    void getShopList(ReqShopParam reqShopParam, DataCallback result);

    void getShopSales(String userId, String userType, ResultCallback callback);

    void deleteClerk(Context context, String userId, ResultCallback result);

    void getApplyJoinInfo(Context context, String userId, ResultCallback<RespApplyJoin> result);

}
