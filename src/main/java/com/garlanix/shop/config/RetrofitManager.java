/*
 * Supplies one lazily built Retrofit instance per backend service, and all of them share the same
 * setup: Gson conversion and callbacks delivered on the Android main thread. Each getter is
 * synchronized on the class, builds its instance on the first call and returns the cached one
 * afterwards, so every caller of a given service shares a single instance. Callers create their
 * service interfaces from the Retrofit object they get back.
 */
package com.garlanix.shop.config;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 每个服务一个 Retrofit 实例 (Gson 转换, 回调在主线程执行)
 */
public class RetrofitManager {
    /**
     * Posts each callback to a handler on the main looper, so response callbacks can update views
     * directly. The handler is created once, when the class loads.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Each field stays null until its getter runs for the first time, and it is never reset after
     * that.
     */
    private static Retrofit defaultRetrofit, smsRetrofit, passportRetrofit, cloudRetrofit, searchRetrofit, brandRetrofit,
            itemRetrofit, orderRetrofit, commRetrofit, wxhtRetrofit, couponRetrofit, cloudBackupRetrofit;

    /**
     * Shared factory behind every getter. Retrofit rejects a base URL whose path does not end with
     * a slash, and every address used here ends with one.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each build a separate
     * instance. Every getter below follows the same pattern.
     */
    public static synchronized Retrofit getDefaultRetrofit() {
        if (defaultRetrofit == null) defaultRetrofit = build(ApiConfig.BASE_URL);
        return defaultRetrofit;
    }

    public static synchronized Retrofit getSmsRetrofit() {
        if (smsRetrofit == null) smsRetrofit = build("http://sms.shop.example/");
        return smsRetrofit;
    }

    public static synchronized Retrofit getPassportRetrofit() {
        if (passportRetrofit == null) passportRetrofit = build("http://passport.shop.example/");
        return passportRetrofit;
    }

    public static synchronized Retrofit getCloudRetrofit() {
        if (cloudRetrofit == null) cloudRetrofit = build("http://cloud.shop.example/");
        return cloudRetrofit;
    }

    public static synchronized Retrofit getSearchRetrofit() {
        if (searchRetrofit == null) searchRetrofit = build("http://search.shop.example/");
        return searchRetrofit;
    }

    public static synchronized Retrofit getBrandRetrofit() {
        if (brandRetrofit == null) brandRetrofit = build("http://brand.shop.example/");
        return brandRetrofit;
    }

    public static synchronized Retrofit getItemRetrofit() {
        if (itemRetrofit == null) itemRetrofit = build("http://item.shop.example/");
        return itemRetrofit;
    }

    public static synchronized Retrofit getOrderRetrofit() {
        if (orderRetrofit == null) orderRetrofit = build("http://order.shop.example/");
        return orderRetrofit;
    }

    public static synchronized Retrofit getCommRetrofit() {
        if (commRetrofit == null) commRetrofit = build("http://comm.shop.example/");
        return commRetrofit;
    }

    public static synchronized Retrofit getWxhtRetrofit() {
        if (wxhtRetrofit == null) wxhtRetrofit = build("http://wxht.shop.example/");
        return wxhtRetrofit;
    }

    public static synchronized Retrofit getCouponRetrofit() {
        if (couponRetrofit == null) couponRetrofit = build("http://coupon.shop.example/");
        return couponRetrofit;
    }

    public static synchronized Retrofit getCloudBackupRetrofit() {
        if (cloudBackupRetrofit == null) cloudBackupRetrofit = build("http://cloudbackup.shop.example/");
        return cloudBackupRetrofit;
    }
}
