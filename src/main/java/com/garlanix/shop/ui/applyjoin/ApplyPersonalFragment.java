/*
 * Drives a personal store-entry form: the user enters a legal name and ID number, supplies photos
 * of the front and back of the ID card, and submits. Tapping an image records which side is
 * selected, and an action sheet starts a camera or gallery pick. A shared pick callback
 * downscales, compresses and saves the photo, shows it, and uploads it on a background thread that
 * stores the returned URL for that side. Submitting checks all four values and sends them through
 * the shop repository.
 */
package com.garlanix.shop.ui.applyjoin;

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
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.customview.ActionSheetDialog;
import com.garlanix.shop.logic.model.bean.ApplyJoinItem;
import com.garlanix.shop.logic.model.bean.RespApplyJoin;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.util.BitmapUtil;
import com.garlanix.shop.util.BitmapZoom;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;
import com.garlanix.shop.util.zUploadUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyPersonalFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private String tag = "ApplyPersonalFragment";


    @Bind(R.id.login_container)
    RelativeLayout login_container;
    @Bind(R.id.et_legal_name)
    EditText et_legal_name;
    @Bind(R.id.et_legal_id)
    EditText et_legal_id;
    @Bind(R.id.iv_legal_id_positive)
    ImageView iv_legal_id_positive;
    @Bind(R.id.iv_legal_id_opposite)
    ImageView iv_legal_id_opposite;
    @Bind(R.id.bt_apply)
    Button bt_apply;
    @Bind(R.id.rl_flag_pos)
    RelativeLayout rl_flag_pos;
    @Bind(R.id.rl_flag_opp)
    RelativeLayout rl_flag_opp;

    private Animation rotateClockwiseAnim;
    private Animation rotateCounterclockwiseAnim;

    /**
     * Sent with the application, and the same value 2 is written to the user info after a
     * successful submit.
     */
    private int applyType = 2;
    private String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    private File gcnShopDir = new File(externalStoragePath + "/GCNSHOP");
    private GalleryFinal.OnHanlderResultCallback pickCallback;
    /**
     * Path of the last compressed photo, set by the pick callback and read by uploadImage.
     */
    private String imagePath;
    private Drawable pickedDrawable = null;
    /**
     * The id, image and flag fields describe which side the next picked photo belongs to. onClick
     * overwrites all three together, and uploadImage reads only the id.
     */
    private int selectedImageId = R.id.iv_legal_id_positive;
    private ImageView selectedImageView = iv_legal_id_opposite;
    private RelativeLayout selectedFlagLayout = rl_flag_opp;
    /**
     * Volatile because the upload thread writes these and submitApply reads them on the UI thread.
     * A null or empty value makes submitApply refuse to send.
     */
    private volatile String frontImageUrl;
    private volatile String inverseImageUrl;
    private String legalName;
    private String legalId;
    private RespApplyJoin applyJoinResp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applyjoin_personal, container, false);
        // Must run before the listener calls below, because the view fields stay null until
        // binding.
        ButterKnife.bind(this, view);
        iv_legal_id_opposite.setOnClickListener(this);
        iv_legal_id_positive.setOnClickListener(this);
        bt_apply.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist when they are prefilled. This call
        // also creates pickCallback, which every later pick relies on.
        fillExistingInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_legal_id_positive:
                // The dialog is only shown here and the user chooses later. Setting the selection
                // fields after show() still takes effect before any photo returns. For example,
                // tapping the back image sends the next upload's URL into inverseImageUrl.
                showPickerDialog();
                selectedImageId = R.id.iv_legal_id_positive;
                selectedImageView = iv_legal_id_positive;
                selectedFlagLayout = rl_flag_pos;
                break;
            case R.id.iv_legal_id_opposite:
                showPickerDialog();
                selectedImageId = R.id.iv_legal_id_opposite;
                selectedImageView = iv_legal_id_opposite;
                selectedFlagLayout = rl_flag_opp;
                break;
            case R.id.bt_apply:
                submitApply();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached activity context used for toasts, dialogs and intents.
        context = getActivity();
        ButterKnife.bind(getActivity());
    }

    public static ApplyPersonalFragment newInstance(String type) {
        ApplyPersonalFragment fragmentFour = new ApplyPersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentFour.setArguments(bundle);
        return fragmentFour;
    }

    void fillExistingInfo() {
        // The cast requires the host to be ApplyJoinActivity; any other host throws
        // ClassCastException here.
        applyJoinResp = ((ApplyJoinActivity) getActivity()).getApplyJoinInfo();
        // Prefills only when a stored application exists and its type is the personal-entry label;
        // otherwise the form stays empty.
        if (applyJoinResp != null && applyJoinResp.getType().equals("个人入驻")) {
            et_legal_name.setText(applyJoinResp.getLegalName());
            et_legal_id.setText(applyJoinResp.getIdCard());
            // A stored image counts as already uploaded. Its value becomes that side's URL, so
            // submit passes without a new pick, and the placeholder flag is hidden.
            if (applyJoinResp.getFrontUrl() != null) {
                GCNShopApp.imageLoader.displayImage("http://files.shop.example/file/" + applyJoinResp.getFrontUrl(), iv_legal_id_positive);
                iv_legal_id_positive.setScaleType(ImageView.ScaleType.FIT_XY);
                rl_flag_pos.setVisibility(View.INVISIBLE);
                frontImageUrl = applyJoinResp.getFrontUrl();
            }
            if (applyJoinResp.getInverseUrl() != null) {
                GCNShopApp.imageLoader.displayImage("http://files.shop.example/file/" + applyJoinResp.getInverseUrl(), iv_legal_id_opposite);
                iv_legal_id_opposite.setScaleType(ImageView.ScaleType.FIT_XY);
                rl_flag_opp.setVisibility(View.INVISIBLE);
                inverseImageUrl = applyJoinResp.getInverseUrl();
            }
        }

        // Request code 200 (gallery) and 100 (camera) follow identical steps, and only the first
        // photo in the result list is used.
        pickCallback = new GalleryFinal.OnHanlderResultCallback() {
            // 选择照片回调函数
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                switch (reqeustCode) {
                    case 200:
                        // Decodes a bitmap downscaled to fit 800 by 480 and compresses it. It is
                        // then saved into the GCNSHOP folder on external storage and reloaded from
                        // that path, so the upload sends the compressed file rather than the
                        // original.
                        Bitmap bitmap = Util.getSmallBitmap(resultList.get(0).getPhotoPath(), 800, 480);
                        Bitmap compressed = BitmapZoom.compressImage(bitmap);
                        imagePath = externalStoragePath + "/GCNSHOP/" + BitmapUtil.saveBitmap2file(compressed);
                        pickedDrawable = Drawable.createFromPath(imagePath);
                        selectedImageView.setImageDrawable(pickedDrawable);
                        selectedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        selectedFlagLayout.setVisibility(View.INVISIBLE);
                        // uploadImage reads imagePath and the selected id at call time, so it must
                        // come after imagePath is assigned.
                        uploadImage();
                        break;
                    case 100:
                        Bitmap bitmap2 = Util.getSmallBitmap(resultList.get(0).getPhotoPath(), 800, 480);
                        Bitmap compressed2 = BitmapZoom.compressImage(bitmap2);
                        imagePath = externalStoragePath + "/GCNSHOP/" + BitmapUtil.saveBitmap2file(compressed2);
                        pickedDrawable = Drawable.createFromPath(imagePath);
                        selectedImageView.setImageDrawable(pickedDrawable);
                        selectedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        selectedFlagLayout.setVisibility(View.INVISIBLE);
                        uploadImage();
                        break;
                }
            }

            @Override
            public void onHanlderFailure(int reqeustCode, String errorMsg) {
            }
        };

        loadAnimations();
    }

    void uploadImage() {
        // The selection is copied into locals before the thread starts. A later tap on the other
        // image therefore cannot redirect this upload's result to the wrong side.
        final int imageId = selectedImageId;
        final String path = imagePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String actionUrl = "http://files.shop.example/file/";
                try {
                    // uploadFile does blocking network I/O, so it runs off the UI thread. A null
                    // JSON body is reported as a failure.
                    String imgJsonStr = zUploadUtil.uploadFile(new File(path), actionUrl).getJson();
                    if (imgJsonStr != null) {
                        JSONObject imgJsonData = new JSONObject(imgJsonStr);
                        // The returned fileName is appended to the file-service base to form the
                        // stored URL for the side captured at call time.
                        switch (imageId) {
                            case R.id.iv_legal_id_positive:
                                frontImageUrl = "http://files.shop.example/file/" + imgJsonData.optString("fileName");
                                break;
                            case R.id.iv_legal_id_opposite:
                                inverseImageUrl = "http://files.shop.example/file/" + imgJsonData.optString("fileName");
                                break;
                        }
                        // The outcome goes back through uploadHandler because this worker thread
                        // has no Looper and cannot show toasts itself.
                        uploadHandler.sendEmptyMessage(1);
                    } else {
                        uploadHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    uploadHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    void submitApply() {
        // Trimmed, so input made only of spaces counts as empty.
        legalName = et_legal_name.getText().toString().trim();
        legalId = et_legal_id.getText().toString().trim();
        // Checks run in the order name, ID, front image, back image. Only the first missing value
        // is reported, and nothing is sent.
        if (TextUtils.isEmpty(legalName)) {
            zToast.showShort(context, "请输入身份证名字");
        } else if (TextUtils.isEmpty(legalId)) {
            zToast.showShort(context, "请输入身份证号码");
        } else if (TextUtils.isEmpty(frontImageUrl)) {
            zToast.showShort(context, "请重新上传身份证正面图片");
        } else if (TextUtils.isEmpty(inverseImageUrl)) {
            zToast.showShort(context, "请重新上传身份证反面图片");
        } else {
            // GCNShopApp.mUserInfo must already be set when the user submits, because its userID
            // is read directly.
            ApplyJoinItem applyJoinItem = new ApplyJoinItem(GCNShopApp.mUserInfo.userID, legalName, legalId, frontImageUrl, inverseImageUrl, applyType);
            ShopFactory.getRepository().applyJoin(context, applyJoinItem, new com.garlanix.shop.logic.callback.ResultCallback() {

                @Override
                public void onSuccess(Object entity) {
                    onApplySuccess((String) entity);
                }

                @Override
                public void onFailure(int error, String errorMsg) {
                    // Prefers the server's message and falls back to a generic failure text when
                    // that message is null or empty.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        zToast.showLong(context, errorMsg);
                    } else {
                        zToast.showLong(context, "个人入驻失败");
                    }
                }

                public void onApplySuccess(String msg) {
                    zToast.showShort(context, "个人入驻成功待审核");
                    // Records apply type 2 on the user and opens the screen that shows the
                    // application. Finishing the host activity keeps back navigation from
                    // returning to this form.
                    GCNShopApp.mUserInfo.setApplyType(2);
                    startActivity(new Intent(context, PersonalLookApplyInfoActivity.class));
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Message 1 means an upload succeeded and 2 means it failed; any other code is ignored. The
     * no-argument Handler delivers on the looper of the thread that creates the fragment.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    zToast.showShort(context, "上传图片成功");
                    break;
                case 2:
                    zToast.showShort(context, "上传图片失败");
                    break;
                default:
                    break;
            }
        }
    };

    void showPickerDialog() {
        // The camera option goes through the permission helper first, while the gallery opens
        // directly with request code 200. Both deliver their result to pickCallback.
        new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Pink,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ApplyPersonalPermissions.requestCameraPermission(ApplyPersonalFragment.this);
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Pink,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                GalleryFinal.openGallerySingle(200, pickCallback);
                            }
                        }).show();
    }

    /**
     * 显示缺失权限提示
     */
    void showCameraRationale(final permissions.dispatcher.PermissionRequest request) {
        showRationaleDialog("使用此功能需要打开照相机的权限", request);
    }

    /**
     * 显示权限说明对话框
     *
     * @param messageResId    消息内容
     * @param request         权限请求
     */
    private void showRationaleDialog(String messageResId, final permissions.dispatcher.PermissionRequest request) {
        // The dialog is not cancelable, so the user must pick a button, and the request is always
        // either proceeded or cancelled.
        new AlertDialog.Builder(context)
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
                .setMessage(messageResId)
                .show();
    }

    /**
     * 用户拒绝了照相机权限
     */
    void onCameraPermissionDenied() {
        zToast.showLong(context, "你拒绝了权限，该功能不可用");
    }

    /**
     * 用户已用"勾选--不再询问"禁用了照相机权限
     */
    void onCameraPermissionNeverAsk() {
        zToast.showLong(context, "不再允许询问该权限,需要请去设置中开启权限");
    }

    void openGallery() {
        // Opens the camera with request code 100, which pickCallback handles exactly like a
        // gallery pick.
        GalleryFinal.openCamera(100, pickCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first so the base Fragment handling still happens before the permission
        // helper receives the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ApplyPersonalPermissions.handleCameraPermissionResult(this, requestCode, grantResults);
    }

    void loadAnimations() {
        // Both rotations share one LinearInterpolator for constant speed, and fillAfter keeps the
        // view at its final angle once an animation ends.
        rotateClockwiseAnim = AnimationUtils.loadAnimation(context, R.anim.iv_rotate_clockwise);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateClockwiseAnim.setInterpolator(linearInterpolator);
        rotateClockwiseAnim.setFillAfter(true);

        rotateCounterclockwiseAnim = AnimationUtils.loadAnimation(context, R.anim.iv_rotate_counterclockwise);
        rotateCounterclockwiseAnim.setInterpolator(linearInterpolator);
        rotateCounterclockwiseAnim.setFillAfter(true);
    }

}
