/*
 * A screen that lists recommended goods page by page, lets the user tick goods, and passes the
 * ticked ids on to CreateShopActivity. onCreate binds the views, starts the first page load and
 * then calls initView, which wires the listeners and loads the brand and category grids of the end
 * drawer. Every goods load runs through a repository callback that edits goodsList and then calls
 * sendResult; the Handler then refreshes the adapter and stops the refresh animations. pageNo,
 * refreshing and selectedGoodsIds are shared by both load paths and both refresh listeners.
 * Confirming the drawer switches later refreshes to the filtered request.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.CustomGridView;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.goods.GoodsLogic;
import com.garlanix.shop.logic.model.bean.BrandAndSupplyGoodsTemplateItem;
import com.garlanix.shop.logic.model.bean.CategoryItem;
import com.garlanix.shop.logic.model.bean.NavDrawerItem;
import com.garlanix.shop.logic.model.bean.RecommendGoodsBrandItem;
import com.garlanix.shop.logic.model.bean.RecommendGoodsItem;
import com.garlanix.shop.logic.model.bean.ReqRecommendGoodsItem;
import com.garlanix.shop.ui.goodsmanage.CategoryAdapter;
import com.garlanix.shop.ui.goodsmanage.NavDrawerAdapter;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

/**
 * onClick serves every button and header in the layout; onItemClick2 is called by
 * RecommendGoodsAdapter when a goods row is tapped.
 */
