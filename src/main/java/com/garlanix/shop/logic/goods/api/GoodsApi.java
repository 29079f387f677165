/*
 * Declares one Retrofit endpoint interface for goods, brands, templates, categories and styles,
 * and offers several factories that build it on different RetrofitManager instances. Retrofit
 * resolves each relative path against the base URL of whichever Retrofit created the proxy, so a
 * caller must pair each endpoint with the getter whose host serves it. GoodsRepositoryImpl makes
 * these pairings, e.g. fetchCategories through getClassifyApi. Values in braces are filled from
 * the @Path arguments, and @Body objects are serialized by the converter configured on the chosen
 * Retrofit. List endpoints reply in a RepListInfo envelope and single-object endpoints in
 * RespTInfo.
 */
package com.garlanix.shop.logic.goods.api;

import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.model.bean.BrandAndSupplyGoodsTemplateItem;
import com.garlanix.shop.logic.model.bean.BrandItem;
import com.garlanix.shop.logic.model.bean.BrandTemplateGoodsItem;
import com.garlanix.shop.logic.model.bean.CategoryItem;
import com.garlanix.shop.logic.model.bean.RecommendGoodsBrandItem;
import com.garlanix.shop.logic.model.bean.RecommendGoodsItem;
import com.garlanix.shop.logic.model.bean.RepListInfo;
import com.garlanix.shop.logic.model.bean.ReqBrandTemplateGoodsItem;
import com.garlanix.shop.logic.model.bean.ReqRecommendGoodsItem;
import com.garlanix.shop.logic.model.bean.ReqSearchItem;
import com.garlanix.shop.logic.model.bean.ReqSupplyGoodsTemplateGoodsItem;
import com.garlanix.shop.logic.model.bean.RespTInfo;
import com.garlanix.shop.logic.model.bean.SearchGoodsItem;
import com.garlanix.shop.logic.model.bean.SelectBrandItem;
import com.garlanix.shop.logic.model.bean.StyleItem;
import com.garlanix.shop.logic.model.bean.SupplyGoodsTemplateGoodsItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Holds no state; it only groups the endpoint interface with its host-specific factory methods.
 */
public class GoodsApi {

    /**
     * Every getter below returns a proxy of this same interface, so all endpoints are callable
     * through any proxy, but the URL produced depends on that proxy's base URL.
     */
    public interface GoodsApiService {
        /**
         * 获取所有品牌，选择品牌使用
         */
        @GET("bdBrand/all")
        Call<RepListInfo<SelectBrandItem>> fetchAllBrands();


        /**
         * 获取所有的模板品牌
         */
        @GET("template/webAll/{status}")
        Call<RepListInfo<BrandAndSupplyGoodsTemplateItem>> fetchTemplateList(@Path("status") int status);


        /**
         * 后台供货搜索
         */
        @POST("goods/searchCondition/{pageNum}/{pageSize}")
        Call<RespTInfo<SupplyGoodsTemplateGoodsItem>> searchSupplyGoods(@Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Body ReqSupplyGoodsTemplateGoodsItem reqItem);

        /**
         * 搜索获取品牌模板商品
         */
        @POST("picstore/mglist")
        Call<RespTInfo<BrandTemplateGoodsItem>> searchBrandTemplateGoods(@Body ReqBrandTemplateGoodsItem reqItem);
        /**
         * 获取推荐商品
         */
        @POST("goods/whole/page")
        Call<RespTInfo<RecommendGoodsItem>> fetchRecommendGoods(@Body ReqRecommendGoodsItem reqItem);

        /**
         * 商品搜索
         */
        @POST("searchBar")
        Call<RepListInfo<SearchGoodsItem>> searchGoods(@Body ReqSearchItem paramsBuilder);

        /**
         * 获取店铺品牌
         */
        @GET("manage/shopInfo/shop/{shopId}")
        Call<RespTInfo<BrandItem>> fetchShopBrand(@Path("shopId") String shopCode);


        /**
         * 获取推荐品牌
         */
        @GET("bdBrand/allNoStop")
        Call<RepListInfo<RecommendGoodsBrandItem>> fetchRecommendBrands();


        /**
         * 获取分类
         */
        @GET("classify/list/{code}")
        Call<RepListInfo<CategoryItem>> fetchCategories(@Path("code") String parentId);

        /**
         * 获取风格
         */
        @GET("classify/relationlist/{id}")
        Call<RepListInfo<StyleItem>> fetchStyles(@Path("id")String parentId);

    }

    /**
     * 获取模板
     */
    public static GoodsApiService getTemplateApi() {
        // Built on RetrofitManager's passport instance; GoodsRepositoryImpl calls
        // fetchTemplateList and fetchShopBrand through it. Retrofit.create is invoked on each
        // call, so callers get a new proxy every time.
        return RetrofitManager
                .getPassportRetrofit()
                .create(GoodsApiService.class);
    }


    //获取类目
    public static GoodsApiService getClassifyApi() {
        // Built on the cloud instance; GoodsRepositoryImpl uses it for fetchCategories and
        // fetchStyles.
        return RetrofitManager
                .getCloudRetrofit()
                .create(GoodsApiService.class);
    }

    //获取搜索列表
    public static GoodsApiService getSearchApi() {
        // Built on the search instance; GoodsRepositoryImpl uses it only for searchGoods.
        return RetrofitManager
                .getSearchRetrofit()
                .create(GoodsApiService.class);
    }

    //获取品牌列表
    public static GoodsApiService getBrandApi() {
        // Built on the brand instance; GoodsRepositoryImpl uses it for fetchAllBrands and
        // fetchRecommendBrands.
        return RetrofitManager
                .getBrandRetrofit()
                .create(GoodsApiService.class);
    }

    //获取商品
    public static GoodsApiService getGoodsApi() {
        // Built on the item instance; GoodsRepositoryImpl uses it for searchSupplyGoods,
        // searchBrandTemplateGoods and fetchRecommendGoods.
        return RetrofitManager
                .getItemRetrofit()
                .create(GoodsApiService.class);
    }
}
