/*
 * Checks a server for a newer build of this app and leads the user to download or install it. Both
 * public entry points fetch AppInfo asynchronously and store it in the shared appInfo field. They
 * then compare its numeric version with the installed versionCode. The follow-up step methods and
 * dialogs read that field, so they run only after a successful fetch. A package already in the
 * download directory is offered for install when its versionCode matches the server's; otherwise
 * UpdateService is started with the server URL, either directly on Wi-Fi or after a notice dialog,
 * while ACache flags limit automatic prompts to one per interval.
 */
package com.garlanix.shop.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.garlanix.shop.logic.customview.CustomUpdateForceDialog;
import com.garlanix.shop.logic.customview.CustomUpdateOptionalDialog;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.AppInfo;
import com.garlanix.shop.logic.service.UpdateService;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.zAppUtils;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zPathUtil;
import com.garlanix.shop.util.zShareFileUtils;
import com.garlanix.shop.util.zToast;

import java.io.File;
import java.util.Arrays;

public class UpdateManager {

    /**
     * Message codes for mHandler; only UPDATE is matched in handleMessage, and any other value
     * falls into the default branch and is ignored.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int UPDATE = 3;
    private Context mContext;
    private ACache mAcache;
    private String mSavePath;
    /**
     * Lifetime passed to ACache.put for the prompt flags: 24*60*60 = 86400, one day counted in
     * seconds.
     */
    private int INTERVAL_TIME=24*60*60;
    private zShareFileUtils appInfoUtils;

