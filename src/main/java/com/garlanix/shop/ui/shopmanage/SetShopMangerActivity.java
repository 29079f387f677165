/*
 * Form for adding a manager to a shop by name and mobile number. onCreate reads the ShopInfo from
 * the intent, fills in the existing manager's name and phone when the shop has one, and wires save
 * to submitManager. submitManager checks the input and sends it with role type 1. On success it
 * shows a confirm dialog whose confirm action leaves the screen and sends a local broadcast with
 * the new name, phone and user id.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.customview.CustomConfirmDialog;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

public class SetShopMangerActivity extends BaseActivity {

    private Context context;
    @Bind(R.id.bt_save)
    Button bt_save;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;

    private ShopInfo shopInfo;
    private int position;

    void submitManager(){

        // Input is trimmed, so whitespace alone counts as an empty name.
        final String name = et_name.getText().toString().trim();
        final String phone = et_phone.getText().toString().trim();

        // An empty name or a number that Util.isMobile rejects stops the request before any
        // network call.
        if (TextUtils.isEmpty(name)
                || !Util.isMobile(phone)) {
            zToast.showShort(this, "姓名或电话不正确");
            return;
        }

        // The shop id comes from the ShopInfo read in onCreate, and roleType is always 1 here.
        ShopFactory.getRepository().addClerkVerified(this.context, shopInfo.getSso_shopInfoID(), roleType, name, phone, new DataCallback<Integer, String>() {
            @Override
            public void onFailure(int result, String result2) {
                // The server's message is shown when there is one, and a generic failure text
                // otherwise.
                if(!TextUtils.isEmpty(result2)){
                    zToast.showLong(SetShopMangerActivity.this.context, result2);
                }else{
                    zToast.showLong(SetShopMangerActivity.this.context, "添加失败");
                }
            }

            @Override
            public void onSuccess(Integer result, final String userId) {

                // Nothing more happens until the user confirms the dialog.
                CustomConfirmDialog dialog = new CustomConfirmDialog(context);
                dialog.build().setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The broadcast is still sent after back is triggered, so receivers get
                        // the new manager even as this screen closes.
                        SetShopMangerActivity.this.onBackPressed();
                        LocalBroadcastManager manager = LocalBroadcastManager
                                .getInstance(SetShopMangerActivity.this);
                        Intent intent = new Intent();
                        // Receivers must register for this exact action to get the name, phone and
                        // user id extras.
                        intent.setAction("com.garlanix.taozhubao.setmanagerflush");
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        intent.putExtra("userId", userId);
                        manager.sendBroadcast(intent);
                    }
                }).show();


            }
        });
    }

    /**
     * Role type sent with every add request.
     */
    private int roleType=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_shopmanager);
        ButterKnife.bind(this);
        context = this;
        manageTitleBar(true,0,this);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitManager();
            }
        });
        // The intent must carry a ShopInfo under "shopInfo", because the next line dereferences
        // it.
        shopInfo = (ShopInfo) getIntent().getSerializableExtra("shopInfo");

        // Both branches set the same title. Fields are filled in only when the shop already has a
        // manager name.
        if(shopInfo.getSso_name()!=null){
            updateTitle("设置店长");
            et_name.setText(shopInfo.getSso_name());
            et_phone.setText(shopInfo.getSso_phone());
        }else{
            updateTitle("设置店长");
        }

        position = getIntent().getIntExtra("position", 0);

    }
}
