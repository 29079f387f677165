/*
 * Declares the shop, clerk and join-application HTTP endpoints as a Retrofit interface, and builds
 * its proxy from RetrofitManager's default Retrofit instance. Paths are relative, so the host
 * comes from that instance's base URL. Most calls return RespTInfo wrappers whose isSuccess flag
 * and data the repository inspects, while the list calls use their own wrapper types. Two pairs
 * share a path: both shop-list methods post to shopUser/listInfo, and both shop-creation methods
 * post to template/copy with different request bodies. Nothing here sends a request; callers
 * receive Call objects and enqueue them.
 */
package com.garlanix.shop.logic.shop.api;

import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.model.bean.ApplyJoinItem;
import com.garlanix.shop.logic.model.bean.Clerk;
import com.garlanix.shop.logic.model.bean.RepListInfo;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfo;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfoNoPage;
import com.garlanix.shop.logic.model.bean.ReqAddClerk;
import com.garlanix.shop.logic.model.bean.ReqAddShop;
import com.garlanix.shop.logic.model.bean.ReqBeforeAddShopManager;
import com.garlanix.shop.logic.model.bean.ReqNoGoodsAddShop;
import com.garlanix.shop.logic.model.bean.ReqShopParam;
import com.garlanix.shop.logic.model.bean.ReqUpdateShopBackground;
import com.garlanix.shop.logic.model.bean.RespApplyJoin;
import com.garlanix.shop.logic.model.bean.RespBeforeAddClerk;
import com.garlanix.shop.logic.model.bean.RespTInfo;
import com.garlanix.shop.logic.model.bean.ShopSalesInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ShopClient {
    public static ShopApi getApi() {
        // A new proxy is created on every call; it is cheap to discard because it holds no request
        // state.
        return RetrofitManager.getDefaultRetrofit().create(ShopApi.class);
    }

    public interface ShopApi {

        /**
         * This shares its path with listShopInfoNoPage. The two differ only in the wrapper type
         * the reply is deserialized into, and this one exposes the page count that getShopList
         * passes on.
         */
        @POST("shopUser/listInfo")
        Call<RepResultListShopInfo> listShopInfo(@Body ReqShopParam request);

        /**
         * Both values go into the query string. isStop is forwarded unchanged, and the repository
         * treats data equal to 1 as success.
         */
        @GET("stopShop")
        Call<RespTInfo<Integer>> stopShop(@Query("shopId") String shopId, @Query("isStop") int isStop);

        /**
         * userType is sent as a string query value next to userId. The reply's ShopSalesInfo also
         * carries the shop name that the repository copies into the app-wide user info.
         */
        @GET("shopUser/sales")
        Call<RespTInfo<ShopSalesInfo>> getShopSales(@Query("userId") String userId, @Query("userType") String userType);

        // 门店新增店员 验证电话号码
        @POST("isRegister/1")
        Call<RespTInfo<RespBeforeAddClerk>> checkBeforeAddClerk(@Body ReqBeforeAddShopManager request);

        // 当店员信息全验证之后 添加店员
        @POST("shopUser")
        Call<RespTInfo<Integer>> addClerk(@Body ReqAddClerk request);

        // 店员修改姓名和电话
        @GET("shopUser/update")
        Call<RespTInfo<Integer>> updateClerk(@Query("userId") String userId, @Query("name") String name, @Query("phone") String phone);

        // 店员删除
        @GET("shopUser/del/{shopuserID}")
        Call<RespTInfo<Integer>> deleteClerk(@Path("shopuserID") String shopuserId);

        // 店员列表
        @GET("shopUser/list/{shopId}")
        Call<RepListInfo<Clerk>> listClerks(@Path("shopId") String shopId, @Query("name") String name, @Query("phone") String phone);

        // 完成店铺 入驻申请
        @POST("template/copy")
        Call<RespTInfo<Integer>> addShop(@Body ReqAddShop request);

        // 不生成商品 入驻申请
        @POST("template/copy")
        Call<RespTInfo<Integer>> addShopWithoutGoods(@Body ReqNoGoodsAddShop request);

        // 修改背景
        @POST("shopInfo/addOrUpdate")
        Call<RespTInfo<Integer>> updateShopBackground(@Body ReqUpdateShopBackground request);

        //--入驻申请--\\
        @POST("applyBusiness")
        Call<RespTInfo<Integer>> applyJoin(@Body ApplyJoinItem request);

        /**
         * userId fills the {userId} path segment. Retrofit rejects a null path value, so callers
         * must pass a non-null id.
         */
        @GET("settled/{userId}")
        Call<RespTInfo<RespApplyJoin>> getApplyJoinInfo(@Path("userId") String userId);

        // 获取门店列表,不分页
        @POST("shopUser/listInfo")
        Call<RepResultListShopInfoNoPage> listShopInfoNoPage(@Body ReqShopParam reqShopParam);
    }
}