    /**
     * The context must be able to host dialogs, since the prompt paths build AlertDialogs and
     * custom dialogs from it.
     */
    public UpdateManager(Context context) {
        this.mContext = context;
        mAcache = ACache.get(this.mContext);
        appInfoUtils = new zShareFileUtils();
        appInfoUtils.initSharePre(context, "appInfo", 0);
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * this manager; posting UPDATE from a network callback runs showNoticeDialog on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE:
                    showNoticeDialog();
                    break;
                default:
                    break;
            }
        }
    };
    private AppInfo appInfo;

    /**
     * 获取版本号
     */
    private int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so any positive server version then counts as
        // newer.
        int versionCode = 0;
        try {
            // Looks up a fixed package name rather than mContext's own package name.
            versionCode = context.getPackageManager().getPackageInfo("com.garlanix.shop",
                    0).versionCode;
            zLog.i("versionCode", String.valueOf(versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 安装apk
     */
    private void installApk() {

        // Same fixed file name that the check paths look for; mSavePath is set only by those
        // paths, so this runs after one of them has run.
        String apkPath = mSavePath + "/taozhubaoshop.apk";
        // A package that fails the check is removed, so later checks do not offer it again and the
        // installer is never launched for it.
        if (!isSignedAsInstalledApp(apkPath)) {
            new File(apkPath).delete();
            zToast.showLong(mContext, "安装包校验失败");
            return;
        }
        zAppUtils.installApp(apkPath, mContext);

    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean isSignedAsInstalledApp(String apkPath) {
        PackageManager pm = mContext.getPackageManager();
        String packageName = mContext.getPackageName();
        try {
            // Reads the package name and signing certificates straight from the archive file; null
            // means the file could not be parsed as a package.
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] archiveSignatures = archive.signatures;
            Signature[] installedSignatures = installed.signatures;
            // Arrays.equals compares element by element, so both sides must carry the same
            // signatures in the same order; an archive with no signatures is rejected.
            return archiveSignatures != null && archiveSignatures.length > 0
                    && installedSignatures != null
                    && Arrays.equals(archiveSignatures, installedSignatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the current package cannot be found, the check fails.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断是否需要更新
     */
    private void isUpdate() {

        // Read before the request, so the callback compares against the version that is installed
        // now.
        final int versionCode = getVersionCode(mContext);
        UserServiceProvider.getUserService().getAppInfo(new ResultCallback<AppInfo>() {

            // Failures are dropped silently: no prompt appears and appInfo keeps whatever value it
            // held before.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(AppInfo result) {
                if (result != null) {
                    appInfo = result;
                    if (UpdateManager.this.appInfo.getVersion() != null) {
                        GCNShopApp.getInstance().setmAppInfo(appInfo);
                        // Also published on the application object for other code; the version
                        // string is parsed as a decimal integer, so "105" becomes 105.
                        GCNShopApp.appServerCode = Integer.valueOf(UpdateManager.this.appInfo.getVersion());
                        int serverCode = Integer.valueOf(UpdateManager.this.appInfo.getVersion());
                        // Plain integer comparison: server 105 against installed 104 continues,
                        // while 104 or lower ends the check with no message.
                        if (serverCode > versionCode) {

                            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

                            // Wi-Fi leads to nextStepWIFI, which can start a download without
                            // asking; every other network type goes through prompts first.
                            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {//判断是否在wifi模式下，如果在走一种流程，否者走另一种流程

                                nextStepWIFI();

                            } else {
                                nextStepNOWIFI();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Non-Wi-Fi path: it never starts a download itself, and only shows the install dialog for a
     * matching package or posts UPDATE so the user decides in the notice dialog. Nothing happens
     * when external storage is not mounted.
     */
    private void nextStepNOWIFI() {
        // 有软件更新
        // 检查手机安装卡是否在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // mSavePath is shared with installApk, which later builds the same file path from it.
            mSavePath = zPathUtil.DOWNLOAD;
            File apk = new File(mSavePath + "/taozhubaoshop.apk");

            if (apk.exists()) {
                PackageManager pm = GCNShopApp.getInstance().getApplicationContext().getPackageManager();
                // GET_ACTIVITIES is enough here because only versionCode is compared; signatures
                // are checked later in installApk.
                PackageInfo info = pm.getPackageArchiveInfo(mSavePath + "/taozhubaoshop.apk", PackageManager.GET_ACTIVITIES);
                if (info != null) {

                    ApplicationInfo appInfo = info.applicationInfo;
                    String appName = pm.getApplicationLabel(appInfo).toString();// 得到应用名

                    String packageName = appInfo.packageName; // 得到包名
                    String version = info.versionName; // 得到版本信息

                    int sdkVersion = info.versionCode; // 得到版本信息
                    // The server version string is compared as text with the archive's
                    // versionCode, so "105" matches 105 but "0105" would not.
                    if (UpdateManager.this.appInfo.getVersion().equals(sdkVersion + "")) {
                        // An absent flag means no install prompt has been shown in the last
                        // interval; the flag is written after show, so the dialog appears at most
                        // once per day across launches.
                        if (mAcache.getAsString("updateInstall") == null) {
                            // 把版本信息展示一下
                            StringBuffer sb = new StringBuffer();
                            sb.append("发现新版本:");
                            sb.append("(已下载完成)是否更新?\r\n新功能有：\r\n");
                            sb.append(UpdateManager.this.appInfo.getVersionDesc());
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                            // Not cancelable, so the back key and outside taps cannot dismiss it;
                            // only the two buttons close it, and Cancel does nothing else.
                            Dialog noticeDialog = mBuilder.setTitle("发现新版本")
                                    .setMessage(sb.toString())
                                    .setPositiveButton(
                                            "确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    installApk();
                                                }
                                            })
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                }
                                            }).setCancelable(false).create();
                            noticeDialog.show();
                            mAcache.put("updateInstall", "true", INTERVAL_TIME);
                        }
                    } else {


                        // Mismatched package: the notice is posted and the old file deleted only
                        // while "updateHiht" is unset, so within the interval the stale file stays
                        // on disk and nothing is shown.
                        if (mAcache.getAsString("updateHiht") == null) {
                            mHandler.sendEmptyMessage(UPDATE);
                            mAcache.put("updateHiht", "true", INTERVAL_TIME);
                            apk.delete();
                        }

                    }
                } else {
                    // An unparsable file is left in place; the notice is still posted at most once
                    // per interval.
                    if (mAcache.getAsString("updateHiht") == null) {
                        mHandler.sendEmptyMessage(UPDATE);
                        mAcache.put("updateHiht", "true", INTERVAL_TIME);
                    }

                }

            } else {
                if (mAcache.getAsString("updateHiht") == null) {
                    mHandler.sendEmptyMessage(UPDATE);
                    mAcache.put("updateHiht", "true", INTERVAL_TIME);
                }
            }
        }

    }

    /**
     * Manual check from personal settings: it makes the same decisions as nextStepNOWIFI but
     * without the flag checks, so every tap shows a dialog. It still writes "updateInstall", which
     * keeps the automatic check from showing the install prompt again within the interval.
     */
    private void nextStepPersonalCheck() {
        // 有软件更新
        // 检查手机安装卡是否在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            mSavePath = zPathUtil.DOWNLOAD;
            File apk = new File(mSavePath + "/taozhubaoshop.apk");

            if (apk.exists()) {
                PackageManager pm = GCNShopApp.getInstance().getApplicationContext().getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(mSavePath + "/taozhubaoshop.apk", PackageManager.GET_ACTIVITIES);
                if (info != null) {

                    ApplicationInfo appInfo = info.applicationInfo;
                    String appName = pm.getApplicationLabel(appInfo).toString();// 得到应用名

                    String packageName = appInfo.packageName; // 得到包名
                    String version = info.versionName; // 得到版本信息

                    int sdkVersion = info.versionCode; // 得到版本信息
                    if (UpdateManager.this.appInfo.getVersion().equals(sdkVersion + "")) {
                        // 把版本信息展示一下
                        StringBuffer sb = new StringBuffer();
                        sb.append("发现新版本:");
                        sb.append("(已下载完成)是否更新?\r\n新功能有：\r\n");
                        sb.append(UpdateManager.this.appInfo.getVersionDesc());
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                        Dialog noticeDialog = mBuilder.setTitle("发现新版本")
                                .setMessage(sb.toString())
                                .setPositiveButton(
                                        "确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                installApk();
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                            }
                                        }).setCancelable(false).create();
                        noticeDialog.show();
                        mAcache.put("updateInstall", "true", INTERVAL_TIME);

                    } else {


                        mHandler.sendEmptyMessage(UPDATE);
                        // Deleting the file does not affect the notice, which reads only appInfo;
                        // confirming it starts a fresh download.
                        apk.delete();


                    }
                } else {

                    mHandler.sendEmptyMessage(UPDATE);


                }

            } else {

                mHandler.sendEmptyMessage(UPDATE);

            }
        }

    }

    /**
     * Wi-Fi path: anything other than a matching downloaded package leads straight to
     * gotoUpdateService without asking the user.
     */
    private void nextStepWIFI() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //判断本地是否存在安装包
            mSavePath = zPathUtil.DOWNLOAD;
            File apk = new File(mSavePath + "/taozhubaoshop.apk");


            if (apk.exists()) {
                PackageManager pm = GCNShopApp.getInstance().getApplicationContext().getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(mSavePath + "/taozhubaoshop.apk", PackageManager.GET_ACTIVITIES);
                if (info != null) {

                    ApplicationInfo appInfo = info.applicationInfo;
                    String appName = pm.getApplicationLabel(appInfo).toString();// 得到应用名

                    String packageName = appInfo.packageName; // 得到包名
                    String version = info.versionName; // 得到版本信息

                    int sdkVersion = info.versionCode; // 得到版本信息
                    if (UpdateManager.this.appInfo.getVersion().equals(sdkVersion + "")) {
                        // A matching package gets at most one install prompt per interval; inside
                        // the interval nothing happens and no download is started.
                        if (mAcache.getAsString("updateInstall") == null) {
                            // 把版本信息展示一下
                            StringBuffer sb = new StringBuffer();
                            sb.append("发现新版本:");
                            sb.append("(已下载完成)是否更新?\r\n新功能有：\r\n");
                            sb.append(UpdateManager.this.appInfo.getVersionDesc());
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                            Dialog noticeDialog = mBuilder.setTitle("发现新版本")
                                    .setMessage(sb.toString())
                                    .setPositiveButton(
                                            "确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    installApk();
                                                }
                                            })
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                }
                                            }).setCancelable(false).create();
                            noticeDialog.show();
                            mAcache.put("updateInstall", "true", INTERVAL_TIME);
                        }

                    } else {

                        // The mismatched package is removed before the new download is requested.
                        apk.delete();
                        gotoUpdateService();


                    }
                } else {
                    gotoUpdateService();


                }

            } else {
                gotoUpdateService();
            }
        }

    }

    /**
     * Reads appInfo, so it depends on a fetch having completed before UPDATE was posted. An
     * isForce value of "1" picks the dialog with only a confirm action; any other value gives the
     * optional dialog, whose cancel does nothing.
     */
    private void showNoticeDialog() {
        if (appInfo.getIsForce().equals("1")) {
            CustomUpdateForceDialog dialog = new CustomUpdateForceDialog(mContext).build();
            dialog.setVersionName(appInfo.getVersionName());
            dialog.setPublishDate(appInfo.getUpdateDate());
            dialog.setAppSize(appInfo.getPackageSize());
            dialog.setUpdateDes(appInfo.getVersionDesc());
            dialog.setOnConfirmListener(new CustomUpdateForceDialog.OnDialogConfirmListener() {
                @Override
                public void onConfirm(String name) {
                    gotoUpdateService();
                }
            }).show();
        } else {
            CustomUpdateOptionalDialog dialog = new CustomUpdateOptionalDialog(mContext).build();
            dialog.setVersionName(appInfo.getVersionName());
            dialog.setPublishDate(appInfo.getUpdateDate());
            dialog.setAppSize(appInfo.getPackageSize());
            dialog.setUpdateDes(appInfo.getVersionDesc());
            dialog.setOnConfirmListener(new CustomUpdateOptionalDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            gotoUpdateService();
                        }
                    })
                    .setOnCancleListener(new CustomUpdateOptionalDialog.OnDialogCancleListener() {
                        @Override
                        public void onCancle() {

                        }
                    })
                    .show();

        }


    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // The result arrives asynchronously, so this returns before any prompt or download begins.
        isUpdate();

    }

    /**
     * 去更新服务
     */
    void gotoUpdateService() {
        Intent intent = new Intent(mContext, UpdateService.class);
        // Without a URL no service is started, so a confirm click then has no effect.
        if (appInfo.getUrl() != null) {
            intent.putExtra("url", appInfo.getUrl());
            mContext.startService(intent);
        }
    }

    /**
     * 个人设置-检查更新
     */
    public void isPersonalSetUpdate() {

        final int versionCode = getVersionCode(mContext);
        UserServiceProvider.getUserService().getAppInfo(new ResultCallback<AppInfo>() {

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(AppInfo result) {
                // Unlike the automatic check, this path does not update the application-wide
                // AppInfo or server code. It reports that the app is already the latest version
                // when the result or its version is missing, or when the version is not newer.
                if (result != null) {
                    appInfo = result;
                    if (UpdateManager.this.appInfo.getVersion() != null) {
                        int serverCode = Integer.valueOf(UpdateManager.this.appInfo.getVersion());
                        if (serverCode > versionCode) {

                            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();


                            // Goes to the prompt path on any network, so a manual check never
                            // starts a download without the user confirming.
                            nextStepPersonalCheck();
                        } else {

                            zToast.showLong(mContext, "当前已是最新版本");
                        }
                    } else {
                        zToast.showLong(mContext, "当前已是最新版本");
                    }

                } else {
                    zToast.showLong(mContext, "当前已是最新版本");
                }
            }
        });

    }
}
