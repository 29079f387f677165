/*
 * Runs a goods screen with a paged, sortable goods grid and a side drawer of shop, brand, category
 * and style filters. Users of type 0 or 2 get their shop list loaded first; other users go
 * straight to their own shop. Either way the first page is ten goods sorted by sales descending,
 * and the drawer sections fill from network callbacks. The fields offset, isRefreshing, keyword
 * and shopIds are shared by the click handlers, the refresh listeners and the search callbacks, so
 * each result is appended or replaces the list according to isRefreshing when it arrives.
 * Callbacks post to a Handler: message 1 redraws both goods adapters and ends the refresh
 * animation, and message 10 starts the goods and drawer loads after the shop list.
 */
package com.garlanix.shop.ui.goodsmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.goods.GoodsLogic;
import com.garlanix.shop.logic.customview.CustomGridView;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.CategoryItem;
import com.garlanix.shop.logic.model.bean.NavDrawerItem;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfoNoPage;
import com.garlanix.shop.logic.model.bean.ReqSearchItem;
import com.garlanix.shop.logic.model.bean.ReqShopParam;
import com.garlanix.shop.logic.model.bean.SearchGoodsItem;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.logic.model.bean.StyleItem;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the one click listener for the sort headers, the drawer buttons and the section toggles;
 * onClick dispatches on the clicked view's id.
 */
