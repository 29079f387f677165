/*
 * Shows the boss's shops with each shop's member count and the overall member total, and lets the
 * user flip the sort order or open one shop's members. onCreate binds the views, sets descending
 * order and starts loadData; initViews then wires up the adapter and the sort toggle. The service
 * callback reaches showData, which replaces businessList, hands the same list to the adapter and
 * posts a message to handler. handler then either refreshes the rows or shows the failure toast.
 */
package com.garlanix.shop.ui.membermanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.BossMenmberManageItem;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

public class BossMenmberManageActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener, BossMenmberManageAdapter.OnItemClickListener {
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Holds either descOrder or ascOrder and is sent with every request. It is set to descOrder in
     * onCreate, before any tap can read it.
     */
    private String sortOrder;
    private final String descOrder = "desc";
    private final String ascOrder = "asc";
    @Bind(R.id.rl_verified_order)
    RelativeLayout rl_verified_order;
    @Bind(R.id.iv_flag)
    ImageView iv_flag;
    @Bind(R.id.tv_menmber_sum_num)
    TextView tv_menmber_sum_num;
    @Bind(R.id.tv_shop_num)
    TextView tv_shop_num;
    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.abl)
    AppBarLayout abl;
    @Bind(R.id.lv)
    RecyclerView mRecyclerView;
    private String tag = "BossSalesMapActivity";
    private Context context;
    private RecyclerView.LayoutManager layoutManager;
    private BossMenmberManageAdapter adapter;
    private int pageNo = 1;
    /**
     * Each successful load replaces this list rather than filling it, and the adapter gets the
     * same reference, so positions in both agree.
     */
    private ArrayList<BossMenmberManageItem.BusinessBean> businessList = new ArrayList<BossMenmberManageItem.BusinessBean>();


    void initViews() {
        setTitle(getResources().getString(R.string.member_manage));
        // setupTitleBar makes the right button visible and the next line hides it again, so the
        // button ends up invisible on this screen.
        setupTitleBar(true, R.mipmap.icon_add_normal, BossMenmberManageActivity.this);
        btn_right.setVisibility(View.INVISIBLE);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new BossMenmberManageAdapter(context, businessList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        rl_verified_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from desc, the first tap gives asc with icon_sort_up and the second
                // returns to desc with icon_sort_down. Each tap reloads the list from the service.
                if (sortOrder.equals(descOrder)) {
                    sortOrder = ascOrder;
                    iv_flag.setBackgroundResource(R.mipmap.icon_sort_up);
                } else {
                    sortOrder = descOrder;
                    iv_flag.setBackgroundResource(R.mipmap.icon_sort_down);
                }
                loadData(1);
            }
        });

    }

    /**
     * Shows a progress dialog and requests the boss member list in the current sortOrder. On
     * success showData closes the dialog. On failure the dialog is closed, a failure message is
     * shown, and the previous list stays on screen.
     */
    void loadData(int page) {
        MyProgressDialog.getDialogInstance(context, "加载中...");
        UserServiceProvider.getUserService().getBossMemberItem(context, GCNShopApp.mUserInfo.userID, sortOrder, new ResultCallback<BossMenmberManageItem>() {
            @Override
            public void onSuccess(BossMenmberManageItem params) {
                showData(params);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                notifyHandler(0);
            }
        });
    }

    private void showData(BossMenmberManageItem params) {
        MyProgressDialog.stopDialog();
        // Appending to an empty string turns the total into a String, so the CharSequence overload
        // of setText is the one called.
        tv_menmber_sum_num.setText(params.getTotal() + "");
        businessList = params.getBusiness();
        adapter.setData(businessList);
        // The count in parentheses follows the returned list: three shops show (3), while a null
        // or empty list shows (0) and reveals the no-data view below.
        tv_shop_num.setText("(" + (businessList == null ? 0 : businessList.size()) + ")");
        if (businessList == null || businessList.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
        // The adapter already holds the new list, and this message makes handler call
        // notifyDataSetChanged so the rows are redrawn.
        notifyHandler(1);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(context, ManagerClerkMenmberManageActivity.class);
        // The position indexes businessList, which is the list the adapter last received. The
        // chosen shop goes under the key shopItem, which ManagerClerkMenmberManageActivity reads
        // back.
        intent.putExtra("shopItem", businessList.get(position));
        startActivity(intent);
    }

    public void setTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.screen_title);
        tv.setText(title);
    }

    /**
     * Finds the back area in pActivity's layout and makes it call onBackPressed, with needBack
     * deciding only its visibility. The right button is then made visible with the share selector
     * as its background.
     */
    public void setupTitleBar(boolean needBack, int rightIconDrawableId, Activity pActivity) {
        RelativeLayout rl_back = (RelativeLayout) pActivity.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BossMenmberManageActivity.this.onBackPressed();
            }
        });
        if (needBack)
            rl_back.setVisibility(View.VISIBLE);
        else
            rl_back.setVisibility(View.GONE);


        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }

    // what == 1 refreshes the list, anything else reports a load failure
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            } else {
                zToast.showLong(context, "获取数据失败");
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Message.obtain reuses a pooled message. Sending it queues the work on handler's thread,
     * which is the thread that created the activity.
     */
    void notifyHandler(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_menmber_manage);
        ButterKnife.bind(this);
        context = this;
        pageNo = 1;
        sortOrder = descOrder;
        loadData(1);
        initViews();

    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Every change in the app bar's offset sends the list back to its first row.
        mRecyclerView.scrollToPosition( 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is attached only between onResume and onPause, so offset changes while the
        // screen is in the background do not scroll the list.
        abl.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        abl.addOnOffsetChangedListener(this);

    }
}
