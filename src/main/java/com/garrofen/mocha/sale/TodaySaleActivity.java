/*
 * Shows a pull-to-refresh list of today's sale products fetched as JSON, and handles paging, retry
 * and shop selection. onCreate wires the views and listeners, then loadProducts starts a
 * RefreshTask that requests from row 0 and replaces the products list. RefreshListener triggers
 * either another refresh or a LoadMoreTask, which appends the next page using the current list
 * size as the offset. Both tasks share listType, products and adapter, and they rely on prefs,
 * emptyView and listView being set in onCreate before any request runs.
 */
package com.garrofen.mocha.sale;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;
import com.garrofen.mocha.vtao.storelist.StoreListView;

import java.lang.reflect.Type;
import java.util.List;

public class TodaySaleActivity extends BaseActivity{
	
	private Type listType;
	
	/**
	 * The current list: it is replaced on refresh and appended to on load more. Its size is the
	 * next request offset, and the adapter is pointed at it after each change.
	 */
	List<NewProductListModel> products;
	private TextView searchText;
	private RefreshListView listView;
	private SaleProductAdapter adapter;
	View emptyView;
	private TitleBar titleBar;
	private View retryView;
	Context context;
	
	StoreListView storeListView;
	
	/**
	 * Fetches the next page with no dialog and appends it to products. The row offset comes from
	 * the caller, for example 10 after a first page of ten items.
	 */
	final class LoadMoreTask extends RefreshTask {

		protected LoadMoreTask(Context context) {
			super(context, null);
		}
		
		@Override
		protected final String fetchRawResponse(Object[] params) {
			return super.fetchRawResponse(params);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected final void onSuccess2(Object result) {
			List<NewProductListModel> vtaoModels = (List<NewProductListModel>) result;
			if(vtaoModels != null) {
				products.addAll(vtaoModels);
			}
			if(listView != null) {
				listView.stopLoadMore();
				adapter.products = products;
				adapter.notifyDataSetChanged();
			}
		}
		
		@Override
		protected final boolean needsDialog() {
			return false;
		}
	}
	
	/**
	 * Requests a page starting at the row passed to execute, and has the response parsed as
	 * listType.
	 */
	class RefreshTask extends JsonRequestTask{

		protected RefreshTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			Integer row = (Integer) params[0];
			return MochaApi.getTodaySale(row, prefs.getUid());
		}

		@Override
		protected final Type getResultType() {
			return listType;
		}
		
		@Override
		protected final void onErrorCode(int errorCode) {
			emptyView.setVisibility(View.VISIBLE);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onSuccess2(Object result) {
			List<NewProductListModel> vtaoModels = (List<NewProductListModel>) result;
			if(vtaoModels != null) {
				// Replaces the list rather than appending to it, so a refresh always restarts from
				// the first page.
				products = vtaoModels;
				if(products == null || products.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
				// The adapter is created only on the first successful result. Load more is enabled
				// at that point only if that page held at least 10 items, so a first page of 7
				// disables it; later refreshes go through the else branch and leave the flag
				// unchanged.
				if(adapter == null) {
					adapter = new SaleProductAdapter(context, products, new ShopsCallback(TodaySaleActivity.this));
					listView.setAdapter(adapter);
					listView.setCanLoadMore(products.size() >= 10);
				}else{
					adapter.products = products;
					adapter.notifyDataSetChanged();
				}
			}
			
			if(listView != null) {
				listView.stopRefresh();
			}
			if(emptyView.getVisibility() == View.VISIBLE && products != null && products.size() > 0) {
				emptyView.setVisibility(View.GONE);
			}
		}
		
	}
	
	void loadProducts(boolean showDialog) {
		// One loading dialog is created lazily and reused across loads. The silent path dismisses
		// it, so a pull-to-refresh shows no dialog.
		if(progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		if(showDialog) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		new RefreshTask(context, progressDialog).execute(0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today_sale);
		
		// The application context is kept for tasks, prefs and intents. prefs and listType must be
		// set before loadProducts runs, because the task reads both.
		context = getApplicationContext();
		
		storeListView = (StoreListView) findViewById(R.id.store_list_view);
		
		prefs = AppPrefs.getInstance(context);
		listType = new ProductListTypeToken(this).getType();
		
		titleBar = (TitleBar)findViewById(R.id.sale_title_bar);
		titleBar.setOnBtnClickListener(new SaleTitleBarListener(this));
		
		emptyView = findViewById(R.id.bad_network_layout);
		retryView = findViewById(R.id.retry);
		retryView.setOnClickListener(new RetryClickListener(this));
		
		searchText = (TextView) findViewById(R.id.product_seach_text);
		searchText.setOnClickListener(new SearchClickListener(this));
		
		listView = (RefreshListView)findViewById(R.id.product_sale_listview);
		final LayoutInflater inflater = LayoutInflater.from(this);
		listView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
		listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
		listView.setListViewListener(new RefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		// Runs last so that listView and emptyView already exist when the result arrives.
		loadProducts(true);
	}

}
