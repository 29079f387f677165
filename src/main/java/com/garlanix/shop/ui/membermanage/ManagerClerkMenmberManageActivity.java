/*
 * Lists the members of one shop, showing each member's nickname, phone and spending, along with
 * the total, and lets the user flip the sort order. onCreate takes the shop from the shopItem
 * extra, or from the logged-in user when there is none. loadData then asks the service for that
 * shop's members in sortOrder. The callback reaches showData, which replaces shopList, hands it to
 * the adapter and posts to handler; handler then refreshes the rows or shows the failure toast.
 */
package com.garlanix.shop.ui.membermanage;

import android.app.Activity;
import android.content.Context;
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
import com.garlanix.shop.logic.model.bean.ManagerClerkMenmberManageItem;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

public class ManagerClerkMenmberManageActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener {
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private String sortOrder;
    private final String descOrder = "desc";
    private final String ascOrder = "asc";
    @Bind(R.id.rl_verified_order)
    RelativeLayout rl_verified_order;
    @Bind(R.id.iv_flag)
    ImageView iv_flag;
    @Bind(R.id.tv_menmber_sum_num)
    TextView tv_menmber_sum_num;
    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.abl)
    AppBarLayout abl;
    @Bind(R.id.lv)
    RecyclerView mRecyclerView;
    private String tag = "ManagerClerkMenmberManageActivity";
    private Context context;
    private RecyclerView.LayoutManager layoutManager;
    private ManagerClerkMenmberManageAdapter adapter;
    private int pageNo = 1;
    /**
     * Each successful load replaces this list with the service's list, which is shared with the
     * adapter through setData.
     */
    private ArrayList<ManagerClerkMenmberManageItem.ShopBean> shopList = new ArrayList<ManagerClerkMenmberManageItem.ShopBean>();
    private BossMenmberManageItem.BusinessBean shopItem;
    /**
     * Must be set before loadData runs, because every request is made for this shop.
     */
    private String shopId;
    void initViews() {
        // setupTitleBar shows the right button and the next line hides it, so the button stays
        // invisible here. This adapter is given no item click listener, so its rows do not respond
        // to taps.
        setupTitleBar(true, R.mipmap.icon_add_normal, ManagerClerkMenmberManageActivity.this);
        btn_right.setVisibility(View.INVISIBLE);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new ManagerClerkMenmberManageAdapter(context, shopList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

        rl_verified_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from desc, a tap switches to asc with the up arrow and the next tap
                // switches back to desc with the down arrow. Each tap reloads the list from the
                // service.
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
     * On success showData closes the dialog. On failure the dialog is closed, a failure
     * message is shown, and the previous rows stay.
     */
    void loadData(int page) {
        MyProgressDialog.getDialogInstance(context, "加载中...");

        UserServiceProvider.getUserService().getManagerClerkItem(context, shopId, sortOrder, new ResultCallback<ManagerClerkMenmberManageItem>() {
            @Override
            public void onSuccess(ManagerClerkMenmberManageItem params) {
                showData(params);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                notifyHandler(0);
            }
        });
    }

    private void showData(ManagerClerkMenmberManageItem params) {
        MyProgressDialog.stopDialog();
        // The total becomes a String so that the CharSequence overload of setText is the one
        // called.
        tv_menmber_sum_num.setText(params.getTotal() + "");
        shopList = params.getShop();
        // A null or empty member list shows the no-data view, and any rows hide it.
        if (shopList == null || shopList.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
        adapter.setData(shopList);
        // setData only stored the reference, so this message is what makes handler run
        // notifyDataSetChanged.
        notifyHandler(1);
    }

    public void setTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.screen_title);
        tv.setText(title);
    }

    /**
     * Wires the back area to onBackPressed and sets its visibility from needBack. It then shows
     * the right button with the share selector as its background.
     */
    public void setupTitleBar(boolean needBack, int rightIconDrawableId, Activity pActivity) {
        RelativeLayout rl_back = (RelativeLayout) pActivity.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ManagerClerkMenmberManageActivity.this.onBackPressed();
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
     * Queues the message on handler, so the work runs on the thread that created the activity.
     */
    void notifyHandler(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_clerk_menmber_manage);
        ButterKnife.bind(this);
        context = this;
        pageNo = 1;
        sortOrder = descOrder;
        // This is the entry BossMenmberManageActivity sends when a shop is tapped. It is null when
        // this screen is opened without that extra.
        shopItem = (BossMenmberManageItem.BusinessBean) getIntent().getSerializableExtra("shopItem");
        // Without a shop entry, the title is fixed text and the shop comes from the signed-in
        // user's shopId. With an entry, both the shop id and the title come from it.
        if (shopItem == null) {
            setTitle("会员管理");
            shopId = GCNShopApp.mUserInfo.shopId;
        } else {
            shopId = shopItem.getShopID();
            setTitle(shopItem.getShopName());
        }
        loadData(1);
        initViews();

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Each change in the app bar's offset returns the list to its first row.
        mRecyclerView.scrollToPosition( 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        abl.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the list scrolls this way only while the screen
        // is in front.
        abl.addOnOffsetChangedListener(this);

    }
}
