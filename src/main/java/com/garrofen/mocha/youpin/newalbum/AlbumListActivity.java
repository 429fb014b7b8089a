/*
 * Fragment that shows a pageable album list from the server. onCreateView builds the list with its
 * empty-tip, spacer and load-more footers. It then either restores the album model saved in the
 * instance state or starts AlbumListCallback through refreshList. The callback requests the user's
 * list at an offset, and on success it replaces or extends mList, stores the data in mAlbumModel
 * for saving, and rebuilds or notifies the adapter. Pull and load-more gestures come back through
 * AlbumPullListener, which sets the inherited mLoadMore flag so the next fetch appends.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.album.AlbumListModel;
import com.garrofen.mocha.model.album.AlbumModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AlbumListActivity extends YouPinBaseFragment
{
	List<AlbumListModel> mList ;// 图片列表 数据
	RefreshListView mListView;// 图片列表 控件
	private AlbumListAdapter mAdapter ;// 适配器

	/**
	 * Holds the loaded list so onSaveInstanceState can persist it; it is created on the first
	 * successful load.
	 */
	private AlbumModel mAlbumModel;
	
	@Override
	public void setVisibleState(boolean isVisible)
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		int layoutId = R.layout.activity_album;
		View view = inflater.inflate(layoutId, container, false);
		
		super.onInitViews(view);
		
		initListview(inflater, view);
		
		// A restored model redisplays its list with no request; without one, refreshList starts a
		// network load.
		if (savedInstanceState != null) {
			mAlbumModel = (AlbumModel)savedInstanceState.getSerializable("album_model");
		}
		
		if (mAlbumModel != null) {
			mList = mAlbumModel.getAlbumList();
			setUpPicListView();
		}
		else {
			refreshList();
		}
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (mAlbumModel != null) {
			outState.putSerializable("album_model", mAlbumModel);
		}
		super.onSaveInstanceState(outState);
	}

	private void initListview(LayoutInflater inflater, View view)
	{
		// PICS list
		mListView = (RefreshListView) view.findViewById(R.id.list_view);

		// set up backtop
		BackTop backToTop = (BackTop) view.findViewById(R.id.back_to_top);
		backToTop.setListView(mListView);

		View emptyView = getEmptyFootView(inflater);
		mEmptyFootView = emptyView.findViewById(R.id.empty_tip);
		
		mListView.addFooterView(emptyView);
		mListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
		mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
		// Both pull-to-refresh and load-more lead back to refreshList.
		mListView.setListViewListener(new AlbumPullListener(this));
	}
	
	private View getEmptyFootView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.listview_footer_album_empty, null);
	}
	
	private void setUpPicListView() {
		// A null or empty result shows the empty tip and is swapped for an empty list, so the
		// adapter and the later addAll never get null.
		if(showEmptyTips(mList, mEmptyFootView)) {
			mList = new ArrayList<AlbumListModel>();
		}

		mListView.setCanLoadMore(shouldLoadMore(mList));

		mAdapter = new AlbumListAdapter(mContext, mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AlbumListItemClickListener(this));
	}
	
	private boolean shouldLoadMore(List<AlbumListModel> data) {
		// Load-more is offered only after a full page: 20 or more items enable it, and 12 items
		// leave it off.
		if (data != null && data.size() >= 20) {
			return true;
		}
		
		return false;
	}
	
	// 显示加载为空
	private boolean showEmptyTips(List<AlbumListModel> data, View view) {
		boolean ret = false;
		if(data == null || data.size() == 0) {
			ret = true;
			new StringBuilder("showEmptyTips -------------- ").append(view);
			view.setVisibility(View.VISIBLE);
		}
		
		return ret;
	}

	final class AlbumListCallback extends JsonRequestTask {
		final AlbumListActivity activity = AlbumListActivity.this;
		protected AlbumListCallback(Context context) {
			super(context, null);
		}

		@Override
    	protected final String fetchRawResponse(Object[] params) {
			int postion = 0;
			
			// The offset is 0 for a fresh load; during load-more it is the current item count, so
			// 40 loaded rows request from position 40.
			if (mList != null) {
				if (mLoadMore) {
					postion = mList.size();
				}
			}
			
			return MochaApi.getAlbumList(mAuthManager.getUid(), postion);
		}

		@SuppressWarnings("unchecked")
		@Override
    	protected final Type getResultType() {
			return new AlbumListTypeToken(this).getType();
		}

		@Override
    	protected final void onErrorCode(int errorCode) {
			showNetWorkTimeOut();
		}

		@Override
    	protected final void onSuccess2(Object result) {
			
			List<AlbumListModel> data = (List<AlbumListModel>) result;
			if (mAlbumModel == null) {
				mAlbumModel = new AlbumModel();
			}
			
			// Without load-more, or before any list exists, the response replaces the list and a
			// new adapter is set. Otherwise the response is appended to the adapter's existing
			// data.
			if (!mLoadMore || mList == null) {
				mAlbumModel.setAlbumList(data);
				mList = data;
				setUpPicListView();
			}
			else {
				// An empty appended page returns early and leaves mInitFlag unchanged.
				if (data == null || data.size() == 0) {
					return;
				}

				mList.addAll(data);
				mAdapter.notifyDataSetChanged();
				mAlbumModel.setAlbumList(mList);
			}
			mInitFlag = true;
		}

		@Override
    	protected final void onPreUpdate() {
			// UI work is skipped once the fragment is detached; otherwise loading ends and
			// AlbumListRefreshRunnable is posted 300 ms later.
			if (!isDetached()) {
				onLoadFinish();
				new Handler().postDelayed(new AlbumListRefreshRunnable(this), 300);
			}
		}

		@Override
    	protected final boolean needsDialog() {
			return false;
		}
	}

	@Override
	protected void refreshList() {
		super.refreshList();
		new AlbumListCallback(mContext).execute();
	}

	@Override
	protected void refreshListManully() {
		// The list view exists only after onCreateView, so an earlier call does nothing.
		if (mListView != null) {
			mListView.startRefresh(true);
		}
	}

}
