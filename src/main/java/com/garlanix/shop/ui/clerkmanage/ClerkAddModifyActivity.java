/*
 * Adds a new clerk or shows an existing one. onCreate reads an optional serialized Clerk from the
 * intent: with one, the name and phone are shown read-only and the save button is hidden; without
 * one, the fields stay empty and editable. Save validates the inputs, then calls the shop
 * repository to add or update. Each callback shows a toast. An update success broadcasts the new
 * nickname and leaves at once, while an add success leaves only after its confirm dialog is
 * confirmed.
 */
package com.garlanix.shop.ui.clerkmanage;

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
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.customview.CustomConfirmDialog;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.logic.model.bean.Clerk;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

public class ClerkAddModifyActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.bt_save)
    Button bt_save;
    private Clerk clerk;
    private Context context;
    /**
     * Clerk type sent with each add request; the list screen leaves out entries whose type is 1.
     */
    private int userType=2;
    private String tag="ClerkAddModifyActivity";
    void save(){
        String nickname = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        // Both fields are trimmed first. An empty name, or a phone that Util.isMobile rejects,
        // stops here with a toast and sends no request.
        if (TextUtils.isEmpty(nickname)||!Util.isMobile(phone)){
            zToast.showShort(this,"姓名或电话不正确");
            return;
        }
        // The intent's clerk decides the path: when present, an update keyed by its sso_userID;
        // when absent, a new clerk for the logged-in shop.
        if (clerk!=null){
            updateClerk(nickname,phone);
        }else {
           addClerk(nickname,phone);
        }
    }

   void updateClerk(final String nickName, final String phone){
      ShopFactory.getRepository().updateClerk(context, clerk.sso_userID, nickName, phone, new ResultCallback() {
          public void onUpdated(Integer integer) {
              zToast.showShort(context,"编辑成功");
              LocalBroadcastManager manager = LocalBroadcastManager.getInstance(ClerkAddModifyActivity.this);
              Intent intent = new Intent();
              // This action string must match the IntentFilter registered by ClerkManageAdapter,
              // whose receiver redraws the list when the broadcast arrives.
              intent.setAction("com.garlanix.taozhubao.clerkflush");
              intent.putExtra("nickname",nickName);
              manager.sendBroadcast(intent);
              onBackPressed();
          }

          @Override
          public void onFailure(int i, String s) {
              if (!TextUtils.isEmpty(s)){
                  zToast.showLong(context,s);
              }else {
                  zToast.showLong(context,"编辑失败");
              }

          }

          @Override
          public void onSuccess(Object o) {
              // The repository's result arrives as an Object and is cast to Integer before being
              // passed on.
              onUpdated((Integer) o);
          }
      });


   }
   void addClerk(final String nickname, final String phone){
      zLog.e(tag,nickname+phone);
       // Adds to the shop id held in GCNShopApp.mUserInfo. On failure the screen stays open with
       // the server message, or a default text when that message is empty.
       ShopFactory.getRepository().addClerkVerified(context, GCNShopApp.mUserInfo.shopId, userType, nickname, phone, new DataCallback<Integer, String>() {
           @Override
           public void onFailure(int code, String message) {
               if (!TextUtils.isEmpty(message)){
                   zToast.showLong(context,message);
               }else {
                   zToast.showLong(context,"添加失败");
               }

           }

           @Override
           public void onSuccess(Integer result, String message) {
               zToast.showShort(context,"添加成功");
               new CustomConfirmDialog(context).build().setTitle("员工信息保存成功").setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {
                   @Override
                   public void onConfirm() {
                       onBackPressed();
                   }
               }).show();
           }
       });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_shopmanager);
        ButterKnife.bind(this);
        context=this;
        // Null when started for a new clerk, as the list screen's add button does. A non-null
        // clerk switches the screen to view mode below.
        clerk = (Clerk) getIntent().getSerializableExtra("clerk");
        if (clerk!=null){
            updateTitle("查看店员");
            bt_save.setVisibility(View.INVISIBLE);
            et_name.setText(clerk.getSso_name());
            et_name.setEnabled(false);
            et_phone.setText(clerk.getSso_phone());
            et_phone.setEnabled(false);
        }else {
            updateTitle("添加店员");
        }
        manageTitleBar(true,0,this);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

    }
}
