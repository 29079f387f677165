/*
 * Implements DistDataSource by enqueuing DistApi calls and mapping each RespTInfo reply to a
 * callback. Single values go to a ResultCallback, and the two paged lists go to a DataCallback
 * that also receives the page count. A reply succeeds only when isSuccess is 1; otherwise the
 * server's errorCode and errorDesc are forwarded. Transport errors report -1 with the Throwable's
 * message, and a reply without a body reports its HTTP status code and message. The list methods
 * substitute an empty list with 0 pages when the data or its list is absent.
 */
package com.garlanix.shop.logic.dist.impl;

import android.content.Context;

import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.dist.api.DistApi;
import com.garlanix.shop.logic.dist.service.DistDataSource;
import com.garlanix.shop.logic.model.bean.DistCommissionData;
import com.garlanix.shop.logic.model.bean.DistHomeData;
import com.garlanix.shop.logic.model.bean.DistMenmbersData;
import com.garlanix.shop.logic.model.bean.ReqDist;
import com.garlanix.shop.logic.model.bean.RespTInfo;
import com.garlanix.shop.util.GCNCallback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class DistDataSourceImpl implements DistDataSource {
    private String logTag = "DistManager";


    /**
     * The callback is raw, so the Integer count reaches onSuccess untyped and the caller must cast
     * it.
     */
    @Override
    public void countDistributors(Context context, ReqDist data, final ResultCallback resultCallback) {
        DistApi.getWxService().countDistributors(data).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            // In every method of this class, GCNCallback's failure handling runs before the caller
            // is told.
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                // -1 marks a failure before any reply arrived. t.getMessage() may be null for
                // exceptions created without a message.
                resultCallback.onFailure(-1, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    // A value of 1 from getIsSuccess means success, and the Integer data is passed
                    // through without a null check.
                    if (response.body().getIsSuccess() == 1) {
                        resultCallback.onSuccess(response.body().getData());
                    } else {
                        // The string errorCode is parsed to an int, e.g. "5001" becomes 5001,
                        // while the description is forwarded as is, possibly null.
                        resultCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), response.body().getErrorDesc());
                    }
                } else if (response != null) {
                    // Retrofit leaves the body null for non-2xx replies, so e.g. a 404 reaches the
                    // caller as code 404 with its HTTP reason phrase.
                    resultCallback.onFailure(response.code(), response.message());
                }
            }
        });
    }



    /**列出分销商*/
    @Override
    public void listDistributors(Context context, ReqDist data, final DataCallback loadDataCallback) {
        DistApi.getWxService().listDistributors(data).enqueue(new GCNCallback<RespTInfo<DistMenmbersData>>() {
            @Override
            public void onFailure(Call<RespTInfo<DistMenmbersData>> call, Throwable t) {
                super.onFailure(call, t);
                loadDataCallback.onFailure(-1, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<DistMenmbersData>> call, Response<RespTInfo<DistMenmbersData>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        if(response.body().getData()!=null&&response.body().getData().list!=null) {
                            // The list goes out with the reply's pages value as the second
                            // argument, matching the DataCallback's Integer type.
                            loadDataCallback.onSuccess(response.body().getData().list,response.body().getData().pages);
                        }else
                        {
                            // A success with no data or no list is reported as an empty list and 0
                            // pages, so callers never receive a null list on success.
                            ArrayList<Object> arrayList =new ArrayList<>();
                            loadDataCallback.onSuccess(arrayList,0);
                        }
                    } else {
                        loadDataCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), response.body().getErrorDesc());
                    }
                } else if (response != null) {
                    loadDataCallback.onFailure(response.code(), response.message());
                }
            }
        });
    }


    @Override
    public void getHomeStatistics(Context context, String userId, String shopId,  final ResultCallback resultCallback) {
            // Home statistics go through getService, the order Retrofit instance, unlike the count
            // and list calls.
            DistApi.getService().getHomeStatistics(userId,shopId).enqueue(new GCNCallback<RespTInfo<DistHomeData>>() {
                @Override
                public void onFailure(Call<RespTInfo<DistHomeData>> call, Throwable t) {
                    super.onFailure(call, t);
                    resultCallback.onFailure(-1, t.getMessage());
                }

                @Override
                public void onResponse(Call<RespTInfo<DistHomeData>> call, Response<RespTInfo<DistHomeData>> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getIsSuccess() == 1) {
                            // The DistHomeData object is handed over whole, and the raw callback
                            // leaves the cast to the caller.
                            resultCallback.onSuccess(response.body().getData());
                        } else {
                            resultCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), response.body().getErrorDesc());
                        }
                    } else if (response != null) {
                        resultCallback.onFailure(response.code(), response.message());
                    }
                }
            });
    }

    @Override
    public void listCommissionDetails(Context context, ReqDist data, final DataCallback loadDataCallback) {
        // Commission details use the account/detail endpoint on getService, while the commission
        // amount uses getWxService.
        DistApi.getService().getCommissionDetails(data).enqueue(new GCNCallback<RespTInfo<DistCommissionData>>() {
            @Override
            public void onFailure(Call<RespTInfo<DistCommissionData>> call, Throwable t) {
                super.onFailure(call, t);
                loadDataCallback.onFailure(-1, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<DistCommissionData>> call, Response<RespTInfo<DistCommissionData>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        // Same null guard as listDistributors: missing data or a missing list
                        // yields an empty list and 0 pages instead of an exception.
                        if(response.body().getData()!=null&&response.body().getData().list!=null) {
                            loadDataCallback.onSuccess(response.body().getData().list,response.body().getData().pages);
                        }else
                        {
                            ArrayList<Object> arrayList =new ArrayList<>();
                            loadDataCallback.onSuccess(arrayList,0);
                        }
                    } else {
                        loadDataCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), response.body().getErrorDesc());
                    }
                } else if (response != null) {
                    loadDataCallback.onFailure(response.code(), response.message());
                }
            }
        });
    }

    @Override
    public void getCommissionAmount(Context context, String userId, String shopId,  final ResultCallback resultCallback) {
            // The amount arrives as a Double in the data field, so a value like 12.5 is passed to
            // onSuccess boxed and untyped.
            DistApi.getWxService().getCommissionAmount(userId,shopId).enqueue(new GCNCallback<RespTInfo<Double>>() {
                @Override
                public void onFailure(Call<RespTInfo<Double>> call, Throwable t) {
                    super.onFailure(call, t);
                    resultCallback.onFailure(-1, t.getMessage());
                }

                @Override
                public void onResponse(Call<RespTInfo<Double>> call, Response<RespTInfo<Double>> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getIsSuccess() == 1) {
                            resultCallback.onSuccess(response.body().getData());
                        } else {
                            resultCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), response.body().getErrorDesc());
                        }
                    } else if (response != null) {
                        resultCallback.onFailure(response.code(), response.message());
                    }
                }
            });
        }

}
