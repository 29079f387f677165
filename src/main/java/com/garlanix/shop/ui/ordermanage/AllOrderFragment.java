/*
 * Shows a paged list of the shop's orders with pull-to-refresh and load-more. Every request goes
 * through loadOrders, which asks OrderManager for the current page with status and type ALL. Its
 * callback drops orders whose verifiState is 3, appends the rest to the orders list shared with
 * the adapter, and posts to the handler, which redraws the list and ends the refresh animation.
 * Pull-down clears the list and restarts at page 1, while load-more advances the page. While the
 * view exists, a local broadcast updates the verifier fields of a matching order.
 */
package com.garlanix.shop.ui.ordermanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.util.ToastUtil;
import com.garlanix.shop.logic.callback.OrderCallback;
import com.garlanix.shop.logic.customview.LoadingDialog;
import com.garlanix.shop.logic.manager.OrderManager;
import com.garlanix.shop.logic.model.bean.RepOrderInfo;
import com.garlanix.shop.logic.model.bean.ReqOrder;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends Fragment {

	@Bind(R.id.mrl)
	MaterialRefreshLayout mMaterialRefreshLayout;
	@Bind(R.id.listview)
	ListView mListView;
	@Bind(R.id.rl_no_data)
	RelativeLayout rl_no_data;

	private Context context;
	private String tag = "AllOrderFragment";
	/**
	 * One-based number of the page last requested; load-more raises it before the request and a
	 * failure lowers it again.
	 */
	private int page = 1;
	private OrderManageAdapter orderAdapter;
	private ArrayList<RepOrderInfo.DataEntity.OrderItem> orders = new ArrayList<>();
	private int pageSize = 10;
	public LocalBroadcastManager localBroadcastManager;
	private String status = "ALL";
	private String orderType = "ALL";
	private OrderVerifyReceiver verifyReceiver;

	/**
	 * Built with no looper argument, so messages run on the thread that created the fragment. A
	 * what of 1 redraws the list and calls finishRefresh and finishRefreshLoadMore on the refresh
	 * layout. Any other value makes the same calls without redrawing the list.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				orderAdapter.notifyDataSetChanged();
				mMaterialRefreshLayout.finishRefresh();
				mMaterialRefreshLayout.finishRefreshLoadMore();
			} else {
				mMaterialRefreshLayout.finishRefresh();
				mMaterialRefreshLayout.finishRefreshLoadMore();
			}

			super.handleMessage(msg);
		}
	};

	public static AllOrderFragment newInstance(String param1) {
		AllOrderFragment fragment = new AllOrderFragment();
		Bundle args = new Bundle();
		args.putString("type", param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		ButterKnife.bind(getActivity());

	}

	// 获取所有订单
	void loadOrders(int pullDown) {
		// The request takes the shop id from GCNShopApp.userInfo and the page field, so callers
		// set page first; the dialog opened by onCreateView is dismissed on either outcome.
		ReqOrder st = new ReqOrder(GCNShopApp.userInfo.getShopId(), page, pageSize,
				status, orderType);
		OrderManager.getInstance().queryOrders(context, st,
				new OrderCallback<List<RepOrderInfo.DataEntity.OrderItem>, Integer>() {
					@Override
					public void onFailure(int code, String msg) {
						LoadingDialog.dismiss();
						if (!TextUtils.isEmpty(msg)) {
							ToastUtil.showToast(context, msg);
						} else {
							ToastUtil.showToast(context, "获取数据失败");
						}
						// A failed page is asked for again on the next load-more.
						if (page > 1) {
							page--;
						}
						// Posting 0 makes the handler finish the refresh layout.
						postResult(0);
					}

					@Override
					public void onSuccess(
							List<RepOrderInfo.DataEntity.OrderItem> result,
							Integer page) {
						LoadingDialog.dismiss();
						// The callback's page parameter hides the field, so the field is read
						// through the outer instance. Load-more turns off once the requested page
						// is at or past the reported value: requesting page 3 with 3 reported
						// disables it, requesting page 2 leaves it on.
						if (AllOrderFragment.this.page >= page) {
							mMaterialRefreshLayout.setLoadMore(false);
						}
						// Removes verifiState 3 entries from result in place, stepping i back
						// after each removal so the item that shifts into slot i is checked too;
						// states [3, 3, 1] remove index 0 twice and keep the last.
						for (int i = 0; i < result.size(); i++) {
							if (result.get(i).verifiState == 3) {
								result.remove(i);
								i--;
							}
						}
						orders.addAll(result);
						// When nothing remains after filtering and earlier pages, the no-data
						// panel is shown and load-more is turned off.
						if (orders != null && orders.size() != 0) {
							rl_no_data.setVisibility(View.INVISIBLE);
						} else {
							mMaterialRefreshLayout.setLoadMore(false);
							rl_no_data.setVisibility(View.VISIBLE);
						}
						orderAdapter.setOrders(orders);
						postResult(1);
					}
				});

	}

	void postResult(int result) {
		// Message.obtain takes a pooled message; sendMessage queues it, so handleMessage runs
		// later on the handler's thread instead of inside the callback.
		Message msg = Message.obtain();
		msg.what = result;
		handler.sendMessage(msg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_order_manage_child,
				container, false);
		ButterKnife.bind(this, rootView);
		// Re-creating the view starts again from page 1 with an empty list before the first load.
		orders.clear();
		page = 1;
		LoadingDialog.show(context, "加载中...");
		loadOrders(1);
		orderAdapter = new OrderManageAdapter(context,
				R.layout.list_item_order_manage, orders, rl_no_data, 0);
		mListView.setAdapter(orderAdapter);
		mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				// Pull-down empties and redraws the list at once, reloads from page 1 and
				// re-enables load-more, which a last page may have switched off.
				orders.clear();
				orderAdapter.notifyDataSetChanged();
				page = 1;
				loadOrders(0);
				materialRefreshLayout.setLoadMore(true);
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				// Raised before the request because loadOrders reads the field.
				page++;
				loadOrders(1);
			}
		});
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		verifyReceiver = new OrderVerifyReceiver();
		localBroadcastManager.registerReceiver(verifyReceiver,
				new IntentFilter("com.garlanix.taozhubao.noVerifyOrder"));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (localBroadcastManager != null && verifyReceiver != null) {
			localBroadcastManager.unregisterReceiver(verifyReceiver);
			verifyReceiver = null;
		}
	}

	class OrderVerifyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			RepOrderInfo.DataEntity.OrderItem noVerifyOrder = (RepOrderInfo.DataEntity.OrderItem) intent
					.getSerializableExtra("OrderItem");
			// Only the first order with the same order number is updated: verifier name and time
			// are copied and verifiState set to 2. The list is redrawn even when nothing matches
			// or the list is empty.
			for (int i = 0; i < orders.size(); i++) {
				if (orders.get(i).getOrderNo()
						.equals(noVerifyOrder.getOrderNo())) {
					orders.get(i).setVerifiUserName(
							noVerifyOrder.verifiUserName);
					orders.get(i).setVerifiTime(noVerifyOrder.verifiTime);
					orders.get(i).setVerifiState(2);
					break;
				}
			}
			orderAdapter.notifyDataSetChanged();

		}

	}

}
