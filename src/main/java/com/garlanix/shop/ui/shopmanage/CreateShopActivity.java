/*
 * Runs a form for creating a shop: the user picks a logo photo, types a name and a street detail,
 * picks a city and brands, then commits. Text watchers and activity results fill four length
 * counters, and updateCommitButton reads them to enable the commit button. A worker thread uploads
 * the logo, sets logoUrl and posts its status to handler. Commit checks the inputs, geocodes the
 * street detail within the chosen city with the Baidu GeoCoder, and submits ReqAddShop or
 * ReqNoGoodsAddShop through ShopFactory's repository. On success the screen returns to
 * ShopMangeActivity; camera access goes through CreateShopPermissionHelper.
 */
package com.garlanix.shop.ui.shopmanage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.cityselect.City;
import com.garlanix.shop.logic.cityselect.CitySelect1Activity;
import com.garlanix.shop.logic.customview.ActionSheetDialog;
import com.garlanix.shop.logic.customview.CircleImageView;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.logic.model.bean.BrandAndSupplyGoodsTemplateItem;
import com.garlanix.shop.logic.model.bean.ReqAddShop;
import com.garlanix.shop.logic.model.bean.ReqNoGoodsAddShop;
import com.garlanix.shop.logic.model.bean.SelectBrandItem;
import com.garlanix.shop.util.BitmapUtil;
import com.garlanix.shop.util.BitmapZoom;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;
import com.garlanix.shop.util.zUploadUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * init registers this activity as the click listener for the logo, the city row, the brand row and
 * the commit button, and onClick dispatches on the view id.
 */
