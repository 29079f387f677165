/*
 * Implements GoodsRepository over the GoodsApi proxies: each method picks one host getter and one
 * endpoint, enqueues the call, and turns the asynchronous outcome into the caller's
 * ResultCallback. Control flows from the request through Retrofit into an anonymous GCNCallback,
 * which then makes one onSuccess or onFailure call on the caller's callback. Every failure path
 * reports code 0. Each anonymous callback lets its GCNCallback superclass see a transport failure
 * before the caller is told. Only loadShopBrands reshapes data, splitting a comma-separated brand
 * name into strings, and only loadStyles replaces null data with an empty list; the rest forward
 * data as received.
 */
package com.garlanix.shop.logic.goods.impl;

import android.content.Context;

import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.goods.api.GoodsApi;
import com.garlanix.shop.logic.goods.repository.GoodsRepository;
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
import com.garlanix.shop.util.GCNCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each method enqueues one Retrofit call and maps the envelope onto ResultCallback. isSuccess == 1
 * means success with data, and any other value means onFailure(0, errorDesc). A null response or
 * body, as Retrofit leaves it for non-2xx statuses, means onFailure(0, the status message).
 */
public class GoodsRepositoryImpl implements GoodsRepository {

    private String tag = "GoodsManager";

    /**
     * Requests one page of supply goods from the item host: pageNum and pageSize are placed in the
     * URL path, reqItem is sent as the body, and the caller receives the single
     * SupplyGoodsTemplateGoodsItem carried in the RespTInfo envelope, not a list.
     */
    @Override
    public void loadSupplyGoods(
            final Context context,
            int pageNum,
            int pageSize,
            ReqSupplyGoodsTemplateGoodsItem reqItem,
            final ResultCallback<SupplyGoodsTemplateGoodsItem> callback) {

        GoodsApi.getGoodsApi()
                .searchSupplyGoods(pageNum, pageSize, reqItem)
                .enqueue(new GCNCallback<RespTInfo<SupplyGoodsTemplateGoodsItem>>() {

                    @Override
                    public void onFailure(Call<RespTInfo<SupplyGoodsTemplateGoodsItem>> call, Throwable t) {
                        // Runs the base class's failure handling before the caller is notified;
                        // dropping this line would skip whatever GCNCallback does on failure.
                        super.onFailure(call, t);

                        // Throwable.toString() gives the exception class name, then ": " and the
                        // message when one exists, so a timeout reaches the caller as the
                        // exception's class name followed by its text.
                        callback.onFailure(0, t.toString());
                    }

                    // Called for every HTTP reply, including error statuses, so success must be
                    // decided from the body and not from the fact that this method ran.
                    @Override
                    public void onResponse(
                            Call<RespTInfo<SupplyGoodsTemplateGoodsItem>> call,
                            Response<RespTInfo<SupplyGoodsTemplateGoodsItem>> response) {

                        // The early return keeps the body().isSuccess reads below from throwing a
                        // NullPointerException when no body was converted.
                        if (response == null || response.body() == null) {
                            // The ternary is there because message() cannot be read from a null
                            // response; in that case the caller gets a null message.
                            callback.onFailure(0, response == null ? null : response.message());
                            return;
                        }

                        // data is forwarded without a null check, so a success envelope that has
                        // no data reaches onSuccess as null.
                        if (response.body().isSuccess == 1) {
                            callback.onSuccess(response.body().data);
                        } else {
                            // This path also uses code 0, as the transport and HTTP paths do, so
                            // only the message tells a caller which kind of failure happened.
                            callback.onFailure(0, response.body().errorDesc);
                        }
                    }
                });
    }

