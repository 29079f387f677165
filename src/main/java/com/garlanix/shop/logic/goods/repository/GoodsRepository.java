/*
 * Declares the goods operations the app relies on as asynchronous calls: each returns void and
 * reports later through a ResultCallback instead of returning a value. Every method takes a
 * Context plus its query inputs, which are a page number and size, a request bean, a status, or a
 * shop or parent id. Results that are lists are typed as List of a bean, while paged or
 * single-object results are typed as the bean itself. GoodsLogic returns a shared
 * GoodsRepositoryImpl as this type.
 */
package com.garlanix.shop.logic.goods.repository;

import android.content.Context;

import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.BrandAndSupplyGoodsTemplateItem;
import com.garlanix.shop.logic.model.bean.BrandTemplateGoodsItem;
import com.garlanix.shop.logic.model.bean.CategoryItem;
import com.garlanix.shop.logic.model.bean.RecommendGoodsBrandItem;
import com.garlanix.shop.logic.model.bean.RecommendGoodsItem;
import com.garlanix.shop.logic.model.bean.ReqBrandTemplateGoodsItem;
import com.garlanix.shop.logic.model.bean.ReqRecommendGoodsItem;
import com.garlanix.shop.logic.model.bean.ReqSearchItem;
import com.garlanix.shop.logic.model.bean.ReqSupplyGoodsTemplateGoodsItem;
import com.garlanix.shop.logic.model.bean.SearchGoodsItem;
import com.garlanix.shop.logic.model.bean.SelectBrandItem;
import com.garlanix.shop.logic.model.bean.StyleItem;
import com.garlanix.shop.logic.model.bean.SupplyGoodsTemplateGoodsItem;

import java.util.List;

/**
 * In GoodsRepositoryImpl, each request ends in one onSuccess or onFailure call, and every failure
 * carries code 0. loadShopBrands differs from the rest by returning plain brand-name strings
 * rather than beans, and loadStyles is the only method that substitutes an empty list for null
 * data.
 */
public interface GoodsRepository {
    /**
     * 供货搜索
     */
    void loadSupplyGoods(Context context, int pageNum, int pageSize, ReqSupplyGoodsTemplateGoodsItem item,
                         ResultCallback<SupplyGoodsTemplateGoodsItem> callback);

    /**
     * 模板搜索
     */
    void loadTemplateList(Context context, int status, ResultCallback<List<BrandAndSupplyGoodsTemplateItem>> callback);

    /**
     * 加载所有品牌
     */
    void loadSelectBrands(Context context, ResultCallback<List<SelectBrandItem>> callback);

    /**
     * 搜索品牌模板商品
     */
    void loadBrandTemplateGoods(Context context, ReqBrandTemplateGoodsItem item, ResultCallback<BrandTemplateGoodsItem> callback);

    /**
     * 加载推荐商品
     */
    void loadRecommendGoods(Context context, ReqRecommendGoodsItem item, ResultCallback<RecommendGoodsItem> callback);

    /**
     * 搜索商品
     */
    void searchGoods(Context context, ReqSearchItem paramsBuilder, ResultCallback<List<SearchGoodsItem>> callback);

    /**
     * 获取店铺品牌
     */
    void loadShopBrands(Context context, String shopCode, ResultCallback<List<String>> callback);

    /**
     * 获取推荐品牌
     */
    void loadRecommendBrands(Context context, ResultCallback<List<RecommendGoodsBrandItem>> callback);

    /**
     * 获取分类
     */
    void loadCategories(Context context, String parentId, ResultCallback<List<CategoryItem>> callback);

    /**
     * 获取风格
     */
    void loadStyles(Context context, String parentId, ResultCallback<List<StyleItem>> callback);

}
