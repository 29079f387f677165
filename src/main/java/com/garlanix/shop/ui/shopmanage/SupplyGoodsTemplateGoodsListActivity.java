/*
 * Shows the goods of one supply template in a grid with pull-to-refresh and load-more. onCreate
 * takes the template from the "template" extra, shows a loading dialog and requests page 1. The
 * request callback merges the page into the shared goods list, then posts a message whose handler
 * refreshes the adapter and ends the refresh animations. The page and refreshing fields carry
 * state between the refresh listener and that callback: a refresh resets to page 1 and replaces
 * the list, while a load-more advances the page and appends.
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
import com.garlanix.shop.logic.model.bean.ReqSupplyGoodsTemplateGoodsItem;
import com.garlanix.shop.logic.model.bean.SupplyGoodsTemplateGoodsItem;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class SupplyGoodsTemplateGoodsListActivity extends BaseActivity {
    private String tag="ShopMangeActivity";
    private Context context;
    @Bind(R.id.mrl) MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.gridview) GridView mGridView;
    @Bind(R.id.rl_no_data) RelativeLayout rl_no_data;


    private SupplyGoodsAdapter goodsAdapter;

    private BrandAndSupplyGoodsTemplateItem template;
    /**
     * Vertical grid spacing in pixels, set in initViews from 7dp.
     */
    private int spacing = 0;
    /**
     * The 1-based page sent with each request; loadGoods reads this field.
     */
    private int page = 1;
    /**
     * True after a pull-to-refresh, so the next success clears goods before adding; false after
     * load-more, so pages are appended.
     */
    private boolean refreshing;
    /**
     * This same list is handed to the adapter, so adding to it changes what the grid shows once
     * the adapter is notified.
     */
    private List<SupplyGoodsTemplateGoodsItem.DataBean> goods = new ArrayList<>();


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 is success and updates the grid; any other value is treated as a failure and
            // shows a toast. Both branches end the refresh and load-more animations.
            if (msg.what == 1) {
                goodsAdapter.notifyDataSetChanged();
                //结束下拉刷新...
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }else{
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
                zToast.showLong(context,"获取数据失败");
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
        // The extra must be present: initViews reads the template name right away, and loadGoods
        // reads its ID.
        template = (BrandAndSupplyGoodsTemplateItem) getIntent().getSerializableExtra("template");
        page = 1;
        MyProgressDialog.getDialogInstance(context,"加载中...");
        // The request starts before initViews; the callback writes to goodsAdapter and the views,
        // so it relies on initViews having run by then.
        loadGoods(1);
        initViews();
    }

    void initViews() {
        updateTitle(template.getTemplateName());
        manageTitleBar(true, 0, this);
        goodsAdapter = new SupplyGoodsAdapter(context, R.layout.lv_goods_list_item_two, goods);
        mGridView.setAdapter(goodsAdapter);

        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //刷新
                refreshing = true;
                page = 1;
                loadGoods(1);
                // A refresh turns load-more back on, since reaching the last page or getting an
                // empty result switches it off.
                materialRefreshLayout.setLoadMore(true);
            }
            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                //加载更多...
                refreshing = false;
                // Advanced before the request is sent; onFailure steps it back.
                page++;
                loadGoods(1);
            }
        });
        // 7dp is converted to pixels with the screen density, e.g. 21 pixels at density 3.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                getResources().getDisplayMetrics());
        mGridView.setVerticalSpacing(spacing);
    }


    void loadGoods(int pageNum){
        ReqSupplyGoodsTemplateGoodsItem.GoodsInfoBean goodsInfoBean = new ReqSupplyGoodsTemplateGoodsItem.GoodsInfoBean(template.getTemplateID());
        ReqSupplyGoodsTemplateGoodsItem reqSupplyGoodsTemplateGoodsItems = new ReqSupplyGoodsTemplateGoodsItem(1,goodsInfoBean);

        // Pages hold 10 goods, and the page number comes from the page field.
        GoodsLogic.getRepository().loadSupplyGoods(context, page, 10,reqSupplyGoodsTemplateGoodsItems,new ResultCallback<SupplyGoodsTemplateGoodsItem>() {
            @Override
            public void onSuccess(SupplyGoodsTemplateGoodsItem result) {
                showGoodsPage(result);
            }

            public void showGoodsPage(SupplyGoodsTemplateGoodsItem pageResult) {
                MyProgressDialog.stopDialog();
                if(refreshing){
                    goods.clear();
                }
                // E.g. with getPages() returning 3, receiving page 3 turns load-more off.
                if(page>=pageResult.getPages()){
                    //到尾页了，不需要再加载了
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                goods.addAll(pageResult.getData());
                // An empty list after merging shows rl_no_data and also disables load-more.
                if (goods == null || goods.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                }else {
                    rl_no_data.setVisibility(View.INVISIBLE);

                }

                // The adapter is redrawn only after the handler receives message 1.
                goodsAdapter.setGoodsList(goods);
                notifyResult(1);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // The loading dialog is stopped on failure too, and a failed load-more page is
                // requested again next time.
                MyProgressDialog.stopDialog();
                // A refresh leaves page at 1, so only load-more steps back; e.g. a failed page 3
                // leaves page at 2.
                if (!refreshing && page > 1) {
                    page--;
                }
                notifyResult(0);
            }
        });
    }

    /**
     * Wraps the outcome in a Message for handler: 1 for success, 0 for failure.
     */
    void notifyResult(int result) {
        Message message = Message.obtain();
        message.what = result;
        handler.sendMessage(message);
    }
}