    /**
     * Fetches templates for the given status, which is placed in the template/webAll path, from
     * the passport host; on success the caller receives the list exactly as delivered, which may
     * be null.
     */
    @Override
    public void loadTemplateList(
            final Context context,
            int status,
            final ResultCallback<List<BrandAndSupplyGoodsTemplateItem>> callback) {

        GoodsApi.getTemplateApi()
                .fetchTemplateList(status)
                .enqueue(new GCNCallback<RepListInfo<BrandAndSupplyGoodsTemplateItem>>() {

                    @Override
                    public void onFailure(Call<RepListInfo<BrandAndSupplyGoodsTemplateItem>> call, Throwable t) {
                        // Same ordering as the other failure handlers: base handling first, then
                        // the caller gets code 0 and the throwable text.
                        super.onFailure(call, t);

                        callback.onFailure(0, t.toString());
                    }

                    @Override
                    public void onResponse(
                            Call<RepListInfo<BrandAndSupplyGoodsTemplateItem>> call,
                            Response<RepListInfo<BrandAndSupplyGoodsTemplateItem>> response) {

                        if (response == null || response.body() == null) {
                            callback.onFailure(0, response == null ? null : response.message());
                            return;
                        }

                        if (response.body().isSuccess == 1) {
                            callback.onSuccess(response.body().data);
                        } else {
                            callback.onFailure(0, response.body().errorDesc);
                        }
                    }
                });
    }


    /**
     * Loads the brand list for brand selection from bdBrand/all on the brand host;
     * loadRecommendBrands uses the allNoStop endpoint on the same host instead.
     */
    @Override
    public void loadSelectBrands(final Context context, final ResultCallback<List<SelectBrandItem>> callback) {

        GoodsApi.getBrandApi()
                .fetchAllBrands()
                .enqueue(new GCNCallback<RepListInfo<SelectBrandItem>>() {

                    @Override
                    public void onFailure(Call<RepListInfo<SelectBrandItem>> call, Throwable t) {
                        super.onFailure(call, t);

                        callback.onFailure(0, t.toString());
                    }

                    @Override
                    public void onResponse(
                            Call<RepListInfo<SelectBrandItem>> call,
                            Response<RepListInfo<SelectBrandItem>> response) {

                        // An HTTP error status leaves body() null, so it lands here with the
                        // reason phrase as its message, e.g. a 404 reply reports its status
                        // message.
                        if (response == null || response.body() == null) {
                            callback.onFailure(0, response == null ? null : response.message());
                            return;
                        }

                        if (response.body().isSuccess == 1) {
                            callback.onSuccess(response.body().data);
                        } else {
                            callback.onFailure(0, response.body().errorDesc);
                        }
                    }
                });
    }

    /**
     * Posts item to picstore/mglist on the item host and passes on the single
     * BrandTemplateGoodsItem from the RespTInfo envelope.
     */
    @Override
    public void loadBrandTemplateGoods(final Context context, ReqBrandTemplateGoodsItem item, final ResultCallback<BrandTemplateGoodsItem> callback) {

        GoodsApi.getGoodsApi()
                .searchBrandTemplateGoods(item)
                .enqueue(new GCNCallback<RespTInfo<BrandTemplateGoodsItem>>() {

                    @Override
                    public void onFailure(Call<RespTInfo<BrandTemplateGoodsItem>> call, Throwable t) {
                        super.onFailure(call, t);

                        callback.onFailure(0, t.toString());
                    }

                    @Override
                    public void onResponse(
                            Call<RespTInfo<BrandTemplateGoodsItem>> call,
                            Response<RespTInfo<BrandTemplateGoodsItem>> response) {

                        if (response == null || response.body() == null) {
                            callback.onFailure(0, response == null ? null : response.message());
                            return;
                        }

                        // As in loadSupplyGoods, a success flag with null data still calls
                        // onSuccess, with null.
                        if (response.body().isSuccess == 1) {
                            callback.onSuccess(response.body().data);
                        } else {
                            callback.onFailure(0, response.body().errorDesc);
                        }
                    }
                });
    }

