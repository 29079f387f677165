/*
 * Searches distribution orders by keyword, shows the results in a paged list, and keeps past
 * search terms as a comma-separated string in SharedPreferences. onCreate binds the views and
 * calls initViews, which loads the history into a grid and sets up the list adapter and the
 * pull-to-refresh listener. performSearch, history clicks, refresh and load-more all go through
 * loadData. Its callback reads the shared fields keyword, pageIndex and isRefreshing to decide
 * whether to replace or append rows and whether to roll back the page. It then posts message 1 so
 * the handler refreshes the list and stops both spinners.
 */
package com.garlanix.shop.ui.ordermanage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.ReqOrderNew;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.ui.goodsmanage.SearchHistoryAdapter;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.KeyBoardUtils;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener for the back and delete views and as the listener for taps on history
 * entries.
 */
public class DistOrderSearchNewActivity extends BaseActivity implements
		View.OnClickListener, SearchHistoryAdapter.OnHistoryClickListener {

	@Bind(R.id.rl_back)
	RelativeLayout rl_back;
	@Bind(R.id.mrl)
	MaterialRefreshLayout mMaterialRefreshLayout;
	@Bind(R.id.listview)
	ListView mListView;

	private Context mContext;
	private String TAG = "DistOrderSearchNewActivity";
	@Bind(R.id.et_search_condi)
	EditText et_search_condi;
	/**
	 * shopId and shopName are filled only for user types other than 0 and 2. keyword holds the
	 * last term searched, which refresh and load-more send again.
	 */
	private String shopId = "", keyword = "", shopName = "";
	@Bind(R.id.iv_delete)
	ImageView iv_delete;

	/**
	 * The same list object is handed to the adapter in initViews. Pages are appended to it, and it
	 * is cleared only when isRefreshing is true.
	 */
	private ArrayList<RepOrderInfoNew.DataBean.DataInfoBean> dataList = new ArrayList<>();
	@Bind(R.id.gv_rencent)
	GridView gv_rencent;
	/**
	 * Backs the history grid. saveHistory puts each new term at index 0 and cuts the list to ten.
	 */
	private List<String> historyList = new ArrayList<>();
	private SearchHistoryAdapter historyAdapter;
	/**
	 * When true, the next successful response replaces dataList. When false, the response is
	 * appended, and a failed request steps pageIndex back.
	 */
	private boolean isRefreshing;
	@Bind(R.id.tv_no_history)
	TextView tv_no_history;
	@Bind(R.id.rl_recently)
	RelativeLayout rl_recently;
	@Bind(R.id.rl_no_data)
	RelativeLayout rl_no_data;
	/**
	 * Pages are 1-based. pageIndex is reset to 1 by a search or a refresh and raised by one for
	 * each load-more.
	 */
	private int pageIndex = 1, pageSize = 10;
	private ACache cache;

	/**
	 * orderType and orderStatus are never changed here and are sent unchanged in every request
	 * built by loadData.
	 */
	private int orderType = 2;

	private int orderStatus = 0;

	private OrderGoodsAdapter adapter;

	/**
	 * 显示搜索历史记录
	 */
	private void showHistory(String historyStr) {
		// An empty stored string leaves historyList empty and shows tv_no_history instead.
		if (!TextUtils.isEmpty(historyStr)) {
			tv_no_history.setVisibility(View.GONE);
			String[] historyArr = historyStr.split(",");
			// Keeps only the first ten entries. saveHistory writes new terms at the front, so
			// these are the newest. For example, twelve stored terms become the first ten.
			if (historyArr.length > 10) {
				String[] historyArrNew = new String[10];
				System.arraycopy(historyArr, 0, historyArrNew, 0, 10);
				historyList.clear();
				Collections.addAll(historyList, historyArrNew);
				historyAdapter = new SearchHistoryAdapter(mContext, historyList);
				gv_rencent.setAdapter(historyAdapter);
				historyAdapter.setOnHistoryClickListener(this);
			} else {
				// No clear() is needed on this branch: showHistory is called only from initViews,
				// when historyList is still empty.
				Collections.addAll(historyList, historyArr);
				historyAdapter = new SearchHistoryAdapter(mContext, historyList);
				gv_rencent.setAdapter(historyAdapter);
				historyAdapter.setOnHistoryClickListener(this);
			}
		} else {
			historyAdapter = new SearchHistoryAdapter(mContext, historyList);
			gv_rencent.setAdapter(historyAdapter);
			historyAdapter.setOnHistoryClickListener(this);
			tv_no_history.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 关键字搜索
	 */
	private void performSearch(String keyword) {
		// Every caller passes an empty string, so the term searched is the trimmed text of the
		// search box.
		String searchKey = et_search_condi.getText().toString().trim() + keyword;

		if (TextUtils.isEmpty(searchKey)) {
			zToast.showShort(DistOrderSearchNewActivity.this, "搜索内容为空，请输入");
		} else {
			rl_recently.setVisibility(View.GONE);
			// The progress dialog opened here is closed by MyProgressDialog.stopDialog in both
			// branches of the loadData callback.
			MyProgressDialog.getDialogInstance(mContext, "加载中...");
			this.keyword = searchKey;
			// A new search starts from the first page with the list cleared.
			isRefreshing = true;
			pageIndex = 1;
			mMaterialRefreshLayout.setLoadMore(true);
			loadData(searchKey);
			// saveHistory reads the search box again rather than using searchKey, so the saved
			// text is not trimmed.
			saveHistory();
		}
	}

	void initViews() {
		// cache is set here, but no method in this class reads it.
		cache = ACache.get(mContext);

		SharedPreferences sharedPreferences = getSharedPreferences(
				"ordersearch_history", MODE_PRIVATE);
		String historyStr = sharedPreferences.getString("history", "");
		showHistory(historyStr);

		// User types 0 and 2 keep shopId and shopName as empty strings.
		if (GCNShopApp.mUserInfo.getUserType() != 0 && GCNShopApp.mUserInfo.getUserType() != 2) {
			shopId = GCNShopApp.mUserInfo.shopId;
			shopName = GCNShopApp.mUserInfo.shopName;
		}

		rl_back.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
		// The adapter shares dataList and is given rl_no_data along with a fixed 0.
		adapter=new OrderGoodsAdapter(mContext, R.layout.list_item_dist_order,
                dataList,rl_no_data,0);

		mListView.setAdapter(adapter);
		mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

			@Override
			public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
				pageIndex = 1;
				isRefreshing = true;
				materialRefreshLayout.setLoadMore(true);
				// Before any search has run there is no term to reload, so only the spinner is
				// stopped.
				if (TextUtils.isEmpty(keyword)) {
					mMaterialRefreshLayout.finishRefresh();
				} else {
					loadData(keyword);
				}
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);

				// With isRefreshing false the rows already shown are kept and the next page is
				// appended. That page is requested with the last searched keyword.
				isRefreshing = false;
				pageIndex++;
				loadData(keyword);
			}
		});

		setListeners();
	}

	/**
	 * Runs on the thread that created the activity. Message 1 redraws the list and stops both the
	 * refresh and load-more spinners. Any other value only shows a failure toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
				mMaterialRefreshLayout.finishRefresh();
				mMaterialRefreshLayout.finishRefreshLoadMore();
			} else {
				zToast.showLong(mContext, "获取数据失败");
			}
			super.handleMessage(msg);
		}
	};

	void sendHandlerMessage(int param) {
		Message msg = Message.obtain();
		msg.what = param;
		handler.sendMessage(msg);
	}

	@Override
	public void onItemClick(View view, int postion) {
		rl_recently.setVisibility(View.GONE);
		// postion indexes historyList, the same list the grid adapter shows, so the tapped
		// position maps to the term displayed.
		String searchKey = historyList.get(postion);
		et_search_condi.setText(searchKey);
		// The term is placed in the search box first because performSearch reads its search text
		// from there.
		performSearch("");
	}


	void loadData(String keywords) {
		// The shop id comes from the logged-in user on every request, and keywords is passed
		// through as the search term.
		ReqOrderNew reqOrderNew = new ReqOrderNew(GCNShopApp.mUserInfo.getShopId(),this.orderType,this.pageIndex,this.pageSize,orderStatus,keywords);
		OrderService.getInstance().getOrderList(mContext, reqOrderNew, new DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer>() {

			@Override
			public void onFailure(int code, String msg) {
				MyProgressDialog.stopDialog();
				if (!TextUtils.isEmpty(msg)) {
					zToast.showLong(mContext, msg);
				} else {
					zToast.showLong(mContext, "获取数据失败");
				}
				// Undoes the increment from a failed load-more, so the next load-more asks for the
				// same page again. For example, pageIndex 3 falls back to 2, and the retry
				// requests 3 again.
				if (!isRefreshing && pageIndex > 1) {
					pageIndex--;
				}
				mMaterialRefreshLayout.finishRefresh();
				mMaterialRefreshLayout.finishRefreshLoadMore();
			}

			@Override
			public void onSuccess(List<RepOrderInfoNew.DataBean.DataInfoBean> data, Integer pageCount) {
				MyProgressDialog.stopDialog();
				// Turns off load-more once the last page has arrived. For example, pageIndex 2
				// with a pageCount of 2 turns it off.
				if (pageIndex >= pageCount) {
					mMaterialRefreshLayout.setLoadMore(false);
				}
				if (isRefreshing) {
					dataList.clear();
				}
				dataList.addAll(data);
				// An empty result after a replace shows rl_no_data and stops further load-more.
				if (dataList != null && dataList.size() != 0) {
					rl_no_data.setVisibility(View.INVISIBLE);
					rl_recently.setVisibility(View.INVISIBLE);
				} else {
					mMaterialRefreshLayout.setLoadMore(false);
					rl_no_data.setVisibility(View.VISIBLE);
				}
				adapter.setOrders(dataList);
				// The list is redrawn through the handler rather than in this callback.
				sendHandlerMessage(1);
			}
		});
	}

	public void setListeners() {
		// Touching the box shows the recent-search panel again. Returning false lets the EditText
		// still take focus and move its cursor.
		et_search_condi.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (rl_recently.getVisibility() != View.VISIBLE)
					rl_recently.setVisibility(View.VISIBLE);
				return false;
			}
		});
		et_search_condi
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event) {
						// Only the keyboard's search action starts a search. Returning false
						// leaves the event to the default handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							KeyBoardUtils.closeKeybord(et_search_condi,
									mContext);
							performSearch("");
						}
						return false;
					}
				});
	}

	public void saveHistory() {
		String text = et_search_condi.getText().toString();
		// An empty box writes nothing.
		if (!TextUtils.isEmpty(text)) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"ordersearch_history", MODE_PRIVATE);
			String longhistory = sharedPreferences.getString("history", "");

			StringBuilder sb = new StringBuilder(longhistory);
			sb.insert(0, text + ",");

			// A term is written only when it is not already a whole entry of the stored string.
			// The stored string keeps every new term; only
			// the in-memory list is cut to ten.
			if (!("," + longhistory).contains("," + text + ",")) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("history", sb.toString());
				// commit writes to disk before returning, so the next read of "history" sees the
				// new term.
				editor.commit();
				historyList.add(0, text);
				if (historyList.size() > 10) {
					// Entries past the tenth are dropped from the grid, while the stored string
					// keeps them all.
					historyList = historyList.subList(0, 10);
				}
				historyAdapter.setHistory(historyList);
				historyAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 清除搜索历史
	 */
	public void clearHistory() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"ordersearch_history", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// clear() removes every key in the ordersearch_history preferences file, not only
		// "history".
		editor.clear();
		editor.commit();
		historyList.clear();
		historyAdapter.notifyDataSetChanged();
		Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:
				// The activity is finished directly after the back handling runs.
				onBackPressed();
				this.finish();
				break;
			case R.id.iv_delete:
				// History is cleared only after the user confirms. The cancel button does nothing
				// beyond closing the dialog.
				new AlertDialog.Builder(mContext)
						.setTitle("提示")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage("确定清除历史记录?")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										clearHistory();
										tv_no_history.setVisibility(View.VISIBLE);
									}

								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {

									}
								}).show();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because binding looks the views up in
		// it.
		setContentView(R.layout.activity_order_search_new);
		ButterKnife.bind(this);
		// mContext must be set before initViews, which uses it to build the adapters and the
		// cache.
		mContext = this;
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
