/*
 * Shows the pricing application receipt screen with a title bar and one image button. Tapping the
 * button hands the stored download address to the system as an ACTION_VIEW intent, so the system
 * chooses which installed app opens it.
 */
package com.garlanix.shop.ui.pricing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;

/**
 * 点价系统：申请回执页面
 */

public class ApplyFeedackActivity extends BaseActivity {


    @Bind(R.id.iv_downline)
    ImageView iv_downline;     //去下载

    private String downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.pricing";   //下载地址
    private Context activityContext; //activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing_apply_feedback);

        activityContext = this;

        // Binding must follow setContentView so the ids resolve, and must come before the listener
        // setup below that uses iv_downline.
        ButterKnife.bind(this);

        manageTitleBar(true, 0, this);
        updateTitle("点价系统");


        iv_downline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);   //应用市场跳转
                startActivity(intent);
            }
        });
    }
}
