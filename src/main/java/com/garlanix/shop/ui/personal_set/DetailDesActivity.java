/*
 * Shows a static detail page with a title bar and no other behavior. onCreate inflates the layout,
 * stores the context, binds the four title-bar views and sets the title. Nothing in the class
 * reads the handler or the tag.
 */
package com.garlanix.shop.ui.personal_set;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;

public class DetailDesActivity extends BaseActivity {
    private Context context;
    private String tag = "DetailDesActivity";
    /**
     * handleMessage only reaches the default branch, so any message posted here is ignored.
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

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.screen_title)
    TextView screenTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_des);
        context = this;
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Title-bar setup runs after binding, and updateTitle then supplies the fixed page title.
        manageTitleBar(true, 0, this);
        updateTitle("详细介绍");


    }

}
