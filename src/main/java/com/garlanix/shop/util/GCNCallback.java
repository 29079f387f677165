/*
 * A base Retrofit callback that only logs. A non-2xx response logs the request URL with its status
 * code, and a failure logs the URL with the throwable. Subclasses override these methods and can
 * call super to keep the logging.
 */
package com.garlanix.shop.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调的公共处理: 记录失败和非 2xx 应答
 */
public abstract class GCNCallback<T> implements Callback<T> {
    private static final String TAG = "GCNCallback";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            zLog.e(TAG, call.request().url() + " -> " + response.code());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        zLog.e(TAG, call.request().url() + " -> " + t);
    }
}
