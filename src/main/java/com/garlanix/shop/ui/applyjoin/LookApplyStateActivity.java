/*
 * Shows the current user's merchant entry application, fetched from the repository, and lets the
 * user replace its pictures and submit again when it was rejected. onCreate inflates the layout,
 * and initViews binds the views and calls loadApplyState. In its success callback, loadApplyState
 * fills the form, loads the stored pictures and sets click handlers by audit state: pending and
 * approved open a full-size image viewer, and rejected opens a camera-or-album picker. A picked
 * image is shrunk, saved, shown in the tapped view and uploaded on a background thread. The upload
 * result goes into licenseUrl, frontUrl or inverseUrl according to currentViewId. The resubmit
 * button checks the text fields and those URL fields before calling applyJoin as a company or
 * personal application.
 */
package com.garlanix.shop.ui.applyjoin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.util.BitmapUtil;
import com.garlanix.shop.util.BitmapZoom;
import com.garlanix.shop.util.LongToDate;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.utils.ValidateUtils;
import com.garlanix.shop.util.zToast;
import com.garlanix.shop.util.zUploadUtil;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.ActionSheetDialog;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.logic.model.bean.ApplyJoinItem;
import com.garlanix.shop.logic.model.bean.RespApplyJoin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import permissions.dispatcher.PermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   :查看入驻申请状态界面
 *         1.审核中，可点击查看大图
 *         2.审核失败，显示失败原因，可重新上传图片并重新提交
 *         3.审核通过，可点击查看大图
 */

