/*
 * Lists the user's shops in a grid, one page at a time, with pull-to-refresh and load-more.
 * onCreate binds the views, shows a progress dialog and requests page 1, and initViews connects
 * the grid adapter and the refresh listener, which resets or advances pageIndex before calling
 * loadShops. The request callbacks stop the dialog, adjust pageIndex and the load-more switch, and
 * toggle the no-data panel. They then post to handler, which redraws the grid or shows an error
 * toast and ends the refresh animations. pageIndex, isRefreshing and goodsItems are shared between
 * the listener, loadShops and the callbacks.
 */
package com.garlanix.shop.ui.shopmanage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfo;
import com.garlanix.shop.logic.model.bean.ReqShopParam;
import com.garlanix.shop.logic.model.bean.SearchGoodsItem;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity {
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.gridview)
    GridView mGridView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.btn_right)
    ImageButton btn_right;

    private String TAG = "ShopMangeActivity";
    private Context context;
    private SearchGoodsAdapter gridAdapter;
    private int gridSpacing = 0;
    /**
     * True while the latest request came from pull-to-refresh; false for load-more and for the
     * first load started from onCreate.
     */
    private boolean isRefreshing;
    /**
     * The 1-based page of the most recent request, shared by the refresh listener and both
     * callbacks.
     */
    private int pageIndex = 1;
    private ArrayList<SearchGoodsItem> goodsItems = new ArrayList<>();

    void initViews() {
        updateTitle("店铺管理");
        // Shows the back area and puts an add icon on btn_right, which is already bound because
        // onCreate binds before calling initViews.
        manageTitleBar(true, R.mipmap.icon_add_normal, this);
        // The adapter gets goodsItems, and setResults hands over the same list again after each
        // successful load.
        gridAdapter = new SearchGoodsAdapter(context, R.layout.lv_goods_list_item_two, goodsItems);
        mGridView.setAdapter(gridAdapter);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Tells the callbacks to clear the old items instead of appending, and not to step
                // pageIndex back on failure.
                isRefreshing = true;
                // Turns load-more back on, since a short or last page may have switched it off.
                materialRefreshLayout.setLoadMore(true);
                pageIndex = 1;
                loadShops(pageIndex);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isRefreshing = false;
                // pageIndex advances before the load, and onFailure undoes the step.
                pageIndex++;
                loadShops(pageIndex);
            }
        });
        // Converts 7 dp to pixels for the screen density; for example, density 3 gives 21 px.
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        mGridView.setVerticalSpacing(gridSpacing);
    }

    void loadShops(int pageNo) {
        //pageNo为页码。eg：第1页，就传入1
        ReqShopParam reqShopParam = new ReqShopParam(GCNShopApp.mUserInfo.userID, pageIndex, 10, 1);
        // The request is built from the pageIndex field, with 10 items per request to match the
        // data.size() < 10 check below.
        ShopFactory.getRepository().getShopList(reqShopParam, new DataCallback<List<RepResultListShopInfo.DataEntity.ShopInfoB>, Integer>() {

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                // A failed load-more steps pageIndex back so that the next attempt asks for the
                // same page; for example, failing on page 3 leaves 2, and the next load-more
                // requests 3 again.
                if (!isRefreshing && pageIndex > 1) {
                    pageIndex--;
                }
                // Message 0 goes to the handler's default branch.
                sendHandlerMessage(0);
            }

            @Override
            public void onSuccess(List<RepResultListShopInfo.DataEntity.ShopInfoB> data, Integer total) {
                // Pull-to-refresh drops earlier results before handling the new page, while
                // load-more keeps them.
                if (isRefreshing) {
                    goodsItems.clear();
                }
                MyProgressDialog.stopDialog();
                // Traced: page 3 with total 3, or any larger page, turns load-more off.
                if (pageIndex >= total) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                for (int i = 0; i < data.size(); i++) {
                    // A page with fewer than 10 entries turns load-more off. Because the check is
                    // inside the loop, an empty page never reaches it.
                    if (data.size() < 10) {
                        mMaterialRefreshLayout.setLoadMore(false);
                    }
                    ShopInfo item = new ShopInfo();
                    RepResultListShopInfo.DataEntity.ShopInfoB shopInfoB = data.get(i);
                    // Text fields are copied only when non-empty; otherwise ShopInfo keeps its
                    // default.
                    if (!TextUtils.isEmpty(data.get(i).sso_shopInfoID)) {
                        item.sso_shopInfoID = data.get(i).sso_shopInfoID;
                    }
                    if (!TextUtils.isEmpty(data.get(i).sso_logo)) {
                        item.sso_logo = data.get(i).sso_logo;
                    }
                    if (!TextUtils.isEmpty(data.get(i).sso_shopName)) {
                        item.sso_shopName = data.get(i).sso_shopName;
                    }
                    if (!TextUtils.isEmpty(data.get(i).sso_name)) {
                        item.sso_name = data.get(i).sso_name;
                    }
                    if (!TextUtils.isEmpty(data.get(i).sso_phone)) {
                        item.sso_phone = data.get(i).sso_phone;
                    }
                    // Prefixing "" turns the value into a string that is never empty (a null
                    // prints as "null"), so these fields are copied in every case.
                    if (!TextUtils.isEmpty("" + data.get(i).sales)) {
                        item.sales = data.get(i).sales;
                    }
                    if (!TextUtils.isEmpty("" + data.get(i).inventory)) {
                        item.inventory = data.get(i).inventory;
                    }
                    if (!TextUtils.isEmpty("" + data.get(i).salesTotal)) {
                        item.salesTotal = data.get(i).salesTotal;
                    }
                    if (!TextUtils.isEmpty("" + data.get(i).getSso_background())) {
                        item.sso_background = data.get(i).sso_background;
                    }
                    if (!TextUtils.isEmpty("" + data.get(i).getSso_userID())) {
                        item.sso_userID = data.get(i).sso_userID;
                    }
                    if (!TextUtils.isEmpty("" + data.get(i).getSso_isStop())) {
                        item.sso_isStop = data.get(i).sso_isStop;
                    }
                }
                // An empty goodsItems shows the no-data panel and disables load-more; otherwise
                // the panel is hidden but keeps its space.
                if (goodsItems == null || goodsItems.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
                gridAdapter.setResults(goodsItems);
                // The grid is redrawn through handler rather than directly in the callback.
                sendHandlerMessage(1);
            }
        });
    }

    /**
     * A Handler created without a Looper uses the creating thread's Looper. This initializer runs
     * while the activity is constructed, so messages are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On success, the grid is redrawn and whichever refresh animation is running
                    // is ended.
                    gridAdapter.notifyDataSetChanged();
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                    break;
                // Every code other than 1, including the 0 that onFailure sends, shows the failure
                // toast.
                default:
                    zToast.showLong(context, "获取数据失败");
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    void sendHandlerMessage(int what) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Besides the back area, this shows btn_right with the given drawable. btn_right must already
     * be bound.
     */
    @Override
    public void manageTitleBar(boolean isBack, int color, Activity context) {
        // rl_back is looked up in the passed activity, so that activity's layout must contain the
        // id.
        RelativeLayout comm_back_layout = ((RelativeLayout) context.findViewById(R.id.rl_back));
        comm_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListActivity.this.onBackPressed();
            }
        });
        if (isBack) {
            comm_back_layout.setVisibility(View.VISIBLE);
        } else {
            comm_back_layout.setVisibility(View.GONE);
        }
        // color is used as a drawable resource for the button background; initViews passes the add
        // icon.
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_goods_list);
        ButterKnife.bind(this);
        context = this;

        // Reset before the first load so that the first request asks for page 1.
        pageIndex = 1;
        // The dialog shown here is stopped in both onFailure and onSuccess.
        MyProgressDialog.getDialogInstance(context, "加载中...");
        loadShops(pageIndex);
        // The callbacks read gridAdapter and the refresh layout setup, which exist only once
        // initViews has run.
        initViews();
    }
}
