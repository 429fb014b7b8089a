/*
 * Shows a paged list of selfie review entries fetched from MochaApi. onCreate wires up the list,
 * the adapter and the listener classes, then calls loadReviews. loadReviews runs ReviewListTask,
 * which requests offset 0 and replaces the shared reviews list. LoadMoreTask requests from the
 * current list size and appends to that same list. The listeners reach back into the
 * package-visible fields listView, adapter, reviews, backTop and context.
 */
package com.garrofen.mocha.selfie.review;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.selfie.review.SelfieReviewModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 自拍回顾
 */
public class SelfieReviewActivity extends BaseActivity {

	Context context;
	RefreshListView listView;
	SelfieReviewAdapter adapter;
	/**
	 * Stays null until the first non-empty page arrives; the adapter counts a null list as zero
	 * rows.
	 */
	List<SelfieReviewModel> reviews;
	BackTop backTop;
	private TitleBar titleBar;
	private TextView emptyView;

	/**
	 * The dialog is created once and reused. True shows it and false dismisses it, and either way
	 * the request always starts from offset 0.
	 */
	final void loadReviews(boolean dialog) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(SelfieReviewActivity.this);
		}
		if (dialog) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		new ReviewListTask(context, progressDialog).execute(0);
	}

	/**
	 * offset is the number of items already loaded, passed through as the request parameter.
	 */
	void loadMore(int offset) {
		new LoadMoreTask(context).execute(offset);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selfie_review);
		backTop = (BackTop) findViewById(R.id.back_to);
		backTop.setListener(new ReviewBackTopListener(this));
		context = getApplicationContext();
		prefs = AppPrefs.getInstance(context);
		emptyView = (TextView) findViewById(R.id.data_non);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new ReviewTitleBarListener(this));

		LayoutInflater inflater = LayoutInflater.from(this);
		listView = (RefreshListView) findViewById(R.id.list_view);
		listView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));

		listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
		listView.setListViewListener(new ReviewRefreshListener(this));
		// reviews is still null here, so the list starts empty until ReviewListTask fills it.
		adapter = new SelfieReviewAdapter(context, reviews);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ReviewItemClickListener(this));
		listView.setOnScrollListener(new ReviewScrollListener(this));
		loadReviews(true);
	}

	class ReviewListTask extends JsonRequestTask {

		protected ReviewListTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final Type getResultType() {
			return new ReviewListTypeToken(this).getType();
		}

		@Override
		protected void onSuccess2(Object resultObj) {
			List<SelfieReviewModel> result = (List<SelfieReviewModel>) resultObj;
			// A null or empty page keeps the previously shown list instead of clearing it.
			if (result != null && (result.size() != 0)) {
				reviews = result;
			}
			if (adapter == null) {
				adapter = new SelfieReviewAdapter(context, reviews);
			}
			if (reviews == null || reviews.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			// Reassigning items is needed because the adapter holds its own reference, and on the
			// first load it was created with null.
			adapter.items = reviews;
			adapter.notifyDataSetChanged();
			// more pages are only expected after a page of at least 9 items
			listView.setCanLoadMore(!(result == null || result.size() == 0 || result.size() < 9));
			if (listView != null) {
				listView.stopRefresh();
			}
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			if (listView != null) {
				if (this instanceof LoadMoreTask) {
					listView.stopLoadMore();
				} else {
					listView.stopRefresh();
				}
			}
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			// The single parameter is the offset given to execute: 0 for a reload, the current
			// list size for load-more.
			final int id = (Integer) params[0];
			return MochaApi.getSelfieTopicReview(id);
		}
	}

	/**
	 * Reuses the parent's request and result type without a dialog, but appends instead of
	 * replacing, and leaves the empty view and load-more flag untouched.
	 */
	private final class LoadMoreTask extends ReviewListTask {

		protected LoadMoreTask(Context context) {
			super(context, null);
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return super.fetchRawResponse(params);
		}

		@Override
		protected final void onSuccess2(Object resultObj) {
			List<SelfieReviewModel> result = (List<SelfieReviewModel>) resultObj;
			if (result != null && result.size() != 0) {
				// Appending mutates the same list the adapter holds, so notifyDataSetChanged alone
				// shows the new rows.
				reviews.addAll(result);
			}
			if (listView != null) {
				listView.stopLoadMore();
				adapter.notifyDataSetChanged();
			}
		}
	}
}
