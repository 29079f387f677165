/*
 * Shows the manager's third home page, whose single row opens GoldProduceMoneyActivity when
 * tapped. onCreate keeps the host activity for use as the Intent Context. onCreateView inflates
 * the layout, binds the row with ButterKnife, opens the ACache and registers the fragment as the
 * row's click listener.
 */
package com.garlanix.shop.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.ui.goldproducemoney.GoldProduceMoneyActivity;
import com.garlanix.shop.util.ACache;

/**
 * 我的黄金意见
 */
public class HomeManagerThirdFragment extends Fragment implements View.OnClickListener {
    private String tag = "HomeManagerThirdFragment";
    /**
     * Host activity set in onCreate; it is null before then and is the Context for the Intent
     * built in onClick.
     */
    private Context activity;
    @Bind(R.id.rl_gold_produce_money) RelativeLayout rl_gold_produce_money;
    private ACache cache;

    /**
     * 获取当前页面的实例
     *
     * @param type 传递参数
     * @return 当前页面的实例
     */
    public static HomeManagerThirdFragment newInstance(String type) {
        HomeManagerThirdFragment fragment = new HomeManagerThirdFragment();
        Bundle bundle = new Bundle();
        // The type value goes into the arguments under "type", which the framework keeps when it
        // re-creates the fragment.
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only the gold row's id is handled; any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.rl_gold_produce_money://黄金生钱
                startActivity(new Intent(activity, GoldProduceMoneyActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before the view exists, so onClick can build its Intent from it.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_manager_third, container, false);
        // Bind before setting the listener, because binding is what assigns rl_gold_produce_money.
        ButterKnife.bind(this, view);
        cache = ACache.get(activity);
        rl_gold_produce_money.setOnClickListener(this);
        return view;
    }
}
