/*
 * Shows a paged grid of goods for the brand template passed in the "template" extra. onCreate
 * shows a progress dialog, requests page 1 and then sets up the grid and pull-to-refresh.
 * Pull-down resets to page 1; pull-up advances pageIndex. handleResult stops the dialog, replaces
 * or appends goodsList, and toggles load-more and the empty panel. notifyResult then posts a
 * message so resultHandler redraws the grid and ends the refresh animations.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.goods.GoodsLogic;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.BrandAndSupplyGoodsTemplateItem;
import com.garlanix.shop.logic.model.bean.BrandTemplateGoodsItem;
import com.garlanix.shop.logic.model.bean.ReqBrandTemplateGoodsItem;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板商品列表页面
 */
public class BrandTemplateGoodsListActivity extends BaseActivity {

    private Context context;
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.gridview)
    GridView mGridView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private String logTag = "ShopMangeActivity";

    private BrandTemplateGoodsAdapter adapter;

    private int spacing = 0;
    /**
     * One-based page number sent with each request; the refresh listener and the response
     * callbacks both change it.
     */
    private int pageIndex = 1;

    private List<BrandTemplateGoodsItem.DataInfoBean> goodsList = new ArrayList<>();
    private BrandAndSupplyGoodsTemplateItem templateItem;
    /**
     * True for a pull-down refresh, whose results replace the list; false for load-more, whose
     * results are appended.
     */
    private boolean isRefreshing;


    void initViews() {
        manageTitleBar(true, 0, this);
        adapter = new BrandTemplateGoodsAdapter(context, R.layout.lv_template_goods_item_two, goodsList);
        mGridView.setAdapter(adapter);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefreshing = true;
                pageIndex = 1;
                loadPage(1);
                // Turns pull-up back on, since handleResult may have turned it off on the last
                // page.
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isRefreshing = false;
                // Advanced before the request; onFailure steps it back so the same page is asked
                // for again.
                pageIndex++;
                loadPage(1);
            }
        });
        //设置gridview 每行之间的间距
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        mGridView.setVerticalSpacing(spacing);

    }

    void loadPage(int state) {
        // Asks for 10 goods per page for the template's id at the current pageIndex.
        ReqBrandTemplateGoodsItem mReq = new ReqBrandTemplateGoodsItem(templateItem.getTemplateID(), 10, pageIndex);
        GoodsLogic.getRepository().loadBrandTemplateGoods(context, mReq, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                handleResult((BrandTemplateGoodsItem) result);
            }

            public void handleResult(BrandTemplateGoodsItem result) {
                MyProgressDialog.stopDialog();
                if (isRefreshing) {
                    goodsList.clear();
                }
                // Turns off pull-up on the last page; with 3 pages, loading page 3 gives 3 >= 3.
                if (pageIndex >= result.getPages()) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                goodsList.addAll(result.getDataInfo());
                // An empty list after adding the new page shows the no-data panel and also turns
                // off load-more.
                if (goodsList == null || goodsList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
                //通知UI刷新视图
                adapter.setGoods(goodsList);
                notifyResult(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                // Only a failed load-more rolls back; a failure on page 4 returns pageIndex to 3,
                // so the next pull-up asks for page 4 again.
                if (!isRefreshing && pageIndex > 1) {
                    pageIndex--;
                }
                notifyResult(0);
            }

        });
    }

    //通过handler 通知刷新视图
    void notifyResult(int result) {
        // The result goes out as a Message so resultHandler handles it on its own thread: 1 means
        // success, anything else means failure.
        Message resultMsg = Message.obtain();
        resultMsg.what = result;
        resultHandler.sendMessage(resultMsg);
    }

    //Handler 处理加载结果
    Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Both outcomes end both refresh animations; only success redraws the grid.
            if (msg.what == 1) {
                //通知视图刷新
                adapter.notifyDataSetChanged();
                //取消刷新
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
        setContentView(R.layout.activity_template_goods_list);
        ButterKnife.bind(this);
        context = this;
        // The template extra supplies both the title and the id that loadPage sends.
        templateItem = (BrandAndSupplyGoodsTemplateItem) getIntent().getSerializableExtra("template");
        updateTitle(templateItem.getTemplateName());
        pageIndex = 1;
        MyProgressDialog.getDialogInstance(context, "加载中...");
        loadPage(1);
        initViews();
    }

}
