/*
 * List adapter whose count, items and rows come from the clerks list it holds, not from
 * ArrayAdapter's own storage. getView binds avatar, name, phone and a divider to a recycled row
 * and attaches call and delete buttons, each behind a confirm dialog. A confirmed delete asks the
 * repository to remove the clerk; on success the clerk is dropped from the list and the list is
 * redrawn. The constructor registers a local receiver for the clerk-edit action, which stays
 * registered until unregisterReceiver is called.
 */
package com.garlanix.shop.ui.clerkmanage;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.customview.CircleImageView;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.logic.model.bean.Clerk;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.List;

public class ClerkManageAdapter extends ArrayAdapter {
	private int layoutResId;
	private Context context;
	private List<Clerk> clerks;
	private String tag = "ClerkManageAdapter";
	private Clerk currentClerk;
	public LocalBroadcastManager broadcastManager;
	private ClerkFlushReceiver receiver;
	public ClerkManageAdapter(Context context, int layoutResourceId, List<Clerk> objects) {
		super(context, layoutResourceId,objects);
		this.context = context;
		this.layoutResId = layoutResourceId;
		this.clerks = objects;
		broadcastManager = LocalBroadcastManager.getInstance(context);
		receiver = new ClerkFlushReceiver();
		// The action matches the one ClerkAddModifyActivity broadcasts after a successful edit.
		broadcastManager.registerReceiver(receiver,new IntentFilter("com.garlanix.taozhubao.clerkflush"));
	}

	/**
	 * Kept in the row's tag so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		CircleImageView avatarView;
		TextView nameView;
		TextView phoneView;
		ImageButton callButton;
		ImageButton deleteButton;
		View dividerView;
	}

	void deleteClerk(final Clerk clerk){
		// Deletion is keyed by sso_shopuserID. The row goes only after the repository reports
		// success, and a failure leaves the list unchanged.
		ShopFactory.getRepository().deleteClerk(context, clerk.sso_shopuserID, new ResultCallback() {
			@Override
			public void onFailure(int i, String s) {
                if (!TextUtils.isEmpty(s)){
					zToast.showLong(context,s);
				}else {
					zToast.showLong(context,"删除失败");
				}
			}

			@Override
			public void onSuccess(Object o) {
				// Removes the first entry equal to this clerk, then redraws with one row fewer.
				clerks.remove(clerk);
				notifyDataSetChanged();
			}

		});
	}
	/**
	 * Replaces the list used by getCount, getItem, row binding and delete.
	 */
	public void setClerks(List<Clerk> clerks){
		this.clerks = clerks;
	}
	@Override
	public int getCount() {
		return this.clerks.size();
	}

	@Override
	public Object getItem(int position) {
		return clerks.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Clerk clerk = (Clerk) getItem(position);
		// 越界时返回传入的原始convertView
		View recycledView = convertView;
		// viewHolder保存View
		ViewHolder viewHolder;

		// 无convertView需重新创建，有则取出viewHolder重用
		if (convertView == null) {
			// Inflated with no parent, so the root's layout parameters from the XML are not
			// applied.
			convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);

			viewHolder = new ViewHolder();
			viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_clerk_prefix);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			viewHolder.callButton = (ImageButton) convertView.findViewById(R.id.ibt_tel);
			viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.ibt_delete);
			viewHolder.dividerView = convertView.findViewById(R.id.divider);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 数据绑定
		GCNShopApp.imageLoader.displayImage("http://images.example/file/" + clerk.getSso_img(), viewHolder.avatarView);
		// A null name or phone clears the text of a recycled row.
		if (clerk.getSso_name() != null) {
			viewHolder.nameView.setText(clerk.getSso_name());
		} else {
			viewHolder.nameView.setText("");
		}
		if (clerk.getSso_phone() != null) {
			viewHolder.phoneView.setText(clerk.getSso_phone());
		} else {
			viewHolder.phoneView.setText("");
		}
		// 判断分隔线的显示
		if (position == clerks.size() - 1) {
			viewHolder.dividerView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}
		// 设置按钮点击事件
		viewHolder.callButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context)
                        .setTitle("确认？")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("确认拨打电话吗?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface,
                                                        int i) {
                                        // With an empty phone, the confirm button does nothing.
                                        if(!TextUtils.isEmpty(clerk.sso_phone)){
                                            Util.callNumber(context, clerk.sso_phone);;
                                        }
                                    }
                                })
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).show();
			}
		});
		viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context)
						.setTitle("确认？")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage("确认删除该条目吗?")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface,
														int i) {
                                       deleteClerk(clerk);
									}
								})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).show();
			}
		});

		return (position < 0 || clerks == null || position >= clerks.size()) ? recycledView : convertView;
	}
	class ClerkFlushReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String nickname = intent.getStringExtra("nickname");
			if (currentClerk != null) {
				currentClerk.setSso_name(nickname);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Stops listening for clerk edits; the clerk list screen calls it when it closes.
	 */
	public void unregisterReceiver() {
		broadcastManager.unregisterReceiver(receiver);
	}
}