public class LookApplyStateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in initViews and used for toasts, the action sheet and repository calls; it
     * stays null until initViews runs.
     */
    private Context context;

    private String TAG = "LookCompanyApplyStateActivity";
    private int requestCodeCamera = 1;
    //入驻申请类型 1为单位，2为个人
    private int applyTypeCompany = 1;
    private int applyTypePersonal = 2;
    @Bind(R.id.et_compayname)
    EditText et_compayname;

    @Bind(R.id.et_legal_name)
    EditText et_legal_name;

    @Bind(R.id.et_legal_id)
    EditText et_legal_id;

    @Bind(R.id.rl_bus_lisence_pic)
    RelativeLayout rl_bus_lisence_pic;
    @Bind(R.id.rl_company_name)
    RelativeLayout rl_company_name;

    @Nullable
    @Bind(R.id.iv_bus_lisence)
    ImageView iv_bus_lisence;

    @Bind(R.id.iv_legal_id_positive)
    ImageView iv_legal_id_positive;

    @Bind(R.id.iv_legal_id_opposite)
    ImageView iv_legal_id_opposite;
    @Bind(R.id.tv_review_state)
    TextView tv_review_state;
    @Bind(R.id.tv_apply_type)
    TextView tv_apply_type;
    @Nullable
    @Bind(R.id.rl_review_no_pass_reason)
    RelativeLayout rl_review_no_pass_reason;
    @Bind(R.id.rl_review_time)
    RelativeLayout rl_review_time;
    @Nullable
    @Bind(R.id.tv_review_no_pass_reason)
    TextView tv_review_no_pass_reason;

    @Bind(R.id.tv_review_time)
    TextView tv_review_time;
    @Bind(R.id.bt_apply)
    Button bt_apply;
    //提交时从输入框读取的公司名，法人姓名，身份证号
    private String companyName, legalName, legalId;


    //要上传的图片路径
    private String localPicPath;

    /**
     * Created in the load callback, carrying the "msgOPicUrls" list of picture URLs. Each viewer
     * tap only adds an "index" into that list before starting the viewer.
     */
    private Intent viewImagesIntent;

    /**
     * Picture references sent with a resubmission. After loading they hold the names returned by
     * the server; after an upload, the matching one holds the upload base URL plus the returned
     * file name. A null or empty value blocks submission.
     */
    private String licenseUrl, frontUrl, inverseUrl;

    //图片选择的回调
    private GalleryFinal.OnHanlderResultCallback galleryCallback;

    // 获取SD卡的目录
    private String sdcardPath = Environment.getExternalStorageDirectory().getPath();

    private File saveDir = new File(sdcardPath + "/SHOPAPP");

    private Uri imageUri = null;

    private Drawable picDrawable = null;
    /**
     * Identifies which of the three pictures the next picked image replaces. The rejected-state
     * click handlers set it, and uploadPicture reads it to choose which URL field to overwrite.
     */
    private int currentViewId = R.id.iv_legal_id_positive;
    /**
     * Set together with currentViewId by the rejected-state click handlers; the gallery callback
     * draws the picked picture into this view.
     */
    private ImageView currentImageView = iv_legal_id_positive;

    /**
     * Opens a two-item action sheet. The camera item uses request type 100 and the album item uses
     * 200 for a single picture. Both report to galleryCallback, which handles the two types the
     * same way.
     */
    private void showPickDialog() {
        new ActionSheetDialog(context)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Pink,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // 权限管理，针对6.0以上版本
                                // 6.0以上必须主动请求权限，授权后在onRequestPermissionsResult中打开相机
                                // 参数依次为 Activity，请求权限code，权限请求数组
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                        && !PermissionUtils.hasSelfPermissions(context, Manifest.permission.CAMERA)) {

                                    // Request code 100 must match the check in
                                    // onRequestPermissionsResult, which is where the camera opens
                                    // once permission is granted; no picture is taken in this
                                    // branch.
                                    PermissionGen.needPermission(LookApplyStateActivity.this, 100, new String[]{Manifest.permission.CAMERA});
                                } else {
                                    // Below 6.0, or with the permission already held, the camera
                                    // opens directly.
                                    GalleryFinal.openCamera(100, galleryCallback);
                                }

                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Pink,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                GalleryFinal.openGallerySingle(200, galleryCallback);
                            }
                        }).show();
    }


    /**
     * Created on the thread that constructs the activity, so results posted from the upload thread
     * show their toasts there. what 1 means the upload returned a response that parsed; 2 means no
     * response or JSON that could not be parsed.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    zToast.showShort(context, "上传图片成功");
                    break;
                case 2:
                    zToast.showShort(context, "上传图片失败");
                    break;
            }
        }
    };

    /**
     * Must run after setContentView, because ButterKnife.bind searches the inflated layout. It
     * then sets the title, the default company type label and the listeners, and starts the
     * asynchronous state load.
     */
    void initViews() {
        ButterKnife.bind(this);

        //设置标题头
        initTitleBar(true, 0, this);
        setTitleText("入驻申请");
        tv_apply_type.setText(R.string.apply_type_company);

        context = this;

        //设置点击事件
        bt_apply.setOnClickListener(this);
        // These listeners point at this activity, whose onClick is empty. loadApplyState may
        // replace them once the state arrives.
        iv_bus_lisence.setOnClickListener(this);
        iv_legal_id_positive.setOnClickListener(this);
        iv_legal_id_opposite.setOnClickListener(this);

        //根据查询到的状态，若为审核失败，再去设置提交的点击事件
        loadApplyState();

        //设置拉取图片的回调
        galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustType, List<cn.finalteam.galleryfinal.model.PhotoInfo> resultList) {
                // Types 100 (camera) and 200 (album) take the same path. Only the first result is
                // used: it is downsampled by Util.getSmallBitmap with 800 and 480, compressed,
                // saved, drawn stretched into currentImageView and then uploaded.
                switch (reqeustType) {
                    case 100:
                        Bitmap bitmap = BitmapZoom.compressImage(Util.getSmallBitmap(resultList.get(0).getPhotoPath(), 800, 480));
                        // The path is sdcardPath plus "/GCNSHOP/" plus the name returned by
                        // saveBitmap2file. uploadPicture reads localPicPath, so it must be set
                        // before the upload starts.
                        localPicPath = sdcardPath + "/GCNSHOP/" + BitmapUtil.saveBitmap2file(bitmap);
                        // 从路径得到Drawable对象
                        picDrawable = Drawable.createFromPath(localPicPath);
                        currentImageView.setImageDrawable(picDrawable);
                        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        uploadPicture();
                        break;
                    case 200:
                        Bitmap bitmap2 = BitmapZoom.compressImage(Util.getSmallBitmap(resultList.get(0).getPhotoPath(), 800, 480));
                        localPicPath = sdcardPath + "/GCNSHOP/" + BitmapUtil.saveBitmap2file(bitmap2);
                        // 从路径得到Drawable对象
                        picDrawable = Drawable.createFromPath(localPicPath);
                        currentImageView.setImageDrawable(picDrawable);
                        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        uploadPicture();
                        break;
                    // Any other request type is ignored.
                    default:
                        break;
                }
            }

            // Picker failures are ignored, with no toast and no change to the picture or URL
            // fields.
            @Override
            public void onHanlderFailure(int reqeustType, String errorMsg) {
            }
        };
    }

    /**
     * Copies currentViewId and localPicPath before starting the thread, so a later tap or pick
     * cannot redirect this upload. The worker then posts 1 or 2 to messageHandler.
     */
    void uploadPicture() {
        final int viewId = currentViewId;
        final String path = localPicPath;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String result = "";
                 String   responseJson = zUploadUtil.uploadFile(
                            new File(path),
                            "http://msfile.shop.example/file/file/").getJson();
                    // Any non-null response counts as success. result then holds the upload base
                    // URL, so the empty-string check below separates the two outcomes.
                    if (responseJson != null) {
                        result = "http://msfile.shop.example/file/file/";
                    }
                    if (!result.equals("")) {
                        final JSONObject jsonObject = new JSONObject(responseJson);
                        switch (viewId) {
                            case R.id.iv_bus_lisence:
                                licenseUrl = result + jsonObject.optString("fileName");
                                break;
                            case R.id.iv_legal_id_positive:
                                frontUrl = result + jsonObject.optString("fileName");
                                break;
                            case R.id.iv_legal_id_opposite:
                                inverseUrl = result + jsonObject.optString("fileName");
                                break;
                            default:
                                break;
                        }
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        messageHandler.sendEmptyMessage(2);
                    }


                } catch (JSONException e) {
                    // A response that is not valid JSON reports failure and leaves the URL fields
                    // unchanged.
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(2);
                }
            }

        }).start();
    }

    /**
     * 查询已申请的入驻状态，并按审核结果设置界面
     */
    void loadApplyState() {
        // Requests the application for GCNShopApp.mUserInfo.userID. On failure it shows the
        // server's description, or a default message, and leaves the screen as initViews set it.
        ShopFactory.getRepository().getApplyJoinInfo(context, GCNShopApp.mUserInfo.userID, new ResultCallback<RespApplyJoin>() {
            @Override
            public void onFailure(int code, String desc) {
                if (!TextUtils.isEmpty(desc)) {
                    zToast.showLong(context, desc);
                } else {
                    zToast.showLong(context, "获取入驻状态失败");
                }
            }

            @Override
            public void onSuccess(RespApplyJoin bean) {
                // A null bean or null audit leaves the screen untouched. An audit text outside the
                // three cases is still displayed and fills the fields below, but the listeners
                // from initViews stay in place.
                if (bean != null && bean.getAudit() != null) {
                    tv_review_state.setText(bean.getAudit());
                    switch (bean.getAudit()) {
                        // Pending: hides the time row, the reason row and the button; tapping a
                        // picture opens the viewer at that picture's position.
                        case "审核中":
                            rl_review_time.setVisibility(View.GONE);
                            rl_review_no_pass_reason.setVisibility(View.GONE);
                            bt_apply.setVisibility(View.GONE);

                            //审核中时，可点击看大图
                            //设置点击事件，并传3张图到下一界面（个人入驻没有营业执照图片，正反面的序号各前移一位）
                            iv_bus_lisence.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewImagesIntent.putExtra("index", 0);
                                    startActivity(viewImagesIntent);
                                }
                            });

                            iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The index follows picsUrls built below. With a license the
                                    // list is [license, front, back], so front is 1; without one
                                    // it is [front, back], so front is 0. licenseUrl is assigned
                                    // later in this same callback, before any tap can happen.
                                    viewImagesIntent.putExtra("index", licenseUrl == null ? 0 : 1);
                                    startActivity(viewImagesIntent);
                                }
                            });

                            iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same rule for the back picture: 2 with a license, 1 without.
                                    viewImagesIntent.putExtra("index", licenseUrl == null ? 1 : 2);
                                    startActivity(viewImagesIntent);
                                }
                            });
                            break;
                        // Rejected: shows the button as resubmit, plus the reason and the creation
                        // time.
                        case "审核失败":
                            bt_apply.setVisibility(View.VISIBLE);
                            bt_apply.setText(R.string.re_submit_apply);

                            rl_review_no_pass_reason.setVisibility(View.VISIBLE);
                            tv_review_no_pass_reason.setText(bean.getReason());
                            rl_review_time.setVisibility(View.VISIBLE);
                            if (bean.getCreatTime() + "" != null)
                                tv_review_time.setText(LongToDate.longToDate(bean.getCreatTime()) + "");

                            // The type decides which pictures can be replaced and which submit
                            // method the button calls. With a null type, neither the images nor
                            // the button get new listeners here.
                            if (bean.getType() != null) {
                                if (bean.getType().equals("个人入驻")) {
                                    // Seeding the URL fields with the stored names lets a
                                    // resubmission reuse pictures the user does not replace.
                                    frontUrl = bean.getFrontUrl();
                                    inverseUrl = bean.getInverseUrl();
                                    iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only opens the dialog. The target view is recorded
                                            // right after, before the user can choose, so the
                                            // callback draws into the right view.
                                            showPickDialog();
                                            currentViewId = R.id.iv_legal_id_positive;
                                            currentImageView = iv_legal_id_positive;
                                        }
                                    });
                                    iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showPickDialog();
                                            currentViewId = R.id.iv_legal_id_opposite;
                                            currentImageView = iv_legal_id_opposite;
                                        }
                                    });
                                    bt_apply.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submitPersonalApply();
                                        }
                                    });
                                } else {

                                    // A company resubmission can replace all three pictures,
                                    // including the license.
                                    licenseUrl = bean.getLicense();
                                    frontUrl = bean.getFrontUrl();
                                    inverseUrl = bean.getInverseUrl();

                                    iv_bus_lisence.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showPickDialog();
                                            currentViewId = R.id.iv_bus_lisence;
                                            currentImageView = iv_bus_lisence;
                                        }
                                    });

                                    iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showPickDialog();
                                            currentViewId = R.id.iv_legal_id_positive;
                                            currentImageView = iv_legal_id_positive;
                                        }
                                    });

                                    iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showPickDialog();
                                            currentViewId = R.id.iv_legal_id_opposite;
                                            currentImageView = iv_legal_id_opposite;
                                        }
                                    });
                                    bt_apply.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submitCompanyApply();
                                        }
                                    });
                                }

                            }

                            break;
                        // Approved: shows the time, hides the reason row and the button, and sets
                        // the same viewer taps as the pending state.
                        case "审核通过":

                            rl_review_no_pass_reason.setVisibility(View.GONE);
                            rl_review_time.setVisibility(View.VISIBLE);
                            if (bean.getCreatTime() + "" != null)
                                tv_review_time.setText(LongToDate.longToDate(bean.getCreatTime()) + "");

                            bt_apply.setVisibility(View.GONE);

                            //审核通过时，可点击看大图
                            //设置点击事件，并传3张图到下一界面
                            iv_bus_lisence.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewImagesIntent.putExtra("index", 0);
                                    startActivity(viewImagesIntent);
                                }
                            });

                            iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewImagesIntent.putExtra("index", licenseUrl == null ? 0 : 1);
                                    startActivity(viewImagesIntent);
                                }
                            });

                            iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewImagesIntent.putExtra("index", licenseUrl == null ? 1 : 2);
                                    startActivity(viewImagesIntent);
                                }
                            });

                            break;
                    }
                    // Personal applications switch the type label set in initViews and hide the
                    // company name and license rows, whatever the audit state.
                    if (bean.getType() != null && (bean.getType().equals("个人入驻"))) {
                        tv_apply_type.setText(R.string.apply_type_personal);
                        rl_company_name.setVisibility(View.GONE);
                        rl_bus_lisence_pic.setVisibility(View.GONE);
                    }
                    // Only non-null values are written into the inputs; otherwise the inputs keep
                    // what the layout gave them.
                    if (bean.getShortName() != null)
                        et_compayname.setText(bean.getShortName());
                    if (bean.getLegalName() != null)
                        et_legal_name.setText(bean.getLegalName());
                    if (bean.getIdCard() != null)
                        et_legal_id.setText(bean.getIdCard());

                    // Built after the listeners above, which read it only when tapped.
                    viewImagesIntent = new Intent(LookApplyStateActivity.this, ViewImagesActivity.class);
                    ArrayList<String> picsUrls = new ArrayList<>();
                    // Each picture present is loaded from the file host under its stored name and
                    // appended in license, front, back order, which the index expressions rely on.
                    // The URL field keeps the bare name, not the full address.
                    if (bean.getLicense() != null) {
                        GCNShopApp.imageLoader.displayImage("http://msfile.shop.example/file/" + bean.getLicense(), iv_bus_lisence);
                        picsUrls.add("http://msfile.shop.example/file/" + bean.getLicense());

                        licenseUrl = bean.getLicense();
                    }
                    if (bean.getFrontUrl() != null) {
                        GCNShopApp.imageLoader.displayImage("http://msfile.shop.example/file/" + bean.getFrontUrl(), iv_legal_id_positive);
                        picsUrls.add("http://msfile.shop.example/file/" + bean.getFrontUrl());

                        frontUrl = bean.getFrontUrl();
                    }
                    if (bean.getInverseUrl() != null) {
                        GCNShopApp.imageLoader.displayImage("http://msfile.shop.example/file/" + bean.getInverseUrl(), iv_legal_id_opposite);
                        picsUrls.add("http://msfile.shop.example/file/" + bean.getInverseUrl());

                        inverseUrl = bean.getInverseUrl();
                    }
                    // When no picture names came back, the viewer receives an empty list.
                    viewImagesIntent.putStringArrayListExtra("msgOPicUrls", picsUrls);

                }
            }
        });
    }

    /**
     * Registered in initViews for the button and the images, but empty, so those taps do nothing
     * until loadApplyState installs its own listeners.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Reads and trims the three inputs, then checks the company name, legal name, ID number,
     * license, front and back pictures in that order. The first failure shows a toast and returns
     * without a request. Example: a valid name and ID with an empty licenseUrl stop at the license
     * message.
     */
    void submitCompanyApply() {
        companyName = et_compayname.getText().toString().trim();
        legalName = et_legal_name.getText().toString().trim();
        legalId = et_legal_id.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            zToast.showShort(context, "请输入公司名称");
            return;
        }
        if (!ValidateUtils.isValidName(legalName)) {
            zToast.showShort(context, "请输入正确的身份证名字");
            return;
        }
        if (!ValidateUtils.isValidIdCard(legalId)) {
            zToast.showShort(context, "请输入正确的身份证号码");
            return;
        }

        if (TextUtils.isEmpty(licenseUrl)) {
            zToast.showShort(context, "请重新上传营业执照图片");
            return;
        }

        if (TextUtils.isEmpty(frontUrl)) {
            zToast.showShort(context, "请重新上传身份证正面图片");
            return;
        }

        if (TextUtils.isEmpty(inverseUrl)) {
            zToast.showShort(context, "请重新上传身份证反面图片");
            return;
        }

        // Type 1 marks a company application. applyJoin runs asynchronously, and the callbacks
        // report the outcome.
        ApplyJoinItem item = new ApplyJoinItem(GCNShopApp.mUserInfo.userID, legalName, legalId, frontUrl,
                inverseUrl, companyName, licenseUrl, applyTypeCompany);

        ShopFactory.getRepository().applyJoin(context, item, new ResultCallback<String>() {

            @Override
            public void onFailure(int code, String desc) {
                if (!TextUtils.isEmpty(desc)) {
                    zToast.showLong(context, desc);
                } else {
                    zToast.showLong(context, "入驻失败");
                }
            }

            @Override
            public void onSuccess(String success) {
                zToast.showShort(context, "企业入驻成功待审核");
                //入驻成功后，显示 审核状态
                GCNShopApp.mUserInfo.setApplyType(1);
                Intent intent = new Intent(context, LookApplyStateActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Same checks as the company path, without the company name and license; licenseUrl is not
     * sent.
     */
    void submitPersonalApply() {
        legalName = et_legal_name.getText().toString().trim();
        legalId = et_legal_id.getText().toString().trim();
        if (!ValidateUtils.isValidName(legalName)) {
            zToast.showShort(context, "请输入正确的身份证名字");
            return;
        }
        if (!ValidateUtils.isValidIdCard(legalId)) {
            zToast.showShort(context, "请输入正确的身份证号码");
            return;
        }

        if (TextUtils.isEmpty(frontUrl)) {
            zToast.showShort(context, "请重新上传身份证正面图片");
            return;
        }

        if (TextUtils.isEmpty(inverseUrl)) {
            zToast.showShort(context, "请重新上传身份证反面图片");
            return;
        }

        // Uses the constructor without company name and license, with type 2.
        ApplyJoinItem item = new ApplyJoinItem(GCNShopApp.mUserInfo.userID, legalName, legalId, frontUrl,
                inverseUrl, applyTypePersonal);

        //个人入驻不需要上传营业执照
        ShopFactory.getRepository().applyJoin(context, item, new ResultCallback<String>() {

            @Override
            public void onFailure(int code, String desc) {
                if (!TextUtils.isEmpty(desc)) {
                    zToast.showLong(context, desc);
                } else {
                    zToast.showLong(context, "个人入驻失败");
                }
            }

            @Override
            public void onSuccess(String success) {
                zToast.showShort(context, "个人入驻成功待审核");
                //入驻成功后，显示 审核状态
                GCNShopApp.mUserInfo.setApplyType(2);
                Intent intent = new Intent(context, LookApplyStateActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, whose ButterKnife.bind call searches it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_state);
        initViews();
    }

    // 6.0以上权限请求结果交给权限库处理；相机权限获准后打开相机
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to PermissionGen first. Then, for code 100 when verifyPermissions
        // accepts the grant results, the camera opens with request type 100, which galleryCallback
        // handles like an album pick.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == 100 && PermissionUtils.verifyPermissions(grantResults)) {
            GalleryFinal.openCamera(100, galleryCallback);
        }
    }
}
