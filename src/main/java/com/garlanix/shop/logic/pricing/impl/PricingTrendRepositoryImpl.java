/*
 * Loads the pricing trend asynchronously by queuing the trend request and translating the outcome
 * into the caller's ResultCallback. A reply counts as success only when its body is present and
 * its isSuccess flag equals 1, and then only the body's data is handed on. Every failure path
 * reports code 0, so callers can tell failures apart only by the message.
 */
package com.garlanix.shop.logic.pricing.impl;

import android.content.Context;

import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.pricing.api.PricingTrendClient;
import com.garlanix.shop.logic.pricing.repository.PricingTrendRepository;
import com.garlanix.shop.logic.model.bean.PricingTrendItem;
import com.garlanix.shop.logic.model.bean.RespTInfo;
import com.garlanix.shop.util.GCNCallback;

import retrofit2.Call;
import retrofit2.Response;

public class PricingTrendRepositoryImpl implements PricingTrendRepository {
    @Override
    public void loadPricingTrend(Context context, final ResultCallback<PricingTrendItem> result) {
        // A network failure goes to GCNCallback's own onFailure and is then passed to result
        // with code 0.
        PricingTrendClient.getApi().fetchPricingTrend().enqueue(new GCNCallback<RespTInfo<PricingTrendItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<PricingTrendItem>> call, Throwable t) {
                // super.onFailure runs first, so GCNCallback's own failure handling happens before
                // the caller is told.
                super.onFailure(call, t);
                // Throwable.getMessage can return null, so the message handed to result may be
                // null.
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<PricingTrendItem>> call, Response<RespTInfo<PricingTrendItem>> response) {
                // A null response or an empty body is passed to result as a failure with code 0.
                if (response != null && response.body() != null) {
                    // Any isSuccess other than 1, for example 0, is a server-side refusal, and the
                    // body's errorDesc becomes the failure message.
                    if (response.body().getIsSuccess() == 1) {
                        result.onSuccess(response.body().data);
                    } else {
                        result.onFailure(0, response.body().errorDesc);
                    }
                } else {
                    result.onFailure(0, response != null ? response.message() : null);
                }
            }
        });
    }
}
