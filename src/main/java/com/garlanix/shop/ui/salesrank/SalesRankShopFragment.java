/*
 * Shows a sales ranking of ShopSalesRankItem rows for one shop, with five period buttons and a
 * header that flips the sort direction. onActivityCreated wires the click listeners, attaches a
 * ShopSalesRankAdapter, picks the shop id from GCNShopApp.mUserInfo and loads today's ranking.
 * Each period button resets the sort to descending, recolours the buttons and reloads.
 * loadRankData asks OrderService for the data, puts the new list into the adapter inside the
 * callback, then posts a message to handler, which refreshes the list or shows a failure toast.
 * The sort toggle only reverses the list already held and makes no new request.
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
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.ShopSalesRankItem;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 排行Fragment
 */
public class SalesRankShopFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private String TAG = "SalesRankShopFragment";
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

    private Context activity;
    /**
     * This is the period code sent to OrderService. It is always one of the five keys below and
     * starts as todayKey.
     */
    private String dateType;//分时段请求
    private final String todayKey = "T";    //今日
    private final String yesterdayKey = "y";//昨天
    private final String weekKey = "W";     //周
    private final String monthKey = "M";    //月
    private final String yearKey = "Y";     //年
    private String shopId;
    private ShopSalesRankAdapter adapter;
    /**
     * After each load, this is the same list object the adapter holds, so reversing it in place in
     * onClick changes what the list shows.
     */
    private ArrayList<ShopSalesRankItem> rankItems = new ArrayList<>();
    @Bind(R.id.iv_unpaid_flag)
    ImageView iv_unpaid_flag;
    /**
     * Every period click resets this to 2 with the down icon before reloading, so freshly loaded
     * data is always shown in state 2.
     */
    private int sortState = 2;//1正序，2 倒序

    public static SalesRankShopFragment newInstance(String type) {
        SalesRankShopFragment fragment = new SalesRankShopFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getActivity();
        ButterKnife.bind(this.getActivity());
    }

    @Bind(R.id.lv)
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sales_rank_shop, container, false);
        // The @Bind fields stay null until this call. onActivityCreated runs after onCreateView,
        // so it can use them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        rb_today.setOnClickListener(this);
        rb_yest.setOnClickListener(this);
        rb_7_days.setOnClickListener(this);
        rb_30_days.setOnClickListener(this);
        rb_this_year.setOnClickListener(this);
        rl_sales_flag.setOnClickListener(this);
        adapter = new ShopSalesRankAdapter(activity);
        listView.setAdapter(adapter);
        dateType = todayKey;
        // User types 0 and 2 send userID as the shop id; every other type sends getShopId.
        if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
            shopId = GCNShopApp.mUserInfo.userID;
        } else {
            shopId = GCNShopApp.mUserInfo.getShopId();
        }
        //请求数据
        loadRankData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A Handler built without a Looper attaches to the creating thread's looper, here the main
     * thread. Messages are therefore handled on the UI thread whichever thread sendResult runs on.
     * what 1 refreshes the list; any other value, such as the 0 from onFailure, shows the failure
     * toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    zToast.showLong(activity, "获取数据失败");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        // The five period cases share one pattern: sortState goes back to 2 with the down icon,
        // the chosen button turns white_bg and the rest goods_price_red, dateType is set, then the
        // data reloads.
        switch (v.getId()) {
            case R.id.rb_today:
                sortState = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.white_bg));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                dateType = todayKey;
                loadRankData();
                break;
            case R.id.rb_yest:
                sortState = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.white_bg));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                dateType = yesterdayKey;
                loadRankData();
                break;
            case R.id.rb_7_days:
                sortState = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.white_bg));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                dateType = weekKey;
                loadRankData();
                break;
            case R.id.rb_30_days:
                sortState = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.white_bg));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                dateType = monthKey;
                loadRankData();
                break;
            case R.id.rb_this_year:
                sortState = 2;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.white_bg));
                dateType = yearKey;
                loadRankData();
                break;
            case R.id.rl_sales_flag:
                // The toggle works like this: state 1 becomes 2 with the down icon, and any other
                // value becomes 1 with the up icon.
                if (sortState == 1) {
                    sortState = 2;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                } else {
                    sortState = 1;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_up);
                }
                // Reversing in place works only because the adapter holds this same list. Rank
                // numbers come from row positions, so items A, B, C become C, B, A and C is now
                // labelled 1.
                Collections.reverse(rankItems);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 请求数据
     */
    void loadRankData() {
        // The progress dialog opens before the request, and both onFailure and onRankLoaded close
        // it.
        MyProgressDialog.getDialogInstance(activity, "加载中...");
        OrderService.getInstance().loadShopSalesRank(activity, shopId, dateType, new ResultCallback() {
            public void onRankLoaded(List<ShopSalesRankItem> items) {
                MyProgressDialog.stopDialog();
                // A null result becomes an empty list so getCount has something to size. Otherwise
                // the service must deliver an ArrayList, as this cast requires.
                rankItems = items == null ? new ArrayList<ShopSalesRankItem>() : (ArrayList<ShopSalesRankItem>) items;
                adapter.setItems(rankItems);
                // An empty result shows the rl_no_data view; any data hides it again.
                if (rankItems == null || rankItems.size() == 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.GONE);
                }
                // The refresh is not done here but is posted through handler as message 1.
                sendResult(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                // On failure the list is cleared and refreshed at once. Message 0 is then posted
                // so handler shows the toast.
                rankItems = new ArrayList<ShopSalesRankItem>();
                adapter.setItems(rankItems);
                adapter.notifyDataSetChanged();
                sendResult(0);
            }

            @Override
            public void onSuccess(Object object) {
                // Success results go through onRankLoaded after an unchecked cast to a List of
                // ShopSalesRankItem.
                onRankLoaded((List<ShopSalesRankItem>) object);
            }
        });
    }

    void sendResult(int i) {
        // Message.obtain takes a message from the shared pool; only what is filled in.
        Message msg = Message.obtain();
        msg.what = i;
        handler.sendMessage(msg);
    }
}