    /**
     * Posts item to goods/whole/page on the item host; outcomes are handled as in
     * loadBrandTemplateGoods, including null data passed through on success.
     */
    @Override
    public void loadRecommendGoods(final Context context, ReqRecommendGoodsItem item, final ResultCallback<RecommendGoodsItem> callback) {

        GoodsApi.getGoodsApi()
                .fetchRecommendGoods(item)
                .enqueue(new GCNCallback<RespTInfo<RecommendGoodsItem>>() {


                    @Override
                    public void onFailure(Call<RespTInfo<RecommendGoodsItem>> call, Throwable t) {
                        super.onFailure(call, t);

                        callback.onFailure(0, t.toString());
                    }

                    @Override
                    public void onResponse(
                            Call<RespTInfo<RecommendGoodsItem>> call,
                            Response<RespTInfo<RecommendGoodsItem>> response) {

                        if (response == null || response.body() == null) {
                            callback.onFailure(0, response == null ? null : response.message());
                            return;
                        }

                        if (response.body().isSuccess == 1) {
                            callback.onSuccess(response.body().data);
                        } else {
                            callback.onFailure(0, response.body().errorDesc);
                        }
                    }
                });

    }

    /**
     * Sends paramsBuilder as the body to searchBar on the search host; on success the caller
     * receives the RepListInfo list of SearchGoodsItem, which may be null.
     */
    @Override
    public void searchGoods(final Context context, ReqSearchItem paramsBuilder, final ResultCallback<List<SearchGoodsItem>> callback) {

        GoodsApi.getSearchApi()
                .searchGoods(paramsBuilder)
                .enqueue(new GCNCallback<RepListInfo<SearchGoodsItem>>() {

                    @Override
                    public void onFailure(Call<RepListInfo<SearchGoodsItem>> call, Throwable t) {
                        super.onFailure(call, t);

                        callback.onFailure(0, t.toString());
                    }

                    @Override
                    public void onResponse(
                            Call<RepListInfo<SearchGoodsItem>> call,
                            Response<RepListInfo<SearchGoodsItem>> response) {

                        if (response == null || response.body() == null) {
                            callback.onFailure(0, response == null ? null : response.message());
                            return;
                        }

                        if (response.body().isSuccess == 1) {
                            callback.onSuccess(response.body().data);
                        } else {
                            callback.onFailure(0, response.body().errorDesc);
                        }
                    }
                });
    }

    /**
     * Reads one shop record from the passport host, with shopCode placed in the {shopId} path
     * segment, and reduces it to a list of brand-name strings instead of returning the BrandItem
     * itself.
     */
    @Override
    public void loadShopBrands(final Context context, String shopCode, final ResultCallback<List<String>> callback) {

        GoodsApi.getTemplateApi()
                .fetchShopBrand(shopCode)
                .enqueue(new GCNCallback<RespTInfo<BrandItem>>() {


                    @Override
                    public void onFailure(Call<RespTInfo<BrandItem>> call, Throwable t) {
                        // As in the other methods here, a transport failure is forwarded with
                        // code 0 and the throwable's text.
                        super.onFailure(call, t);

                        callback.onFailure(0, t.toString());
                    }

                    @Override
                    public void onResponse(Call<RespTInfo<BrandItem>> call, Response<RespTInfo<BrandItem>> response) {

                        // Unlike the success check below, this guard does not look at data; a
                        // present body with null data is handled in the else branch.
                        if (response == null || response.body() == null) {
                            callback.onFailure(0, response == null ? null : response.message());
                            return;
                        }

                        // Success here also needs non-null data; a success envelope with null data
                        // falls into the else branch and is reported through onFailure with
                        // errorDesc, unlike the other methods, which pass null to onSuccess.
                        if (response.body().isSuccess == 1 && response.body().data != null) {
                            // 品牌名以逗号分隔
                            if (response.body().data.brandName != null) {
                                // split(",") keeps inner empty strings, drops trailing ones and
                                // does not trim, so "A,B, C," gives [A, B, " C"], and an empty
                                // brandName gives a one-element list holding "". Arrays.asList
                                // returns a fixed-size list, so adding or removing items throws
                                // UnsupportedOperationException.
                                List<String> items = Arrays.asList(response.body().data.brandName.split(","));
                                callback.onSuccess(items);
                            } else {
                                // A missing brandName gives an empty, modifiable list, so a
                                // successful call never passes null to the caller.
                                callback.onSuccess(new ArrayList<String>());
                            }
                        } else { // 不正常情况下
                            // Failure is reported with errorDesc, which may be null.
                            callback.onFailure(0, response.body().errorDesc);
                        }
                    }
                });
    }


