/*
 * Shows the open-shop mode chooser. The two mode panels and the apply button share one click
 * handler, which opens the brand mode screen, the supply-chain dispatch screen or the shop
 * creation screen.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.model.bean.ShopInfo;

import java.util.ArrayList;

/**
 * 创建店铺模式 ,显示品牌化和抽供应链两种模式
 */
public class CreateShopModeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rl_brand_create_shop)
    RelativeLayout rl_brand_create_shop;
    @Bind(R.id.rl_goods_create_shop)
    RelativeLayout rl_goods_create_shop;
    @Bind(R.id.bt_apply)
    Button bt_apply;

    private Context context;
    private String logTag = "CreateShopModeActivity";

    private int modeType = 1;
    private ArrayList<ShopInfo> shopInfos = new ArrayList<>();

    void initViews() {
        bt_apply.setOnClickListener(this);
        updateTitle("开店模式");
        manageTitleBar(true, 0, this);
        rl_brand_create_shop.setOnClickListener(this);
        rl_goods_create_shop.setOnClickListener(this);
    }

    /**
     * Picks the target screen by the clicked view's id. Each case starts a new activity without
     * finishing this one, so back returns here.
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = null;
        switch (v.getId()) {
            case R.id.rl_brand_create_shop:
                //品牌化
                mIntent = new Intent(context, BrandCreateShopModeActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rl_goods_create_shop:
                //抽供应链
                mIntent = new Intent(context, DispatchGoodsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.bt_apply:
                mIntent = new Intent(context, CreateShopActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shop_mode);
        ButterKnife.bind(this);
        // onClick uses context to build its intents, so it is set before initViews attaches the
        // click listeners.
        context = this;
        initViews();
    }
}
