/*
 * Base page that wires up the shared title bar. manageTitleBar shows or hides the back area and
 * sends its clicks to the given page's onBackPressed. All three title setters write into the
 * screen_title text view of this page.
 */
package com.garlanix.shop.app.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garlanix.shop.R;

/**
 * 页面基类: 公共标题栏 (layout/title_bar: rl_back 返回, screen_title 标题, btn_right 右侧按钮)
 */
public class BaseActivity extends Activity {

    /**
     * 标题栏
     * @param showBackBtn 是否显示返回键
     * @param tvRightVisible 右侧文字的可见性 (公共标题栏没有右侧文字)
     * @param act 标题栏所在的页面
     */
    public void manageTitleBar(boolean showBackBtn, int tvRightVisible, final Activity act) {
        // The view is looked up on act, not on this page, so the layout that contains the title
        // bar must already be set on act when this runs.
        View rlBack = act.findViewById(R.id.rl_back);
        rlBack.setVisibility(showBackBtn ? View.VISIBLE : View.GONE);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.onBackPressed();
            }
        });
    }

    public void initTitleBar(boolean showBackBtn, int tvRightVisible, Activity act) {
        manageTitleBar(showBackBtn, tvRightVisible, act);
    }

    /** 设置标题 */
    public void updateTitle(String title) {
        ((TextView) findViewById(R.id.screen_title)).setText(title);
    }

    public void setTitleText(String title) {
        updateTitle(title);
    }

    public void setTitle(String title) {
        updateTitle(title);
    }
}