    /**
     * Loads brands from bdBrand/allNoStop on the brand host and passes the list on unchanged, null
     * included.
     */
    @Override
    public void loadRecommendBrands(final Context context, final ResultCallback<List<RecommendGoodsBrandItem>> callback) {

        GoodsApi.getBrandApi()
                .fetchRecommendBrands()
                .enqueue(new GCNCallback<RepListInfo<RecommendGoodsBrandItem>>() {

                    @Override
                    public void onFailure(Call<RepListInfo<RecommendGoodsBrandItem>> call, Throwable t) {
                        super.onFailure(call, t);

                        callback.onFailure(0, t.toString());
                    }

                    @Override
                    public void onResponse(
                            Call<RepListInfo<RecommendGoodsBrandItem>> call,
                            Response<RepListInfo<RecommendGoodsBrandItem>> response) {

                        if (response == null || response.body() == null) {
                            callback.onFailure(0, response == null ? null : response.message());
                            return;
                        }

                        if (response.body().isSuccess == 1) {
                            callback.onSuccess(response.body().data);
                        } else {
                            callback.onFailure(0, response.body().errorDesc);
                        }
                    }
                });
    }

    /**
     * Loads the categories under parentId, which is placed in the classify/list/{code} path, from
     * the classify host.
     */
    @Override
    public void loadCategories(
            final Context context,
            String parentId,
            final ResultCallback<List<CategoryItem>> callback) {

        GoodsApi.getClassifyApi()
                .fetchCategories(parentId)
                .enqueue(new GCNCallback<RepListInfo<CategoryItem>>() {

                             @Override
                             public void onFailure(Call<RepListInfo<CategoryItem>> call, Throwable t) {
                                 // Transport failures are forwarded with code 0 and the
                                 // throwable's text.
                                 super.onFailure(call, t);

                                 callback.onFailure(0, t.toString());
                             }

                             @Override
                             public void onResponse(Call<RepListInfo<CategoryItem>> call, Response<RepListInfo<CategoryItem>> response) {

                                 if (response == null || response.body() == null) {
                                     callback.onFailure(0, response == null ? null : response.message());
                                     return;
                                 }

                                 // Unlike loadStyles, null data on success is passed on as null
                                 // rather than as an empty list.
                                 if (response.body().isSuccess == 1) {
                                     callback.onSuccess(response.body().data);
                                 } else {
                                     callback.onFailure(0, response.body().errorDesc);
                                 }
                             }
                         }
                );
    }

    /**
     * Loads the styles linked to id through classify/relationlist/{id} on the classify host; the
     * interface names this parameter parentId.
     */
    @Override
    public void loadStyles(final Context context, String id, final ResultCallback<List<StyleItem>> callback) {
        GoodsApi.getClassifyApi()
                .fetchStyles(id)
                .enqueue(new GCNCallback<RepListInfo<StyleItem>>() {

                             @Override
                             public void onFailure(Call<RepListInfo<StyleItem>> call, Throwable t) {
                                 // As in loadCategories, the base handling runs and the caller
                                 // gets code 0 and the throwable's text.
                                 super.onFailure(call, t);

                                 callback.onFailure(0, t.toString());
                             }

                             @Override
                             public void onResponse(Call<RepListInfo<StyleItem>> call, Response<RepListInfo<StyleItem>> response) {

                                 if (response == null || response.body() == null) {
                                     callback.onFailure(0, response == null ? null : response.message());
                                     return;
                                 }

                                 if (response.body().isSuccess == 1) {
                                     // Null data on success becomes an empty list, so onSuccess
                                     // never receives null from this method.
                                     if (response.body().data != null) {
                                         callback.onSuccess(response.body().data);
                                     } else {
                                         callback.onSuccess(new ArrayList<>());
                                     }
                                 } else {
                                     // A server-declared failure still uses code 0 and errorDesc,
                                     // which may itself be null.
                                     callback.onFailure(0, response.body().errorDesc);
                                 }
                             }
                         }
                );
    }

}
