/*
 * Shows a ranked list of goods sales for a chosen period and lets the user flip its order. Once
 * the activity is created, onActivityCreated wires the five period buttons and the sort toggle,
 * creates the adapter, picks today's period and a shop or user id by user type, and calls
 * loadSalesRank. Each load shows a progress dialog and asks OrderService for rows. The callback
 * swaps the result into rankItems and the adapter, then posts 1 on success or 0 on failure to the
 * handler, which refreshes the list or shows a toast. The sort toggle only reverses the rows
 * already held, with no new request.
 */
package com.garlanix.shop.ui.salesrank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.GoodsSalesRankItem;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SalesRankGoodsFragment extends Fragment implements View.OnClickListener {


    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.rb_today)
    RadioButton rb_today;
    @Bind(R.id.rb_yest)
    RadioButton rb_yest;
    @Bind(R.id.rb_7_days)
    RadioButton rb_7_days;
    @Bind(R.id.rb_30_days)
    RadioButton rb_30_days;
    @Bind(R.id.rb_this_year)
    RadioButton rb_this_year;
    @Bind(R.id.rl_sales_flag)
    RelativeLayout rl_sales_flag;
    @Bind(R.id.iv_unpaid_flag)
    ImageView iv_unpaid_flag;


    /**
     * Period code sent with each request; it is one of the five code constants and starts as
     * today's code.
     */
    private String dateRange;
    /**
     * For user types 0 and 2 this holds the user's own id; for any other type it holds the user's
     * shop id.
     */
    private String shopId;

    private String TAG = SalesRankGoodsFragment.class.getSimpleName();

    /**
     * Period codes passed as dateRange; yesterday's code is lowercase while the year's is
     * uppercase, so those two differ only in case.
     */
    private final String codeToday = "T";
    private final String codeYesterday = "y";
    private final String codeWeek = "W";
    private final String codeMonth = "M";
    private final String codeYear = "Y";

    @Bind(R.id.lv)
    ListView listView;
    private GoodsSalesRankAdapter adapter;
    private ArrayList<GoodsSalesRankItem> rankItems = new ArrayList<GoodsSalesRankItem>();

    // 1 = ascending, 2 = descending
    private int sortOrder = 2;
    private Context context;

    /**
     * Puts the tab title in the arguments under the key type, so it survives fragment re-creation.
     */
    public static SalesRankGoodsFragment newInstance(String tabTitle) {
        SalesRankGoodsFragment fragment = new SalesRankGoodsFragment();
        Bundle args = new Bundle();
        args.putString("type", tabTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts a request for the current shopId and dateRange. The callback both stops the dialog
     * and replaces rankItems, so the list shows whichever request answered last.
     */
    void loadSalesRank() {

        MyProgressDialog.getDialogInstance(context, "加载中...");
        OrderService.getInstance().loadGoodsSalesRank(context, shopId, dateRange, new ResultCallback<List<GoodsSalesRankItem>>() {
            @Override
            public void onSuccess(List<GoodsSalesRankItem> result) {
                onDataLoaded(result);
            }

            public void onDataLoaded(List<GoodsSalesRankItem> result) {
                MyProgressDialog.stopDialog();
                // The list from the service becomes the fragment's rankItems, so a later sort
                // toggle reverses this returned list.
                rankItems = (ArrayList<GoodsSalesRankItem>) result;
                adapter.setItems(rankItems);
                // A null or empty result shows the no-data panel; any rows hide it.
                if (rankItems != null && rankItems.size() != 0) {
                    rl_no_data.setVisibility(View.GONE);
                } else {
                    rl_no_data.setVisibility(View.VISIBLE);
                }
                // The list refresh is left to the handler, which is reached by posting message 1.
                sendMessage(1);
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                MyProgressDialog.stopDialog();
                // On failure the rows become an empty list, but the no-data panel keeps whatever
                // visibility it already had.
                rankItems = new ArrayList<GoodsSalesRankItem>();
                adapter.setItems(rankItems);
                adapter.notifyDataSetChanged();
                sendMessage(0);
            }
        });
    }


    /**
     * Wraps the code in a pooled Message and posts it to handler, so the UI work runs on the
     * thread whose looper the handler was created on.
     */
    void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    public SalesRankGoodsFragment() {
    }

    /**
     * This relies on the views bound in onCreateView and the context set in onCreate, both of
     * which the fragment lifecycle runs first.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        rb_today.setOnClickListener(this);
        rb_yest.setOnClickListener(this);
        rb_7_days.setOnClickListener(this);
        rb_30_days.setOnClickListener(this);
        rb_this_year.setOnClickListener(this);
        rl_sales_flag.setOnClickListener(this);

        adapter = new GoodsSalesRankAdapter(context);
        listView.setAdapter(adapter);

        dateRange = codeToday;

        // Types 0 and 2 match the activity's rule for showing tabs; those users rank by their user
        // id, others by their shop id.
        if (GCNShopApp.mUserInfo.getUserType() != 0 && GCNShopApp.mUserInfo.getUserType() != 2) {
            shopId = GCNShopApp.mUserInfo.getShopId();
        } else {
            shopId = GCNShopApp.mUserInfo.userID;
        }
        // The first load happens here with today's period, before the superclass call.
        loadSalesRank();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * What 1 refreshes the list, and any other value shows the failure toast. A failed load sends 0.
     */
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each period button resets the order to descending with the down arrow, turns its own
            // text white and the other four red, sets its period code and reloads.
            case R.id.rb_today:
                sortOrder = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.white_bg));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                dateRange = codeToday;

                loadSalesRank();
                break;
            case R.id.rb_yest:
                sortOrder = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.white_bg));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                dateRange = codeYesterday;

                loadSalesRank();
                break;
            case R.id.rb_7_days:
                sortOrder = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.white_bg));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                dateRange = codeWeek;

                loadSalesRank();
                break;
            case R.id.rb_30_days:
                sortOrder = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.white_bg));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                dateRange = codeMonth;

                loadSalesRank();
                break;
            case R.id.rb_this_year:
                sortOrder = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.white_bg));
                dateRange = codeYear;

                loadSalesRank();
                break;
            // Toggles sortOrder between 1 and 2 and flips the arrow. The rows are reversed in
            // place, so held values 3, 2, 1 become 1, 2, 3 without a new request.
            case R.id.rl_sales_flag:
                if (sortOrder == 1) {
                    sortOrder = 2;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                } else {
                    sortOrder = 1;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_up);
                }
                Collections.reverse(rankItems);
                adapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the host activity as the context for the dialog, adapter and toast.
        context = getActivity();
        ButterKnife.bind(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_sales_rank_goods, container, false);
        // Binding against the inflated root fills the nine view fields before onActivityCreated
        // uses them.
        ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

}
