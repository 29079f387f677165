/*
 * Lists one kind of marketing tool, chosen by the "type" extra, with the "titlename" extra as the
 * screen title. onCreate binds views and calls init, which resolves the user id, builds the
 * adapter over a list it shares with this activity and starts the request. A successful callback
 * appends the items and posts a message; the handler then refreshes and attaches the adapter on
 * the thread that created it.
 */
package com.garlanix.shop.ui.marketingtool;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.coupon.CouponLogic;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.bean.MarketingToolItem;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

/**
 * 刮刮乐，砸金蛋，大转盘
 */
public class ToolsListActivity extends BaseActivity {
    private Context context;
    private String tag = "ToolsListActivity";

    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.lv)
    ListView mListView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private ToolAdapter adapter;

    private String toolType;
    private String userId;

    private int page = 1;
    private ArrayList<MarketingToolItem> tools = new ArrayList<MarketingToolItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the coupon list, so the bound ids are the same.
        setContentView(R.layout.activity_tools_list);
        ButterKnife.bind(this);
        context = this;
        page = 1;
        init();
    }

    void init() {
        // Types 0 and 2 query by user id; every other type queries by business id.
        if (GCNShopApp.mUserInfo.getUserType() != 0 && GCNShopApp.mUserInfo.getUserType() != 2) {
            userId = GCNShopApp.mUserInfo.getBusinessId();
        } else {
            userId = GCNShopApp.mUserInfo.getUserID();
        }
        toolType = getIntent().getStringExtra("type");
        updateTitle(getIntent().getStringExtra("titlename"));
        manageTitleBar(true, 0, this);

        // Built before the request so the handler can use it once the response arrives.
        adapter = new ToolAdapter(context, R.layout.lv_tools_item, tools);
        MyProgressDialog.getDialogInstance(context, "加载中...");
        loadTools(1);
    }

    void loadTools(int page) {
        CouponLogic.getDataSource().getMarketingTools(context, userId, toolType, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                showTools((ArrayList) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                rl_no_data.setVisibility(View.VISIBLE);
            }

            public void showTools(ArrayList<MarketingToolItem> data) {
                MyProgressDialog.stopDialog();
                tools.addAll(data);
                // The size is checked after appending, so the panel shows only when nothing has
                // been loaded at all.
                if (tools.size() <= 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                }
                sendMessage(1);
            }
        });
    }

    /**
     * Created as a field, so it runs on the looper of the thread that constructs the activity, the
     * main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            } else {
                zToast.showLong(context, "获取数据失败");
            }
            // The adapter is attached only here, on each handled message.
            mListView.setAdapter(adapter);
            super.handleMessage(msg);
        }
    };

    void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }
}
