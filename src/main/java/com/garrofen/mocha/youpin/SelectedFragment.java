/*
 * Drives the home feed. A header holds a banner flipper and three icon buttons, and a paged,
 * refreshable list of videos sits below it. YouPinHomeTask loads a page. On a full reload it also
 * refreshes the icon list before requesting the feed. Results either rebuild the whole screen
 * through setUpPicListView or are appended when loading more. The home model and icons are saved
 * in the instance state, so recreation can redraw without a request. Banner auto-slide follows
 * onResume and onPause.
 */
package com.garrofen.mocha.youpin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.IconListModel;
import com.garrofen.mocha.model.IconModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.selected.AdInfo;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.selected.YouPinHomeModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.ClickRouter;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ImageCache;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.FlipperView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 精选
 */
@SuppressLint("InflateParams") 
public class SelectedFragment extends YouPinBaseFragment{

	YouPinHomeModel mYouPinHomeModel;
	List<VideoListModel> mVideoList;
	
	List<BannerListModel> mBannerList;

	RefreshListView mVideoListView;

	private LinearLayout mHeadView;
	private FlipperView mFlipperView;

	private FollowAdapter mVideoAdapter;

	/**
	 * 图标数据模型
	 */
	private IconListModel mIconListModel;
	/**
	 * 图标id集合
	 */
	private int[] mIconsId ={R.id.button_youpin,R.id.button_course,R.id.button_subscribe};

	/**
	 * The unread-subscription marker, shown when the home model reports unread items.
	 */
	View mIndicator;

	/**
	 * A null ad is ignored. Otherwise it is routed by its source type and data under the given
	 * click label.
	 */
	final void AdClick(AdInfo ad) {
		if (ad != null) {
			ClickRouter.openTarget(mContext, ad.getSourceType(), ad.getSourceData(), "首页广告点击次数");
		}
	}

	/**
	 * 加载新的图片
	 */
	private void changeIcons(){
		if (mIconListModel == null) {
			return;
		}
		List<IconModel> iconList =mIconListModel.getIconList();
		// At least as many icons as buttons (three) are needed, or no button changes. Extra icons
		// are ignored.
		if (iconList == null || iconList.size()==0|| iconList.size() < mIconsId.length) {
			return;
		}

		for (int i=0; i< mIconsId.length;i++) {
			IconModel item =iconList.get(i);
			TextView button =(TextView) mHeadView.findViewById(mIconsId[i]);

			if (item.getColor() != null) {
				button.setTextColor(Color.parseColor(item.getColor()));
			}

			if (item.getName() != null) {
				button.setText(item.getName());
			}


			// The picture loads asynchronously, and the callback receives both the icon and its
			// button.
			ImageCache.loadDrawable(item.getPicURL(), mContext, new DrawableLoadCallback(this,item, button));


		}
	}


	private View getFlipperHeader(LayoutInflater inflater) {
		mHeadView = (LinearLayout) inflater.inflate(R.layout.activity_selected_flipper_container_legacy, null);
		mFlipperView = (FlipperView) mHeadView.findViewById(R.id.flipper);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlipperView.getLayoutParams();
		// The banner height is tied to screen width. A 720px-wide screen gives round(350.0) =
		// 350px.
		params.height = (int) Math
				.round(CommonUtils2.getScreenWidth(mContext) * 0.4861111111111111);
		mFlipperView.setLayoutParams(params);

		mHeadView.findViewById(R.id.button_youpin_layout)
				.setOnClickListener(new YouPinClickListener(this));
		mHeadView.findViewById(R.id.button_course_layout).setOnClickListener(new CourseClickListener(this));
		
		View v = mHeadView.findViewById(R.id.button_subscribe_layout);
		mIndicator = mHeadView.findViewById(R.id.indicator);
		v.setOnClickListener(new SubscribeClickListener(this));
		return mHeadView;
	}
	
	private void getIconListFromServer() {
		mIconListModel = MochaApi.getIcons(mAuthManager.getUid());
	}


