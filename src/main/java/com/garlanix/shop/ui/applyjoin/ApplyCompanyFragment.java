/*
 * Runs the company application form: three text fields plus three image slots for the business
 * license and the front and back of the legal person's ID card. Tapping a slot records it as the
 * current slot and offers camera or gallery. The picked photo comes back through galleryCallback,
 * is shrunk, saved under the GCNSHOP folder and shown in that slot. It is then uploaded on a
 * worker thread that stores the returned address in the slot's URL field. Submitting checks all
 * six values and sends them through the shop repository.
 */
package com.garlanix.shop.ui.applyjoin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.customview.ActionSheetDialog;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.logic.model.bean.ApplyJoinItem;
import com.garlanix.shop.logic.model.bean.RespApplyJoin;
import com.garlanix.shop.util.BitmapUtil;
import com.garlanix.shop.util.BitmapZoom;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;
import com.garlanix.shop.util.zUploadUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCompanyFragment extends Fragment implements View.OnClickListener {
    private String TAG = ApplyCompanyFragment.class.getSimpleName();


    /**
     * Overlay layouts on the three image slots; each is hidden once its slot shows a picture.
     */
    @Bind(R.id.rl_flag_lis)
    RelativeLayout rl_flag_lis;
    @Bind(R.id.rl_flag_pos)
    RelativeLayout rl_flag_pos;
    @Bind(R.id.rl_flag_opp)
    RelativeLayout rl_flag_opp;

    @Bind(R.id.et_compayname)
    EditText et_compayname;
    @Bind(R.id.et_legal_name)
    EditText et_legal_name;
    @Bind(R.id.et_legal_id)
    EditText et_legal_id;
    @Nullable
    @Bind(R.id.iv_bus_lisence)
    ImageView iv_bus_lisence;
    @Bind(R.id.iv_legal_id_positive)
    ImageView iv_legal_id_positive;
    @Bind(R.id.iv_legal_id_opposite)
    ImageView iv_legal_id_opposite;
    @Bind(R.id.bt_apply)
    Button bt_apply;
    @Bind(R.id.login_container)
    RelativeLayout login_container;

    private Context context;
    private RespApplyJoin applyJoinInfo;

    private Animation rotateClockwiseAnim;
    private Animation rotateCounterClockwiseAnim;


    /**
     * The three text values are read in submitApplyJoin, while the three URL fields are filled by
     * initData for earlier images or by uploadImage after an upload.
     */
    private String companyName, legalName, legalId, licenseUrl, frontUrl, inverseUrl;
    /**
     * Sent as the application type and saved to the user info on success; nothing shown here
     * changes it from 1.
     */
    private int applyType = 1;

    /**
     * Read once when the fragment object is built; saved photos go under its GCNSHOP folder.
     */
    private String storageDirPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Path of the last saved photo; set by galleryCallback just before uploadImage reads it.
     */
    private String localImagePath;
    private File storageDir = new File(storageDirPath + "/GCNSHOP");
    private Uri photoUri = null;
    private Drawable localDrawable = null;
    private GalleryFinal.OnHanlderResultCallback galleryCallback;
    /**
     * Current slot state, written by onClick and read by galleryCallback and uploadImage. These
     * initializers run at construction, before any view is bound, so currentImageView and
     * currentFlagLayout hold null until the user taps an image slot.
     */
    private int currentImageId = R.id.iv_legal_id_positive;
    private ImageView currentImageView = iv_legal_id_positive;
    private RelativeLayout currentFlagLayout = rl_flag_opp;

    /**
     * Puts the entry type string under the "type" argument key; ApplyJoinActivity passes
     * OptionLists.ENTRY_TYPES[0].
     */
    public static ApplyCompanyFragment newInstance(String type) {
        ApplyCompanyFragment applyPersonalFragment = new ApplyCompanyFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        applyPersonalFragment.setArguments(args);
        return applyPersonalFragment;
    }

    // opens the camera once the camera permission is granted
    void openGallery() {
        // Request code 100 sends the result to the camera branch of galleryCallback.
        GalleryFinal.openCamera(100, galleryCallback);
    }

    // asks the user before requesting the camera permission
    void showCameraRationale(final permissions.dispatcher.PermissionRequest request) {
        showRationaleDialog("使用此功能需要打开照相机的权限", request);
    }

    // called when the camera permission was refused
    void onCameraPermissionDenied() {
        zToast.showLong(context, "你拒绝了权限，该功能不可用");
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment, and its toasts run there rather than on the upload thread. uploadImage
     * sends 1 on success and 2 on failure; other codes are ignored.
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
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initData runs here rather than in onCreate because it writes to views bound in
        // onCreateView and casts the host activity.
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the toasts, dialogs and animation loading used in the rest of the fragment.
        context = getActivity();
        ButterKnife.bind(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_applyjoin_company, container, false);
        // Fields must be bound before the listeners below are set; this fragment handles all four
        // clicks in onClick.
        ButterKnife.bind(this, rootView);
        iv_bus_lisence.setOnClickListener(this);
        iv_legal_id_positive.setOnClickListener(this);
        iv_legal_id_opposite.setOnClickListener(this);
        bt_apply.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission result to the permissions dispatcher
        ApplyCompanyPermissions.handleCameraPermissionResult(this, requestCode, grantResults);
    }

    void initData() {
        //初始化当前入驻信息
        applyJoinInfo = ((ApplyJoinActivity) getActivity()).getApplyJoinInfo();
        // Only an earlier company application (type "企业入驻") fills the form; a personal one leaves
        // it blank.
        if (applyJoinInfo != null && applyJoinInfo.getType().equals("企业入驻")) {
            et_compayname.setText(applyJoinInfo.getShortName());
            et_legal_name.setText(applyJoinInfo.getLegalName());
            et_legal_id.setText(applyJoinInfo.getIdCard());
            // Each stored image goes through the same steps. It is loaded from the image server
            // with the stored name appended and stretched to fit the slot. The slot's overlay is
            // hidden, and the stored name is kept as the URL so submitting works without uploading
            // again.
            if (applyJoinInfo.getLicense() != null) {
                GCNShopApp.imageLoader.displayImage("http://images.example/file/" + applyJoinInfo.getLicense(), iv_bus_lisence);
                iv_bus_lisence.setScaleType(ImageView.ScaleType.FIT_XY);
                rl_flag_lis.setVisibility(View.INVISIBLE);
                licenseUrl = applyJoinInfo.getLicense();
            }
            if (applyJoinInfo.getFrontUrl() != null) {
                GCNShopApp.imageLoader.displayImage("http://images.example/file/" + applyJoinInfo.getFrontUrl(), iv_legal_id_positive);
                iv_legal_id_positive.setScaleType(ImageView.ScaleType.FIT_XY);
                rl_flag_pos.setVisibility(View.INVISIBLE);
                frontUrl = applyJoinInfo.getFrontUrl();
            }

            if (applyJoinInfo.getInverseUrl() != null) {
                GCNShopApp.imageLoader.displayImage("http://images.example/file/" + applyJoinInfo.getInverseUrl(), iv_legal_id_opposite);
                iv_legal_id_opposite.setScaleType(ImageView.ScaleType.FIT_XY);
                rl_flag_opp.setVisibility(View.INVISIBLE);
                inverseUrl = applyJoinInfo.getInverseUrl();
            }
        }

        // Camera results (code 100) and gallery results (code 200) go through identical steps
        // using the first photo in the list. For example, after the user taps the ID back slot and
        // picks from the gallery, code 200 arrives with currentImageView set to
        // iv_legal_id_opposite. The photo shows there, rl_flag_opp is hidden, and uploadImage
        // later fills inverseUrl. Failures are ignored, leaving the slot as it was.
        galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<cn.finalteam.galleryfinal.model.PhotoInfo> resultList) {
                switch (requestCode) {
                    case 100:
                        // Decodes a reduced bitmap with the bounds 800 and 480, compresses it and
                        // saves it; localImagePath becomes the folder path plus the file name
                        // returned by saveBitmap2file.
                        Bitmap localbitmap = Util.getSmallBitmap(resultList.get(0).getPhotoPath(), 800, 480);
                        localbitmap = BitmapZoom.compressImage(localbitmap);
                        localImagePath = storageDirPath + "/GCNSHOP/" + BitmapUtil.saveBitmap2file(localbitmap);
                        localDrawable = Drawable.createFromPath(localImagePath);
                        currentImageView.setImageDrawable(localDrawable);
                        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        currentFlagLayout.setVisibility(View.INVISIBLE);
                        // The upload comes last, so localImagePath and currentImageId already
                        // point at this photo.
                        uploadImage();
                        break;

                    case 200:
                        Bitmap localbitmap2 = Util.getSmallBitmap(resultList.get(0).getPhotoPath(), 800, 480);
                        localbitmap2 = BitmapZoom.compressImage(localbitmap2);
                        localImagePath = storageDirPath + "/GCNSHOP/" + BitmapUtil.saveBitmap2file(localbitmap2);
                        localDrawable = Drawable.createFromPath(localImagePath);
                        currentImageView.setImageDrawable(localDrawable);
                        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        currentFlagLayout.setVisibility(View.INVISIBLE);

                        uploadImage();
                        break;
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }


        };
        initAnimations();
    }

    void initAnimations() {
        // Both animations share one linear interpolator for constant speed, and fillAfter keeps
        // the view at its final rotation when they end.
        rotateClockwiseAnim = AnimationUtils.loadAnimation(context, R.anim.iv_rotate_clockwise);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        rotateClockwiseAnim.setInterpolator(lin);
        rotateClockwiseAnim.setFillAfter(true);

        rotateCounterClockwiseAnim = AnimationUtils.loadAnimation(context, R.anim.iv_rotate_counterclockwise);
        rotateCounterClockwiseAnim.setInterpolator(lin);
        rotateCounterClockwiseAnim.setFillAfter(true);
    }

    @Override
    public void onClick(View v) {
        // For the three image slots the sheet is shown first and the slot recorded afterwards.
        // This works because the sheet's items act only when the user taps them, and by then the
        // current slot is set.
        switch (v.getId()) {
            case R.id.iv_bus_lisence:
                showPhotoSourceSheet();
                currentImageId = R.id.iv_bus_lisence;
                currentImageView = iv_bus_lisence;
                currentFlagLayout = rl_flag_lis;
                break;

            case R.id.iv_legal_id_positive:
                showPhotoSourceSheet();
                currentImageId = R.id.iv_legal_id_positive;
                currentImageView = iv_legal_id_positive;
                currentFlagLayout = rl_flag_pos;
                break;
            case R.id.iv_legal_id_opposite:
                showPhotoSourceSheet();

                currentImageId = R.id.iv_legal_id_opposite;
                currentImageView = iv_legal_id_opposite;
                currentFlagLayout = rl_flag_opp;
                break;

            case R.id.bt_apply:
                submitApplyJoin();
                break;
        }
    }

    private void showPhotoSourceSheet() {
        // The camera item asks for the camera permission first, while the album item opens the
        // single-photo picker at once with request code 200.
        new ActionSheetDialog(getActivity()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Pink,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ApplyCompanyPermissions.requestCameraPermission(ApplyCompanyFragment.this);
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
     * Uploads localImagePath on a background thread and reports through uploadHandler. A null
     * reply leaves all URL fields unchanged, as does a JSON error, which is reported as a failure.
     */
    void uploadImage() {
        // The slot id and file path are copied before the thread starts, so a later tap or a
        // second photo cannot change which slot this upload fills.
        final int imageId = currentImageId;
        final String path = localImagePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String resultStr = null;
                try {
                    String resulturl = "http://images.example/file/";
                    resultStr = zUploadUtil.uploadFile(new File(path), resulturl).getJson();

                    // When there is a reply, the slot id picks which URL field gets the base
                    // address plus fileName. optString gives an empty name when the key is absent,
                    // so the field then holds only the base address. These fields are written here
                    // on the worker thread and read by submitApplyJoin.
                    if (resultStr != null) {
                        JSONObject jresult = new JSONObject(resultStr);
                        switch (imageId) {
                            case R.id.iv_bus_lisence:
                                licenseUrl = "http://images.example/file/" + jresult.optString("fileName");
                                break;
                            case R.id.iv_legal_id_positive:
                                frontUrl = "http://images.example/file/" + jresult.optString("fileName");
                                break;
                            case R.id.iv_legal_id_opposite:
                                inverseUrl = "http://images.example/file/" + jresult.optString("fileName");
                                break;
                        }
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

    /**
     * Checks run in a fixed order and stop at the first empty value, each with its own toast:
     * company name, legal name, ID number, then the license, ID front and ID back URLs. For
     * example, with all text filled but no license uploaded, the user is asked to upload the
     * license again and nothing is sent.
     */
    void submitApplyJoin() {
        companyName = et_compayname.getText().toString().trim();
        legalName = et_legal_name.getText().toString().trim();
        legalId = et_legal_id.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            zToast.showShort(context, "请输入公司名称");
            return;
        } else if (TextUtils.isEmpty(legalName)) {
            zToast.showShort(context, "请输入法人姓名");
            return;
        } else if (TextUtils.isEmpty(legalId)) {
            zToast.showShort(context, "请输入身份证号码");
            return;
        } else if (TextUtils.isEmpty(licenseUrl)) {
            zToast.showShort(context, "请重新上传营业执照图片");
            return;
        } else if (TextUtils.isEmpty(frontUrl)) {
            zToast.showShort(context, "请重新上传身份证正面图片");
            return;
        } else if (TextUtils.isEmpty(inverseUrl)) {
            zToast.showShort(context, "请重新上传身份证反面图片");
            return;
        }
        // The user id comes from the app-wide user info, which must be set by this point.
        ApplyJoinItem entry = new ApplyJoinItem(GCNShopApp.mUserInfo.userID, legalName, legalId, frontUrl, inverseUrl, companyName, licenseUrl, applyType);
        ShopFactory.getRepository().applyJoin(context, entry, new ResultCallback() {
            // On success the user info records applyType, the screen switches to the application
            // view, and the host activity closes.
            public void showSuccess(String result) {
                zToast.showShort(context, "企业入驻成功待审核");
                GCNShopApp.mUserInfo.setApplyType(applyType);
                startActivity(new Intent(context, PersonalLookApplyInfoActivity.class));
                getActivity().finish();
            }

            @Override
            public void onFailure(int id, String result) {
                // Shows the server message when there is one, otherwise a generic failure toast.
                if (!TextUtils.isEmpty(result)) {
                    zToast.showLong(context, result);
                } else {
                    zToast.showLong(context, "入驻失败");
                }

            }

            @Override
            public void onSuccess(Object o) {
                showSuccess((String) o);
            }
        });

    }

    private void showRationaleDialog(String message, final permissions.dispatcher.PermissionRequest request) {
        // Not cancelable, so the user has to choose: the positive button continues the permission
        // request and the negative one cancels it.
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
                .setMessage(message)
                .show();
    }
}
