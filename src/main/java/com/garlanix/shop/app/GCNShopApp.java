/*
 * Holds process-wide state for the app. The logged-in user, login phone, latest server version
 * code and shop list are kept in static fields. App info and the list of tracked pages are kept on
 * the single instance, which onCreate publishes through getInstance. onCreate also sets up the
 * shared image loader once, with memory and disk caching on by default and an unlimited disk cache
 * under the image cache path, so code that uses imageLoader has to run after the application is
 * created. Pages call addActivity as they open, and finishActivityNoExit closes them all together
 * without ending the process.
 */
package com.garlanix.shop.app;

import android.app.Activity;
import android.app.Application;

import com.garlanix.shop.logic.model.bean.AppInfo;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.logic.model.bean.bean.UserInfo;
import com.garlanix.shop.util.zPathUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口: 保存登录用户、店铺列表, 初始化图片加载
 */
public class GCNShopApp extends Application {
    /**
     * Set in onCreate, so getInstance returns null if it is called before the application is
     * created.
     */
    private static GCNShopApp instance;

    /** 当前登录的用户 */
    public static UserInfo mUserInfo;
    /** 登录时输入的手机号 */
    public static String loginPhone;
    /** 服务器上最新的版本号 */
    public static int appServerCode;
    public static ImageLoader imageLoader;

    /**
     * Starts as an empty list, so getShopInfoList does not return null unless setShopInfoList is
     * given null. The setter stores the passed list itself in place of this one.
     */
    private static ArrayList<ShopInfo> shopInfoList = new ArrayList<>();
    private AppInfo mAppInfo;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(zPathUtil.CACHE_IMG)))
                .defaultDisplayImageOptions(options)
                .build();
        imageLoader = ImageLoader.getInstance();
        // The configuration built above becomes the default for every later image load through
        // this loader.
        imageLoader.init(config);
    }

    public static GCNShopApp getInstance() {
        return instance;
    }

    public static UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public static void setmUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public static ArrayList<ShopInfo> getShopInfoList() {
        return shopInfoList;
    }

    public static void setShopInfoList(ArrayList<ShopInfo> list) {
        shopInfoList = list;
    }

    public AppInfo getmAppInfo() {
        return mAppInfo;
    }

    public void setmAppInfo(AppInfo appInfo) {
        mAppInfo = appInfo;
    }

    /** 记录打开的页面, 退出登录时一起关闭 */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** 关闭记录的页面, 不退出应用 */
    public void finishActivityNoExit() {
        // Pages that are already finishing are skipped so finish is not called on them twice. The
        // list is then cleared whether or not anything was finished, so no closed page stays
        // referenced here.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
