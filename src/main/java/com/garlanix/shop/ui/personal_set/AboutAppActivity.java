/*
 * Shows an "about" screen that displays the installed version name and flags when a newer server
 * version code is known. It also routes taps on three rows to a detail page, a guarded phone call,
 * or an update check. onCreate inflates the layout, binds views, fills the version label and
 * registers this activity as the click listener for the rows. The contact row passes through
 * CallPhonePermission, which also receives the permission results. Its rationale, denial and
 * never-ask callbacks here only show a dialog or a toast.
 */
package com.garlanix.shop.ui.personal_set;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.UpdateManager;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import permissions.dispatcher.PermissionRequest;

public class AboutAppActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private String tag = "AboutAppActivity";
    /**
     * Every message falls through to the default branch, so posting to this handler has no effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    @Bind(R.id.rl_detail_des)
    RelativeLayout rl_detail_des;
    @Bind(R.id.rl_contact_us)
    RelativeLayout rl_contact_us;
    @Bind(R.id.rl_check_version)
    RelativeLayout rl_check_version;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.screen_title)
    TextView screenTitle;
    @Bind(R.id.tv_new_version_flag)
    TextView tv_new_version_flag;
    @Bind(R.id.tv_current_version)
    TextView tv_current_version;
    /**
     * Filled in onCreate from ACache.get(context).
     */
    private ACache cache;

    /**
     * The dialog is not cancelable, so the user must choose one of the two buttons. Positive
     * resumes the pending permission request and negative cancels it; neither is skipped by a back
     * press or an outside tap.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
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

    /**
     * 检查版本更新
     */
    private void checkPersonalSetUpdate() {
        // A new UpdateManager is made on every tap, using the context stored in onCreate.
        new UpdateManager(context).isPersonalSetUpdate();
    }

    // 获取版本号
    private String getVersionName() {
        // Besides returning the version name, this toggles tv_new_version_flag, so it must run
        // after the views are bound.
        String localVer;
        try {
            String pkName = this.getPackageName();
            localVer = this.getPackageManager().getPackageInfo(pkName, 0).versionName;

            int curCode = this.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            // Example: if appServerCode is 12 and the installed versionCode is 11, the flag is
            // shown. If both are 11, or the installed code is higher, the flag is hidden.
            if (GCNShopApp.appServerCode > curCode) {
                tv_new_version_flag.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the flag but keeps its space in the layout, so the surrounding
                // row does not shift.
                tv_new_version_flag.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any failure, including from the package lookups, yields null, which onCreate then
            // concatenates into the label as "Vnull".
            localVer = null;
        }
        return localVer;
    }


    /**
     * 联系我们
     */
    void showCallDialog() {
        new AlertDialog.Builder(context)
                .setTitle("确认？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("确认拨打电话?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialled number comes from the contact_number string resource, not
                        // from code.
                        Util.callNumber(context, getResources().getString(R.string.contact_number));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Builds the rationale dialog with a fixed message. Proceed or cancel then goes back to the
     * given request.
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        showRationaleDialog("使用此功能需要打开拨打电话权限", request);
    }

    /**
     * Uses the stored context, while the never-ask variant passes this; both refer to the same
     * activity after onCreate.
     */
    void onCallPhoneDenied() {
        zToast.showLong(context, "你拒绝了权限，该功能不可用");
    }

    void onCallPhoneNeverAskAgain() {
        zToast.showLong(this, "不再允许询问该权限,需要请去设置中开启权限");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_detail_des:
                Intent intent = new Intent(context, DetailDesActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_contact_us:
                //去打电话
                CallPhonePermission.callPhone(this);
                break;
            case R.id.rl_check_version:
                checkPersonalSetUpdate();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // context is set before anything else uses it, because the click handlers, dialogs and
        // ACache.get all read this field.
        context = this;
        // Binding must come before getVersionName on the next lines, since that method writes to
        // tv_new_version_flag.
        ButterKnife.bind(this);

        // The flag and this activity are passed to the BaseActivity title bar setup before the
        // title text is applied.
        manageTitleBar(true, 0, this);
        updateTitle("关于淘猪宝");
        tv_current_version.setText("V" + getVersionName());
        cache = ACache.get(context);
        rl_detail_des.setOnClickListener(this);
        rl_contact_us.setOnClickListener(this);
        rl_check_version.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base handling runs first, then the request code and grant results are forwarded to
        // the permission helper to finish the call flow.
        CallPhonePermission.onCallPhoneResult(this, requestCode, grantResults);
    }
}
