/*
 * Shows an update prompt as a titleless activity with a blurred window behind it. The version,
 * date, size and description come from the application singleton's AppInfo, and the confirm button
 * hands a fixed APK path in the download directory to zAppUtils.installApp. The download itself is
 * not done here.
 */
package com.garlanix.shop.logic.customview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.model.bean.AppInfo;
import com.garlanix.shop.util.zAppUtils;
import com.garlanix.shop.util.zPathUtil;

/**
 * 自定义对话框(系统)
 */

public class CustomActivityDialog extends Activity {
    @Bind(R.id.tv_version_name)
    TextView tv_version_name;
    @Bind(R.id.tv_publish_date)
    TextView tv_publish_date;
    @Bind(R.id.tv_app_size)
    TextView tv_app_size;
    @Bind(R.id.tv_update_des)
    TextView tv_update_des;
    @Bind(R.id.bt_cancle)
    Button bt_cancle;
    @Bind(R.id.bt_confirm)
    Button bt_confirm;
    private AppInfo appInfo;
    /**
     * Directory the APK is expected in; the file name is added to it on confirm.
     */
    private String mSavePath = zPathUtil.DOWNLOAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.activity_dialog_confirm_cancle);
        // Binding must follow setContentView so the required views exist in the window.
        ButterKnife.bind(this);
        // When no AppInfo is stored, the labels keep only their layout text.
        appInfo = GCNShopApp.getInstance().getmAppInfo();
        if (appInfo != null) {
            // append keeps each label's text from the layout and adds the value after it.
            tv_version_name.append(appInfo.getVersionName());
            tv_publish_date.append(appInfo.getUpdateDate());
            tv_app_size.append(appInfo.getPackageSize());
            tv_update_des.append(appInfo.getVersionDesc());
        }
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No separator is inserted, so this relies on DOWNLOAD ending with one.
                String savePath = mSavePath + "taozhubaoshop.apk";
                zAppUtils.installApp(savePath, CustomActivityDialog.this);
            }
        });
    }
}
