/*
 * Shows a grid of members for the shop passed in the intent's "item" extra and sets up its own
 * title bar. onCreate binds the grid, fills it with a fixed list of six sample members and
 * registers the activity with GCNShopApp. The title-bar methods override BaseActivity's and look
 * up their views directly.
 */
package com.garlanix.shop.ui.membermanage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.model.bean.Member;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.util.zLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员管理
 */
public class MemberManageActivity extends BaseActivity {

    private Context mContext;
    private String logTag = "MemberManageActivity";
    private MemberAdapter mAdapter;
    @Bind(R.id.gv_member)
    GridView gv_member;
    private ShopInfo mShopItem;

    void initData() {
        setTitle("会员管理");
        initTitleBar(true, R.mipmap.icon_set, this);

        // getSerializableExtra returns null when there is no "item" extra, and casting null gives
        // a null mShopItem rather than an error.
        mShopItem = (ShopInfo) getIntent().getSerializableExtra("item");
        List<Member> memberList = new ArrayList<Member>();
        // Each add inserts at index 0, so the list ends in reverse order: member 5, "小魔女6", comes
        // first and member 0 comes last.
        memberList.add(0, new Member(0, "小魔女1"));
        memberList.add(0, new Member(1, "小魔女2"));
        memberList.add(0, new Member(2, "小魔女3"));
        memberList.add(0, new Member(3, "小魔女4"));
        memberList.add(0, new Member(4, "小魔女5"));
        memberList.add(0, new Member(5, "小魔女6"));
        // The adapter is created only once, so a second run of initData would keep the first list.
        if(mAdapter == null){
            mAdapter = new MemberAdapter(mContext,memberList);
        }
        gv_member.setAdapter(mAdapter);
    }

    @Override
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.screen_title)).setText(title);
    }

    @Override
    public void initTitleBar(boolean showBack, int imageRes, Activity act) {
        RelativeLayout rl_back = (RelativeLayout) act.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls this activity's onBackPressed even when act is a different activity.
                onBackPressed();
            }
        });
        if (showBack) {
            rl_back.setVisibility(View.VISIBLE);
        } else {
            rl_back.setVisibility(View.GONE);
        }
        // The right button is always shown with imageRes, and clicking it only writes a log entry.
        ImageButton btn_right = (ImageButton) act.findViewById(R.id.btn_right);
        btn_right.setImageResource(imageRes);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zLog.e(logTag, "点击了设置点击了设置");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manage);
        ButterKnife.bind(this);
        mContext = this;
        initData();
        GCNShopApp.getInstance().addActivity(this);
    }
}
