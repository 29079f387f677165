/*
 * Shows the signed-in user's distribution members in a pull-to-refresh list, fetched in pages of
 * ten, alongside a member count passed in the starting intent and the total commission. Each
 * onStart clears the list, resets to page one and loads it; pull-down does the same, while pull-up
 * moves to the next page. Data-source callbacks append to the members list that the adapter holds
 * by reference, then post a message to the handler, which redraws the list and ends both refresh
 * animations or shows a failure toast.
 */
package com.garlanix.shop.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.dist.DistLogic;
import com.garlanix.shop.logic.model.bean.DistMenmbersData;
import com.garlanix.shop.logic.model.bean.ReqDist;
import com.garlanix.shop.logic.model.bean.bean.UserInfo;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class MyDistMenmbersActivity extends BaseActivity implements View.OnClickListener{

	private String TAG = "MyDistMenmbersActivity";
	private Context context;

	private UserInfo userInfo;
	/**
	 * Makes the loading dialog appear only on the first onStart, not on every return to the
	 * screen.
	 */
	private boolean firstLoad = true;

	@Bind(R.id.mrl) MaterialRefreshLayout mMaterialRefreshLayout;
	@Bind(R.id.lv) ListView mListView;
	@Bind(R.id.rl_up) RelativeLayout rl_up;
	@Bind(R.id.rl_list_title) RelativeLayout rl_list_title;
	@Bind(R.id.rl_no_data) RelativeLayout rl_no_data;

	@Bind(R.id.tv_sum_num) TextView tv_sum_num;
	@Bind(R.id.tv_com) TextView tv_com;
	@Bind(R.id.bt_downline) Button bt_downline;

	// 分页数据
	private int pageIndex = 1;
	private MemberAdapter adapter;
	/**
	 * The same list instance is handed to the adapter, so appending here is what the list shows
	 * once notifyDataSetChanged runs.
	 */
	private ArrayList<DistMenmbersData.DistMenmberItem> members = new ArrayList<>();
	/**
	 * what 1 means success and redraws the list; any other value shows the failure toast, and both
	 * paths stop the pull-down and pull-up indicators.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
				mMaterialRefreshLayout.finishRefresh();
				mMaterialRefreshLayout.finishRefreshLoadMore();
			}else {
				mMaterialRefreshLayout.finishRefresh();
				mMaterialRefreshLayout.finishRefreshLoadMore();
				zToast.showLong(context,"获取数据失败");
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dist_menmbers);
		ButterKnife.bind(this);
		context = this;
		initView();
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@Override protected void onStart() {
		super.onStart();

		// Clearing before reloading page one keeps rows from being duplicated each time the
		// activity comes back to the foreground.
		members.clear();
		pageIndex = 1;
		if (firstLoad) {
			MyProgressDialog.getDialogInstance(context,"加载中...");
			firstLoad = false;
		}
		this.loadMembers(1);
	}

	void initView() {
		userInfo = GCNShopApp.mUserInfo;
		updateTitle("我的珠宝顾问");
		manageTitleBar(true, R.mipmap.icon_add_normal,this);
		bt_downline.setOnClickListener(this);
		// The count comes from the intent and defaults to 0; with 0 the header areas are hidden
		// and the empty view shown before any request returns.
		int num = getIntent().getIntExtra("num",0);
		tv_sum_num.setText("共 " + num + " 人");

		// 设置累积收益
		loadTotalAmount();

		if (num == 0) {
			rl_up.setVisibility(View.INVISIBLE);
			rl_list_title.setVisibility(View.INVISIBLE);
			rl_no_data.setVisibility(View.VISIBLE);
		}

		adapter = new MemberAdapter(context, R.layout.lv_dist_menmber_item, members);
		mListView.setAdapter(adapter);
		mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
				members.clear();
				pageIndex = 1;
				loadMembers(1);
				// Turns paging back on after an earlier empty or last page switched it off.
				mMaterialRefreshLayout.setLoadMore(true);
			}
			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				// The page number rises before the request; onFailure lowers it again so the next
				// pull-up retries the same page.
				pageIndex++;
				loadMembers(1);
			}
		});
	}
	/**
	 * 加载数据
	 */
	void loadMembers(int num){

		// Each request sends the current pageIndex and 10 along with the user and shop ids.
		ReqDist reqDist = new ReqDist(userInfo.userID, userInfo.shopId, pageIndex, 10);
		DistLogic.getDataSource().listDistributors(context, reqDist, new DataCallback<List<DistMenmbersData.DistMenmberItem>, Integer>() {
			@Override
			public void onFailure(int status, String message) {
				MyProgressDialog.stopDialog();
				// The guard keeps pageIndex at 1 or more when the first page fails.
				if (pageIndex > 1) {
					pageIndex--;
				}
				sendResult(0);
			}

			@Override
			public void onSuccess(List<DistMenmbersData.DistMenmberItem> data, Integer totalpage) {
				/**
				 *设置Frame 分页 是否显示
				 */
				MyProgressDialog.stopDialog();
				// An empty result also hides the headers and shows the empty view when it arrives
				// on a later page, even if earlier pages were already listed.
				if (data == null || data.size() == 0) {
					mMaterialRefreshLayout.setLoadMore(false);
					rl_no_data.setVisibility(View.VISIBLE);
					rl_up.setVisibility(View.INVISIBLE);
					rl_list_title.setVisibility(View.INVISIBLE);
				}else {
					// For example, with totalpage 3 and pageIndex 3, pull-up is disabled because
					// no further page exists.
					if (pageIndex>=totalpage) {
						mMaterialRefreshLayout.setLoadMore(false);
					}
					rl_no_data.setVisibility(View.INVISIBLE);
					rl_up.setVisibility(View.VISIBLE);
					rl_list_title.setVisibility(View.VISIBLE);
				}
				if (data != null) {
					members.addAll(data);
				}
				// Passes the same list the adapter already holds, so the adapter keeps reading the
				// shared instance.
				adapter.setItems(members);
				sendResult(1);
			}
		});
	}
	/**
	 * 累积收益
	 */
	void loadTotalAmount(){
		DistLogic.getDataSource().getCommissionAmount(context, userInfo.userID, userInfo.shopId, new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				// The result is cast to Double; showTotalAmount stops the dialog and shows it with
				// a "¥" prefix.
				showTotalAmount((Double) result);
			}
			@Override
			public void onFailure(int status, String message) {
				MyProgressDialog.stopDialog();
			}
			public void showTotalAmount(Double result){
				MyProgressDialog.stopDialog();
				tv_com.setText("¥"+ Util.DoubleTwoDecimal(result));
			}
		});
	}
	/**
	 * Routing through the handler runs the adapter update and refresh-layout calls on the looper
	 * the handler was created on, which is the activity's thread.
	 */
	void sendResult(int result) {
		Message msg = Message.obtain();
		msg.what = result;
		handler.sendMessage(msg);
	}
	@Override
	public void onClick(View v) {
		// Only the bt_downline id is handled here; it opens GrowthDownLineActivity.
		switch (v.getId()) {
			case R.id.bt_downline:
				Intent intent = new Intent(context,GrowthDownLineActivity.class);
				startActivity(intent);
				break;
		}
	}
}
