/*
 * Settings screen that shows the user's avatar, nickname, phone, role and image-cache size, and
 * lets them change the avatar, clear the cache, open the edit screens or log out. A new avatar
 * comes from the camera (request 100) or the gallery (request 200) through one gallery callback;
 * it is shown locally, compressed and uploaded on a worker thread, and the returned file name is
 * then sent to the user service. uploadedFileName and cacheSize are written by worker threads and
 * read afterwards by UI code. onCreate binds the views and creates mCache and the gallery callback
 * before any click can use them, and registers a nickname receiver that onDestroy unregisters.
 */
package com.garlanix.shop.ui.personal_set;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.ActionSheetDialog;
import com.garlanix.shop.logic.customview.CircleImageView;
import com.garlanix.shop.logic.model.bean.UserAccount;
import com.garlanix.shop.logic.model.bean.bean.UserInfo;
import com.garlanix.shop.ui.applyjoin.PersonalLookApplyInfoActivity;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.ui.modifyinfo.ModifyBossPhoneFirstActivity;
import com.garlanix.shop.ui.modifyinfo.ModifyNickNameActivity;
import com.garlanix.shop.ui.modifyinfo.ModifyPwdActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.BitmapUtil;
import com.garlanix.shop.util.BitmapZoom;
import com.garlanix.shop.util.DataCleanManager;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zPathUtil;
import com.garlanix.shop.util.zToast;
import com.garlanix.shop.util.zUploadUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * 个人设置页面
 */
