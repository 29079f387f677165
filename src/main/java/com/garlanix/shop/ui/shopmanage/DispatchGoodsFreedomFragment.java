/*
 * Shows a paged list of recommended goods that the user ticks before going on to
 * CreateShopActivity, with an end-side drawer for narrowing the list by brand and category. After
 * the views are bound, onActivityCreated wires the listeners, asks for the first page and loads
 * both filter grids. Replies from GoodsLogic land in the handleGoods callbacks, which fill
 * goodsList and then post to handler so the adapter redraws and the spinners stop. The shared
 * fields page and isRefreshing decide which page is asked for and whether a reply replaces or
 * extends goodsList. Confirm swaps the refresh listener for one that repeats the filtered request,
 * and selectedGoodsIds collects the ids that the next button sends on.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.CustomGridView;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.goods.GoodsLogic;
import com.garlanix.shop.logic.model.bean.CategoryItem;
import com.garlanix.shop.logic.model.bean.NavDrawerItem;
import com.garlanix.shop.logic.model.bean.RecommendGoodsBrandItem;
import com.garlanix.shop.logic.model.bean.RecommendGoodsItem;
import com.garlanix.shop.logic.model.bean.ReqRecommendGoodsItem;
import com.garlanix.shop.ui.goodsmanage.CategoryAdapter;
import com.garlanix.shop.ui.goodsmanage.NavDrawerAdapter;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class DispatchGoodsFreedomFragment extends Fragment implements View.OnClickListener, RecommendGoodsAdapter.OnGoodsClickListener {

    @Bind(R.id.cb_all)
    CheckBox cb_all;

    @Bind(R.id.rl_filter)
    RelativeLayout rl_filter;

    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;

    @Bind(R.id.listview)
    ListView mListView;

    @Bind(R.id.bt_skip)
    Button bt_skip;

    @Bind(R.id.bt_next)
    Button bt_next;

    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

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

    private Context context;

    private String TAG = DispatchGoodsFreedomFragment.class.getSimpleName();

    /**
     * Drawer cells currently drawn as selected, from both grids, so that reset can repaint them
     * all grey.
     */
    private List<View> selectedViews = new ArrayList<>();

    /**
     * Brand filter sent by confirm. It is set to the first brand when brands arrive, changed by
     * taps in the brand grid and emptied by reset.
     */
    private String brandId;

    /**
     * Category filter sent by confirm, kept the same way as brandId.
     */
    private String categoryId;

    private CategoryAdapter categoryAdapter;

    private ArrayList<CategoryItem> categoryItems;

    private NavDrawerAdapter brandAdapter;

    private String templateId;

    private ArrayList<NavDrawerItem> brandItems;

    /**
     * Current 1-based page. Load-more raises it before a request, and a failed load-more lowers it
     * again.
     */
    private int page = 1;

    /**
     * True for a first page or a pull-down refresh, where the reply replaces goodsList. False for
     * load-more, where the reply is appended.
     */
    private boolean isRefreshing;

    /**
     * The same list object is handed to the adapter, so rows reflect changes made here once the
     * adapter is notified.
     */
    private List<RecommendGoodsItem.DataInfoBean> goodsList = new ArrayList<>();

    /**
     * Ids of ticked goods in tick order. The list outlives reloads and is what the next button
     * sends.
     */
    private List<String> selectedGoodsIds = new ArrayList<>();

    private String[] selectedGoodsArray;

    private RecommendGoodsAdapter goodsAdapter;

    /**
     * Brand cell drawn as selected. A tap repaints it grey before highlighting the tapped cell.
     */
    private View selectedBrandView;

    private View selectedCategoryView;

    /**
     * Runs on the looper of the thread that created the fragment and ends every load. A value of 1
     * means success and makes the adapter redraw; any other value shows a failure toast. Both
     * paths stop the pull-down and load-more spinners, so the layout does not stay busy after a
     * reply.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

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
     * Stores the given type in the arguments under the key "type". The template id is set
     * separately through setTemplateId.
     */
    public static DispatchGoodsFreedomFragment newInstance(String type) {
        DispatchGoodsFreedomFragment fragment = new DispatchGoodsFreedomFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        ButterKnife.bind(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispatch_goods_freedom, container,
                false);
        // Fills the annotated fields from this fragment's own layout. They stay null until this
        // runs, which is why listeners are attached later, in onActivityCreated.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A click on cb_all reaches onClick, which has no case for it. Its work is done by the
        // checked-change listener below.
        cb_all.setOnClickListener(this);
        rl_filter.setOnClickListener(this);
        bt_skip.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        rl_brand_switch.setOnClickListener(this);
        rl_catetory_switch.setOnClickListener(this);
        bt_reset.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);

        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking replaces the selection with every loaded item; unticking clears all ids,
                // including those ticked one row at a time. Example: with 20 items loaded and 2
                // ticked, select-all yields 20 ids and a later untick yields 0.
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

        // The first load asks for the field page, which starts at 1. isRefreshing is still false
        // here, so the reply is appended to the empty list.
        loadGoodsPage(1);
        loadFilters();

        goodsAdapter = new RecommendGoodsAdapter(context, R.layout.lv_recommend_goods_item, goodsList);
        goodsAdapter.setListener(this);
        mListView.setAdapter(goodsAdapter);
        // Unfiltered paging, used until confirm replaces this listener. Pull-down resets page to 1
        // and re-enables load-more, since an earlier reply may have switched it off at the last
        // page. Load-more raises page first, so the request asks for the next page.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefreshing = true;
                page = 1;
                loadGoodsPage(1);
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isRefreshing = false;
                page++;
                loadGoodsPage(1);
            }
        });
    }

    protected void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Fills the drawer grids only when the drawer was bound. Brands and categories are requested
     * independently and may arrive in either order.
     */
    private void loadFilters() {
        if (drawerLayout != null) {
            loadBrands();
            loadCategories();
        }
    }

    void loadBrands() {
        GoodsLogic.getRepository().loadRecommendBrands(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleBrands((List<RecommendGoodsBrandItem>) result);
            }

            // The grid gets only each brand's name. Ids are read from brands by tap position, so
            // grid order must match reply order.
            public void handleBrands(final List<RecommendGoodsBrandItem> brands) {
                MyProgressDialog.stopDialog();
                brandItems = new ArrayList<>();
                for (int i = 0; i < brands.size(); i++) {
                    brandItems.add(new NavDrawerItem(brands.get(i).getBd_bdChnName()));
                }

                brandAdapter = new NavDrawerAdapter(context, brandItems);
                gv_brand.setAdapter(brandAdapter);

                if (brandItems.size() > 0) {
                    // Highlights the first cell after 500 ms, because the grid has no child views
                    // until it has laid out its adapter. If it still has none by then, nothing is
                    // highlighted, even though brandId already names the first brand.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gv_brand.getChildAt(0) != null) {
                                gv_brand.getChildAt(0).setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView)gv_brand.getChildAt(0).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedBrandView = gv_brand.getChildAt(0);
                                selectedViews.add(selectedBrandView);
                            }
                        }
                    }, 500);

                    brandId = brands.get(0).getBd_brandID();

                    gv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The first tap only highlights. Later taps remove the old cell from
                            // selectedViews and repaint it grey before the tapped cell turns red.
                            if (selectedBrandView == null) {
                                selectedBrandView = view;
                                brandId = brands.get(position).getBd_brandID();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                            } else {
                                selectedViews.remove(selectedBrandView);
                                selectedBrandView.setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                                ((TextView) selectedBrandView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));

                                brandId = brands.get(position).getBd_brandID();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView)view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                                selectedBrandView = view;
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                // A brand failure reuses the list failure message, which also stops the list
                // spinners.
                sendHandlerMessage(0);
            }
        });
    }


    void loadCategories() {
        GoodsLogic.getRepository().loadCategories(context, "1", new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleCategories((List<CategoryItem>) result);
            }

            // The grid items get only the names. categoryId is read from categories by tap
            // position.
            public void handleCategories(final List<CategoryItem> categories) {
                categoryItems = new ArrayList<>();
                for (int i = 0; i < categories.size(); i++) {
                    categoryItems.add(new CategoryItem(categories.get(i).getClazzname()));
                }

                categoryAdapter = new CategoryAdapter(context, drawerLayout, categoryItems);
                gv_category.setAdapter(categoryAdapter);

                // Uses the same delayed first-cell highlight and tap handling as the brand grid,
                // tracked in selectedCategoryView.
                if (categoryItems.size() > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gv_category.getChildAt(0) != null) {
                                gv_category.getChildAt(0).setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView)gv_category.getChildAt(0).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedCategoryView = gv_category.getChildAt(0);
                                selectedViews.add(selectedCategoryView);
                            }
                        }
                    }, 500);

                    categoryId = categories.get(0).getClazzid();
                    gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (selectedCategoryView == null) {
                                selectedCategoryView = view;
                                categoryId = categories.get(position).getClazzid();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView) view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                            } else {
                                selectedViews.remove(selectedCategoryView);
                                selectedCategoryView.setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                                ((TextView) selectedCategoryView.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));

                                categoryId = categories.get(position).getClazzid();
                                view.setBackgroundResource(R.drawable.drawer_selected_red_bg);
                                ((TextView)view.findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.red_bg_1));
                                selectedViews.add(view);
                                selectedCategoryView = view;
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the server's message when there is one, otherwise a fixed failure text.
                // The list spinners are not touched here.
                if (!TextUtils.isEmpty(msg)) {
                    zToast.showLong(context, msg);
                } else {
                    zToast.showLong(context, "获取品类数据失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Builds the filtered request from the brand and category with page size "10", rebinds
            // paging to it (back to page 1) and then asks for its first page, and closes the drawer.
            case R.id.bt_confirm:
                // Marks the load as a refresh so the filtered reply replaces the unfiltered rows.
                // The page passed here is overwritten: bindRefreshListener sets page to 1 and
                // requestGoods copies that into pageNum. So after scrolling to page 3 the request
                // still asks for page 1.
                isRefreshing = true;
                MyProgressDialog.getDialogInstance(context, "加载中...");
                ReqRecommendGoodsItem reqRecommendGoodsItem =
                        new ReqRecommendGoodsItem("10", page + "", "", false, brandId, this.categoryId);
                bindRefreshListener(reqRecommendGoodsItem);
                requestGoods(reqRecommendGoodsItem);
                drawerLayout.closeDrawers();
                break;

            case R.id.rl_brand_switch:
                // Toggles the brand grid together with its arrow icon and divider, so the three
                // always match.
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
                // Same three-way toggle for the category grid.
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

            case R.id.bt_reset:
                // Repaints every remembered cell grey and empties both filters. selectedBrandView
                // and selectedCategoryView still point at their cells, and the list is not
                // reloaded until confirm.
                for (int i = 0; i < selectedViews.size(); i++) {
                    selectedViews.get(i).setBackgroundResource(R.drawable.drawer_unselect_gray_bg);
                    ((TextView) selectedViews.get(i).findViewById(R.id.drawer_title)).setTextColor(getResources().getColor(R.color.txt_color_333));
                }
                brandId = "";
                categoryId = "";
                break;

            case R.id.rl_filter:
                openDrawer();
                break;

            case R.id.bt_skip:
                // Goes on with the template id and no goods. templateId is null if setTemplateId
                // was never called.
                Intent intent22 = new Intent(context, CreateShopActivity.class);
                intent22.putExtra("templateId", templateId);
                startActivity(intent22);
                break;

            case R.id.bt_next:
                // Sends the ticked ids in the order they were ticked. With nothing ticked the
                // array is empty, not null.
                selectedGoodsArray = new String[selectedGoodsIds.size()];
                selectedGoodsIds.toArray(selectedGoodsArray);
                Intent intent2 = new Intent(context, CreateShopActivity.class);
                intent2.putExtra("templateId", templateId);
                intent2.putExtra("goodArray", selectedGoodsArray);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Toggles the tapped item's id in selectedGoodsIds: a present id is removed and an absent one
     * is added. isSelect is not changed here; handleGoods rebuilds it from this list on the next
     * reply. Example: tapping the same row twice leaves the list as it was.
     */
    @Override
    public void onItemClick2(View view, int position) {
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

    void loadGoodsPage(int page) {
        // Asks for the unfiltered list at the field page, 10 items per page, so callers must set
        // page before calling. Both outcomes end in sendHandlerMessage.
        ReqRecommendGoodsItem reqRecommendGoodsItem = new ReqRecommendGoodsItem("10", this.page + "", "", false);
        GoodsLogic.getRepository().loadRecommendGoods(context, reqRecommendGoodsItem, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleGoods((RecommendGoodsItem) result);
            }

            public void handleGoods(RecommendGoodsItem goods) {
                MyProgressDialog.stopDialog();

                if (isRefreshing) {
                    goodsList.clear();
                }
                // Switches load-more off once the last page has arrived. Example: page 2 with
                // getPages 2 stops further load-more, while page 1 of 2 leaves it on.
                if (DispatchGoodsFreedomFragment.this.page >= goods.getPages()) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                goodsList.addAll(goods.getDataInfo());
                // Rows show the ids that are kept across reloads.
                for (RecommendGoodsItem.DataInfoBean goodsItem : goodsList) {
                    goodsItem.isSelect = selectedGoodsIds.contains(goodsItem.getGiid());
                }
                // An empty result shows the no-data view and also stops load-more. Otherwise the
                // view is hidden with INVISIBLE, which keeps its space.
                if (goodsList == null || goodsList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
                // Hands the list to the adapter before the success message asks it to redraw.
                goodsAdapter.setGoodsList(goodsList);
                sendHandlerMessage(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. Example: page 3 fails, page drops back to 2, and the next load-more
                // requests 3 again. Refreshes and page 1 are left as they are.
                if (!isRefreshing && DispatchGoodsFreedomFragment.this.page > 1) {
                    DispatchGoodsFreedomFragment.this.page--;
                }
                sendHandlerMessage(0);
            }
        });
    }

    /**
     * Handles the reply like loadGoodsPage but sends the caller's request, which may carry brand
     * and category filters, for the current page.
     */
    void requestGoods(ReqRecommendGoodsItem reqRecommendGoodsItem) {
        // Writes the current page into the caller's object, which bindRefreshListener reuses for
        // every pull. So each request's page comes from the field page at send time, not from when
        // the object was built.
        reqRecommendGoodsItem.pageNum = page + "";
        GoodsLogic.getRepository().loadRecommendGoods(context, reqRecommendGoodsItem, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleGoods((RecommendGoodsItem) result);
            }

            public void handleGoods(RecommendGoodsItem goods) {
                MyProgressDialog.stopDialog();

                if (isRefreshing) {
                    goodsList.clear();
                }
                // Same last-page, empty-list and reselection handling as loadGoodsPage.
                if (DispatchGoodsFreedomFragment.this.page >= goods.getPages()) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                goodsList.addAll(goods.getDataInfo());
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
                sendHandlerMessage(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                // Same rollback as loadGoodsPage for a failed load-more.
                if (!isRefreshing && page > 1) {
                    page--;
                }
                sendHandlerMessage(0);
            }
        });
    }

    /**
     * Routes every load outcome through handler, so adapter and spinner work runs on the handler's
     * looper. A value of 1 means success, and any other value means failure.
     */
    void sendHandlerMessage(int what) {
        Message msg = Message.obtain(); // 使用obtain比直接new提高效率
        msg.what = what;
        handler.sendMessage(msg); // 将消息发送到主线程中的消息队列
    }

    /**
     * Makes later pulls repeat the given filtered request. It re-enables load-more and restarts at
     * page 1 before installing the listener, so the request that follows confirm reads page 1.
     * Pull-down and load-more keep the same page rules as the unfiltered listener.
     */
    void bindRefreshListener(final ReqRecommendGoodsItem reqRecommendGoodsItem) {
        mMaterialRefreshLayout.setLoadMore(true);
        page = 1;
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefreshing = true;
                page = 1;
                requestGoods(reqRecommendGoodsItem);
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isRefreshing = false;
                page++;
                requestGoods(reqRecommendGoodsItem);
            }
        });
    }

    /**
     * The template id is forwarded as the templateId extra by both the skip and next buttons, so
     * set it before either is pressed.
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
