/*
 * Lets the user pick brands from a list loaded from the server and return the choice to the
 * caller. onCreate binds the views and sets context, then initViews shows a progress dialog, wires
 * both buttons and gives the adapter the loaded list and the brands chosen earlier. It then starts
 * the load. The load callback fills brandList and posts a code to resultHandler, which refreshes
 * the list on 1 and shows a failure toast otherwise. Confirm returns the adapter's selection under
 * "brands" with result code 2000, and cancel just goes back.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.goods.GoodsLogic;
import com.garlanix.shop.logic.model.bean.SelectBrandItem;
import com.garlanix.shop.util.zToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBrandsActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private SelectBrandAdapter adapter;

    private String TAG = SelectBrandsActivity.class.getSimpleName();

    private int position = 0;
    @Bind(R.id.lv_brands)
    ListView mListView;

    private List<SelectBrandItem> brandList = new ArrayList<>();
    private List<SelectBrandItem> selectedBrands = new ArrayList<>();
    @Bind(R.id.dialog_cancle)
    Button bt_cancle;
    @Bind(R.id.dialog_confirm)
    Button bt_confirm;

    /**
     * Needs context to be set before it runs, which onCreate does just before calling it.
     */
    void initViews(){

        MyProgressDialog.getDialogInstance(context,"加载中...");

        updateTitle("品牌选择");
        ButterKnife.bind(this);
        manageTitleBar(true, 0, this);

        bt_cancle.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);

        // Brands chosen earlier, from the extra "selfBrands". This is null if the extra is absent
        // and goes to the adapter as is.
        selectedBrands = (List<SelectBrandItem>) getIntent().getSerializableExtra("selfBrands");



        // The adapter gets the same brandList object that the load later appends to.
        adapter = new SelectBrandAdapter(context, brandList, selectedBrands);
        mListView.setAdapter(adapter);

        loadBrands();
    }

    /**
     * Created during construction on the UI thread, so list refreshes and toasts run there
     * whatever thread the load callback uses.
     */
    Handler resultHandler = new Handler(){
        @Override
        public void handleMessage( Message msg) {
            if(msg.what == 1){
                adapter.notifyDataSetChanged();
            }else{
                zToast.showLong(context,"获取数据失败");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Code 1 means brands were loaded, and any other code means failure.
     */
    void sendResultCode(int code){
        Message msg = Message.obtain();
        msg.what = code;
        resultHandler.sendMessage(msg);
    }

    void loadBrands(){

        GoodsLogic.getRepository().loadSelectBrands(context,new ResultCallback() {
            // Not part of the callback interface; only onSuccess calls it.
            public void onBrandsLoaded(List<SelectBrandItem> response) {
                MyProgressDialog.stopDialog();
                if(response!=null){
                    // A null or empty response is reported the same way as a failed request.
                    if(response.size()>0){
                        // Appends rather than replaces, so a second load would duplicate entries.
                        brandList.addAll(response);
                        adapter.setBrands(brandList);
                        sendResultCode(1);

                    }else{
                        sendResultCode(0);
                    }

                }else{

                    sendResultCode(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                MyProgressDialog.stopDialog();
                sendResultCode(0);

            }

            @Override
            public void onSuccess(Object result) {
                // The success result must be a List of SelectBrandItem, or this cast throws.
                onBrandsLoaded((List<SelectBrandItem>) result);
            }

        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.dialog_cancle:
                onBackPressed();
                break;
            case R.id.dialog_confirm:
                selectedBrands = adapter.getSelectedItems();
                Intent i = new Intent(context, CreateShopActivity.class);
                // The adapter's selection must be a Serializable list, such as an ArrayList, to
                // travel in the intent.
                i.putExtra("brands",(Serializable)selectedBrands);
                // 2000 is the result code the caller receives along with the "brands" extra.
                setResult(2000,i);
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brands);
        ButterKnife.bind(this);
        context = SelectBrandsActivity.this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
