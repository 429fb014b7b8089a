/*
 * Shows video search results for one keyword in a paged pull-to-refresh list. onCreateView builds
 * the list, then either rebuilds it from the model saved under "list" or requests the first page.
 * VideoSearchTask fetches results through MochaApi.searchVideo and then does one of two things: it
 * replaces the model and adapter, or it appends a page. Both paths share mVideoInfoModel,
 * mVideoList and mVideoAdapter, and the inherited mLoadMore flag decides which path a response
 * takes. search() swaps the keyword and restarts the list's refresh.
 */
package com.garrofen.mocha.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.VideoListAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.video.NewVideoInfoModel;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SearchVideoFragment extends YouPinBaseFragment{

	// 视频
	private NewVideoInfoModel mVideoInfoModel;
	RefreshListView mVideoListView;
	private VideoListAdapter mVideoAdapter;
	/**
	 * Backing list of the adapter. After a full load it is the list returned by getVideoListModel,
	 * or a new empty list when there are no results. Load-more pages are appended to it.
	 */
	private List<NewVideoListModel> mVideoList;

	private static final int PAGE_LOAD_LENGTH = 10;

	private View getmEmptyFootView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.listview_footer_album_empty, null);
	}

	private void initPicListview(LayoutInflater inflater, View view) {
		mVideoListView = (RefreshListView) view.findViewById(R.id.column_list);
		// 加载脚部布局
		View emptyFootView = getmEmptyFootView(inflater);
		// mEmptyFootView is set to the empty_tip child inside the empty footer, and showEmptyTips
		// makes it visible.
		mEmptyFootView =emptyFootView.findViewById(R.id.empty_tip);
		mVideoListView.addFooterView(emptyFootView);
		View footView = inflater
				.inflate(R.layout.listview_footer_10dp, null);
		mVideoListView.addFooterView(footView);

		// 设置加载视图
		View loadingFootView = inflater.inflate(
				R.layout.listview_load_more, null);
		mVideoListView.setLoadMoreView(loadingFootView);
		// The load-more view is set after the two fixed footers. VideoListLoadCallback receives
		// this list's refresh and load-more events.
		mVideoListView.setListViewListener(new VideoListLoadCallback(this));
	}

	private void setUpPicListView() {
		// No data (a null model, a null list or zero items) gives an empty adapter list and shows
		// the empty tip. Otherwise the response's list is used as is.
		if (showEmptyTips(mVideoInfoModel, mEmptyFootView)) {
			mVideoList = new ArrayList<>();
		} else {
			mVideoList = mVideoInfoModel.getVideoListModel();
		}
		// Load more is enabled only when the loaded list has at least 10 items: 10 results allow
		// paging, 7 do not.
		mVideoListView.setCanLoadMore(shouldLoadMore(mVideoInfoModel));
		mVideoAdapter = new VideoListAdapter(mContext,mVideoList);
		mVideoListView.setAdapter(mVideoAdapter);
	}

	private boolean shouldLoadMore(NewVideoInfoModel model) {
		return model != null
				&& model.getVideoListModel() != null
				&& model.getVideoListModel().size() >= 10;
	}

	private boolean showEmptyTips(NewVideoInfoModel model, View emptyFootView) {
		boolean isNoData = model == null || model.getVideoListModel() == null
				|| model.getVideoListModel().size() == 0;
		if (isNoData) {
			new StringBuilder("showEmptyTips -------------- ").append(emptyFootView);
			emptyFootView.setVisibility(View.VISIBLE);
		} else {
			emptyFootView.setVisibility(View.GONE);
		}
		return isNoData;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_new_selected_chosen, container, false);
		super.onInitViews(view);
		initPicListview(inflater, view);
		// recover the list from state bundle
		if (savedInstanceState != null) {
			mVideoInfoModel =(NewVideoInfoModel) savedInstanceState.getSerializable("list");
		}
		if (mVideoInfoModel != null) {
			setUpPicListView();
		} else {
			refreshList();
		}
		return view;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// save the list
		outState.putSerializable("list", mVideoInfoModel);
		super.onSaveInstanceState(outState);
	}

	// orderByPrice
	public void orderByPrice() {

		mVideoListView.startRefresh(true);

	}

	@Override
	protected void refreshList() {
		super.refreshList();
		// request the latest list
		VideoSearchTask task = new VideoSearchTask(mContext);
		task.execute();
	}
	
	@Override
	protected void refreshListManully() {
		// Before onCreateView the view is null and nothing happens. The stored key is still picked
		// up by the first request that onCreateView makes.
		if(mVideoListView!=null)
		mVideoListView.startRefresh(true);
	}


	// 视频最新列表
	final class VideoSearchTask extends JsonRequestTask {
		final SearchVideoFragment outer = SearchVideoFragment.this;

		protected VideoSearchTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// 如果当前没数据不分页
			int startIndex = ((mVideoList != null) && mLoadMore) ? mVideoList
					.size() : 0;
			return MochaApi.searchVideo(mKey, startIndex,
					mAuthManager.getUserId());
		}

		@Override
		protected final Type getResultType() {
			// Must match the cast to NewVideoInfoModel in onSuccess2.
			return NewVideoInfoModel.class;
		}

		@Override
		protected final void onErrorCode(int code) {
			showNetWorkTimeOut();
		}

		@Override
		protected final void onSuccess2(Object result) {
			NewVideoInfoModel resultInfo = (NewVideoInfoModel) result;
			// 此内部类只是刷新视频列表
			if (mLoadMore && mVideoList != null) {
				mVideoListView.setCanLoadMore(shouldLoadMore(resultInfo));
				if(resultInfo.getVideoListModel()==null)
					return;
				mVideoList.addAll(resultInfo.getVideoListModel());
				mVideoAdapter.notifyDataSetChanged();
			} else {
				mVideoInfoModel = resultInfo;
				setUpPicListView();
			}

			mInitFlag = true;
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final void onPreUpdate() {
			// 已经脱离fragment，直接return
			if (isDetached())
				return;
			// VideoListRefreshTask is posted 300 ms later on a Handler created here.
			onLoadFinish();
			new Handler().postDelayed(
					new VideoListRefreshTask(this), 300);
		}
	}
	
	private String mKey;
	public SearchVideoFragment(String key) {
		this.mKey = key;
	}
	
	public SearchVideoFragment() {
		
	}
	
	public void search(String key) {
		// Clearing mIsRecorded lets setVisibleState log the impression event again for the new
		// keyword.
		mIsRecorded = false;
		this.mKey = key;
		refreshListManully();
	}
	
	@Override
	public void setVisibleState(boolean isVisible) {
		// The TalkingData event fires at most once per keyword: on the first visible state after
		// search(), or after creation.
		if(isVisible && !mIsRecorded){
			mIsRecorded = true;
			TCAgent.onEvent(mContext, "搜索结果视频页展现次数");
		}
	}
}
