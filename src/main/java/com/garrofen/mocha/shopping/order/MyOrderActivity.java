/*
 * Shows the signed-in user's orders in a pull-to-refresh list that is fetched from the server ten
 * at a time. OrderListTask fetches a page by offset. Offset 0 replaces the list and any other
 * offset appends to it. The result lives in orderModel, which is saved across recreation so that a
 * restored activity shows it without a request. The refreshing flag marks the first load, which
 * uses the progress dialog, and only that load's error shows the bad network view. When a screen
 * started with request code 100 reports a changed order, the next resume restarts the refresh.
 */
package com.garrofen.mocha.shopping.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.shopping.order.MyOrderModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
	RefreshListView listView;
	View badNetworkView;
	boolean refreshing;
	View emptyView;
	private View.OnClickListener itemClickListener = new MyOrderItemClickListener2(
			this);
	private OrderListAdapter adapter;
	/**
	 * Set from the result for request 100 and consumed by onResume.
	 */
	private boolean orderChanged;
	MyOrderModel orderModel;
	private Handler handler = new Handler();
	/**
	 * Stops the resume that directly follows onCreate from triggering a refresh.
	 */
	private boolean firstResume = true;

	/**
	 * Builds the adapter on the first call, and afterwards swaps in the model's list and notifies,
	 * so the list view keeps one adapter. Does nothing while orderModel is null.
	 */
	private void showOrders() {
		if (orderModel != null) {
			badNetworkView.setVisibility(View.GONE);
			if (adapter == null) {
				adapter = new OrderListAdapter(this,
						orderModel.getMyOrderList(), itemClickListener);
				listView.setAdapter(adapter);
			} else {
				adapter.orders = orderModel.getMyOrderList();
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Runs OrderStatusTask, which sends deleteOrder for this id and restarts the list refresh on
	 * success. It shares the activity's single progress dialog, creating it on first use and
	 * reshowing it after that.
	 */
	static void requestOrderStatus(MyOrderActivity activity, int orderId) {
		if (activity.progressDialog == null) {
			activity.progressDialog = DialogUtils.createLoadingDialog(activity);
		} else {
			activity.progressDialog.show();
		}
		activity.new OrderStatusTask(activity, activity.progressDialog)
				.execute(orderId);
	}

	// A full page holds 10 orders, so more may follow
	static boolean isFullPage(List list) {
		// For example, 10 results enable load-more and 7 disable it; null counts as not full.
		return list != null && list.size() >= 10;
	}

	/**
	 * Initial load from offset 0. It sets refreshing so that a failure reveals the bad network
	 * view.
	 */
	final void loadOrders() {
		refreshing = true;
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		} else {
			progressDialog.show();
		}
		new OrderListTask(this, progressDialog).execute(0);
	}

	/**
	 * Pull-to-refresh reload from offset 0 with a new plain Dialog instead of the progress dialog.
	 * refreshing is cleared, so an error here leaves the bad network view hidden.
	 */
	static void refreshOrders(MyOrderActivity activity) {
		activity.refreshing = false;
		activity.new OrderListTask(activity, new Dialog(activity)).execute(0);
	}

	/**
	 * Uses the loaded count as the offset, so with 20 orders loaded it requests from 20.
	 * orderModel and its list must already exist.
	 */
	static void loadMoreOrders(MyOrderActivity activity) {
		activity.refreshing = false;
		activity.new OrderListTask(activity, new Dialog(activity))
				.execute(activity.orderModel.getMyOrderList().size());
	}

	// Shows the empty view only when there are no orders and no network error view
	static void updateEmptyView(MyOrderActivity activity) {
		// && binds tighter than ||, so this reads as (orders exist) || (network error shown).
		if (activity.orderModel != null
				&& activity.orderModel.getMyOrderList() != null
				&& activity.orderModel.getMyOrderList().size() > 0
				|| activity.badNetworkView.getVisibility() == View.VISIBLE) {
			activity.emptyView.setVisibility(View.GONE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 100 returning RESULT_OK with data can set the flag, and the extra defaults
		// to false.
		if (requestCode == 100
				&& resultCode == RESULT_OK && data != null) {
			orderChanged = data.getBooleanExtra(
					"order_changed", false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = AppPrefs.getInstance(this);
		setContentView(R.layout.my_order_layout);
		if (savedInstanceState != null) {
			// Restores the model written by onSaveInstanceState under the same key, letting the
			// end of onCreate skip the network.
			orderModel = (MyOrderModel) savedInstanceState
					.getSerializable("my_order");
		}
		emptyView = findViewById(R.id.data_non);
		badNetworkView = findViewById(R.id.bad_network_layout);
		findViewById(R.id.retry).setOnClickListener(
				new MyOrderRetryListener(this));
		((TitleBar) findViewById(R.id.title))
				.setOnBtnClickListener(new MyOrderTitleListener(this));
		listView = (RefreshListView) findViewById(R.id.my_order_list);
		listView.addFooterView(LayoutInflater.from(this).inflate(
				R.layout.listview_big_footer, null));
		listView.setLoadMoreView(LayoutInflater.from(this).inflate(
				R.layout.listview_load_more, null));
		listView.setOnItemClickListener(new MyOrderItemClickListener(this));
		listView.setListViewListener(new MyOrderListCallbacks(this));
		((BackTop) findViewById(R.id.back_to_top)).setListView(listView);

		if (orderModel != null) {
			showOrders();
		} else {
			loadOrders();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes only on a later resume with orderChanged set, then clears the flag so that one
		// change causes one refresh.
		if (listView != null && !firstResume && orderChanged) {
			listView.startRefresh(true);
			orderChanged = false;
		}
		firstResume = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("my_order", orderModel);
	}

	final class OrderListTask extends JsonRequestTask {
		/**
		 * True when the request offset was non-zero; fetchRawResponse sets it before onSuccess2
		 * reads it.
		 */
		private boolean loadingMore;

		protected OrderListTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			if (refreshing) {
				badNetworkView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected final void onSuccess2(Object result) {
			List datas = (List) result;
			listView.setCanLoadMore(isFullPage(datas));
			// Appends only when loading more and the model, its list and the adapter all exist.
			// Otherwise the page replaces the list, creating the model if needed.
			if (loadingMore && orderModel != null
					&& orderModel.getMyOrderList() != null && adapter != null) {
				orderModel.getMyOrderList().addAll(datas);
				adapter.notifyDataSetChanged();
			} else {
				if (orderModel == null) {
					orderModel = new MyOrderModel();
				}
				orderModel.setMyOrderList(datas);
				showOrders();
			}
		}

		@Override
		protected final Type getResultType() {
			return new MyOrderListTypeToken(this).getType();
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			Integer offset = (Integer) params[0];
			loadingMore = offset != 0;
			return MochaApi
					.getMyOrders(prefs.getString("accountId"), prefs.getUid(), offset);
		}

		@Override
		protected final void onPreUpdate() {
			listView.stopRefresh();
			listView.stopLoadMore();
			handler.postDelayed(new MyOrderRefreshRunnable(MyOrderActivity.this), 100);
		}
	}

	private final class OrderStatusTask extends JsonRequestTask {
		protected OrderStatusTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final void onErrorCode(int errorCode) {
		}

		@Override
		protected final void onSuccess2(Object result) {
			listView.startRefresh(true);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			Integer orderId = (Integer) params[0];
			return MochaApi.deleteOrder(prefs.getString("accountId"),
					prefs.getUid(), orderId);
		}
	}
}