public class GoodsManageActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "GoodsManageActivity";

    private ShopInfoAdapter shopInfoAdapter;
    private NavDrawerAdapter navDrawerAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * The list and grid adapters are both built over goodsList, so whichever one the grid
     * currently shows reflects the shared list after notifyDataSetChanged.
     */
    private GoodsListAdapter goodsListAdapter;
    private GoodsGridAdapter goodsGridAdapter;

    /**
     * Bound fields are package-private so the view binder in this package can assign them; they
     * stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.ibt_rows_change)
    ImageButton ibt_rows_change;
    @Bind(R.id.gridview)
    GridView mGridView;
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;

    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @Bind(R.id.bt_reset)
    Button bt_reset;
    @Bind(R.id.bt_confirm)
    Button bt_confirm;

    @Bind(R.id.rl_shop_name)
    RelativeLayout rl_shop_name;
    @Bind(R.id.rl_sale)
    RelativeLayout rl_sale;
    @Bind(R.id.rl_stock)
    RelativeLayout rl_stock;
    @Bind(R.id.rl_price)
    RelativeLayout rl_price;
    @Bind(R.id.rl_filter)
    RelativeLayout rl_filter;

    @Bind(R.id.rl_shop_switch)
    RelativeLayout rl_shop_switch;
    @Bind(R.id.rl_brand_switch)
    RelativeLayout rl_brand_switch;
    @Bind(R.id.rl_catetory_switch)
    RelativeLayout rl_catetory_switch;
    @Bind(R.id.rl_style_switch)
    RelativeLayout rl_style_switch;
    @Bind(R.id.rl_style)
    RelativeLayout rl_style;

    @Bind(R.id.iv_shop_arrow)
    ImageView iv_shop_arrow;
    @Bind(R.id.iv_brand_arrow)
    ImageView iv_brand_arrow;
    @Bind(R.id.iv_category_arrow)
    ImageView iv_category_arrow;
    @Bind(R.id.iv_style_arrow)
    ImageView iv_style_arrow;

    @Bind(R.id.iv_sale)
    ImageView iv_sale;
    @Bind(R.id.iv_stock)
    ImageView iv_stock;
    @Bind(R.id.iv_price)
    ImageView iv_price;
    @Bind(R.id.tv_sale)
    TextView tv_sale;
    @Bind(R.id.tv_stock)
    TextView tv_stock;
    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.gv_shop)
    CustomGridView gv_shop;
    @Bind(R.id.gv_brand)
    CustomGridView gv_brand;
    @Bind(R.id.gv_category)
    CustomGridView gv_category;
    @Bind(R.id.gv_style)
    CustomGridView gv_style;

    @Bind(R.id.divider_shop)
    View divider_shop;
    @Bind(R.id.divider_brand)
    View divider_brand;
    @Bind(R.id.divider_category)
    View divider_category;

    /**
     * True while the next search result should replace the list rather than be appended to it;
     * pull-to-refresh, the sort headers and confirm set it, and load-more clears it.
     */
    private boolean isRefreshing;
    /**
     * Start index of the last page requested. Pages are ten items, so load-more moves it by 10 (0,
     * 10, 20, ...) and a pull-to-refresh or a new sort puts it back to 0.
     */
    private int offset = 0;
    /**
     * Vertical gap in pixels for the two-column layout; init computes it once and toggleRows
     * reuses it when switching back.
     */
    private int spacing = 0;
    /**
     * Filled only for users outside types 0 and 2, from the logged-in user's own shop.
     */
    private String shopId = "";

    private Context context;
    private ShopInfo shopItem;
    // what 1: goods list changed, what 10: shop list loaded
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Both adapters are notified because toggleRows can change which one the grid
                // shows, so both must exist before any message 1 arrives.
                goodsListAdapter.notifyDataSetChanged();
                goodsGridAdapter.notifyDataSetChanged();
                // One message serves both gestures, so both the pull-down and the load-more
                // animation are ended.
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            } else if (msg.what == 10) {
                // Reached after loadShops has filled shopIds and selectedShopId. The first goods
                // page then covers the shops it kept, and initDrawerData loads brands and
                // categories for the chosen shop.
                requestDefaultGoods();
                initDrawerData();
            } else {
                // Any other what value only shows the fallback error toast; sendMessage is called
                // only with 1 and 10 in this class.
                zToast.showLong(context, "获取数据失败");
            }
            super.handleMessage(msg);
        }
    };

    private ArrayList<NavDrawerItem> brandItems;
    private ArrayList<CategoryItem> categories;
    private ArrayList<NavDrawerItem> styleItems;
    /**
     * handleShops fills shopNames and shopIds together and keeps them index-aligned, so position i
     * in the shop grid maps to entry i of both.
     */
    private String[] shopNames;
    private String[] shopIds;
    private ArrayList<ShopInfo> shopInfos;

    /**
     * Fills the drawer's brand and category sections, and only when the drawer layout is found in
     * the content view. Brands need a selected shop; categories are loaded regardless of shop.
     */
    private void initDrawerData() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            if (selectedShopId != null && "" != selectedShopId) {
                loadBrands();
            }
            // loadCategories goes on to call loadStyles for its first category, so the style
            // section is also filled from here.
            loadCategories();
        }
    }

    /**
     * One list shared by both goods adapters; requestGoods and applyFilters either clear it or
     * append a page to it.
     */
    private ArrayList<SearchGoodsItem> goodsList;

    @Override
    public void updateTitle(String title) {
        ((TextView) findViewById(R.id.screen_title)).setText(title);
    }

    /**
     * Wires the back area and shows the right-hand button. rightResID is applied as the button's
     * background resource.
     */
    @Override
    public void manageTitleBar(boolean showLeft, int rightResID,
                               Activity activity) {
        RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.rl_back);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so tapping back first closes an open filter drawer
                // before leaving the screen.
                onBackPressed();
            }
        });
        if (showLeft) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }

        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(rightResID);
    }

    public void setListeners() {
    }

    /**
     * The filter drawer opens from the END edge, so back closes it first and leaves the activity
     * only when it is already closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manage);
        // Must follow setContentView, because it looks up each bound id in the inflated layout and
        // throws on a missing one; init relies on every bound field being set.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * Sets up the title bar and click listeners and marks sales-descending as the starting sort.
     * It then starts the first loads, builds the goods adapters and installs the default refresh
     * listener.
     */
    void init() {

        updateTitle("商品动销");
        manageTitleBar(true, R.mipmap.icon_search, GoodsManageActivity.this);
        shopItem = (ShopInfo) getIntent().getSerializableExtra("item");

        setListeners();
        rl_sale.setOnClickListener(this);
        rl_stock.setOnClickListener(this);
        rl_price.setOnClickListener(this);
        rl_filter.setOnClickListener(this);
        ibt_rows_change.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        bt_reset.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);

        rl_shop_switch.setOnClickListener(this);
        rl_brand_switch.setOnClickListener(this);
        rl_catetory_switch.setOnClickListener(this);
        rl_style_switch.setOnClickListener(this);

        // State 2 means descending, which matches the first request made below; the next tap on
        // the sales header therefore moves to state 1 and sorts ascending.
        saleSortState = 2;
        iv_sale.setImageResource(R.mipmap.icon_sort_down);
        tv_sale.setTextColor(getResources().getColor(R.color.red_bg_1));

        // Users of type 0 or 2 can have several shops, so their list is fetched first and
        // handleShops sends message 10 to start the goods and drawer loads. All other users are
        // tied to the one shop in the logged-in user info.
        if (GCNShopApp.mUserInfo.getUserType() == 0
                || GCNShopApp.mUserInfo.getUserType() == 2) {
            rl_shop_name.setVisibility(View.VISIBLE);
            MyProgressDialog.getDialogInstance(context, "加载中...");
            loadShops();
        } else {
            shopId = GCNShopApp.mUserInfo.shopId;
            shopName = GCNShopApp.mUserInfo.shopName;
            zLog.e(TAG, "GCNShopApp.mUserInfo.shopId" + GCNShopApp.mUserInfo.shopId);
            // A one-element array, so every search for this user is limited to their own shop.
            shopIds = new String[]{shopId};
            selectedShopId = shopId;
            rl_shop_name.setVisibility(View.GONE);
            MyProgressDialog.getDialogInstance(context, "加载中...");
            requestDefaultGoods();
            initDrawerData();
        }

        goodsList = new ArrayList<>();
        goodsGridAdapter = new GoodsGridAdapter(context, R.layout.lv_goods_item_two, goodsList);
        goodsListAdapter = new GoodsListAdapter(context, R.layout.list_item_goods_manage_single_row, goodsList);
        // The grid starts in two-column mode with the grid adapter; toggleRows swaps in the list
        // adapter and a single column.
        mGridView.setAdapter(goodsGridAdapter);

        // Default listener: onRefresh reloads the first page sorted by sales descending, and onRefreshLoadMore asks
        // for the next page. setSortRefresh replaces this listener once a sort or filter is
        // applied.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                isRefreshing = true;
                // Setting isRefreshing makes the callback clear the list before it adds the new
                // first page at offset 0.
                offset = 0;
                requestDefaultGoods();
                // Load-more is turned back on here because handleGoods turns it off when a page
                // comes back short.
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // With isRefreshing cleared, the next result is appended. offset moves past the
                // goods already shown, for example from 0 to 10.
                isRefreshing = false;
                offset = offset + 10;
                // keyword and shopIds are read at the moment of each request, so a later confirm
                // or reset changes what further pages search for.
                ReqSearchItem searchItem = new ReqSearchItem(keyword, "sales", "desc", offset, 10, shopIds);
                requestGoods(searchItem);
            }

        });
        // Converts 7 dp to pixels for the current screen density, for example 14 px at a density
        // of 2.0; the int cast drops any fraction.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        mGridView.setVerticalSpacing(spacing);
    }


    /**
     * Takes a pooled Message so callbacks can hand work to the handler without allocating a new
     * one each time.
     */
    void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }


    /**
     * Sends one search request. When it returns, goodsList is merged or replaced according to
     * isRefreshing at that moment, and message 1 is posted to redraw and end the refresh. Callers
     * set isRefreshing and offset before calling, because the callback reads the fields, not the
     * request.
     */
    void requestGoods(ReqSearchItem searchItem) {

        GoodsLogic.getRepository().searchGoods(context, searchItem, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleGoods((List<SearchGoodsItem>) result);
            }

            @Override
            public void onFailure(int resultCode, String message) {
                // The progress dialog started by init, the sort headers and confirm is dismissed
                // on failure as well as on success.
                MyProgressDialog.stopDialog();
                if (!TextUtils.isEmpty(message)) {
                    zToast.showLong(context, message);
                } else {
                    zToast.showLong(context, "获取数据失败");
                }
                // The empty view follows what is already in the list, so after a failed load-more
                // the goods already shown stay visible.
                if (goodsList == null || goodsList.size() == 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (!isRefreshing && offset >= 10) offset = offset - 10;
                // Message 1 is still sent so the pull or load-more animation stops even though no
                // data changed.
                sendMessage(1);
            }

            // Example: a load-more that returns 7 goods appends them to the 10 already shown,
            // giving 17, and turns load-more off because fewer than 10 came back. A refresh that
            // returns 0 clears the list, shows the empty view and resets offset to 0.
            public void handleGoods(List<SearchGoodsItem> goods) {
                if (isRefreshing) {
                    goodsList.clear();
                }
                MyProgressDialog.stopDialog();
                // A page shorter than ten is taken as the last page, so pulling up does nothing
                // more until load-more is turned back on.
                if (goods.size() < 10) mMaterialRefreshLayout.setLoadMore(false);
                goodsList.addAll(goods);
                if (goodsList == null || goodsList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                    offset = 0;
                    goodsListAdapter.setGoodsList(goodsList);
                    goodsGridAdapter.setGoodsList(goodsList);
                    sendMessage(1);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                    goodsListAdapter.setGoodsList(goodsList);
                    goodsGridAdapter.setGoodsList(goodsList);
                    sendMessage(1);
                }


            }
        });
    }

    /**
     * Every drawer item currently highlighted across the four sections. bt_reset greys each of
     * them, and every item click swaps its section's old view here for the new one.
     */
    private List<View> selectedViews = new ArrayList<>();

    /**
     * Fills the style section. loadCategories calls it with a category's clazzid, on load and on
     * each category click.
     */
    public void loadStyles(String shopId) {
        GoodsLogic.getRepository().loadStyles(context, shopId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleStyles((List<StyleItem>) result);
            }

            @Override
            public void onFailure(int resultCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    zToast.showLong(context, message);
                } else {
                    zToast.showLong(context, "获取款式数据失败");
                }
            }

            private void handleStyles(final List<StyleItem> styles) {
                // Rebuilt from scratch on each call, so switching category replaces the previous
                // style list.
                styleItems = new ArrayList<>();
                for (int i = 0; i < styles.size(); i++) {
                    styleItems.add(new NavDrawerItem(styles.get(i).getGd_styleName()));
                }
                // loadBrands assigns the same navDrawerAdapter field, so the field holds whichever
                // list was built last; each grid keeps its own reference to its adapter.
                navDrawerAdapter = new NavDrawerAdapter(context, styleItems);
                gv_style.setAdapter(navDrawerAdapter);
                if (styleItems.size() > 0) {
                    // highlight the first item once the grid has created its children
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // getChildAt(0) is null if the grid has not laid out its children
                            // within 500 ms; in that case nothing is highlighted and style is not
                            // taken from the first item.
                            if (gv_style.getChildAt(0) != null) {
                                gv_style.getChildAt(0).setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) gv_style.getChildAt(0).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                styleView = gv_style.getChildAt(0);
                                selectedViews.add(styleView);
                                // Unlike brand and category, the default style is only chosen
                                // inside this delayed step, so style keeps its previous value
                                // until this run finds a child view.
                                style = styles.get(0).getGd_styleName();
                            }
                        }
                    }, 500);
                    gv_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The first click with nothing stored just marks the tapped view.
                            // Later clicks grey the stored view and drop it from selectedViews
                            // before the tapped view takes its place.
                            if (styleView == null) {
                                styleView = view;
                                style = styles.get(position).getGd_styleName();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                            } else {
                                selectedViews.remove(styleView);
                                styleView.setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                                ((TextView) styleView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));
                                style = styles.get(position).getGd_styleName();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                                styleView = view;
                            }

                        }
                    });
                }
            }

        });
    }

    /**
     * Installs a refresh listener that repeats the given sort: a pull restarts at offset 0 and
     * replaces the list, and load-more requests the next ten items and appends them. The shop
     * filter is the shopIds field as it is at each request.
     */
    void setSortRefresh(final String sortType, final String sortWay) {
        // Resets paging for the new sort; the caller has already sent the first page at offset 0.
        mMaterialRefreshLayout.setLoadMore(true);
        offset = 0;
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                isRefreshing = true;
                offset = 0;
                ReqSearchItem searchItem = new ReqSearchItem(keyword, sortType, sortWay, 0, 10, shopIds);
                requestGoods(searchItem);
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isRefreshing = false;
                offset = offset + 10;
                ReqSearchItem searchItem = new ReqSearchItem(keyword, sortType, sortWay, offset, 10, shopIds);
                requestGoods(searchItem);
            }

        });
    }

    /**
     * Same as the two-argument form, but searches the given array instead of the shopIds field.
     * When that array is shopIdArray, a later confirm that rewrites its one slot changes which
     * shop further pages come from.
     */
    void setSortRefresh(final String sortType, final String sortWay, final String[] shopIds) {
        mMaterialRefreshLayout.setLoadMore(true);
        offset = 0;
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                isRefreshing = true;
                offset = 0;
                ReqSearchItem searchItem = new ReqSearchItem(keyword, sortType, sortWay, 0, 10, shopIds);
                requestGoods(searchItem);
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isRefreshing = false;
                offset = offset + 10;
                ReqSearchItem searchItem = new ReqSearchItem(keyword, sortType, sortWay, offset, 10, shopIds);
                requestGoods(searchItem);
            }

        });
    }

    private int sortId;
    /**
     * Per-header sort state: 0 unsorted, 1 ascending, 2 descending. A tap on a header moves its
     * state 0→1, 1→2 or 2→1 and resets the other two headers to 0.
     */
    private int saleSortState;
    private int stockSortState;
    private int priceSortState;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_rows_change:
                toggleRows();
                break;
            case R.id.btn_right:
                // The search screen receives the current shop id array so its searches can cover
                // the same shops.
                Intent searchIntent = new Intent(context, GoodsSearchNewActivity.class);
                searchIntent.putExtra("shopIdsArr", shopIds);
                startActivity(searchIntent);
                break;

            case R.id.rl_sale:
                // Set before the request so the first page of the new sort replaces the list
                // instead of being appended to it.
                isRefreshing = true;
                MyProgressDialog.getDialogInstance(context, "加载中...");
                sortId = R.id.rl_sale;
                stockSortState = 0;
                priceSortState = 0;
                // Trace: from the initial state 2 the first tap gives 1 and an ascending request,
                // the next gives 2 and descending, then 1 again. Coming from another header the
                // state is 0, which also starts ascending.
                if (saleSortState == 0) {
                    saleSortState = 1;
                    iv_sale.setImageResource(R.mipmap.icon_sort_up);
                    // This first request carries keyword, as do later pages from
                    // setSortRefresh.
                    requestGoods(new ReqSearchItem(keyword, "sales", "asc", 0, 10, shopIds));
                    // The first page is requested before this call; setSortRefresh only swaps the
                    // listener and resets offset to 0, the offset that request already used.
                    setSortRefresh("sales", "asc");
                } else if (saleSortState == 1) {
                    saleSortState = 2;
                    iv_sale.setImageResource(R.mipmap.icon_sort_down);
                    requestGoods(new ReqSearchItem(keyword, "sales", "desc", 0, 10, shopIds));
                    setSortRefresh("sales", "desc");
                } else {
                    saleSortState = 1;
                    iv_sale.setImageResource(R.mipmap.icon_sort_up);
                    requestGoods(new ReqSearchItem(keyword, "sales", "asc", 0, 10, shopIds));
                    setSortRefresh("sales", "asc");
                }
                // The active header turns red, and the other two go back to grey text and the
                // neutral sort icon.
                tv_sale.setTextColor(getResources().getColor(R.color.red_bg_1));
                tv_stock.setTextColor(getResources().getColor(R.color.txt_color_666));
                tv_price.setTextColor(getResources().getColor(R.color.txt_color_666));
                iv_stock.setImageResource(R.mipmap.icon_sort_default);
                iv_price.setImageResource(R.mipmap.icon_sort_default);
                break;
            // Same cycle as sales, using the inventory field and resetting the sales and price
            // states.
            case R.id.rl_stock:
                isRefreshing = true;
                MyProgressDialog.getDialogInstance(context, "加载中...");
                sortId = R.id.rl_stock;
                saleSortState = 0;
                priceSortState = 0;
                if (stockSortState == 0) {
                    stockSortState = 1;
                    requestGoods(new ReqSearchItem(keyword, "inventory", "asc", 0, 10, shopIds));
                    iv_stock.setImageResource(R.mipmap.icon_sort_up);
                    setSortRefresh("inventory", "asc");
                } else if (stockSortState == 1) {
                    stockSortState = 2;
                    iv_stock.setImageResource(R.mipmap.icon_sort_down);
                    requestGoods(new ReqSearchItem(keyword, "inventory", "desc", 0, 10, shopIds));
                    setSortRefresh("inventory", "desc");
                } else {
                    stockSortState = 1;
                    iv_stock.setImageResource(R.mipmap.icon_sort_up);
                    requestGoods(new ReqSearchItem(keyword, "inventory", "asc", 0, 10, shopIds));
                    setSortRefresh("inventory", "asc");
                }
                tv_stock.setTextColor(getResources().getColor(R.color.red_bg_1));
                tv_sale.setTextColor(getResources().getColor(R.color.txt_color_666));
                tv_price.setTextColor(getResources().getColor(R.color.txt_color_666));
                iv_sale.setImageResource(R.mipmap.icon_sort_default);
                iv_price.setImageResource(R.mipmap.icon_sort_default);
                break;
            // Same cycle again with the price field, resetting the sales and stock states.
            case R.id.rl_price:
                isRefreshing = true;
                MyProgressDialog.getDialogInstance(context, "加载中...");
                sortId = R.id.rl_price;
                saleSortState = 0;
                stockSortState = 0;
                if (priceSortState == 0) {
                    priceSortState = 1;
                    requestGoods(new ReqSearchItem(keyword, "price", "asc", 0, 10, shopIds));
                    iv_price.setImageResource(R.mipmap.icon_sort_up);
                    setSortRefresh("price", "asc");
                } else if (priceSortState == 1) {
                    priceSortState = 2;
                    iv_price.setImageResource(R.mipmap.icon_sort_down);
                    requestGoods(new ReqSearchItem(keyword, "price", "desc", 0, 10, shopIds));
                    setSortRefresh("price", "desc");
                } else {
                    priceSortState = 1;
                    iv_price.setImageResource(R.mipmap.icon_sort_up);
                    requestGoods(new ReqSearchItem(keyword, "price", "asc", 0, 10, shopIds));
                    setSortRefresh("price", "asc");
                }
                tv_price.setTextColor(getResources().getColor(R.color.red_bg_1));
                tv_stock.setTextColor(getResources().getColor(R.color.txt_color_666));
                tv_sale.setTextColor(getResources().getColor(R.color.txt_color_666));
                iv_stock.setImageResource(R.mipmap.icon_sort_default);
                iv_sale.setImageResource(R.mipmap.icon_sort_default);
                break;
            case R.id.rl_filter:
                openDrawer();
                break;

            // Greys every highlighted drawer item and clears the filter strings but sends no
            // request; the next confirm searches with whatever is selected after this.
            case R.id.bt_reset:
                for (int i = 0; i < selectedViews.size(); i++) {
                    selectedViews.get(i).setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                    ((TextView) selectedViews.get(i).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));
                }
                // shopName is cleared only for multi-shop users. For all other users it keeps
                // their own shop name, which applyFilters puts at the front of the keyword.
                if (GCNShopApp.mUserInfo.getUserType() == 0
                        || GCNShopApp.mUserInfo.getUserType() == 2) {
                    shopName = "";
                }
                brand = "";
                category = "";
                style = "";
                keyword = "";
                break;
            case R.id.bt_confirm:
                // The chosen shop goes into the shared one-slot array before the search, so later
                // pages follow the shop of this confirm.
                shopIdArray[0] = selectedShopId;
                // Cleared here, then rebuilt by applyFilters from the drawer choices.
                keyword = "";
                isRefreshing = true;
                MyProgressDialog.getDialogInstance(context, "加载中...");
                applyFilters();
                drawerLayout.closeDrawers();
                // Later pages stay on shopIdArray, the shop of the first page.
                setSortRefresh("sales", "desc", shopIdArray);
                break;
            // Each section header toggles its grid and divider between visible and gone, and swaps
            // the arrow icon to match.
            case R.id.rl_shop_switch:
                if (gv_shop.getVisibility() == View.VISIBLE) {
                    gv_shop.setVisibility(View.GONE);
                    iv_shop_arrow.setBackgroundResource(R.mipmap.drop_down_unselected_icon);
                    divider_shop.setVisibility(View.GONE);
                } else {
                    gv_shop.setVisibility(View.VISIBLE);
                    iv_shop_arrow.setBackgroundResource(R.mipmap.drop_down_selected_icon);
                    divider_shop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_brand_switch:
                if (gv_brand.getVisibility() == View.VISIBLE) {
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
                if (gv_category.getVisibility() == View.VISIBLE) {
                    gv_category.setVisibility(View.GONE);
                    iv_category_arrow.setBackgroundResource(R.mipmap.drop_down_unselected_icon);
                    divider_category.setVisibility(View.GONE);
                } else {
                    gv_category.setVisibility(View.VISIBLE);
                    iv_category_arrow.setBackgroundResource(R.mipmap.drop_down_selected_icon);
                    divider_category.setVisibility(View.VISIBLE);
                }
                break;
            // The style section has no divider, so only its grid and arrow change.
            case R.id.rl_style_switch:
                if (gv_style.getVisibility() == View.VISIBLE) {
                    gv_style.setVisibility(View.GONE);
                    iv_style_arrow.setBackgroundResource(R.mipmap.drop_down_unselected_icon);
                } else {
                    gv_style.setVisibility(View.VISIBLE);
                    iv_style_arrow.setBackgroundResource(R.mipmap.drop_down_selected_icon);
                }

                break;
        }
    }

    /**
     * brand, category, style and keyword all start empty until a list loads or reset runs.
     */
    private String brand = "", category = "", style = "", keyword = "";
    /**
     * The view currently highlighted in each section; each click handler greys the stored view
     * before storing the new one.
     */
    private View brandView, categoryView, styleView, shopView;
    /**
     * One-slot array that confirm fills with the selected shop and passes to setSortRefresh, whose
     * listener reads the slot at each request.
     */
    private String[] shopIdArray = new String[1];
    private String shopName = "";
    /**
     * Field initializers run in textual order, so this starts with shopId's initial value. It is
     * set later from the shop list or from the user's own shop.
     */
    private String selectedShopId = shopId;

    /**
     * Fetches the user's shops, keeps those with both an id and a name, selects the first, fills
     * the shop section, then posts message 10 to start the goods and drawer loads. On failure no
     * message is posted, so no goods request follows from here.
     */
    void loadShops() {
        ReqShopParam reqShopParam = new ReqShopParam(GCNShopApp.mUserInfo.userID, 1);
        ShopFactory.getRepository().listShopInfoNoPage(reqShopParam, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleShops((List<RepResultListShopInfoNoPage.DataEntity.ShopInfoB>) result);
            }

            @Override
            public void onFailure(int resultCode, String message) {
                MyProgressDialog.stopDialog();
                if (!TextUtils.isEmpty(message)) {
                    zToast.showLong(context, message);
                } else {
                    zToast.showLong(context, "获取数据失败");
                }
            }

            private void handleShops(List<RepResultListShopInfoNoPage.DataEntity.ShopInfoB> shops) {
                MyProgressDialog.stopDialog();
                ArrayList<String> shopIdArr = new ArrayList<String>();
                ArrayList<String> shopNameArr = new ArrayList<String>();
                for (int i = 0; i < shops.size(); i++) {
                    // Entries missing an id or a name are skipped in both lists, keeping ids and
                    // names aligned with the grid items. For example, three shops where the second
                    // has no name give two entries, at positions 0 and 1.
                    if (!TextUtils.isEmpty(shops.get(i).sso_shopInfoID) && !TextUtils.isEmpty(shops.get(i).getSso_shopName())) {
                        shopIdArr.add(shops.get(i).getSso_shopInfoID());
                        shopNameArr.add(shops.get(i).getSso_shopName());
                    }
                }
                // toArray fills the pre-sized array, so shopIds ends up holding exactly the kept
                // ids, and it is empty when none were kept.
                shopIds = new String[shopIdArr.size()];
                shopIds = shopIdArr.toArray(shopIds);
                if (shopIdArr.size() > 0) {
                    selectedShopId = shopIdArr.get(0);
                    shopName = shopNameArr.get(0);
                }
                shopNames = new String[shopIdArr.size()];
                shopNames = shopNameArr.toArray(shopNames);
                shopInfos = new ArrayList<>();
                if (shopNames != null && shopNames.length > 0) {
                    for (int i = 0; i < shopNames.length; i++) {
                        shopInfos.add(new ShopInfo(shopNames[i]));
                    }
                    shopInfoAdapter = new ShopInfoAdapter(context, shopInfos);
                    gv_shop.setAdapter(shopInfoAdapter);
                    // Highlights the first shop after a delay, once the grid has created its child
                    // views.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gv_shop.getChildAt(0) != null) {
                                gv_shop.getChildAt(0).setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                shopView = gv_shop.getChildAt(0);
                                ((TextView) shopView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(shopView);
                            }
                        }
                    }, 500);
                    // The first shop is chosen at once, without waiting for the delayed highlight,
                    // so the brand load just below uses it.
                    selectedShopId = shopIds[0];
                    shopName = shopNames[0];
                    loadBrands();
                    gv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (shopView == null) {
                                shopView = view;
                                // position indexes shopIds and shopNames directly; this works
                                // because the adapter items were built from the same kept entries.
                                selectedShopId = shopIds[position];
                                shopName = shopNames[position];
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                            } else {
                                selectedViews.remove(shopView);
                                shopView.setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                                ((TextView) shopView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));
                                selectedShopId = shopIds[position];
                                shopName = shopNames[position];
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                                shopView = view;
                            }
                            // Every shop click reloads the brand section for the newly chosen
                            // shop.
                            loadBrands();
                        }
                    });

                }
                // Sent even when no shop was kept, so the default goods request and the drawer
                // load still run, with an empty id array.
                sendMessage(10);
            }
        });
    }

    /**
     * First page: ten items, sales descending, across shopIds. Its result is appended or replaces
     * the list according to isRefreshing.
     */
    void requestDefaultGoods() {
        ReqSearchItem searchItem = new ReqSearchItem(keyword, "sales", "desc", 0, 10, shopIds);
        requestGoods(searchItem);
    }


    /**
     * Switches between two-column cards and a one-column list over the same goodsList, so no
     * reload is needed. The grid's current column count decides the direction: 1 goes to two
     * columns, anything else to one.
     */
    void toggleRows() {
        int column = mGridView.getNumColumns();
        if (column == 1) {
            mMaterialRefreshLayout.setBackgroundResource(R.color.app_bg);
            ibt_rows_change.setBackgroundResource(R.mipmap.icon_single_row);
            // The old adapter is detached before a fresh grid adapter is attached. The
            // goodsGridAdapter field is replaced, so later message 1 notifications reach the new
            // instance.
            mGridView.setAdapter(null);
            goodsGridAdapter = new GoodsGridAdapter(context, R.layout.lv_goods_item_two, goodsList);
            mGridView.setAdapter(goodsGridAdapter);
            mGridView.setNumColumns(2);
            mGridView.setVerticalSpacing(spacing);
            goodsGridAdapter.notifyDataSetChanged();

        } else {
            mMaterialRefreshLayout.setBackgroundResource(R.color.white_bg);
            ibt_rows_change.setBackgroundResource(R.mipmap.icon_two_row);
            goodsListAdapter = new GoodsListAdapter(context, R.layout.list_item_goods_manage_single_row, goodsList);
            mGridView.setAdapter(goodsListAdapter);
            mGridView.setNumColumns(1);
            // The one-column list uses no vertical gap; spacing is restored when switching back.
            mGridView.setVerticalSpacing(0);
            goodsListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Loads brands for selectedShopId as it is at call time and rebuilds the brand section. The
     * first brand becomes the brand filter at once, while its highlight waits 500 ms for the
     * grid's child views.
     */
    void loadBrands() {
        GoodsLogic.getRepository().loadShopBrands(context, selectedShopId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                zLog.e(TAG, "getBrandsList()onSuccessonSuccess");
                handleBrands((List<String>) result);
            }

            @Override
            public void onFailure(int resultCode, String message) {
                zLog.e(TAG, "getBrandsList()onFailureonFailure");
                if (!TextUtils.isEmpty(message)) {
                    zToast.showLong(context, message);
                } else {
                    zToast.showLong(context, "获取品牌数据失败");
                }
            }

            private void handleBrands(final List<String> brands) {
                brandItems = new ArrayList<>();
                for (int i = 0; i < brands.size(); i++) {
                    brandItems.add(new NavDrawerItem(brands.get(i)));
                }
                navDrawerAdapter = new NavDrawerAdapter(context, brandItems);
                gv_brand.setAdapter(navDrawerAdapter);
                if (brandItems.size() > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gv_brand.getChildAt(0) != null) {
                                gv_brand.getChildAt(0).setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) gv_brand.getChildAt(0).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                brandView = gv_brand.getChildAt(0);
                                selectedViews.add(brandView);
                            }
                        }
                    }, 500);
                    brand = brands.get(0);
                    gv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Same selection swap as the shop and style grids: grey and drop the
                            // stored view, then highlight, store and record the tapped one.
                            if (brandView == null) {
                                brandView = view;
                                brand = brands.get(position);
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                            } else {
                                selectedViews.remove(brandView);
                                brandView.setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                                ((TextView) brandView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));
                                brand = brands.get(position);
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                                brandView = view;
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Categories do not depend on the selected shop. Once the list is shown, the first category
     * becomes the filter and its styles are loaded, and each later category click reloads styles
     * for the tapped category.
     */
    void loadCategories() {
        GoodsLogic.getRepository().loadCategories(context, "1", new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleCategories((List<CategoryItem>) result);
            }

            @Override
            public void onFailure(int resultCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    zToast.showLong(context, message);
                } else {
                    zToast.showLong(context, "获取品类数据失败");
                }
            }

            private void handleCategories(final List<CategoryItem> categoryItems) {
                categories = new ArrayList<>();
                for (int i = 0; i < categoryItems.size(); i++) {
                    // Only the class name is copied into the drawer items; ids are read back from
                    // categoryItems by position when a category is clicked.
                    categories.add(new CategoryItem(categoryItems.get(i).getClazzname()));
                }
                categoryAdapter = new CategoryAdapter(context, drawerLayout, categories);
                gv_category.setAdapter(categoryAdapter);
                if (categories.size() > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gv_category.getChildAt(0) != null) {
                                gv_category.getChildAt(0).setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) gv_category.getChildAt(0).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                categoryView = gv_category.getChildAt(0);
                                selectedViews.add(categoryView);
                            }
                        }
                    }, 500);
                    // Styles are requested with the first category's id right away, without
                    // waiting for its delayed highlight.
                    loadStyles(categoryItems.get(0).getClazzid());
                    category = categoryItems.get(0).getClazzname();
                    gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (categoryView == null) {
                                categoryView = view;
                                category = categoryItems.get(position).getClazzname();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                            } else {
                                selectedViews.remove(categoryView);
                                categoryView.setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                                ((TextView) categoryView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));
                                category = categoryItems.get(position).getClazzname();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                                categoryView = view;
                            }
                            loadStyles(categoryItems.get(position).getClazzid());
                        }
                    });

                }
            }

        });
    }

    /**
     * Builds the keyword by joining shopName, brand, category and style with no separator. For
     * example, shop "S1", brand "B", category "C" and an empty style give "S1BC". It then requests
     * the first ten items, sorted by sales descending, in selectedShopId only.
     */
    void applyFilters() {
        if (GCNShopApp.mUserInfo.getUserType() == 0
                || GCNShopApp.mUserInfo.getUserType() == 2) {
            keyword = shopName + brand + category + style;
        } else {
            keyword = shopName + brand + category + style;
        }
        ReqSearchItem searchItem = new ReqSearchItem(keyword, "sales", "desc", 0, 10, new String[]{selectedShopId});
        // Installs the two-argument refresh listener; bt_confirm replaces it right after this
        // returns with the shopIdArray form.
        setSortRefresh("sales", "desc");
        GoodsLogic.getRepository().searchGoods(context, searchItem, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleGoods((List<SearchGoodsItem>) result);
            }

            // On failure only a non-empty message is shown and message 1 is not sent, so the list
            // and the refresh state are left as they were.
            @Override
            public void onFailure(int resultCode, String message) {
                MyProgressDialog.stopDialog();
                if (!TextUtils.isEmpty(message)) {
                    zToast.showLong(context, message);
                }
            }

            // Same merge rules as in requestGoods: the list is cleared first when isRefreshing is
            // set, a page under ten turns load-more off, and an empty list shows the empty view
            // and resets offset to 0.
            public void handleGoods(List<SearchGoodsItem> goods) {
                if (isRefreshing) {
                    goodsList.clear();
                }
                MyProgressDialog.stopDialog();
                if (goods.size() < 10) mMaterialRefreshLayout.setLoadMore(false);
                goodsList.addAll(goods);
                if (goodsList == null || goodsList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                    offset = 0;
                    goodsListAdapter.setGoodsList(goodsList);
                    goodsGridAdapter.setGoodsList(goodsList);
                    sendMessage(1);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                    goodsListAdapter.setGoodsList(goodsList);
                    goodsGridAdapter.setGoodsList(goodsList);
                    sendMessage(1);
                }
            }
        });
    }

    /**
     * Does nothing when the drawer layout is null; otherwise it opens the filter drawer from the
     * END edge, the same edge onBackPressed checks.
     */
    protected void openDrawer() {
        if (drawerLayout == null) {
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Closes only the END-edge drawer; onBackPressed calls it when that drawer is open.
     */
    void closeDrawer() {
        if (drawerLayout == null) {
            // Do nothing
            return;
        } else {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

}
