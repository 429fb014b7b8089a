/*
 * Once init has wired the title bar, the login link, pull-to-refresh and load-more, the first page
 * is requested only for a logged-in user. Each request goes out through loadData with this
 * activity as its callback, and its answer comes back in onTaskSuccess and onTaskFinish.
 * mIsLoadMore is set just before a request and read again when the answer arrives. It decides both
 * the offset sent and whether rows are appended or the adapter is rebuilt.
 */
package com.garrofen.mocha.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.message.MessageClickHandler;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Lists the comments and replies on the user's content with the shared comment layout and adapter,
 * with pull-to-refresh and paged loading; a logged-out user sees the login prompt instead.
 */
public class MessageCommentActivity extends BaseNetActivity {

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
	@BindView(R.id.reply_main_layout)
	View mReplyLayout;

	private MessageCommentAdapter mAdapter;

	/**
	 * False for the initial load and each refresh, true for a load-more; only the two listeners in
	 * init change it.
	 */
	private boolean mIsLoadMore;

	@Override
	protected int getContentViewId() {
		return R.layout.message_comment_activity;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		mTitleBar.setTitle("评论");
		mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}

			@Override
			public void onRightBtnClick(View btn) {
			}
		});
		mLoginText.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				Login.startLoginPage(mContext);
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mBackTop.setView(mRecyclerView.getRecyclerView());
		mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				if (mAuthManager.isLoggedIn()) {
					mIsLoadMore = false;
					loadData();
				} else {
					// A logged-out pull ends at once, so the indicator does not keep spinning with
					// no request behind it.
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
		// mIsLoadMore starts false, so this first request uses offset 0.
		if (mAuthManager.isLoggedIn()) {
			loadData();
		} else {
			hideLoadingLayout();
			mLoginLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void loadData() {
		// The offset is the count already shown, so a load-more continues after the last row.
		int startIndex = mIsLoadMore ? mAdapter.getList().size() : 0;
		ApiManager.getInstance(mContext).getMessageCommentData(startIndex, this);
	}

	@Override
	public void onTaskSuccess(Object list) {
		super.onTaskSuccess(list);
		List<MessageModel> models = (List<MessageModel>) list;
		if (mIsLoadMore) {
			mAdapter.addList(models);
		} else {
			// A refresh replaces the adapter, so earlier rows are dropped rather than merged; with
			// 20 rows shown, a refresh returning 20 leaves 20, not 40.
			mAdapter = new MessageCommentAdapter(models, this, MessageCommentAdapter.TYPE_PAGE_COMMENT);
			mRecyclerView.setAdapter(mAdapter);
			mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// mAdapter is read at click time, so after a refresh the position indexes the
					// new adapter's list.
					MessageClickHandler.onMessageClick(MessageCommentActivity.this, (MessageModel) mAdapter.getList().get(position));
				}

				@Override
				public void onItemLongClick(View view, int position) {
				}
			});
			// The empty view is set only on a first page or refresh; an empty load-more page
			// leaves it as it was.
			showNoDataView(ListUtils.isEmpty(models));
		}
		// Hidden after any successful load, such as a refresh after logging in.
		mLoginLayout.setVisibility(View.GONE);
	}

	@Override
	public void onTaskFinish() {
		super.onTaskFinish();
		// Both indicators are stopped because this one method ends refreshes and load-mores alike.
		mRecyclerView.refreshComplete();
		mRecyclerView.stopLoadMore();
	}
}