public class PersonalSetActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Filled by ButterKnife.bind in onCreate through the generated binder, so these are null until
     * then.
     */
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.screen_title)
    TextView screenTitle;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.rl_icon)
    RelativeLayout rlIcon;

    @Bind(R.id.tv_login_name)
    TextView tv_login_name;
    @Bind(R.id.rl_login_name)
    RelativeLayout rl_login_name;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.tv_update_password)
    TextView tvUpdatePassword;
    @Bind(R.id.rl_password)
    RelativeLayout rlPassword;
    @Bind(R.id.rl_apply_state)
    RelativeLayout rl_apply_state;
    @Bind(R.id.bt_apply)
    TextView bt_apply;
    @Bind(R.id.iv_into_phone)
    ImageView iv_into_phone;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rl_clear_cache;
    @Bind(R.id.tv_cache_size)
    TextView tv_cache_size;
    @Bind(R.id.rl_about_app)
    RelativeLayout rl_about_app;
    @Bind(R.id.tv_user_type)
    TextView tv_user_type;

    private String logTag = "PersonalSetActivity";
    /**
     * Set to this in onCreate; used for toasts, intents, dialogs and service calls.
     */
    private Context mContext;
    public LocalBroadcastManager localBroadcastManager;
    private NickNameReceiver nickNameReceiver;
    /**
     * Built by initGalleryCallback; the camera and the gallery both report to it, told apart by
     * request code.
     */
    private GalleryFinal.OnHanlderResultCallback mGalleryCallback;
    /**
     * Created in onCreate; the logout branch and a successful avatar update write to it.
     */
    private ACache mCache;
    /**
     * Written on the size worker thread and by the clear-cache dialog; the clear toast reports its
     * value from before the reset.
     */
    private String cacheSize;

    // 本地图片的存储根目录
    private String storageRoot = Environment.getExternalStorageDirectory().getPath();
    // 上传图片之前，先存储到本地的路径
    private String localImagePath;
    // 已成功上传的图片的名字
    private String uploadedFileName;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

            }
        }
    };

    /**
     * 提示用户为何需要此权限
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {

        // Not cancelable, so back or an outside touch cannot close it: the user must choose, and
        // the request always gets exactly one proceed or cancel.
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();

    }

    void showRationaleForCamera(PermissionRequest request) {
        // Passes the request on, so the positive button continues the camera permission request
        // and the negative one cancels it.
        showRationaleDialog("使用此功能需要打开照相机的权限", request);
    }

    void onCameraPermissionDenied() {
        zToast.showLong(mContext, "你拒绝了权限，该功能不可用");
    }

    void onCameraPermissionNeverAskAgain() {
        zToast.showLong(this, "不再允许询问该权限,需要请去设置中开启权限");
    }

    private void showPhotoPickerDialog() {
        // Taking a photo first goes through the camera permission helper; choosing from the
        // gallery opens the picker directly with request code 200.
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Pink, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PersonalSetCameraPermissions.requestCamera(PersonalSetActivity.this);
                    }
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Pink, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        GalleryFinal.openGallerySingle(200, mGalleryCallback);
                    }
                })
                .show();
    }

    void initGalleryCallback() {
        // Both request codes run the same steps; only the first result is read, because both the
        // camera and openGallerySingle return a single photo.
        mGalleryCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                switch (requestCode) {
                    case 100:
                    {
                        String local_path = resultList.get(0).getPhotoPath();
                        // The picked file is decoded and shown at once, before the upload
                        // finishes, so the avatar changes even if the upload later fails.
                        Drawable d = Drawable.createFromPath(local_path);
                        avatar.setImageDrawable(d);
                        uploadAvatar(local_path);
                        break;
                    }
                    case 200:
                    {
                        String local_path = resultList.get(0).getPhotoPath();
                        Drawable d = Drawable.createFromPath(local_path);
                        avatar.setImageDrawable(d);
                        uploadAvatar(local_path);
                        break;
                    }
                }
            }

            // A failed pick or capture leaves the avatar unchanged and shows nothing.
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        };
    }

    void uploadAvatar(final String local_path) {
        // Decoding, compressing and uploading all happen off the main thread; updateAvatarUrl is
        // then called from this same worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 压缩原图
                    Bitmap smallBitmap = Util.getSmallBitmap(local_path, 300, 300);
                    // A second compression pass on the bitmap already downscaled with the 300 by
                    // 300 bounds, before it is saved to local storage.
                    smallBitmap = BitmapZoom.compressImage(smallBitmap);
                    // 将压缩后的图片存入本地缓存
                    localImagePath = storageRoot + "/GCNSHOP/" + BitmapUtil.saveBitmap2file(smallBitmap);
                    // The upload response is parsed as JSON below; its fileName field is the name
                    // the server stored the file under.
                    String json = zUploadUtil.uploadFile(new File(localImagePath), "http://msfile.shop.example/file/").getJson();
                    // 将返回的json字符串转化为JSONObject对象
                    JSONObject jsonObject = new JSONObject(json);
                    // 得到上传后文件的名字
                    uploadedFileName = jsonObject.optString("fileName");
                    // optString yields an empty string when fileName is absent, so a response
                    // without it makes updateAvatarUrl do nothing and no message is shown.
                    updateAvatarUrl();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a JSON parse failure reaches this branch; the toast is posted to the
                    // main thread because this code runs on the worker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            zToast.showLong(mContext, "上传头像失败");
                        }
                    });
                }
            }
        }).start();
    }

    void updateAvatarUrl() {
        // Nothing is sent unless an upload has produced a file name.
        if (!TextUtils.isEmpty(uploadedFileName)) {
            // Sends only the user id and the new file name, so the only change requested is the
            // stored avatar name.
            UserInfo info = new UserInfo(GCNShopApp.mUserInfo.userID, uploadedFileName);
            UserServiceProvider.getUserService().updateUserInfo(mContext, info, new ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer status) {
                    zToast.showShort(mContext, "上传头像成功");
                    // On success the in-memory user and the cached loginPhoto entry both take the
                    // new name.
                    GCNShopApp.mUserInfo.setImg(uploadedFileName);
                    mCache.put("loginPhoto", uploadedFileName);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    // Shows the service's own message when it gives one, and otherwise a generic
                    // upload-failed text.
                    if (!TextUtils.isEmpty(strMsg)) {
                        zToast.showLong(mContext, strMsg);
                    } else {
                        zToast.showLong(mContext, "上传头像失败");
                    }
                }
            });
        }
    }

    void loadAccountInfo() {
        // Fetches the account list for the current user id; only the first account is read, and an
        // empty list leaves the screen and the user info unchanged.
        UserServiceProvider.getUserService().queryUserAccounts(GCNShopApp.mUserInfo.userID, new ResultCallback<List<UserAccount>>() {
            @Override
            public void onSuccess(List<UserAccount> userAccount) {

                if (userAccount.size() != 0) {
                    // 用户头像存储的地址
                    String ssoImg = userAccount.get(0).getSso_img();
                    // Kept in a local, so uploadedFileName only ever holds the name from an upload.
                    if (!TextUtils.isEmpty(ssoImg)) {
                        // The avatar URL is the file base followed by the stored image name, the
                        // same form onCreate uses for a cached image.
                        GCNShopApp.imageLoader.displayImage("http://msfile.shop.example/file/" + ssoImg, avatar);
                        GCNShopApp.mUserInfo.setImg(ssoImg);
                    }

                    // 店主名字 Sso_legalRepresentative
                    String leagalName = userAccount.get(0).getSso_legalRepresentative();
                    // Each field is stored only when non-empty, so a blank server value never
                    // overwrites what the app already holds.
                    if (!TextUtils.isEmpty(leagalName)) {
                        GCNShopApp.mUserInfo.setLegalName(leagalName);
                    }
                    // 店主昵称
                    String nickName = userAccount.get(0).getSso_nickName();
                    if (!TextUtils.isEmpty(nickName)) {
                        GCNShopApp.mUserInfo.setNickName(nickName);
                        tv_login_name.setText(nickName);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                if (!TextUtils.isEmpty(strMsg)) {
                    zToast.showLong(mContext, strMsg);
                } else {
                    zToast.showLong(mContext, "获取账户信息失败");
                }
            }
        });
    }


    /**
     * 计算缓存大小
     */
    void calculateCacheSize() {
        // Measuring the folder runs on a worker; cacheSize is assigned here and read by the UI
        // runnable that follows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cacheSize = DataCleanManager.getCacheSize(new File(zPathUtil.CACHE_IMG));
                    // 界面只能在主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_cache_size.setText(cacheSize);
                        }
                    });
                } catch (Exception e) {
                    // Any failure leaves the size label unchanged.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded to the camera helper together with its request
        // code.
        PersonalSetCameraPermissions.handleCameraPermissionResult(this, requestCode, grantResults);
    }

    void takePhoto() {
        // Request code 100 matches the camera case in the gallery callback.
        GalleryFinal.openCamera(100, mGalleryCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_icon:
                showPhotoPickerDialog();
                break;
            case R.id.rl_phone:
                startActivity(new Intent(mContext, ModifyBossPhoneFirstActivity.class));
                break;
            case R.id.rl_password:
                startActivity(new Intent(mContext, ModifyPwdActivity.class));
                break;
            case R.id.bt_apply:
                // Logging out stores an empty UserInfo under user and turns off auto-login before
                // the login screen is opened and this screen finishes.
                UserInfo userInfo = new UserInfo();
                mCache.put("user", userInfo);
                mCache.put("isAutoLogin", "false");

                startActivity(new Intent(mContext, LoginActivity.class));
                GCNShopApp.getInstance().finishActivityNoExit();
                finish();
            break;
            case R.id.rl_apply_state:
                startActivity(new Intent(mContext,PersonalLookApplyInfoActivity.class));
            break;
            case R.id.rl_login_name:
                Intent toModifyNicknameActivity = new Intent(mContext, ModifyNickNameActivity.class);
                toModifyNicknameActivity.putExtra("nickName", GCNShopApp.mUserInfo.nickName);
                startActivity(toModifyNicknameActivity);
                break;
            case R.id.rl_clear_cache:
                // Clearing needs confirmation; cancelling does nothing.
                new AlertDialog.Builder(mContext)
                        .setTitle("确认？")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("确定要清除本地缓存吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                              DataCleanManager.deleteFolderFile(zPathUtil.CACHE_IMG, false);
                              // The toast reports the size measured earlier; for example, with
                              // cacheSize at "2.5MB" it shows that figure, after which both the
                              // field and the label become "0.0Byte".
                              zToast.showLong(mContext, "已清理缓存" + cacheSize);
                              cacheSize = "0.0Byte";
                              tv_cache_size.setText("0.0Byte");
                          }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {

                           }
                        }).show();
                break;
            case R.id.rl_about_app:
                startActivity(new Intent(mContext, AboutAppActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_set);
        // Assigned first, because every later step here passes mContext.
        mContext = this;
        // Must run before any view field is touched below.
        ButterKnife.bind(this);
        manageTitleBar(true, 0, this);
        updateTitle("设置");

        // Created before any click or callback that writes to the cache can run.
        mCache = ACache.get(mContext);

        calculateCacheSize();

        // The account is fetched only when the avatar name or the legal name is missing; otherwise
        // the image already known to the app is shown without a request.
        if (TextUtils.isEmpty(GCNShopApp.mUserInfo.img) || TextUtils.isEmpty(GCNShopApp.mUserInfo.legalName)) {
            // 登录账户信息
            loadAccountInfo();
        } else {
            // 用户头像存储的地址
            GCNShopApp.imageLoader.displayImage("http://msfile.shop.example/file/" + GCNShopApp.mUserInfo.getImg(), avatar);
        }

        tvPhone.setText(GCNShopApp.mUserInfo.getPhone());

        rlIcon.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        rl_login_name.setOnClickListener(this);
        rlPassword.setOnClickListener(this);
        rl_apply_state.setOnClickListener(this);
        bt_apply.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        rl_about_app.setOnClickListener(this);

        // 店长和店员不能修改电话与登录名
        if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
            rl_login_name.setVisibility(View.VISIBLE);
            tv_login_name.setText(GCNShopApp.mUserInfo.nickName);
            rl_apply_state.setVisibility(View.VISIBLE);

            iv_into_phone.setVisibility(View.VISIBLE);
            rlPhone.setEnabled(true);
            tv_user_type.setText("老板");
        } else {
            rl_login_name.setVisibility(View.GONE);
            rl_apply_state.setVisibility(View.GONE);

            rlPhone.setEnabled(false);
            iv_into_phone.setVisibility(View.GONE);
            if (GCNShopApp.mUserInfo.getUserType() == 1) {
                tv_user_type.setText("店长");
            } else {
                tv_user_type.setText("店员");
            }
        }


        // Must be set up before the user can open the photo picker, since both picker paths pass
        // mGalleryCallback.
        initGalleryCallback();

        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        nickNameReceiver = new NickNameReceiver();
        // The action must match what the nickname editor broadcasts; the receiver reads the new
        // name from the newNickname extra.
        IntentFilter intentFilter = new IntentFilter("com.garlanix.shop.modifynickname");
        localBroadcastManager.registerReceiver(nickNameReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate so the receiver does not outlive the
        // activity.
        localBroadcastManager.unregisterReceiver(nickNameReceiver);
    }

    /**
     * Updates only the shown nickname, and ignores a broadcast whose name is missing or empty.
     */
    class NickNameReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String nickName = intent.getStringExtra("newNickname");
            if (!TextUtils.isEmpty(nickName)) {
                tv_login_name.setText(nickName);
            }
        }
    }
}
