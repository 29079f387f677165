/*
 * Shows orders for one verify state in a pull-to-refresh list, ten per page. onCreate takes the
 * activity as context and the order type from the arguments. onCreateView binds the views and
 * wraps orderList in an adapter; pull-down reloads page one and pull-up asks for the next page.
 * loadOrders sends the request through OrderManager, and its callback updates orderList and the
 * no-data panel before handler redraws the list and stops the spinners. A local broadcast
 * receiver, registered in onActivityCreated and removed in onDestroy, deletes an order from the
 * list.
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
import com.garlanix.shop.util.ToastUtil;
import com.garlanix.shop.logic.customview.LoadingDialog;
import com.garlanix.shop.logic.manager.OrderManager;
import com.garlanix.shop.logic.callback.OrderCallback;
import com.garlanix.shop.logic.model.bean.RepOrderInfo;
import com.garlanix.shop.logic.model.bean.ReqOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：经理 待审核 
 *
 */
public class BossNoVerifyOrderFragment extends Fragment {


	private String tag = "NoVerifyOrderFragment";
	@Bind(R.id.mrl)
	MaterialRefreshLayout mMaterialRefreshLayout;
	@Bind(R.id.listview)
	ListView mListView;
	@Bind(R.id.rl_no_data)
	RelativeLayout rl_no_data;
    /**
     * Kept so that onActivityCreated, when it runs again, and onDestroy can unregister this same
     * instance.
     */
    private OrderRemovedReceiver orderRemovedReceiver;
	public LocalBroadcastManager localBroadcastManager;
	private String orderType;
	private Context context;
	/**
	 * The 1-based page that the next request asks for. Load-more raises it, a failed load lowers
	 * it again, and refresh and switchOrderType reset it to 1.
	 */
	private int pageNo = 1;
	private OrderManageAdapter orderAdapter;
	/**
	 * The adapter, both callbacks and the receiver all read and change this one list. Each page is
	 * appended to it.
	 */
	private ArrayList<RepOrderInfo.DataEntity.OrderItem> orderList = new ArrayList<RepOrderInfo.DataEntity.OrderItem>();

	private int pageSize = 10;	
	private String verifyFilter = "ALL";
	private String verifyState = "1";
	/**
	 * The handler is bound to the Looper of the thread that builds the fragment. Its messages
	 * carry what 1 after a page loads and 0 after a failure, which onFailure has already shown.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				orderAdapter.notifyDataSetChanged();
				mMaterialRefreshLayout.finishRefresh();
				mMaterialRefreshLayout.finishRefreshLoadMore();
			}else{
				mMaterialRefreshLayout.finishRefresh();
				mMaterialRefreshLayout.finishRefreshLoadMore();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 实例化获得Fragment
	 */
	public static BossNoVerifyOrderFragment newInstance(String orderType) {
		// Stores the type under "type", the key onCreate reads back into orderType.
		BossNoVerifyOrderFragment fragment = new BossNoVerifyOrderFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", orderType);
		fragment.setArguments(bundle);
		return fragment;
	}
	/**
	 * Both callback outcomes end here, so the redraw and the end of both spinners happen in
	 * handleMessage.
	 */
	void sendHandlerMessage(int what) {
		Message msg = Message.obtain();
		msg.what = what;
		handler.sendMessage(msg);
	}
	void loadOrders(String orderType) {

		ReqOrder reqOrder = new ReqOrder(orderType, pageNo, pageSize, verifyFilter, verifyState);
		OrderManager.getInstance().requestOrderList(context, reqOrder, new OrderCallback<List<RepOrderInfo.DataEntity.OrderItem>, Integer>() {
			@Override
			public void onSuccess(List<RepOrderInfo.DataEntity.OrderItem> data, Integer page) {
				LoadingDialog.dismiss();
				// page is the value the callback reports with the data. When pageNo reaches it,
				// pull-up loading is switched off: pageNo 3 with page 3 turns it off, while pageNo
				// 2 leaves it on.
				if (pageNo >= page) {
					mMaterialRefreshLayout.setLoadMore(false);
				}
				// Appending keeps the pages already loaded, so a refresh must clear the list
				// before it calls loadOrders.
				orderList.addAll(data);
				if (orderList == null || orderList.size() == 0) {
					mMaterialRefreshLayout.setLoadMore(false);
					rl_no_data.setVisibility(View.VISIBLE);
				} else {
					rl_no_data.setVisibility(View.INVISIBLE);
				}
				orderAdapter.setData(orderList);
				sendHandlerMessage(1);
			}
			@Override
			public void onFailure(int code, String message){
				LoadingDialog.dismiss();
				// Undoes the raise made by load-more. If pageNo went from 2 to 3 and the request
				// failed, the next pull-up asks for page 3 again. Page 1 is never lowered.
				if (pageNo > 1) {
					pageNo--;
				}
				sendHandlerMessage(0);

				if (!TextUtils.isEmpty(message)) {
					ToastUtil.show(context, message);
				} else {
					ToastUtil.show(context, "获取数据失败");
				}
			}
		});

	}

	public void switchOrderType(String type) {
		orderList.clear();
		pageNo = 1;
		if (orderAdapter != null) orderAdapter.notifyDataSetChanged();
		if (mMaterialRefreshLayout != null) mMaterialRefreshLayout.setLoadMore(true);
		loadOrders(type);
		// Later refreshes and load-more requests use this new type, because loadOrders was handed
		// the type directly.
		orderType = type;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		// Removes the previous receiver first, so only one instance stays registered for the
		// action.
		if (orderRemovedReceiver != null) {
			localBroadcastManager.unregisterReceiver(orderRemovedReceiver);
		}
		orderRemovedReceiver = new OrderRemovedReceiver();
		localBroadcastManager.registerReceiver(orderRemovedReceiver,new IntentFilter("com.garlanix.taozhubao.allOrder"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		if (getArguments() != null) {
			orderType = getArguments().getString("type");
		}
		ButterKnife.bind(getActivity());
	}

	class OrderRemovedReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            RepOrderInfo.DataEntity.OrderItem orderItem = (RepOrderInfo.DataEntity.OrderItem)intent.getSerializableExtra("OrderItem");
			// Compares orders by order number only. It removes the first match and stops.
			for (int i = 0; i < orderList.size(); i++) {
				if (orderList.get(i).getOrderNo().equals(orderItem.getOrderNo())) {
					orderList.remove(i);
					break;
				}
			}
            // Only the empty case is handled here, because a removal can only shrink the list.
            if (orderList.size() == 0) {
                rl_no_data.setVisibility(View.VISIBLE);
            }
            orderAdapter.setData(orderList);
            orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_order_manage_child, container, false);
		ButterKnife.bind(this, view);

		LoadingDialog.show(context, "加载中...");
		orderAdapter = new OrderManageAdapter(context, R.layout.list_item_order_manage, orderList, rl_no_data,1);
		mListView.setAdapter(orderAdapter);

		mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

				// Clears the old rows right away and resets pageNo before loadOrders builds its
				// request from it.
				orderList.clear();
				orderAdapter.notifyDataSetChanged();
				pageNo = 1;
				loadOrders(orderType);
				materialRefreshLayout.setLoadMore(true);
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);

				// Raised before the call because loadOrders reads pageNo when it builds the
				// request.
				pageNo++;
				loadOrders(orderType);
			}
		});

		return view;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Removes the receiver through the manager that onActivityCreated obtained.
		localBroadcastManager.unregisterReceiver(orderRemovedReceiver);

	}
}