public class CreateShopActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind in init fills these fields from the layout set in onCreate, so init must
     * run after setContentView.
     */
    @Bind(R.id.iv_shop)CircleImageView iv_shop;
    @Bind(R.id.et_shop_name)EditText et_shop_name;
    @Bind(R.id.rl_shop_addr_city)RelativeLayout rl_shop_addr_city;
    @Bind(R.id.tv_shop_address)TextView tv_shop_address;
    @Bind(R.id.et_shop_addr_detail)EditText et_shop_addr_detail;
    @Bind(R.id.rl_shop_brand)RelativeLayout rl_shop_brand;
    @Bind(R.id.tv_shop_brand)TextView tv_shop_brand;
    @Bind(R.id.bt_commit)Button bt_commit;
    @Bind(R.id.fl_photo_flag)FrameLayout fl_photo_flag;

    private Context context;
    private String tag = "CreateShopActivity";

    /**
     * Root folder under which uploadPhoto writes the compressed logo, in a GCNSHOP subfolder.
     */
    private String storagePath = Environment.getExternalStorageDirectory().getPath();

    /**
     * Optional template from the launching intent; when present it prefills the logo, background,
     * template id and brands.
     */
    private BrandAndSupplyGoodsTemplateItem template;

    /**
     * Path of the compressed copy that uploadPhoto writes, not of the photo the user picked.
     */
    private String photoPath;

    /**
     * Empty means no logo yet and blocks commit; either the template or the upload thread sets it.
     */
    private String logoUrl;

    private String background;

    private String templateId;

    private String shopName;

    private String addressDetail;

    private Bitmap bitmap;

    private GalleryFinal.OnHanlderResultCallback photoCallback;

    private City city;

    /**
     * Lengths of the four required inputs; updateCommitButton enables commit only when all four
     * are above zero. From a template brandLength counts brands, while from the picker it counts
     * the characters of the joined names.
     */
    private int nameLength;
    private int addressLength;
    private int detailLength;
    private int brandLength;

    /**
     * Current brand selection, passed to SelectBrandsActivity and replaced by its result; brandIds
     * and brandNames hold the same selection joined with commas.
     */
    private List<SelectBrandItem> selectedBrands = new ArrayList<>();
    private String brandIds = "";
    private String brandNames = "";

    /**
     * Extra data sent with ReqAddShop; it gets a goodArray entry only when the launching intent
     * supplies one.
     */
    public Map<String,String[]> extras = new HashMap<>();

    // reports the result of the logo upload on the main thread
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // what 1 is sent after logoUrl is set; 2 is sent on a null upload result or unparsable
            // JSON; any other code is ignored.
            switch (msg.what) {
                case 1:
                    zToast.showShort(context,"上传图片成功");
                    break;
                case 2:
                    zToast.showShort(context,"上传图片失败");
                    break;
            }
        }
    };
    /**
     * Not cancelable, so the user has to press one of the two buttons. The positive button calls
     * request.proceed() and the negative calls request.cancel().
     */
    private void showPermissionDialog(String msg, final permissions.dispatcher.PermissionRequest request){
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
        }).setCancelable(false).setMessage(msg).show();
    }
    /**
     * Alpha 77 of 255, about 30 percent, dims the disabled button and 255 restores it. It is
     * called after every change to one of the four lengths.
     */
    private void updateCommitButton(){
        if(nameLength>0&&addressLength>0&&detailLength>0&&brandLength>0){
            bt_commit.setEnabled(true);
            bt_commit.getBackground().setAlpha(255);
        }else{
            bt_commit.getBackground().setAlpha(77);
            bt_commit.setEnabled(false);
        }
    }
    /**
     * Taking a photo goes through the permission helper. Choosing from the gallery opens directly
     * with request code 200, which photoCallback handles the same way as the camera's code 100.
     */
    private void showPhotoSheet(){
        new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true).
                addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Pink, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        CreateShopPermissionHelper.showCameraWithPermissionCheck(CreateShopActivity.this);
                    }
                }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Pink,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        GalleryFinal.openGallerySingle(200, photoCallback);
                    }
                }
        ).show();
    }

    /**
     * Order matters: bind first so the view fields exist, set context before anything uses it for
     * toasts or dialogs, and create photoCallback before the photo sheet can hand it on.
     */
    void init(){
        ButterKnife.bind(this);
        manageTitleBar(true,0,this);
        updateTitle("创建店铺");
        context = this;
        iv_shop.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        rl_shop_addr_city.setOnClickListener(this);
        rl_shop_brand.setOnClickListener(this);
        template = (BrandAndSupplyGoodsTemplateItem) getIntent().getSerializableExtra("template");
        // Without a template the logo, background and template id start empty, so a logo must be
        // uploaded before commit passes.
        if(template==null){
            background="";
            logoUrl="";
            templateId="";
        }else{
            background= template.getBackground();
            logoUrl = template.getLogo();
            templateId = template.getTemplateID();
            // The template holds a bare file name, so the file server base is put in front of it
            // for display.
            GCNShopApp.imageLoader.displayImage("http://files.shop.example/file/"+logoUrl,iv_shop);
            if(template.getBrandID()!=null){
                // Comma-separated ids and names are paired by index. For example, ids "3,5" and
                // names "A,B" give the items (3, A) and (5, B) and a brandLength of 2. The loop
                // runs over names, so ids needs at least as many entries.
                if(template.getBrandID().contains(",")){
                    String [] ids = template.getBrandID().split(",");
                    brandIds += template.getBrandID();
                    String[] names = template.getBrandName().split(",");
                    brandNames += template.getBrandName();
                    for(int i = 0; i < names.length; i++) {
                        selectedBrands.add(new SelectBrandItem(ids[i],names[i]));
                    }
                    brandLength += ids.length;
                    tv_shop_brand.setText(template.getBrandName());
                }else{
                    brandIds += template.getBrandID();
                    brandNames += template.getBrandName();
                    brandLength += 1;
                    tv_shop_brand.setText(brandNames);
                    selectedBrands.add(new SelectBrandItem(template.getBrandID(),template.getBrandName()));
                }
            }

        }

        // Stored only when present, so otherwise extras stays an empty map.
        String[] goodArray = getIntent().getStringArrayExtra("goodArray");
        if(goodArray!=null){
            extras.put("goodArray",goodArray);
        }
        initPhotoCallback();
        // The button starts dimmed, and nothing enables it until all four lengths are set.
        bt_commit.getBackground().setAlpha(77);
        et_shop_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This counts the untrimmed text, so spaces alone can enable the button; onClick
                // trims the text and checks it again.
                nameLength = s.toString().length();
                updateCommitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_shop_addr_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                detailLength = s.length();
                updateCommitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends addShop through the repository. onSuccess casts the result to Integer and shows a
     * dialog whose only button reopens ShopMangeActivity with CLEAR_TOP and finishes this screen.
     * Error code 3 shows a fixed message; any other code shows the server's errorInfo.
     */
    void submitShop(final ReqAddShop addShop) {
        ShopFactory.getRepository().addShop(context, addShop, new ResultCallback() {
            public void handleSuccess(Integer result) {
                zToast.showLong(context, "创建店铺成功");
                new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setMessage("请在商家后台（web端）添加主营品牌等资料?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Intent intent = new Intent(CreateShopActivity.this, ShopMangeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (!TextUtils.isEmpty(errorCode+"")){
                    if (errorCode==3){
                        zToast.showLong(context, "店铺名称已存在");
                    }else{
                        zToast.showLong(context, errorInfo);
                    }
                }else{
                    zToast.showLong(context, "添加失败");
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((Integer) result);
            }
        });
    }

    /**
     * The same flow as submitShop, but it sends the request without the extras map, through
     * addShopWithoutGoods.
     */
    void submitNoGoodsShop(final ReqNoGoodsAddShop noGoodsShop) {
        ShopFactory.getRepository().addShopWithoutGoods(context, noGoodsShop, new ResultCallback() {
            public void handleSuccess(Integer result) {
                zToast.showLong(context, "创建店铺成功");
                new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setMessage("请在商家后台（web端）添加主营品牌等资料?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Intent intent = new Intent(CreateShopActivity.this, ShopMangeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (!TextUtils.isEmpty(errorCode+"")){
                    if (errorCode==3){
                        zToast.showLong(context,"店铺名称已存在");
                    }else{
                        zToast.showLong(context,errorInfo);
                    }
                }else{
                    zToast.showLong(context,"添加失败");
                }

            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((Integer) result);
            }
        });
    }

    /**
     * Runs on a new thread because decoding, compressing, writing and uploading all block. The
     * picked file is decoded with a 300 by 300 limit, compressed, saved under storagePath/GCNSHOP
     * and uploaded. The fileName in the reply, put after the file server base, becomes logoUrl.
     */
    void uploadPhoto(final String photoPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Util.getSmallBitmap(photoPath,300,300);
                    bitmap = BitmapZoom.compressImage(bitmap);
                    // The parameter hides the field, so the qualified name is needed to store the
                    // saved copy's path.
                    CreateShopActivity.this.photoPath = storagePath + "/GCNSHOP/" + BitmapUtil.saveBitmap2file(bitmap);
                    String result = zUploadUtil.uploadFile(new File(CreateShopActivity.this.photoPath),"http://files.shop.example/file/").getJson();
                    if (result != null) {
                        JSONObject jsonbject = new JSONObject(result);
                        logoUrl = "http://files.shop.example/file/" + jsonbject.optString("fileName");
                        // Reported once logoUrl is set, so a commit after the message sees it.
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * Resolves the street detail within cityName to coordinates, then builds and submits the
     * request. The result comes through the listener, not through a return value.
     */
    void geocodeAddress(String address,String cityName) {
        GeoCodeOption geoCodeOption = new GeoCodeOption();
        geoCodeOption.city(cityName);
        geoCodeOption.address(address);
        // Each call creates a fresh GeoCoder, and the result callback destroys it first, so every
        // commit makes and frees its own.
        final GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                mSearch.destroy();
                if (result != null&&result.error == SearchResult.ERRORNO.NO_ERROR) {//详细地址纠正有效

                    LatLng location = result.getLocation();
                    double lat = location.latitude;
                    double lon = location.longitude;
                    // Coordinates go in as strings, longitude before latitude; for example 116.4
                    // and 39.9 become "116.4" and "39.9".
                    if(extras!=null){
                        ReqAddShop addShop = new ReqAddShop(
                                GCNShopApp.mUserInfo.getUserId(),
                                shopName,
                                logoUrl, background,
                                city.getProvinceId(), city.getCityId(),
                                city.getDistrictId(), addressDetail,
                                lon + "", lat + "",
                                brandIds, brandNames,
                                templateId,
                                extras
                        );
                        submitShop(addShop);
                    }else{
                        // The no-goods request takes an empty string where the other request takes
                        // extras.
                        ReqNoGoodsAddShop addShop = new ReqNoGoodsAddShop(
                                GCNShopApp.mUserInfo.getUserId(),
                                shopName,
                                logoUrl, background,
                                city.getProvinceId(), city.getCityId(),
                                city.getDistrictId(), addressDetail,
                                lon + "", lat + "",
                                brandIds, brandNames,
                                templateId,
                                ""
                        );
                        submitNoGoodsShop(addShop);
                    }
                } else {
                    // geocoding failed: submit with zero coordinates
                    if(extras!=null){
                        ReqAddShop addShop = new ReqAddShop(
                                GCNShopApp.mUserInfo.getUserId(),
                                shopName,
                                logoUrl, background,
                                city.getProvinceId(), city.getCityId(),
                                city.getDistrictId(), addressDetail,
                                0.0+"", 0.0+"",
                                brandIds, brandNames,
                                templateId,
                                extras
                        );
                        submitShop(addShop);
                    }else{
                        ReqNoGoodsAddShop addShop = new ReqNoGoodsAddShop(
                                GCNShopApp.mUserInfo.getUserId(),
                                shopName,
                                logoUrl, background,
                                city.getProvinceId(), city.getCityId(),
                                city.getDistrictId(), addressDetail,
                                0.0+"", 0.0+"",
                                brandIds, brandNames,
                                templateId,
                                ""
                        );
                        submitNoGoodsShop(addShop);
                    }
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                }
                Toast.makeText(context, "位置：" + result.getAddress(), Toast.LENGTH_LONG).show();
            }
        };
        mSearch.setOnGetGeoCodeResultListener(geoCoderResultListener);
        mSearch.geocode(geoCodeOption);
    }

    /**
     * Shows the camera rationale in the dialog, whose buttons proceed with the request or cancel
     * it.
     */
    void showCameraRationale(permissions.dispatcher.PermissionRequest request){
        showPermissionDialog("使用此功能需要打开照相机的权限",request);
    }

    /**
     * Both request codes do the same thing: show the first picked photo, reveal the photo flag and
     * upload that file. Only the first entry of resultList is used.
     */
    void initPhotoCallback(){
        photoCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }

            @Override
            public void onHanlderSuccess(int requestCode, List<cn.finalteam.galleryfinal.model.PhotoInfo> resultList) {
                switch (requestCode) {
                    case 100:
                        String photoPath = resultList.get(0).getPhotoPath();
                        Drawable d = Drawable.createFromPath(photoPath);
                        iv_shop.setImageDrawable(d);
                        fl_photo_flag.setVisibility(View.VISIBLE);
                        uploadPhoto(photoPath);
                        break;
                    case 200:
                        photoPath = resultList.get(0).getPhotoPath();
                        d = Drawable.createFromPath(photoPath);
                        iv_shop.setImageDrawable(d);
                        fl_photo_flag.setVisibility(View.VISIBLE);
                        uploadPhoto(photoPath);
                        break;
                }
            }
        };
    }

    /**
     * Request code 100 sends the camera result to the first case in photoCallback.
     */
    void showCamera() {
        GalleryFinal.openCamera(100, photoCallback);
    }

    void onPermissionDenied(){
        zToast.showLong(context,"你拒绝了权限，该功能不可用");
    }

    void onPermissionNeverAskAgain(){
        zToast.showLong(this,"不再允许询问该权限,需要请去设置中开启权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission result to the dispatcher
        CreateShopPermissionHelper.onRequestCameraPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The layout must be set before init so that ButterKnife can find the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shop);
        init();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 with result 8 is the city picker, and 200 with result 2000 is the brand picker. The
        // gallery also uses code 200, but its results go to photoCallback.
        if (requestCode == 1000 && resultCode == 8) {
            city = data.getParcelableExtra("city");
            tv_shop_address.setText(city.getProvinceName()+city.getCityName()+city.getDistrictName());

            addressLength = (city.getCityName()+city.getCityName()+city.getDistrictName()).length();
            updateCommitButton();
        }else if(requestCode == 200 && resultCode == 2000){
            // The old selection and joined strings are cleared first, so the new result replaces
            // them instead of being appended to them.
            selectedBrands.clear();
            brandIds = "";
            brandNames = "";
            selectedBrands = (List<SelectBrandItem>) data.getSerializableExtra("brands");
            if(null == selectedBrands||selectedBrands.size()==0){
                tv_shop_brand.setText("");
            }else{
                if(selectedBrands.size()==1){
                    brandNames+=selectedBrands.get(0).bd_bdChnName;
                    brandIds+=selectedBrands.get(0).bd_brandID;
                }else{
                    // More than five only shows a warning here; the selection is still kept, and
                    // onClick refuses to submit it.
                    if(selectedBrands.size()>5){
                        zToast.showLong(context,"品牌不能多于5个,请重新选择");
                    }
                    // The loop joins with a trailing comma and then drops the last one; for
                    // example ids 7 and 9 give "7,9,", which is trimmed to "7,9".
                    for(int i = 0; i < selectedBrands.size(); i++){
                        brandNames+=selectedBrands.get(i).bd_bdChnName+",";
                        brandIds+=selectedBrands.get(i).bd_brandID+",";
                    }
                    brandNames = brandNames.substring(0,brandNames.length()-1);
                    brandIds = brandIds.substring(0,brandIds.length()-1);
                }
                tv_shop_brand.setText(brandNames);
                // Only whether brandLength is above zero matters to updateCommitButton, so a
                // character count works as well as a count of brands.
                brandLength = brandNames.length();
                updateCommitButton();
            }


        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.bt_commit:
                // The checks run in order and stop at the first failure: detail present, name
                // present, name 3 to 20 characters after trimming, logo uploaded, brands chosen,
                // at most five brands.
                addressDetail = et_shop_addr_detail.getText().toString().trim();
                shopName = et_shop_name.getText().toString().trim();
                if (TextUtils.isEmpty(addressDetail)){
                    zToast.showLong(context,"请输入店铺详细地址");
                }else if (TextUtils.isEmpty(shopName)){
                    zToast.showLong(context,"请输入店铺名称");
                }else if (!(3<=shopName.length()&&shopName.length()<=20)){
                    zToast.showLong(context,"店铺名称长度限制3-20个字符");
                }else if (TextUtils.isEmpty(logoUrl)){
                    zToast.showLong(context,"请上传店铺LOGO");
                }else if (TextUtils.isEmpty(brandIds)){
                    zToast.showLong(context,"请选择主营品牌");
                }else{
                    if(selectedBrands.size()>5){
                        zToast.showLong(context,"品牌不能多于5个,请重新选择");
                    }else{
                        // city is non-null here because the button is enabled only once
                        // addressLength is set, and that happens only when the city picker returns
                        // a city.
                        geocodeAddress(addressDetail,city.getCityName());
                    }
                }
                break;
            case R.id.iv_shop:
                showPhotoSheet();
                break;
            case R.id.rl_shop_addr_city:
                startActivityForResult(new Intent(context,CitySelect1Activity.class),1000);
                break;
            case R.id.rl_shop_brand:
                Intent it = new Intent(context, SelectBrandsActivity.class);
                // The current selection is sent so the picker can start from it; its result comes
                // back to onActivityResult under request 200.
                it.putExtra("selfBrands", (Serializable) selectedBrands);
                startActivityForResult(it,200);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(bitmap!=null)bitmap.recycle();
        bitmap = null;
    }
}
