/*
 * Shows the signed-in user's like notifications as a refreshable, pageable list. `init` sets up
 * the title bar and list, then either loads data or shows the login prompt. `onResume` loads once
 * more only when logged in and nothing has been requested yet, which covers returning from login.
 * `loadData` asks `ApiManager` for a page starting at an offset, with this activity as the
 * callback. `onTaskSuccess` replaces the adapter on a refresh or appends on load-more, and
 * `onTaskFinish` stops both progress indicators.
 */
package com.garrofen.mocha.message;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.message.MessageClickHandler;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MessageLikeActivity extends BaseNetActivity {

	@BindView(R.id.recycler_view)
	CZRefreshRecyclerView mRecyclerView;
	@BindView(R.id.back_to_top)
	RecyclerViewBackTop mBackTop;
	@BindView(com.alibaba.mobileim.R.id.title_bar)
	TitleBar mTitleBar;
	@BindView(R.id.login_button)
	TextView mLoginText;
	@BindView(R.id.login_layout)
	View mLoginLayout;

	private MessageCommentAdapter mAdapter;

	/**
	 * Set by the refresh and load-more listeners before `loadData`. It picks both the request
	 * offset and whether results are appended or replace the list.
	 */
	private boolean mIsLoadMore;

	/**
	 * Created on the main thread when the activity is built, so posted runnables run on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Stays true until the first `loadData`. If the user was logged out at `init`, it is still
	 * true, so `onResume` loads after they sign in and come back. Saved under `first_load` across
	 * recreation.
	 */
	private boolean mIsFirstRefresh = true;

	@Override
	protected void onResume() {
		super.onResume();
		// When `init` already loaded, the flag is false here, which prevents a second request on
		// the first resume.
		if ( PreferenceStore.getInstance(mContext).isLoggedIn() && mIsFirstRefresh ) {
			showLoadingLayout();
			loadData();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("first_load", mIsFirstRefresh);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.message_comment_activity;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		if ( savedInstanceState != null )
			mIsFirstRefresh = savedInstanceState.getBoolean("first_load");
		initTitleBar();
		initRecyclerView();
		if ( mAuthManager.isLoggedIn() ) {
			loadData();
		} else {
			hideLoadingLayout();
			mLoginLayout.setVisibility(mAuthManager.isLoggedIn() ? View.GONE : View.VISIBLE);
		}
	}

	private void initTitleBar() {
		mTitleBar.setTitle("点赞");
		mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}

			@Override
			public void onRightBtnClick(View btn) {

			}
		});
		mLoginText.setOnClickListener( new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				Login.startLoginPage(mContext);
			}
		});
	}

	private void initRecyclerView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.getRecyclerView().setHasFixedSize(true);
		mBackTop.setView(mRecyclerView.getRecyclerView());
		mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// When logged out, the refresh completes at once without a request, so the pull
				// indicator does not stay spinning.
				if ( mAuthManager.isLoggedIn() ) {
					mIsLoadMore = false;
					loadData();
				} else {
					mRecyclerView.refreshComplete();
				}
			}
		});
		mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				mIsLoadMore = true;
				loadData();
			}
		});
	}

	private void updateRecyclerData(List<MessageModel> list) {
		// The adapter is only created here. A load-more call to `loadData` therefore needs an
		// earlier successful refresh, or `mAdapter` is null.
		mAdapter = new MessageCommentAdapter(list, this, MessageCommentAdapter.TYPE_PAGE_LIKE);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				final MessageModel model = (MessageModel) mAdapter.getList().get(position);
				WebServiceHelper.trackAdClick(model.cpmURL, "点赞列表", getApplicationContext());
				MessageClickHandler.onMessageClick(MessageLikeActivity.this, model);
				// The read flag changes locally on the model. The list is redrawn after 1000 ms,
				// and only then does the row's text colour change.
				if ( !model.isRead ) {
					model.isRead = true;
					mHandler.postDelayed( new Runnable() {
						@Override
						public void run() {
							mAdapter.notifyDataSetChanged();
						}
					}, 1000);
				}
			}
			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
	}

	@Override
	protected void loadData() {
		mIsFirstRefresh = false;
		// With 20 rows shown, load-more requests from index 20; a refresh always starts at 0.
		int startIndex = mIsLoadMore ? mAdapter.getList().size() : 0;
		ApiManager.getInstance(mContext).getMessageLikeData(startIndex, this);
	}

	@Override
	public void onTaskSuccess(Object list) {
		super.onTaskSuccess(list);
		// Unchecked cast: the like-data request must deliver a `List<MessageModel>`.
		List<MessageModel> models = (List<MessageModel>) list;
		if ( mIsLoadMore ) {
			mAdapter.addList(models);
		} else {
			updateRecyclerData(models);
			// The empty view is decided only on a refresh; an empty load-more page leaves it
			// unchanged.
			showNoDataView(ListUtils.isEmpty(models));
		}
		mLoginLayout.setVisibility(View.GONE);
		if ( models != null && models.size() >= 10 ) {
		}
	}

	@Override
	public void onTaskFailed(GsonModel model) {
		super.onTaskFailed(model);
	}

	@Override
	public void onTaskFinish() {
		super.onTaskFinish();
		// Stops both the pull-refresh and load-more indicators, whichever one started the request.
		mRecyclerView.refreshComplete();
		mRecyclerView.stopLoadMore();
	}
}
