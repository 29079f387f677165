/*
 * Receives WeChat payment results, turns them into an app-scoped "pay" broadcast, then closes
 * itself. The SDK handle is created in onCreate and reused in onNewIntent, so a result delivered
 * to an already running instance is handled too.
 */
package com.garlanix.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	Handler finishHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			finish();
		}
		
	};
    private IWXAPI wxApi;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.handleIntent(getIntent(), this);
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest delivery.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付结果
		if(resp.getType()==5){
			// errCode 0 broadcasts result "2", -2 broadcasts nothing, and any other code
			// broadcasts "3". setPackage limits the receivers to this app.
			if(resp.errCode==0){
		        Intent intent = new Intent("pay");
		        intent.setPackage(getPackageName());
		        intent.putExtra("result", "2");
		        sendBroadcast(intent);
			}else if(resp.errCode==-2){
				//放弃支付	
			}else{
				Intent intent = new Intent("pay");
		        intent.setPackage(getPackageName());
		        intent.putExtra("result", "3");
		        sendBroadcast(intent);
			}
			// finish() is posted through the handler instead of being called directly, so it runs
			// after this callback has returned.
			finishHandler.sendEmptyMessage(1);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
