/*
 * Shows one paged list of videos for a category, album, tag or search, sorted by this fragment's
 * SortType, under a banner built from the response's top bar. The host intent fixes the list kind,
 * id and search key. onCreateView either restores the saved model or starts VideoListLoader. The
 * loader's onSuccess2 either replaces the model and rebuilds the views through setUpPicListView
 * or, when mLoadMore is set, appends the next page. Pull-to-refresh and load-more arrive through
 * AlbumRefreshListener, and LoadFinishRunnable stops the spinner 300 ms after each response.
 */
package com.garrofen.mocha.youpin.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.youpin.FollowAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.selected.YouPinTopBarModel;
import com.garrofen.mocha.model.selected.YouPinVideoModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class AlbumFragment  extends YouPinBaseFragment {
	/**
	 * Order matters: the loader sends ordinal() + 1, so RENQI is sent as 1 and JIAGE_GAO as 4.
	 */
	public enum SortType{RENQI, ZUIXIN, JIAGE_DI, JIAGE_GAO}
	public static final int CATOGERY = 0;
	public static final int ALBUM = 1;
	public static final int TAG = 2;
	public static final int SEARCH = 3;
	/**
	 * Page size; a response holding at least this many items turns load-more on.
	 */
	private static final int PAGE_LOAD_LENGTH = 20;

	private View mHeaderView;

	List<VideoListModel> mVideoList;
	private FollowAdapter mVideoAdapter;
	RefreshListView mVideoListView;
	private TextView mAlbumDescription;
	private ImageView mAlbumImage;

	private YouPinVideoModel mYouPinVideoModel;

	/**
	 * One of CATOGERY, ALBUM, TAG or SEARCH, read from the "page_type" extra.
	 */
	private int mListType;
	private int mId;
	private String mSearchKey;

	private SortType mTabType;
	private boolean mSearchMode;

	/**
	 * Reads the list kind (default CATOGERY), id (default 0), search key and search flag from the
	 * extras; tabType stays fixed for the fragment unless orderByPrice flips it.
	 */
	public AlbumFragment(Intent intent, SortType tabType) {
		mListType = intent.getIntExtra("page_type", CATOGERY);
		mId = intent.getIntExtra("id", 0);
		mSearchKey = intent.getStringExtra("search_key");
		mSearchMode = intent.getBooleanExtra("searchmode", false);
		mTabType = tabType;
	}

	private View getHeader(LayoutInflater inflater) {
		//设置top banner
		LinearLayout banner = (LinearLayout) inflater.inflate(R.layout.album_top_banner, null);
		mAlbumDescription = (TextView) banner.findViewById(R.id.album_description);
		mAlbumImage = (ImageView) banner.findViewById(R.id.album_image);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAlbumImage.getLayoutParams();
		// The banner image is one third of the screen width, so a 1080 px wide screen gives a 360
		// px tall image.
		double height = CommonUtils2.getScreenWidth(mContext) * (1.0 /3);
		params.height = (int) Math.round(height);
		mAlbumImage.setLayoutParams(params);
		
		return banner;
	}

	private View getmEmptyFootView(LayoutInflater inflater){
		return inflater.inflate(R.layout.listview_footer_album_empty, null);
	}

	@Override
	protected void refreshList() {
		super.refreshList();

		// The loader reads mLoadMore, so a load-more request must set it before calling here.
		new VideoListLoader(mContext).execute();
	}

	@Override
	protected void refreshListManully() {
		// The list view exists only after onCreateView has run.
		if (mVideoListView != null) {
			mVideoListView.startRefresh(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_new_selected_chosen,
				container, false);
		super.onInitViews(rootView);

		initPicListview(inflater, rootView);

		//获取保存的数据
		if (savedInstanceState != null) {
			mYouPinVideoModel = (YouPinVideoModel) savedInstanceState
					.getSerializable("homemodel");
		}

		// A saved model rebuilds the list without a network call; in search mode nothing loads
		// until search() supplies a key.
		if(mYouPinVideoModel != null){
			setUpPicListView();
		} else if (!mSearchMode) { // 搜索模式需要手动加载
			refreshList();
		}

		return rootView;
	}

	private void initPicListview(LayoutInflater inflater, View rootView) {
		// 图片列表
		mVideoListView = (RefreshListView) rootView.findViewById(R.id.column_list);
		//底部的空视图
		View emptyTipView = getmEmptyFootView(inflater);
		mEmptyFootView = emptyTipView.findViewById(R.id.empty_tip);
		// Footers go in this order so the empty tip sits above the 10 dp spacer; the header is
		// also added here, before setUpPicListView sets the adapter.
		mVideoListView.addFooterView(emptyTipView);
		mVideoListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
		mVideoListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
		mVideoListView.setListViewListener(new AlbumRefreshListener(this));

		mHeaderView = getHeader(inflater);
		mVideoListView.addHeaderView(mHeaderView);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Lets a recreated fragment redraw its last page without fetching it again.
		outState.putSerializable("homemodel", mYouPinVideoModel);
		super.onSaveInstanceState(outState);
	}


	private void setUpPicListView() {
		//title
		if(getActivity() != null){
			// The host must be SelectedAlbumPage, whose titleText shows the model's title.
			SelectedAlbumPage collectionActivity = (SelectedAlbumPage) getActivity();
			String title = mYouPinVideoModel.getTitle();
			if (collectionActivity.titleText != null) {
				collectionActivity.titleText.setText(title);
			}
		}
		
		// A missing or empty list is replaced by a fresh empty list, so later size checks and
		// appends still work.
		if (showEmptyTips(mYouPinVideoModel, mEmptyFootView)) {
			mVideoList = new ArrayList<VideoListModel>();
		}else {
			mVideoList = mYouPinVideoModel.getVideoList();
		}

		// Example: a first page of 20 items turns load-more on, while 19 items turn it off.
		mVideoListView.setCanLoadMore(shouldLoadMore(mVideoList));
		mVideoAdapter = new FollowAdapter(mVideoList, mContext);
		mVideoListView.setAdapter(mVideoAdapter);

		//图片点击
		mVideoListView.setOnItemClickListener(new VideoItemClickListener(this));

		//设置headView
		initHeaderView();
	}

	/**
	 * Builds the request from the outer fragment's state and writes the result back into that
	 * fragment.
	 */
	final class VideoListLoader extends JsonRequestTask {

		// outer fragment, used by LoadFinishRunnable
		final AlbumFragment fragment = AlbumFragment.this;

		protected VideoListLoader(Context context) {
			super(context, null);
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The offset is the number of items already shown when loading more, else 0; with 40
			// items loaded, the next page starts at 40.
			int start = 0;
			if (mVideoList != null && mLoadMore) {
				start = mVideoList.size();
			}

			String url = null;
			switch (mListType) {
			case TAG:
				url = MochaApi.getYouPinVideoTag(mId, mTabType.ordinal() + 1, start, mAuthManager.getUserId());
				break;
			case ALBUM:
				url = MochaApi.getVideoAlbum(mId, mTabType.ordinal() + 1, start, mAuthManager.getUserId());
				break;
			// Any unknown list type falls through to the category request.
			case CATOGERY: // break omit
			default:
				url = MochaApi.getVideoCategory(mId, mTabType.ordinal() + 1, start, mAuthManager.getUserId());
				break;
			case SEARCH:
				// Search requests ignore mId and the sort tab.
				url = MochaApi.searchVideo(mSearchKey, start, mAuthManager.getUserId());
				break;
			}

			return url;
		}

		@Override
		protected final void onPreUpdate() {
			// A detached fragment gets no list updates.
			if (isDetached()) {
				return;
			}

			onLoadFinish();

			Handler handler = new Handler();
			// LoadFinishRunnable stops the refresh or load-more spinner after 300 ms.
			handler.postDelayed(new LoadFinishRunnable(this), 300);
		}

		@Override
		protected final void onErrorCode(int code) {
			// Every error code is shown as the network timeout message.
			showNetWorkTimeOut();
		}

		@Override
		protected final void onSuccess2(Object result) {
			YouPinVideoModel info = (YouPinVideoModel) result;
			if (mLoadMore && mVideoList != null) {
				List<VideoListModel> videoList = info.getVideoList();
				// A page with no list leaves the shown items unchanged and skips setting
				// mInitFlag.
				if (videoList == null) {
					return;
				}
				mVideoList.addAll(videoList);
				mVideoAdapter.notifyDataSetChanged();
			} else {
				// When not loading more, the response replaces the model, and the list, header and
				// title are all rebuilt.
				mYouPinVideoModel = info;
				setUpPicListView();
			}

			mInitFlag = true;
		}

		@Override
		protected final Type getResultType() {
			// The response JSON is mapped onto YouPinVideoModel.
			return YouPinVideoModel.class;
		}
	}

	private boolean shouldLoadMore(List<VideoListModel> videoList){
		return (videoList != null && videoList.size() >= PAGE_LOAD_LENGTH);
	}

	/**
	 * Returns true when the model is null, its list is null, or the list has size zero, and in
	 * that case makes footView visible.
	 */
	private boolean showEmptyTips(YouPinVideoModel videoModel, View footView){

		boolean isEmpty = false;
		if (videoModel == null || videoModel.getVideoList() == null || videoModel.getVideoList().size() == 0) {

			isEmpty = true;
			new StringBuilder("showEmptyTips -------------- ").append(footView);
			footView.setVisibility(View.VISIBLE);
		} else {
			footView.setVisibility(View.GONE);
		}
		return isEmpty;
	}

	/*************************** Header部分  *********************************/
	private void initHeaderView(){
		// Without a top bar, both the image and the description are hidden.
		YouPinTopBarModel bannerModel = mYouPinVideoModel.getTopBar();
		if (bannerModel == null) {
			mAlbumImage.setVisibility(View.GONE);
			mAlbumDescription.setVisibility(View.GONE);
		}else {
			mAlbumImage.setVisibility(View.VISIBLE);
			mImageLoader.displayImage(mAlbumImage, bannerModel.getPicURL());
			String content = bannerModel.getContent();
			// Null or empty content hides the description; any other text is shown trimmed.
			if (content != null && !content.equals("")) {
				mAlbumDescription.setText(content.trim());
				mAlbumDescription.setVisibility(View.VISIBLE);
			}else {
				mAlbumDescription.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setVisibleState(boolean menuVisible) {
	}

	/**
	 * Stores the key used by SEARCH lists and starts the list's refresh.
	 */
	public void search(String key){
		this.mSearchKey = key;
		refreshListManully();
	}

	public void orderByPrice() {
		// Flips between the two price orders; from RENQI or ZUIXIN it starts at JIAGE_DI, and then
		// it refreshes.
		if (mTabType == SortType.JIAGE_DI) {
			mTabType = SortType.JIAGE_GAO;
		} else {
			mTabType = SortType.JIAGE_DI; 
		}

		mVideoListView.startRefresh(true);
	}
}
