/*
 * Shows the signed-in user's shops in a pull-to-refresh list loaded 10 per page, and lets the user
 * reopen, close or preview a shop, assign a manager, or set a background image. Network calls go
 * through ShopFactory.getRepository() with callbacks that update shopList, and the adapter renders
 * that same list; load completion and upload results pass through handler messages 1, 11 and 12.
 * The background flow runs in order: a row tap records selectedShop, selectedView and
 * selectedPosition, the dialog leads to camera or gallery picking, uploadImage compresses and
 * uploads on a worker thread, and message 11 then calls updateShopBackground. refreshing and
 * pageNum are shared between the refresh listener and the load callbacks.
 */
package com.garlanix.shop.ui.shopmanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.ActionSheetDialog;
import com.garlanix.shop.logic.customview.CustomShopSetDialog;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfo;
import com.garlanix.shop.logic.model.bean.ReqShopParam;
import com.garlanix.shop.logic.model.bean.ReqUpdateShopBackground;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.util.BitmapUtil;
import com.garlanix.shop.util.BitmapZoom;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;
import com.garlanix.shop.util.zUploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopMangeActivity extends BaseActivity implements ShopManageAdapter.OnShopItemClickListener {
    private String TAG = "ShopMangeActivity";
    private Context context;
    /**
     * True only while a pull-down refresh is loading; onSuccess then clears the list, and
     * onFailure leaves pageNum alone.
     */
    private boolean refreshing;
    private int pageNum = 1;
    @Bind(R.id.lv)
    ListView mListView;
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private ShopManageAdapter adapter;

    /**
     * Set when a row's settings dialog is shown; uploadImage reads selectedShop, changeShopStatus
     * reads selectedPosition and message 11 passes selectedView.
     */
    private ShopInfo selectedShop;
    private int selectedPosition;
    private View selectedView;
    private String uploadedUrl;
    /**
     * Written on the upload worker thread and read later by updateShopBackground on the handler's
     * thread.
     */
    private String uploadedFileName;
    private GalleryFinal.OnHanlderResultCallback galleryCallback;
    private ArrayList<ShopInfo> shopList = new ArrayList<>();
    private String sdcardPath = Environment.getExternalStorageDirectory().getPath();
    private String compressedImagePath;
    // 1: 列表加载结束；11: 背景图上传完成后设置店铺背景；12: 背景图上传失败
    Handler handler = new Handler() {
        // The handler is created while the activity is constructed, so it runs on that thread's
        // looper; the upload worker posts here so that views are only touched on that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after every list load, success or failure: it redraws the rows and stops
                // both the pull-down and the pull-up animations.
                case 1:
                    adapter.notifyDataSetChanged();
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                    break;
                case 11:
                    // Uses the shop saved when the upload started, so a later click does not
                    // change which shop gets the image.
                    updateShopBackground(selectedView, (ShopInfo) msg.obj);
                    break;
                case 12:
                    zToast.showLong(context, "上传图片失败");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmanage);
        // Must come before setupViews, which uses btn_right, mListView and mMaterialRefreshLayout
        // filled by this call.
        ButterKnife.bind(this);
        context = this;
        pageNum = 1;
        // The load callbacks close this dialog with MyProgressDialog.stopDialog on both success
        // and failure.
        MyProgressDialog.getDialogInstance(context, "加载中...");
        loadShops(1);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        adapter.unregisterReceiver();
        super.onDestroy();
    }

    void setupViews() {
        updateTitle("店铺管理");
        // manageTitleBar sets btn_right to the share selector, so the lines below must follow it
        // to swap in the add selector and the create-shop action.
        manageTitleBar(true, R.mipmap.icon_add_normal, this);
        initGalleryCallback();
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_add);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CreateShopModeActivity.class));
            }
        });
        // The adapter gets the same shopList instance that loadShops appends to, and setShops
        // hands it over again after each load.
        adapter = new ShopManageAdapter(context, R.layout.lv_shopmanage_item, shopList);
        mListView.setAdapter(adapter);
        adapter.setListener(this);
        mMaterialRefreshLayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                zLog.e(TAG, "下拉刷新");
                // refreshing makes onSuccess clear shopList before adding page 1;
                // setLoadMore(true) turns pull-up back on after an earlier last page switched it
                // off.
                refreshing = true;
                pageNum = 1;
                loadShops(1);
                mMaterialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                zLog.e(TAG, "上拉加载");
                // Moves to the next page before loading; if the request fails, onFailure steps
                // back, so 3 becomes 2 again.
                refreshing = false;
                pageNum++;
                loadShops(1);
            }
        });
    }

    /**
     * The PageNumber argument is not read; the request takes its page from the field pageNum and
     * asks for 10 shops per page.
     */
    void loadShops(int PageNumber) {
        ReqShopParam shopParam = new ReqShopParam(GCNShopApp.mUserInfo.userID, pageNum, 10, 1);
        ShopFactory.getRepository().getShopList(shopParam, new DataCallback<List<RepResultListShopInfo.DataEntity.ShopInfoB>, Integer>() {

            @Override
            public void onSuccess(List<RepResultListShopInfo.DataEntity.ShopInfoB> data, Integer count) {
                // Only a pull-down refresh replaces the list; the first load and load-more append
                // to it.
                if (refreshing) {
                    shopList.clear();
                }
                MyProgressDialog.stopDialog();

                // count is compared with the page number, so it is read as a page total: with
                // count 3, loading page 3 turns pull-up off.
                if (pageNum >= count) {  //数据全部加载完
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                ShopInfo shop;
                for (int i = 0; i < data.size(); i++) {
                    // A page shorter than 10 is treated as the last, so 7 shops turns pull-up off;
                    // the check sits inside the loop, so an empty page never reaches it.
                    if (data.size() < 10) {
                        mMaterialRefreshLayout.setLoadMore(false);
                    }
                    shop = new ShopInfo();
                    RepResultListShopInfo.DataEntity.ShopInfoB shopb = data.get(i);
                    // Text fields are copied only when non-empty; otherwise the new ShopInfo keeps
                    // its own value.
                    if (!TextUtils.isEmpty(data.get(i).sso_shopInfoID)) {
                        shop.sso_shopInfoID = data.get(i).sso_shopInfoID;
                    }
                    if (!TextUtils.isEmpty(data.get(i).sso_logo)) {
                        shop.sso_logo = data.get(i).sso_logo;
                    }
                    if (!TextUtils.isEmpty(data.get(i).sso_shopName)) {
                        shop.sso_shopName = data.get(i).sso_shopName;
                    }
                    if (!TextUtils.isEmpty(data.get(i).sso_name)) {
                        shop.sso_name = data.get(i).sso_name;
                    }
                    if (!TextUtils.isEmpty(data.get(i).sso_phone)) {
                        shop.sso_phone = data.get(i).sso_phone;
                    }
                    // Appending "" makes a string that is never empty, so this field and the ones
                    // below are always copied.
                    if (!TextUtils.isEmpty(data.get(i).sales + "")) {
                        shop.sales = data.get(i).sales;
                    }
                    if (!TextUtils.isEmpty(data.get(i).inventory + "")) {
                        shop.inventory = data.get(i).inventory;
                    }
                    if (!TextUtils.isEmpty(data.get(i).salesTotal + "")) {
                        shop.salesTotal = data.get(i).salesTotal;
                    }
                    if (!TextUtils.isEmpty(data.get(i).getSso_background() + "")) {
                        shop.sso_background = data.get(i).sso_background;
                    }
                    if (!TextUtils.isEmpty(data.get(i).getSso_userID() + "")) {
                        shop.sso_userID = data.get(i).sso_userID;
                    }
                    if (!TextUtils.isEmpty(data.get(i).getSso_isStop() + "")) {
                        shop.sso_isStop = data.get(i).sso_isStop;
                    }
                    shopList.add(shop);
                }
                // Checks the whole list rather than this page, so the empty view shows only when
                // no shops are held at all.
                if (shopList == null || shopList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }

                // Message 1 then redraws the rows and ends both refresh animations on the
                // handler's thread.
                adapter.setShops(shopList);
                sendHandlerMessage(1);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MyProgressDialog.stopDialog();
                // A failed load-more gives back its page so the next pull asks for it again.
                if (!refreshing && pageNum > 1) {
                    pageNum--;
                }
                // Sends 1, which ends both refresh animations.
                sendHandlerMessage(1);
            }
        });
    }

    /**
     * A stopped shop (sso_isStop 1) is reopened at once with status 1 and no dialog; any other
     * shop gets a settings dialog whose actions all use the item captured here.
     */
    @Override
    public void onItemClick(View v, final int position) {
        final ShopInfo item = shopList.get(position);
        if (item.sso_isStop == 1) {
            // changeShopStatus's callback finds the row through selectedPosition, so it has to be
            // set before the call.
            selectedPosition = position;
            changeShopStatus(item, 1);
        } else {
            // The preview address carries this shop's ID and the signed-in user's ID as query
            // parameters.
            final String shopUrl = "http://m.o2o.shop.example/fic_web/index.html?shopId=" + item.getSso_shopInfoID() + "&bizId=" + GCNShopApp.mUserInfo.userID;
            new CustomShopSetDialog(context).builder().setOnShopPreviewListener(new CustomShopSetDialog.OnShopPreviewListener() {
                @Override
                public void onPreview() {
                    if (shopUrl != null) {
                        Intent intent = new Intent(context, ShopPreviewActivity.class);
                        intent.putExtra("shopItem", item);
                        intent.putExtra("shopUrl", shopUrl);
                        startActivity(intent);
                    }
                }
            }).setOnShopBGListener(new CustomShopSetDialog.OnShopBGListener() {
                @Override
                public void onShopBg() {
                    // The background request is keyed by the shop's sso_userID (see
                    // updateShopBackground), so a shop without one is refused before any image is
                    // picked.
                    if (item.getSso_userID() == null) {
                        zToast.showLong(context, "请先设置店长再设置店铺背景");
                    } else {
                        showPickImageDialog();
                    }

                }
            }).setOnShopSetManagerListener(new CustomShopSetDialog.OnShopSetManagerListener() {
                @Override
                public void onSetManager() {
                    Intent intent = new Intent(context, SetShopMangerActivity.class);
                    intent.putExtra("shopInfo", item);
                    // show() has returned and the lines after it have run before the user can tap,
                    // so selectedPosition already holds this item's position.
                    intent.putExtra("position", selectedPosition);
                    startActivity(intent);
                }
            }).setOnShopCloseListener(new CustomShopSetDialog.OnShopCloseListener() {
                @Override
                public void onClose() {
                    // Status 0 closes the shop; the callback finds the row by selectedPosition,
                    // which is set below to this position.
                    changeShopStatus(item, 0);
                }
            }

            ).setCancelable(true).setCanceledOnTouchOutside(true).

                    show();
            // These are assigned after show(), but dialog actions only run on a later tap, so they
            // already refer to this item when one is chosen.
            selectedShop = item;
            selectedView = v;
            selectedPosition = position;
        }
    }

    /**
     * v is not read. fileName snapshots uploadedFileName, so the success callback stores the name
     * sent in this request rather than one a later upload leaves in the field.
     */
    void updateShopBackground(View v, final ShopInfo shopinfo) {
        MyProgressDialog.getDialogInstance(context, "正在加载...");
        final String fileName = uploadedFileName;
        ReqUpdateShopBackground bg = new ReqUpdateShopBackground(shopinfo.sso_userID, uploadedFileName);
        ShopFactory.getRepository().updateShopBackground(context, bg, new ResultCallback() {
            @Override
            public void onSuccess(Object value) {
                MyProgressDialog.stopDialog();
                zToast.showLong(context, "设置店铺背景成功");
                // Updates the shop the upload was started for.
                shopinfo.setSso_background(fileName);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                zToast.showLong(context, "设置店铺背景失败");
                MyProgressDialog.stopDialog();
            }
        });
    }


    /**
     * 修改店铺状态
     */
    void changeShopStatus(ShopInfo shopInfo, final int status) {
        MyProgressDialog.getDialogInstance(context, "正在加载...");
        // Status 1 opens the shop and 0 closes it; on success, the row at selectedPosition, read
        // when the callback runs, is updated in place.
        ShopFactory.getRepository().stopShop(context, shopInfo.getSso_shopInfoID(), status, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                MyProgressDialog.stopDialog();
                if (status == 1) {
                    zToast.showLong(context, "开启成功");
                    // Clearing the stopped flag means the next tap on this row opens the settings
                    // dialog instead of reopening the shop.
                    shopList.get(selectedPosition).setSso_isStop(0);
                    adapter.notifyDataSetChanged();
                } else {
                    zToast.showLong(context, "关闭成功");
                    // Closing also clears the row's manager name and phone, and marks the row
                    // stopped so the next tap reopens it.
                    shopList.get(selectedPosition).setSso_name(null);
                    shopList.get(selectedPosition).setSso_phone(null);
                    shopList.get(selectedPosition).setSso_isStop(1);
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MyProgressDialog.stopDialog();
                if (status == 1) {
                    zToast.showLong(context, "开启失败");
                } else {
                    zToast.showLong(context, "关闭失败");
                }


            }
        });
    }


    /**
     * 上传图片
     */
    void uploadImage(final String imagePath) {
        // Read on the calling thread before the worker starts; message 11 carries this object to
        // updateShopBackground.
        final ShopInfo shop = selectedShop;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Shrinks the picture with getSmallBitmap(path, 300, 300) and compressImage,
                    // saves the result in the GCNSHOP folder on external storage, then uploads
                    // that saved file.
                    Bitmap bitmap = Util.getSmallBitmap(imagePath, 300, 300);
                    Bitmap bmp = BitmapZoom.compressImage(bitmap);
                    compressedImagePath = sdcardPath + "/GCNSHOP/" + BitmapUtil.saveBitmap2file(bmp);//压缩后存起来
                    String json = zUploadUtil.uploadFile(new File(compressedImagePath), "http://msfile.shop.example/file/").getJson();
                    if (json != null) {
                        JSONObject jsonObject = new org.json.JSONObject(json);
                        // The server's fileName is kept both for the background request and to
                        // build uploadedUrl on the same upload host.
                        uploadedFileName = jsonObject.optString("fileName");
                        uploadedUrl = "http://msfile.shop.example/file/" + uploadedFileName;
                        handler.obtainMessage(11, shop).sendToTarget();
                    } else {
                        // A null response and unparseable JSON both end in message 12, which shows
                        // the failure toast.
                        handler.sendEmptyMessage(12);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(12);
                }
            }
        }).start();
    }

    void initGalleryCallback() {
        galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<cn.finalteam.galleryfinal.model.PhotoInfo> resultList) {
                // 100 is the camera request from openGallery and 200 the single-pick gallery
                // request from showPickImageDialog; both upload the first returned photo.
                switch (requestCode) {
                    case 100: {
                        String path = resultList.get(0).getPhotoPath();
                        uploadImage(path);
                        break;
                    }
                    case 200: {
                        String path = resultList.get(0).getPhotoPath();
                        uploadImage(path);
                        break;
                    }
                }
            }

            @Override
            public void onHanlderFailure(int errorCode, String errorMsg) {

            }
        };
    }

    /**
     * Message.obtain takes a message from the shared pool instead of allocating a new one.
     */
    void sendHandlerMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    void openGallery() {
        // Despite its name, this opens the camera, and it reports back to galleryCallback with
        // request code 100.
        GalleryFinal.openCamera(100, galleryCallback);
    }

    //未获得相机权限
    void onPermissionDenied() {
        zToast.showLong(context, "你拒绝了权限，该功能不可用");
    }

    // 权限未被授予和已拒绝,且不再提醒,点击权限后执行
    void onPermissionNeverAskAgain() {
        zToast.showLong(this, "不再允许询问该权限,需要请去设置中开启权限");
    }

    private void showPickImageDialog() {
        new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Pink, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int witch) {
                // Camera use goes through CameraPermissionHelper, which also gets the permission
                // result forwarded from onRequestPermissionsResult.
                CameraPermissionHelper.requestCamera(ShopMangeActivity.this);
            }
        }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Pink, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int witch) {
                // The gallery path asks for no permission here and reports back with request code
                // 200.
                GalleryFinal.openGallerySingle(200, galleryCallback);
            }
        }).show();
    }

    private void showConfirmDialog(String permissionType, final permissions.dispatcher.PermissionRequest request) {
        // Positive lets the pending permission request proceed and negative cancels it;
        // setCancelable(false) leaves those buttons as the only way to close the dialog.
        new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(permissionType).show();
    }

    //用户之前拒绝了该权限
    void showRationaleForCamera(permissions.dispatcher.PermissionRequest request) {
        showConfirmDialog("使用此功能需要打开照相机的权限", request);
    }

    @Bind(R.id.btn_right)
    ImageButton btn_right;

    @Override
    public void manageTitleBar(boolean isHideLeft, int rightResourseId, Activity activity) {
        // Tapping the back area acts like the back key; isHideLeft true shows the area and false
        // removes it from the layout. rightResourseId is not read.
        RelativeLayout rel = (RelativeLayout) activity.findViewById(R.id.rl_back);
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (isHideLeft) {
            rel.setVisibility(View.VISIBLE);
        } else {
            rel.setVisibility(View.GONE);
        }
        btn_right.setVisibility(View.VISIBLE);
        // setupViews replaces this share selector with the add selector straight after this call.
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass sees the result first, then CameraPermissionHelper acts on the camera
        // request.
        CameraPermissionHelper.onCameraPermissionResult(this, requestCode, grantResults);
    }
}
