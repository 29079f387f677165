/*
 * Contract for loading the pricing trend, delivering a PricingTrendItem or a failure through the
 * given ResultCallback.
 */
package com.garlanix.shop.logic.pricing.repository;

import android.content.Context;

import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.PricingTrendItem;

public interface PricingTrendRepository {
    void loadPricingTrend(Context context, ResultCallback<PricingTrendItem> result);
}
