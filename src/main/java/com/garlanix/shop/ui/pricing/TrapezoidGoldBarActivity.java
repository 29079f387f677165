/*
 * Shows the trapezoid gold bar introduction: it sets a fixed layout, then configures the base
 * title bar and sets its title.
 */
package com.garlanix.shop.ui.pricing;

import android.os.Bundle;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;

/**
 * 点价系统：梯形金砖介绍页面
 */
public class TrapezoidGoldBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trapezoid_gold_bar);

        manageTitleBar(true, 0, this);
        updateTitle("梯形金砖");
    }
}
