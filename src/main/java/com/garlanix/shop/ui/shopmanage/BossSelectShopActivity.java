/*
 * Shows a list of shops to pick from, starting with the app-wide shop list and replacing it with
 * the results of a text search. onCreate binds the views and then calls initView, which copies the
 * global list, reads position and type from the intent and gives them to a ShopSelectAdapter over
 * shopInfos. The search button and the keyboard search action both close the keyboard and call
 * searchShop. searchShop sends the trimmed query to the shop repository; its callback rebuilds
 * shopInfos, passes it to the adapter and posts a message, and the handler then either refreshes
 * the list or shows a failure toast.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfo;
import com.garlanix.shop.logic.model.bean.ReqShopParam;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.util.KeyBoardUtils;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class BossSelectShopActivity extends BaseActivity {
	@Bind(R.id.btn_right)
	ImageButton btn_right;
	@Bind(R.id.et_search_condi)
	EditText et_search_condi;
	@Bind(R.id.ibt_serch)
	ImageButton ibt_serch;
	@Bind(R.id.lv)
	ListView mListView;
	private ShopSelectAdapter adapter;
	@Bind(R.id.rl_search)
	RelativeLayout rl_search;
	@Bind(R.id.rl_no_data)
	RelativeLayout rl_no_data;

	private String logTag = "BossSelectShopActivity";
	private Context context;
	/**
	 * Shared by initView, the adapter and the search callback; a search clears it and refills it
	 * in place rather than replacing it.
	 */
	private ArrayList<ShopInfo> shopInfos = new ArrayList<ShopInfo>();
	/**
	 * Read from the intent extra "position", defaulting to 0, and passed to the adapter.
	 */
	public int position;
	/**
	 * Read from the intent extra "type"; when that extra is absent it falls back to defaultType,
	 * which is 1.
	 */
	private int type;
	private int defaultType = 1;

	void initView() {
		updateTitle("选择店铺");
		manageTitleBar(true, R.mipmap.icon_add_normal, this);
		setListeners();

		zLog.e(logTag, logTag + "items更新执行了");

		if (GCNShopApp.getShopInfoList() != null) {
			zLog.e(logTag, GCNShopApp.getShopInfoList().size() + "GCNShopApp.getShopInfoList()");
			// Copying keeps the later clear() in searchShop from emptying the app-wide list.
			shopInfos = new ArrayList<ShopInfo>(GCNShopApp.getShopInfoList());
		}
		// With no shops to show, the search bar is hidden and the no-data panel is shown instead.
		if (shopInfos == null || shopInfos.size() == 0) {
			rl_search.setVisibility(View.INVISIBLE);
			rl_no_data.setVisibility(View.VISIBLE);
		}
		position = getIntent().getIntExtra("position", 0);
		type = getIntent().getIntExtra("type", defaultType);
		// Uses context, so onCreate must assign context before it calls initView.
		adapter = new ShopSelectAdapter(context, R.layout.lv_select_shop_item, shopInfos, position, type);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Created during activity construction, so it runs on the main thread; what 1 refreshes the
	 * list, and any other value, such as the 0 sent on failure, shows a toast.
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

	/**
	 * Message.obtain takes a pooled message instead of allocating a new one each time.
	 */
	void sendHandlerMessage(int what) {
		Message msgMessage = Message.obtain();
		msgMessage.what = what;
		handler.sendMessage(msgMessage);
	}

	/**
	 * Surrounding spaces are trimmed, so "  ab " is searched as "ab"; an empty or all-space query
	 * shows a toast and sends no request.
	 */
	void searchShop() {
		final String search_condi = et_search_condi.getText().toString().trim();

		if (TextUtils.isEmpty(search_condi)) {
			zToast.showLong(context, "请输入搜索条件");
		} else {
			MyProgressDialog.getDialogInstance(context, "加载中...");
			// The request carries the logged-in user's id and the query text.
			ReqShopParam shopParam = new ReqShopParam(1, GCNShopApp.mUserInfo.userID, search_condi);

			ShopFactory.getRepository().getShopList(shopParam, new DataCallback<List<RepResultListShopInfo.DataEntity.ShopInfoB>, Integer>() {

				@Override
				public void onFailure(int code, String errorMsg) {
					MyProgressDialog.stopDialog();
					sendHandlerMessage(0);
				}

				@Override
				public void onSuccess(List<RepResultListShopInfo.DataEntity.ShopInfoB> data, Integer recordCount) {
					// Old entries are dropped first, so the list holds only this search's results;
					// fields that are empty in a result keep ShopInfo's default values.
					shopInfos.clear();
					MyProgressDialog.stopDialog();
					for (int i = 0; i < data.size(); i++) {
						ShopInfo shopInfo = new ShopInfo();
						RepResultListShopInfo.DataEntity.ShopInfoB shopReq = data.get(i);
						if (!TextUtils.isEmpty(data.get(i).sso_shopInfoID)) {
							shopInfo.sso_shopInfoID = data.get(i).sso_shopInfoID;
						}
						if (!TextUtils.isEmpty(data.get(i).sso_logo)) {
							shopInfo.sso_logo = data.get(i).sso_logo;
						}
						if (!TextUtils.isEmpty(data.get(i).sso_shopName)) {
							shopInfo.sso_shopName = data.get(i).sso_shopName;
						}
						if (!TextUtils.isEmpty(data.get(i).sso_name)) {
							shopInfo.sso_name = data.get(i).sso_name;
						}
						if (!TextUtils.isEmpty(data.get(i).sso_phone)) {
							shopInfo.sso_phone = data.get(i).sso_phone;
						}

						shopInfos.add(shopInfo);
					}
					// The no-data panel follows whether the search returned any entries, while the
					// search bar stays visible so the user can search again.
					if (shopInfos == null || shopInfos.size() == 0) {
						rl_no_data.setVisibility(View.VISIBLE);
					} else {
						rl_no_data.setVisibility(View.INVISIBLE);
					}
					// The adapter gets the refilled list, and the actual list refresh happens
					// through the handler's what 1 branch.
					adapter.setShops(shopInfos);
					sendHandlerMessage(1);
				}
			});
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_shop);
		ButterKnife.bind(this);
		context = this;
		initView();
	}

	/**
	 * The button and the editor's search key lead to the same path: close the keyboard, then
	 * search.
	 */
	public void setListeners() {
		ibt_serch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KeyBoardUtils.closeKeybord(et_search_condi, context);
				searchShop();
			}
		});
		et_search_condi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					KeyBoardUtils.closeKeybord(et_search_condi, context);
					searchShop();
				}
				// Returning false leaves the editor action unconsumed, so default handling still
				// runs after the search.
				return false;
			}
		});
	}
}
