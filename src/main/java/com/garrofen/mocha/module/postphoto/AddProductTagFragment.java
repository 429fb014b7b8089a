/*
 * Shows a paged product search for a key and, when a row is tapped, returns that product to the
 * host activity as its result and finishes it. init reads the key from the arguments and either
 * rebinds a list saved by onSaveInstanceState or loads the first page. loadData sends the offset
 * mBeginIndex and mKey to searchProduct with this fragment as the callback. onTaskSuccess rebuilds
 * the list when the offset is 0 and appends otherwise. onTaskFinish stops both list indicators
 * shortly afterwards.
 */
package com.garrofen.mocha.module.postphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.container.ProductListContainer;
import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.module.find.adapter.ProductAdapter;
import com.garrofen.mocha.module.find.search.Search;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class AddProductTagFragment extends FragmentInPager implements Search {

	/**
	 * This is only the threshold in shouldLoadMore and is not sent with the request: a page of
	 * fewer than 10 items turns load-more off.
	 */
	private static final int PAGE_LOAD_LENGTH = 10; // 每页加载数量

	private String mKey;
	private RefreshListView mProductListView;

	/**
	 * Offset of the first item to request; 0 makes onTaskSuccess replace the list instead of
	 * appending to it.
	 */
	private int mBeginIndex = 0;
	private List<NewProductListModel> mProductList;
	private ProductAdapter mAdapter;
	private ProductListContainer mlistContainer;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only a non-empty list is saved, so an empty or null list makes init load again from
		// offset 0.
		if (mProductList != null && mProductList.size() > 0) {
			mlistContainer = new ProductListContainer();
			mlistContainer.setProductList(mProductList);
			outState.putSerializable("list", mlistContainer);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.activity_new_selected_chosen;
	}

	@Override
	protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
		super.init(inflater, view, savedInstanceState);
		// The fragment must be created with arguments, since getArguments() returns null otherwise
		// and this line throws.
		mKey = getArguments().getString("extra_search_key");
		// The list view must exist before setUpPicListView runs below, because that method binds
		// the adapter to it.
		initPicListview(inflater, view);
		if (savedInstanceState != null) {
			mlistContainer = (ProductListContainer) savedInstanceState.getSerializable("list");
			if (mlistContainer != null) {
				mProductList = mlistContainer.productList;
			}
		}
		if (mProductList != null) {
			setUpPicListView();
		} else {
			mBeginIndex = 0;
			loadData();
		}
	}

	private void initPicListview(LayoutInflater inflater, View view) {
		mProductListView = (RefreshListView) view.findViewById(R.id.column_list);
		BackTop backTo_top = (BackTop) view.findViewById(R.id.back_to_top);
		backTo_top.setListView(mProductListView);
		View footView = getmEmptyFootView(inflater);
		// This empty_tip view inside the first footer is what showEmptyTips shows or hides.
		mEmptyFootView = footView.findViewById(R.id.empty_tip);
		mProductListView.addFooterView(footView);
		mProductListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
		mProductListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
		mProductListView.setListViewListener(new RefreshListViewListener() {
			@Override
			public void onRefresh() {
				mBeginIndex = 0;
				loadData();
			}

			@Override
			public void onLoadMore() {
				// Next-page offset is the product adapter count, which holds no header or footer
				// rows.
				mBeginIndex = mAdapter.getCount();
				loadData();
			}

			@Override
			public void onBeforeChangeHeight() {
			}
		});
	}

	/**
	 * 获取加载空时候的footView
	 */
	private View getmEmptyFootView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.listview_footer_album_empty, null);
	}

	/**
	 * 初始化listview并绑定数据
	 */
	private void setUpPicListView() {
		// A null or empty result is swapped for a new empty list, so the adapter, the click
		// handler and later appends never see null.
		if (showEmptyTips(mProductList, mEmptyFootView)) {
			mProductList = new ArrayList<>();
		}
		// For example, a first page of 10 items keeps load-more on, while one of 7 turns it off.
		mProductListView.setCanLoadMore(shouldLoadMore(mProductList));
		mAdapter = new ProductAdapter(mContext, mProductList);
		mProductListView.setAdapter(mAdapter);
		mProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// List positions count header rows, so the header count is subtracted to get a
				// data index; footer rows give an out-of-range index and are ignored below.
				position = position - mProductListView.getHeaderViewsCount();
				if (position >= mProductList.size() || position < 0) {
					return;
				}
				Intent intent = new Intent();
				// The cast throws ClassCastException at run time unless the model class is
				// Serializable.
				intent.putExtra("product", (Serializable) mProductList.get(position));
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		});
	}

	private boolean showEmptyTips(List<NewProductListModel> list, View mEmptyFootView) {
		boolean result = false;
		if (list == null || list.size() == 0) {
			LogUtils2.log(this, "showEmptyTips -------------- " + mEmptyFootView);
			mEmptyFootView.setVisibility(View.VISIBLE);
			result = true;
		} else {
			mEmptyFootView.setVisibility(View.GONE);
		}
		return result;
	}

	private boolean shouldLoadMore(List<NewProductListModel> mProductList) {
		return mProductList != null && mProductList.size() >= PAGE_LOAD_LENGTH;
	}

	/**
	 * 排序
	 */
	public void orderByPrice() {
		LogUtils2.log(this, "orderByPrice()---------------");
		mProductListView.startRefresh(true);

	}

	@Override
	public void onSearch(String key) {
		mKey = key;
		// onSearch can arrive before init has built the list view; the key is still stored and
		// used by init's first load.
		if (mProductListView != null) {
			mProductListView.startRefresh(true);
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		ApiManager.getInstance(getActivity()).searchProduct(this, mBeginIndex, mKey);
	}

	/**
	 * Unlike onSearch, this loads directly from offset 0 without starting the refresh indicator.
	 */
	public void keyChangeLoadData(String key) {
		mBeginIndex = 0;
		mKey = key;
		loadData();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskSuccess(Object result) {
		super.onTaskSuccess(result);
		List<NewProductListModel> temp = (List<NewProductListModel>) result;
		// A null result leaves the current list and adapter unchanged.
		if (temp != null) {
			// For example, at offset 10 a 4-item page is appended and then turns load-more off; a
			// page that arrives after load-more was turned off is dropped.
			if (mBeginIndex != 0) {
				if (mProductListView.canLoadMore()) {
					mProductList.addAll(temp);
					mAdapter.notifyDataSetChanged();
					mProductListView.setCanLoadMore(shouldLoadMore(temp));
				}
			} else {
				// A page at offset 0 replaces the list, and setUpPicListView builds a new adapter
				// for it.
				mProductList = temp;
				setUpPicListView();
			}
		}
	}

	@Override
	public void onTaskFinish() {
		super.onTaskFinish();
		if (!isDetached()) {
			// The Handler is bound to the calling thread's looper, and the indicators stop 300 ms
			// after the task ends.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mProductListView.stopLoadMore();
					mProductListView.stopRefresh();
				}
			}, 300L);
		}
	}
}
