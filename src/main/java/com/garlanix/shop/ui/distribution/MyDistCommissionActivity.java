/*
 * Lists the user's commission records in pages of ten, with pull-to-refresh and load-more. Each
 * time the activity starts, it clears the list, resets to page 1, shows a progress dialog and
 * calls loadCommissions. Refresh from MaterialRefreshLayout does the same reset, and load-more
 * advances pageIndex before loading. Each result is appended to commissionItems, and a Handler
 * message then redraws the list and ends both refresh animations, or shows a failure toast.
 */
package com.garlanix.shop.ui.distribution;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.dist.DistLogic;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.model.bean.DistCommissionData;
import com.garlanix.shop.logic.model.bean.ReqDist;
import com.garlanix.shop.logic.model.bean.bean.UserInfo;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class MyDistCommissionActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.lv)
    ListView mListView;
    @Bind(R.id.rl_up)
    RelativeLayout rl_up;
    @Bind(R.id.rl_list_title)
    LinearLayout rl_list_title;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @Bind(R.id.tv_com)
    TextView tv_com;

    private String tag = "MyDistCommissionActivity";
    /**
     * One-based page number sent to the server; load-more raises it first, and a failed request
     * lowers it again.
     */
    private int pageIndex = 1;

    private CommissionAdapter adapter;
    /**
     * A single list shared with the adapter; every load appends to it, and only onStart and
     * onRefresh empty it.
     */
    private ArrayList<DistCommissionData.DistCommissionItem> commissionItems = new ArrayList<>();

    private UserInfo userInfo;

    void initViews() {
        userInfo = GCNShopApp.mUserInfo;

        updateTitle("奖金明细");
        manageTitleBar(true, R.mipmap.icon_add_normal, this);

        // The total comes from DistributionHomeActivity's "sum" extra; when it is null the label
        // keeps its layout text.
        String sum = getIntent().getStringExtra("sum");
        if (sum != null) {
            tv_com.setText("¥" + sum);
        }

        adapter = new CommissionAdapter(context, R.layout.lv_dist_commission_item, commissionItems);
        mListView.setAdapter(adapter);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing before the request keeps a pull-down from showing old rows twice, and
                // re-enabling load-more undoes an earlier last-page stop.
                commissionItems.clear();
                pageIndex = 1;
                loadCommissions(1);
                mMaterialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Advances before the request, and onFailure steps back: if page 2 fails,
                // pageIndex returns to 1, so the next load-more asks for page 2 again.
                pageIndex += 1;
                loadCommissions(1);
            }
        });
    }


    void loadCommissions(final int distType) {

        ReqDist reqDist = new ReqDist(pageIndex, 10, userInfo.userID, userInfo.shopId, userInfo.businessId);
        DistLogic.getDataSource().listCommissionDetails(context, reqDist, new DataCallback<List<DistCommissionData.DistCommissionItem>, Integer>() {

            @Override
            public void onSuccess(List<DistCommissionData.DistCommissionItem> res, Integer totalPage) {
                MyProgressDialog.stopDialog();

                // A null or empty page turns load-more off and swaps the list header for the
                // no-data panel.
                if (res == null || res.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                    rl_up.setVisibility(View.INVISIBLE);
                    rl_list_title.setVisibility(View.INVISIBLE);

                } else {
                    // For example, with totalPage 3, receiving page 3 turns load-more off.
                    if (pageIndex >= totalPage) {
                        mMaterialRefreshLayout.setLoadMore(false);
                    }
                    rl_no_data.setVisibility(View.INVISIBLE);
                    rl_up.setVisibility(View.VISIBLE);
                    rl_list_title.setVisibility(View.VISIBLE);
                }
                if (res != null) {
                    commissionItems.addAll(res);
                }
                adapter.setItems(commissionItems);
                sendResultMessage(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                sendResultMessage(0);
            }
        });
    }


    void sendResultMessage(int status) {
        Message msg = Message.obtain();
        msg.what = status;
        handler.sendMessage(msg);
    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Created on the main thread while the activity is constructed, so messages from
     * sendResultMessage are handled there. A what of 1 redraws the list and any other value shows
     * the failure toast; both cases stop the refresh and load-more spinners.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();

            } else {
                zToast.showLong(context, "获取数据失败");
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_commision);
        ButterKnife.bind(this);
        context = this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Because this reset runs in onStart, returning to this screen restarts the list from page
        // 1.
        commissionItems.clear();
        pageIndex = 1;

        // The dialog opened here is closed by MyProgressDialog.stopDialog in both result
        // callbacks.
        MyProgressDialog.getDialogInstance(context, "加载中...");
        loadCommissions(1);
    }
}