public class RecommendGoodsListActivity extends BaseActivity implements View.OnClickListener,RecommendGoodsAdapter.OnGoodsClickListener {
    @Bind(R.id.cb_all)
    CheckBox cb_all;
    @Bind(R.id.rl_filter)
    RelativeLayout rl_filter;
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.bt_skip)
    Button bt_skip;
    @Bind(R.id.bt_next)
    Button bt_next;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.bt_reset)
    Button bt_reset;
    @Bind(R.id.bt_confirm)
    Button bt_confirm;
    @Bind(R.id.gv_brand)
    CustomGridView gv_brand;
    @Bind(R.id.gv_category)
    CustomGridView gv_category;
    @Bind(R.id.rl_brand_switch)
    RelativeLayout rl_brand_switch;
    @Bind(R.id.rl_catetory_switch)
    RelativeLayout rl_catetory_switch;
    @Bind(R.id.iv_brand_arrow)
    ImageView iv_brand_arrow;
    @Bind(R.id.iv_category_arrow)
    ImageView iv_category_arrow;

    @Bind(R.id.divider_brand)
    View divider_brand;
    @Bind(R.id.divider_category)
    View divider_category;

    /**
     * Set to this activity in onCreate before anything else uses it; adapters, repository calls
     * and toasts all take it.
     */
    private Context context;
    private String tag = "RecommendGoodsListActivity";

    /**
     * Grid cells currently painted as selected in either drawer grid; bt_reset repaints every view
     * in this list gray.
     */
    private List<View> selectedViews = new ArrayList<View>();

    private NavDrawerAdapter brandAdapter;
    private CategoryAdapter categoryAdapter;
    private ArrayList<NavDrawerItem> brandItems;
    private ArrayList<CategoryItem> categoryItems;

    /**
     * Brand and category ids sent with the filtered request on confirm; they default to the first
     * item of each list once it loads, and bt_reset sets both to "".
     */
    private String selectedBrandId;
    private String selectedCategoryId;
    private View selectedBrandView;
    private View selectedCategoryView;

    /**
     * 1-based page of goods to request; a refresh sets it to 1, load more adds 1, and a failed
     * load more takes the 1 back off.
     */
    private int pageNo = 1;

    private List<RecommendGoodsItem.DataInfoBean> goodsList = new ArrayList<RecommendGoodsItem.DataInfoBean>();
    private RecommendGoodsAdapter goodsAdapter;
    /**
     * True when the pending load should replace goodsList (pull to refresh or confirm); false when
     * it should append (load more).
     */
    private boolean refreshing;

    private BrandAndSupplyGoodsTemplateItem template;
    private String[] selectedGoodsArray;
    /**
     * Ids (giid) of the ticked goods, kept across reloads and page appends; bt_next sends them as
     * "goodArray".
     */
    private List<String> selectedGoodsIds = new ArrayList<>();

    /**
     * Built with the no-argument constructor while the activity is created, so it is bound to the
     * main thread's Looper and its messages run there. It is also used to post the delayed
     * first-cell highlight in both drawer grids.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 is sent after a goods load succeeds; any other value (sendResult(0)) means a load
            // failed, and the refresh animations stop in both cases.
            if (msg.what == 1) {

                goodsAdapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            } else {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
                zToast.showLong(context, "获取数据失败");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Loads brands and categories only when the layout has a drawer; without one the filter grids
     * stay empty.
     */
    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // nothing to do
        if (drawerLayout == null)
            return;

        loadBrands();
        loadCategories();
    }

    /**
     * Runs after the first loadGoods call in onCreate, so this is where goodsAdapter is created
     * and attached to mListView.
     */
    void initView() {
        updateTitle("推荐好货");
        manageTitleBar(true, 0, this);
        template = (BrandAndSupplyGoodsTemplateItem) getIntent().getSerializableExtra("template");

        rl_filter.setOnClickListener(this);
        bt_skip.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        rl_brand_switch.setOnClickListener(this);
        rl_catetory_switch.setOnClickListener(this);
        bt_reset.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);

        // Select-all checkbox; it acts only on rows already in goodsList.
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking rebuilds selectedGoodsIds from scratch with every loaded row's giid.
                // Rows added by a later page are ticked only if their giid is already in that
                // list, because the load callbacks recompute isSelect from it.
                if (isChecked) {
                    selectedGoodsIds.clear();
                    for (int i = 0; i < goodsList.size(); i++) {
                        selectedGoodsIds.add(goodsList.get(i).getGiid());
                        goodsList.get(i).isSelect = true;
                    }
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    selectedGoodsIds.clear();
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).isSelect = false;
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });

        initDrawer();
        goodsAdapter = new RecommendGoodsAdapter(context, R.layout.lv_recommend_goods_item, goodsList);
        goodsAdapter.setListener(this);
        mListView.setAdapter(goodsAdapter);

        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            // pull to refresh
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull to refresh reloads page 1 and marks the load as a replace; load more is
                // switched back on because the last page may have switched it off.
                refreshing = true;
                pageNo = 1;
                loadGoods(1);

                materialRefreshLayout.setLoadMore(true);
            }

            // load the next page
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);

                // Load more asks for the next page and appends it. For example, pageNo 2 becomes 3
                // here; if that request fails, onFailure sets it back to 2.
                refreshing = false;
                pageNo = pageNo + 1;
                loadGoods(1);
            }
        });
    }

    /**
     * Unfiltered goods request for the current pageNo; the cid argument is not read. A success
     * replaces or appends rows according to refreshing, then hands the list to the adapter and
     * signals the Handler.
     */
    void loadGoods(int cid) {

        ReqRecommendGoodsItem reqRecommendGoodsItem = new ReqRecommendGoodsItem("10", "" + pageNo, "", true);
        GoodsLogic.getRepository().loadRecommendGoods(context, reqRecommendGoodsItem, new ResultCallback() {

            @Override
            public void onFailure(int errorCode, String message) {
                MyProgressDialog.stopDialog();
                // Undoes the increment made by load more so that the next attempt asks for the
                // same page again; a failed refresh keeps pageNo at 1.
                if (!refreshing && pageNo > 1)
                    pageNo = pageNo - 1;
                sendResult(0);
            }

            public void onGoodsLoaded(RecommendGoodsItem result) {
                MyProgressDialog.stopDialog();
                // A refresh clears the old rows first, so page 1 replaces the list instead of
                // being appended after it.
                if (refreshing)
                    goodsList.clear();

                // Stops load more once the last page has arrived; with 3 pages in the result,
                // loading page 3 (3 >= 3) switches it off.
                if (pageNo >= result.getPages()) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                goodsList.addAll(result.getDataInfo());
                // Rows show the ids that are kept across reloads.
                for (RecommendGoodsItem.DataInfoBean goodsItem : goodsList) {
                    goodsItem.isSelect = selectedGoodsIds.contains(goodsItem.getGiid());
                }
                // An empty result list shows the no-data panel and disables load more; any row
                // hides the panel again.
                if (goodsList == null || goodsList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }

                // sendResult(1) makes the Handler call notifyDataSetChanged and end the refresh
                // animations on the main thread.
                goodsAdapter.setGoodsList(goodsList);
                sendResult(1);
            }

            @Override
            public void onSuccess(Object callback) {
                // The repository hands back an Object; a value that is not a RecommendGoodsItem
                // throws ClassCastException at this cast.
                onGoodsLoaded((RecommendGoodsItem) callback);
            }
        });
    }

    /**
     * Toggles the tapped row's giid in selectedGoodsIds: removed when present, added when absent.
     * An empty list always takes the add branch. Only the id list changes here, not the row's
     * isSelect flag.
     */
    @Override
    public void onItemClick2(View adapterView, int position) {
        if (selectedGoodsIds.size() > 0) {
            if (0 < selectedGoodsIds.size()) {
                if (selectedGoodsIds.contains(goodsList.get(position).getGiid())) {
                    selectedGoodsIds.remove(goodsList.get(position).getGiid());
                } else {
                    selectedGoodsIds.add(goodsList.get(position).getGiid());
                }
            }

        } else {
            selectedGoodsIds.add(goodsList.get(position).getGiid());
        }
    }

    /**
     * Same flow as loadGoods, but uses the request built on confirm, which carries the brand and
     * category filter, for the current pageNo.
     */
    void loadGoodsWithRequest(ReqRecommendGoodsItem request) {
        // Writes the current pageNo into the shared request object each time, so one request built
        // on confirm serves page 1, load more and later refreshes.
        request.pageNum = "" + pageNo;
        GoodsLogic.getRepository().loadRecommendGoods(context, request, new ResultCallback() {

            @Override
            public void onFailure(int errorCode, String message) {
                MyProgressDialog.stopDialog();
                if (!refreshing && pageNo > 1)
                    pageNo = pageNo - 1;

                sendResult(0);
            }

            public void onGoodsLoaded(RecommendGoodsItem result) {
                MyProgressDialog.stopDialog();
                if (refreshing)
                    goodsList.clear();

                if (pageNo >= result.getPages()) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                goodsList.addAll(result.getDataInfo());
                // Rows show the ids that are kept across reloads.
                for (RecommendGoodsItem.DataInfoBean goodsItem : goodsList) {
                    goodsItem.isSelect = selectedGoodsIds.contains(goodsItem.getGiid());
                }
                if (goodsList == null || goodsList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }

                goodsAdapter.setGoodsList(goodsList);
                sendResult(1);
            }

            @Override
            public void onSuccess(Object result) {
                onGoodsLoaded((RecommendGoodsItem) result);
            }
        });
    }

    protected void openDrawer() {
        if (drawerLayout != null)
            drawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * Routes a load result to the Handler: 1 for success, anything else for failure, which also
     * shows a failure toast.
     */
    void sendResult(int i) {
        Message message = Message.obtain();
        message.what = i;
        handler.sendMessage(message);
    }

    /**
     * Replaces the unfiltered listener installed by initView, so from now on refresh and load more
     * send the brand and category filter captured in request. It re-enables load more and restarts
     * paging at 1.
     */
    void setupRefresh(ReqRecommendGoodsItem request) {
        mMaterialRefreshLayout.setLoadMore(true);
        pageNo = 1;
        // Same page bookkeeping as the listener in initView, but each load goes through
        // loadGoodsWithRequest with the captured request.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshing = true;
                pageNo = 1;

                loadGoodsWithRequest(request);

                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);

                refreshing = false;
                pageNo = pageNo + 1;

                loadGoodsWithRequest(request);
            }
        });
    }

    void closeDrawer() {
        if (drawerLayout != null)
            drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Builds one drawer item per brand from its display name, then selects the first brand. A
     * failure stops the progress dialog and goes through sendResult(0), so it also ends any
     * refresh animation and shows the generic failure toast.
     */
    void loadBrands() {
        GoodsLogic.getRepository().loadRecommendBrands(context, new ResultCallback() {
            @Override
            public void onFailure(int errorCode, String errMsg) {
                MyProgressDialog.stopDialog();

                sendResult(0);
            }

            public void onBrandsLoaded(List<RecommendGoodsBrandItem> brands) {
                MyProgressDialog.stopDialog();
                zLog.e(tag, "getBrandsList()onSuccessonSuccess");
                brandItems = new ArrayList<>();
                for (int i = 0; i < brands.size(); i++) {
                    brandItems.add(new NavDrawerItem(brands.get(i).getBd_bdChnName()));
                }

                brandAdapter = new NavDrawerAdapter(context, brandItems);
                gv_brand.setAdapter(brandAdapter);

                if (brandItems.size() > 0) {
                    // highlight the first brand once the grid has laid out its children
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gv_brand.getChildAt(0) != null) {
                                gv_brand.getChildAt(0).setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) gv_brand.getChildAt(0).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedBrandView = gv_brand.getChildAt(0);
                                selectedViews.add(selectedBrandView);
                            }
                        }
                    }, 500);
                    // The default brand id is set right away, while its highlight waits 500 ms for
                    // the grid to lay out; if child 0 is still null then, no cell is painted and
                    // selectedBrandView stays null.
                    selectedBrandId = brands.get(0).getBd_brandID();
                    gv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // With no cell marked yet (the delayed highlight did not run or found
                            // no child), the tapped cell is simply marked. Otherwise the old cell
                            // is repainted gray and dropped from selectedViews before the new one
                            // is marked, so at most one brand cell is red.
                            if (selectedBrandView == null) {
                                selectedBrandView = view;
                                selectedBrandId = brands.get(position).getBd_brandID();
                                selectedBrandView.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) selectedBrandView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                            } else {

                                selectedViews.remove(selectedBrandView);
                                selectedBrandView.setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                                ((TextView) selectedBrandView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));

                                selectedBrandId = brands.get(position).getBd_brandID();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                                selectedBrandView = view;
                            }

                        }
                    });
                }
            }

            @Override
            public void onSuccess(Object callback) {
                onBrandsLoaded((List<RecommendGoodsBrandItem>) callback);
            }


        });
    }

    /**
     * Loads categories for the drawer grid; the first category becomes the default filter. A
     * failure only shows a toast, so neither the progress dialog nor the refresh state is touched
     * here.
     */
    void loadCategories() {
        GoodsLogic.getRepository().loadCategories(context, "1", new ResultCallback() {
            @Override
            public void onFailure(int errorCode, String errMsg) {
                // Shows the server message when there is one, and a fixed failure text otherwise.
                if (!TextUtils.isEmpty(errMsg)) {
                    zToast.showLong(context, errMsg);
                } else {
                    zToast.showLong(context, "获取品类数据失败");
                }
            }

            public void onCategoriesLoaded(List<CategoryItem> categories) {
                categoryItems = new ArrayList<>();
                for (int i = 0; i < categories.size(); i++) {
                    categoryItems.add(new CategoryItem(categories.get(i).getClazzname()));
                }

                // The category adapter also receives drawerLayout, unlike the brand adapter.
                categoryAdapter = new CategoryAdapter(context, drawerLayout, categoryItems);
                gv_category.setAdapter(categoryAdapter);

                if (categoryItems.size() > 0) {
                    // highlight the first category once the grid has laid out its children
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gv_category.getChildAt(0) != null) {
                                gv_category.getChildAt(0).setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) gv_category.getChildAt(0).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedCategoryView = gv_category.getChildAt(0);
                                selectedViews.add(selectedCategoryView);
                            }
                        }
                    }, 500);
                    // Same pattern as the brand grid: the id defaults to the first category at
                    // once, and the cell highlight follows after 500 ms.
                    selectedCategoryId = categories.get(0).getClazzid();
                    gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Keeps one category cell highlighted: a previously marked cell is
                            // repainted gray and removed from selectedViews before the tapped one
                            // is marked.
                            if (selectedCategoryView == null) {
                                selectedCategoryView = view;
                                selectedCategoryId = categories.get(position).getClazzid();
                                selectedCategoryView.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) selectedCategoryView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                            } else {
                                selectedViews.remove(selectedCategoryView);
                                selectedCategoryView.setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                                ((TextView) selectedCategoryView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));
                                selectedCategoryId = categories.get(position).getClazzid();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                                selectedCategoryView = view;
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(Object callback) {
                onCategoriesLoaded((List<CategoryItem>) callback);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open end drawer and leaves the activity only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_goods_list);
        // Must follow setContentView; it fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
        this.context = RecommendGoodsListActivity.this;
        pageNo = 1;
        MyProgressDialog.getDialogInstance(context, "加载中...");
        // The first page is requested before initView creates goodsAdapter; the adapter exists
        // only after initView returns.
        loadGoods(1);
        initView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_filter:
                openDrawer();
                break;
            case R.id.bt_reset:
                // Repaints every marked grid cell gray and clears both filter ids, so the next
                // confirm sends empty brand and category values. selectedViews and the two
                // selected*View fields keep their entries.
                for (int i = 0; i < selectedViews.size(); i++) {
                    selectedViews.get(i).setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                    ((TextView) selectedViews.get(i).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));
                }
                selectedBrandId = "";
                selectedCategoryId = "";
                break;
            case R.id.bt_confirm:
                refreshing = true;
                MyProgressDialog.getDialogInstance(context, "加载中...");
                // The request is built with the old pageNo, but setupRefresh sets pageNo to 1 and
                // loadGoodsWithRequest writes it back in; for example, a list at page 3 sends "3"
                // here and then loads page 1. refreshing is true, so the filtered page replaces
                // the list.
                ReqRecommendGoodsItem reqRecommendGoodsItem = new ReqRecommendGoodsItem("10", "" + pageNo, "", true, selectedBrandId, selectedCategoryId);
                // Installs the filtered refresh listener so later refreshes keep the same brand
                // and category; it starts again at page 1, which is loaded next.
                setupRefresh(reqRecommendGoodsItem);
                loadGoodsWithRequest(reqRecommendGoodsItem);
                // Closes the drawer straight away; the filtered goods arrive later through the
                // load callback.
                drawerLayout.closeDrawers();
                break;
            case R.id.rl_brand_switch:
                // Each header toggles its grid, arrow icon and divider together, so a collapsed
                // section shows the unselected arrow and no divider.
                if (gv_brand.getVisibility()==View.VISIBLE) {
                    gv_brand.setVisibility(View.GONE);
                    iv_brand_arrow.setBackgroundResource(R.mipmap.drop_down_unselected_icon);
                    divider_brand.setVisibility(View.GONE);
                } else {
                    gv_brand.setVisibility(View.VISIBLE);
                    iv_brand_arrow.setBackgroundResource(R.mipmap.drop_down_selected_icon);
                    divider_brand.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_catetory_switch:
                if (gv_category.getVisibility()==View.VISIBLE) {
                    gv_category.setVisibility(View.GONE);
                    iv_category_arrow.setBackgroundResource(R.mipmap.drop_down_unselected_icon);
                    divider_category.setVisibility(View.GONE);
                } else {
                    gv_category.setVisibility(View.VISIBLE);
                    iv_category_arrow.setBackgroundResource(R.mipmap.drop_down_selected_icon);
                    divider_category.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bt_skip:
                // Skipping moves on to shop creation with the template received from the intent
                // and no goods ids.
                Intent intent = new Intent(context, CreateShopActivity.class);
                intent.putExtra("template", template);
                startActivity(intent);
                break;

            case R.id.bt_next:
                // With any goods ticked, the ids are copied into an array of exact size and sent
                // as "goodArray" with the template; with none ticked, only the template is sent.
                if (selectedGoodsIds.size() > 0) {
                    selectedGoodsArray = new String[selectedGoodsIds.size()];
                    selectedGoodsIds.toArray(selectedGoodsArray);
                    Intent intent1 = new Intent(context, CreateShopActivity.class);
                    intent1.putExtra("template", template);
                    intent1.putExtra("goodArray", selectedGoodsArray);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(context, CreateShopActivity.class);
                    intent1.putExtra("template", template);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }

    }
}
