/*
 * Shows the shop's clerks in a pull-to-refresh list. onCreate builds the adapter around this
 * activity's clerks list, which the adapter keeps and reads. onStart and each pull-down call
 * loadClerks, which copies the repository's clerks into that shared list. The outcome is posted to
 * the Handler, which redraws and ends both refresh animations. The add button opens
 * ClerkAddModifyActivity, and onDestroy releases the adapter's broadcast receiver.
 */
package com.garlanix.shop.ui.clerkmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.logic.model.bean.Clerk;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class ClerkManageActivity extends BaseActivity {
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.lv_clerk)
    ListView mListView;
    @Bind(R.id.btn_right)
    @Nullable
    ImageButton btn_right;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private Context context;
    private boolean isRefreshing;
    private int page = 1;
    private List<Clerk> clerks= new ArrayList<>();
    private ClerkManageAdapter adapter;
    private String tag = "ClerkManageActivity";
    private  ShopInfo item;
    /**
     * Created on the main thread, so handleMessage runs there. A what of 1 redraws the list, and
     * any other value shows a failure toast; both paths end the refresh and load-more animations.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                adapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }else {
                zToast.showLong(context,"获取数据失败");
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            super.handleMessage(msg);
        }
    };
    void initView(){
        updateTitle("店员管理");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_add);
        manageTitleBar(true,0,this);
        item = (ShopInfo) getIntent().getSerializableExtra("item");
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No clerk extra is passed, so ClerkAddModifyActivity opens in add mode.
                Intent intent = new Intent(ClerkManageActivity.this,ClerkAddModifyActivity.class);
                ClerkManageActivity.this.startActivity(intent);
            }
        });


        // The adapter gets this same list object, so clearing and adding to clerks in loadClerks
        // changes what it shows.
        adapter = new ClerkManageAdapter(context,R.layout.item_clerk_manage,clerks);

        mListView.setAdapter(adapter);

        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                zLog.e(tag,"下拉刷新");
                // Marks the load as a refresh so the callback clears old entries before adding new
                // ones.
                isRefreshing = true;
                page = 1;
                loadClerks();
            }
        });

    }
    void sendHandlerMessage(int code) {
        Message msg = Message.obtain();
        msg.what = code;
        handler.sendMessage(msg);
    }
    void loadClerks(){
        // Loads for the shop in GCNShopApp.mUserInfo. onSuccess casts the result to a List and
        // hands it to onClerksLoaded.
        ShopFactory.getRepository().listClerks(context, GCNShopApp.mUserInfo.shopId, new ResultCallback() {
            public void onClerksLoaded(List<Clerk> clerkList) {
              // Without this clear, a refresh would append a second copy of every clerk.
              if (isRefreshing){
                  clerks.clear();
              }
                MyProgressDialog.stopDialog();
                for (int i=0;i<clerkList.size();i++){
                    Clerk dto = new Clerk();
                    Clerk clerk = clerkList.get(i);
                    // Each field is copied only when non-empty, so empty strings in the loaded
                    // entry leave the new Clerk's defaults in place.
                    if (!TextUtils.isEmpty(clerk.sso_shopInfoID)){
                        dto.sso_shopInfoID=clerk.sso_shopInfoID;
                    }
                    if (!TextUtils.isEmpty(clerk.sso_shopuserID)){
                        dto.sso_shopuserID=clerk.sso_shopuserID;
                    }
                    if(!TextUtils.isEmpty(clerk.sso_userID)){
                        dto.sso_userID=clerk.sso_userID;
                    }
                    if (!TextUtils.isEmpty(clerk.getSso_img())){
                        dto.sso_img=clerk.getSso_img();
                    }
                    if(!TextUtils.isEmpty(clerk.getSso_name())){
                        dto.sso_name=clerk.getSso_name();
                    }
                    if (!TextUtils.isEmpty(""+clerk.sso_shopUserType)){
                        dto.sso_shopUserType=clerk.sso_shopUserType;
                    }
                    if (!TextUtils.isEmpty(clerk.sso_phone)){
                        dto.sso_phone=clerk.sso_phone;
                    }
                    if(!TextUtils.isEmpty(""+clerk.getSso_shopUserType())){
                        dto.sso_shopUserType=clerk.getSso_shopUserType();
                        // Entries of type 1 are not added; for loaded types 1, 2, 2 the list shows
                        // two rows.
                        if (clerk.getSso_shopUserType()!=1){
                            clerks.add(dto);
                        }

                    }
                }
               // With no rows, load-more is switched off and the no-data panel is shown. Otherwise
               // the panel is made invisible but still takes space.
               if (clerks == null || clerks.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
                adapter.setClerks(clerks);
                sendHandlerMessage(1);
            }

            @Override
            public void onFailure(int i, String s) {
                MyProgressDialog.stopDialog();
                if (!TextUtils.isEmpty(s)) {
                    zToast.showLong(context, s);
                } else {
                    zToast.showLong(context, "获取");
                }
                // Code 0 makes the handler show its failure toast and stop the refresh animations.
                sendHandlerMessage(0);
            }

            @Override
            public void onSuccess(Object o) {
                onClerksLoaded((List) o);
            }
        });
    }

    @Override
    public void manageTitleBar(boolean visibility, int visible, Activity activity) {
        RelativeLayout rl_back = (RelativeLayout) activity.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (visibility){
            rl_back.setVisibility(View.VISIBLE);
        }else {
            rl_back.setVisibility(View.GONE);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_manage);
        ButterKnife.bind(this);
        context = this;
        initView();

    }

    @Override
    protected void onDestroy() {
        // Without this, the LocalBroadcastManager would keep the receiver, and through it the
        // adapter and this activity, after the screen closes.
        adapter.unregisterReceiver();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the add screen, so a newly added clerk
        // appears. Either callback closes this progress dialog.
        MyProgressDialog.getDialogInstance(context, "加载中...");
        isRefreshing = true;
        page = 1;
        loadClerks();
    }
}