	private View getmEmptyFootView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.listview_footer_album_empty, null);
	}

	private void initFlipperView() {
		// With no banners, the flipper is hidden. Auto-slide starts here only if the fragment is
		// visible, otherwise onResume starts it.
		mBannerList = mYouPinHomeModel.getBannerList();
		if (mBannerList == null || mBannerList.size() == 0) {
			mFlipperView.setVisibility(View.GONE);
		} else {
			mFlipperView.setVisibility(View.VISIBLE);
			mFlipperView.setFlipperName("首页Banner");
			mFlipperView.setBanners(mBannerList, new BannerClickListener(this));
			if (isVisible()) {
				mFlipperView.startAutoSlide();
			}
		}
	}

	private void initPicListview(LayoutInflater inflater, View content) {
		mVideoListView = (RefreshListView) content
				.findViewById(R.id.column_list);
		com.nostra13.universalimageloader.core.listener.PauseOnScrollListener listener = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true);
		mVideoListView.setOnScrollListener(listener);
		BackTop backTop = (BackTop) content.findViewById(R.id.back_to);
		backTop.setListView(mVideoListView);
		View footView = getmEmptyFootView(inflater);
		mEmptyFootView = footView.findViewById(R.id.empty_tip);
		mVideoListView.addFooterView(footView);
		View footView10Dp = inflater.inflate(
				R.layout.listview_footer_10dp, null);
		mVideoListView.addFooterView(footView10Dp);
		View loadMoreView = inflater.inflate(R.layout.listview_load_more,
				null);
		mVideoListView.setLoadMoreView(loadMoreView);
		// Load-more starts enabled and is re-evaluated whenever setUpPicListView rebuilds the
		// list.
		mVideoListView.setCanLoadMore(true);
		mVideoListView.setListViewListener(new RefreshLoadListener(this));
		mVideoListView.addHeaderView(getFlipperHeader(inflater));
	}

	final void recordListEvent(int pos, VideoListModel video) {
		// Each click logs the item's CPM URL and then sends an analysis event with the position
		// counted from 1.
		MochaApi.logAdClick(video.getCpmURL(), "首页Feed流", mContext);

		String targetId = String.valueOf(video.getId());
		int targetType = 0;

		// Source types 1 and 2 map to target type 1. Every other type maps to itself minus one, so
		// 3 becomes 2 and 5 becomes 4.
		switch (video.getSourceType()) {
		case 1:
		case 2:
			targetType = 1;
			break;
		case 3:
		case 4:
			targetType = video.getSourceType() - 1;
			break;
		default:
			targetType = video.getSourceType() - 1;
			break;
		}
		MochaApi.sendAnalysisEvent(AnalysisEventModel.newInstance(pos + 1,
				"首页列表项点击", targetType, targetId, mAuthManager.getUid()));
	}

	private void setUpPicListView() {
		if (mYouPinHomeModel != null) {
			if (mYouPinHomeModel.getSubUnReadCount() > 0) {
				mIndicator.setVisibility(View.VISIBLE);
			}
			else
			{
				mIndicator.setVisibility(View.INVISIBLE);
			}
			// Rebuilding resets the list, load-more state, icons and banners together from the one
			// model.
			mVideoList = mYouPinHomeModel.getVideoList();
			shouldShowEmptyTip(mVideoList, mEmptyFootView);
			mVideoListView.setCanLoadMore(shouldLoadMore(mVideoList));
			mVideoAdapter = new FollowAdapter(mVideoList, mContext);
			mVideoListView.setAdapter(mVideoAdapter);
			mVideoListView
					.setOnItemClickListener(new VideoItemClickListener(this));

			changeIcons();
			initFlipperView();
		}
	}

	private boolean shouldLoadMore(List<VideoListModel> picList) {
		// Load-more stays on only when the page holds 20 or more items.
		return (picList != null && picList.size() >= 20);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.activity_selected_chosen_legacy,
				container, false);
		super.onInitViews(content);
		initPicListview(inflater, content);

		// Both values are restored before deciding whether to fetch. A restored model skips the
		// network entirely.
		if (savedInstanceState != null) {
			mYouPinHomeModel = (YouPinHomeModel) savedInstanceState
					.getSerializable("home_model");
			mIconListModel =(IconListModel) savedInstanceState.getSerializable("icon_list");
		}
		if (mYouPinHomeModel != null) {
			setUpPicListView();
		} else {
			refreshList();
		}
		return content;
	}

	@Override
	public void setVisibleState(boolean isVisibleToUser) {

	}

	@Override
	public void onPause() {
		TCAgent.onPageEnd(mContext, "优品-精选");
		super.onPause();
		if(mFlipperView != null){
			mFlipperView.stopAutoSlide();
		}
	}

	@Override
	public void onResume() {
		TCAgent.onPageStart(mContext, "优品-精选");
		super.onResume();
		if (mFlipperView != null) {
			mFlipperView.startAutoSlide();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Either value may be null if nothing loaded yet. onCreateView then fetches.
		outState.putSerializable("home_model", mYouPinHomeModel);
		outState.putSerializable("icon_list", mIconListModel);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void refreshList() {
		super.refreshList();
		new YouPinHomeTask(mContext).execute();
	}

	@Override
	protected void refreshListManully() {
		if(mVideoListView != null) {
			mVideoListView.startRefresh(true);
		}
	};

	final class YouPinHomeTask extends JsonRequestTask {
		final SelectedFragment fragment = SelectedFragment.this;

		protected YouPinHomeTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int offset = 0;
			// A load-more request starts after the items already shown. Any other request starts
			// at offset 0 and first refreshes mIconListModel.
			if (mVideoList != null && mLoadMore) {
				offset = mVideoList.size();
			} else {
				getIconListFromServer();
			}
			return MochaApi.getYouPinList(offset, mAuthManager.getUid());
		}

		@Override
		protected final Type getResultType() {
			return YouPinHomeModel.class;
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}
		
		@Override
		protected final void onPreUpdate() {
			// Nothing runs once the fragment is detached. Otherwise RefreshRunnable is posted with
			// a 300ms delay.
			if(isAdded()) {
				onLoadFinish();
				Handler handler = new Handler();
				handler.postDelayed(new RefreshRunnable(this), 300);
			}
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			showNetWorkTimeOut();
		}

		@Override
		protected final void onSuccess2(Object result) {
			if(isAdded()) {
				YouPinHomeModel model = (YouPinHomeModel) result;
				// A load-more page with a null video list appends nothing and leaves mInitFlag as
				// it was.
				if (mLoadMore && mVideoList != null) {
					mVideoListView.setCanLoadMore(shouldLoadMore(model.getVideoList()));
					if (model.getVideoList() == null) {
						return;
					}
					mVideoList.addAll(model.getVideoList());
					mVideoAdapter.notifyDataSetChanged();
				} else {
					// A full reload replaces the stored model, so a later save writes the new
					// data.
					mYouPinHomeModel = model;
					setUpPicListView();
				}
				mInitFlag = true;
			}
		}
	};

	protected void shouldShowEmptyTip(List<VideoListModel> list, View foot) {
		// Both a null list and an empty list show the footer tip.
		if (list == null || list.size() == 0) {
			foot.setVisibility(View.VISIBLE);
		} else {
			foot.setVisibility(View.GONE);
		}
	}

}
