/*
 * Collects a courier name and tracking number for one order and submits them as a delivery.
 * onCreate reads the order, a type and a list position from the launching intent. A tap on the
 * confirm button validates both fields, disables the button and calls submitDelivery. Success
 * shows a toast, broadcasts the result locally and closes the screen; failure shows the server's
 * message or a default and re-enables the button for another try.
 */
package com.garlanix.shop.ui.ordermanage;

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
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.ReqDelivery;
import com.garlanix.shop.util.zToast;

/**
 * 确认发货的Activity
 */
public class ConfirmDelivieyActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "ConfirmDelivieyActivity";

    @Bind(R.id.et_express_name)
    EditText et_express_name;
    @Bind(R.id.et_logistics_id)
    EditText et_logistics_id;
    @Bind(R.id.bt_confirm_delivery)
    Button bt_confirm_delivery;
    /**
     * The order passed in the "orderItem" extra. When that extra is absent it is null and the
     * confirm button does nothing.
     */
    private RepOrderInfoNew.DataBean.DataInfoBean orderItem;
    private Context mContext;
    /**
     * orderType and position default to 0 when their extras are missing, and they are used only to
     * echo back in the success broadcast.
     */
    private int orderType;
    private int position;

    /**
     * Sets mContext, which the click handler and callbacks use for toasts, so it must run after
     * binding and before any tap.
     */
    void initView() {
        mContext = this;
        bt_confirm_delivery.setOnClickListener(this);
    }

    /**
     * 确认发货
     */
    private void submitDelivery(ReqDelivery requestDelivery) {

        OrderService.getInstance().createDelivery(mContext, requestDelivery, new ResultCallback() {
            public void onSendSuccess(String object) {
                MyProgressDialog.stopDialog();
                zToast.showShort(mContext, "发货成功");
                // Sends the "com.garlanix.taozhubao.order.sendGoods" action on the in-process
                // LocalBroadcastManager, then closes. It echoes the type and position received in
                // the intent so the listening screen can update that row.
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                Intent intent = new Intent();
                intent.setAction("com.garlanix.taozhubao.order.sendGoods");
                intent.putExtra("type", orderType);
                intent.putExtra("position", position);
                localBroadcastManager.sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Re-enables the button that onClick disabled, so the user can retry.
                bt_confirm_delivery.setEnabled(true);
                if (!TextUtils.isEmpty(msg))
                {
                    zToast.showLong(mContext, msg);
                }
                else
                {
                    zToast.showLong(mContext, "发货失败");
                }
            }

            @Override
            public void onSuccess(Object object) {
                // Forwards to onSendSuccess, which expects a String result; any other type fails
                // the cast.
                onSendSuccess((String) object);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delivery);
        ButterKnife.bind(this);
        manageTitleBar(true,0,this);
        updateTitle("发货");
        orderItem = (RepOrderInfoNew.DataBean.DataInfoBean) this.getIntent().getSerializableExtra("orderItem");
        orderType = this.getIntent().getIntExtra("type", 0);
        position = this.getIntent().getIntExtra("position", 0);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm_delivery:
                // Without an order there is no id to send, so the tap is ignored without a
                // message.
                if(orderItem == null) return;

                String expressName = et_express_name.getText().toString().trim();
                String logisticsId = et_logistics_id.getText().toString().trim();

                // Both values are trimmed first. The express name must be 1 to 20 characters and
                // the tracking number 2 to 20. Example: "A1" passes as a tracking number, while
                // "A" or a 21-character value is rejected with a toast.
                if(TextUtils.isEmpty(expressName)){
                    zToast.showLong(mContext, "请输入快递名称");
                    return;
                }else if(expressName.length() > 20){
                    zToast.showLong(mContext, "请输入正确快递名称");
                    return;
                }
                if(TextUtils.isEmpty(logisticsId)){
                    zToast.showLong(mContext, "请输入快递单号");
                    return;
                }else if(logisticsId.length() > 20 || logisticsId.length() < 2){
                    zToast.showLong(mContext, "请输入正确快递单号");
                    return;
                }

                // Combines the trimmed inputs with the order's id and seller id and the signed-in
                // user's id and name.
                ReqDelivery requestDelivery = new ReqDelivery(expressName, logisticsId, orderItem.getOrderID(),
                        orderItem.getSellerID(), GCNShopApp.mUserInfo.getUserID(), GCNShopApp.mUserInfo.getUserName());
                // Disabled before sending so that repeated taps cannot submit twice. Only a
                // failure turns it back on, because success closes the screen.
                bt_confirm_delivery.setEnabled(false);
                submitDelivery(requestDelivery);
                break;
        }
    }
}
