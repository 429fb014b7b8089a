/*
 * Shows a filterable, paged list of course videos with two tag filters, "功效" and "妆容". The filter
 * tags come from the cached sync data. Choosing a tag in the full-screen popup leads to
 * refreshList. refreshList gathers the selected tag IDs into mTagIds, and CourseListTask sends
 * them with an offset. A result either replaces the list and rebuilds the adapter, or is appended
 * when the shared mLoadMore flag is set. The loaded list is saved into the instance-state bundle,
 * so a recreated fragment can redraw without a request.
 */
package com.garrofen.mocha.youpin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.VideoListAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.model.selected.TagModel;
import com.garrofen.mocha.model.selected.TagPackageModel;
import com.garrofen.mocha.model.selected.YouPinListModel;
import com.garrofen.mocha.model.selected.YouPinSyncModel;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams") 
public class CourseListFragment extends YouPinBaseFragment implements View.OnClickListener{

	/**
	 * Page size. A first page with fewer items than this turns load-more off.
	 */
	private final static int LOAD_MORE_COUNT = 20;

	private YouPinListModel mYouPinListModel;
	private List<NewVideoListModel> mVideoList;
	private VideoListAdapter mAdapter;
	private RefreshListView mListView;

	// 标签数据
	private FilterState mEffectFilter = new FilterState();
	private FilterState mCatFilter = new FilterState();

	private TagListView mTagListView;
	private TextView mFilterViewTitle;

	/**
	 * Created lazily on first use and then shared by both filters. Each showing rebinds its title,
	 * tags and click listener.
	 */
	PopupWindow mNormalTagView;

	/**
	 * Rebuilt on every refreshList and read later by CourseListTask. It holds zero, one or two
	 * IDs.
	 */
	private List<Integer> mTagIds;

	@SuppressLint("ResourceAsColor")
	private List<TagInfo> getTags(List<TagModel> tagModels) {
		List<TagInfo> tags = new ArrayList<TagInfo>();

		if (tagModels != null) {
			for (TagModel tm : tagModels) {
				TagInfo tag = new TagInfo();
				// An ID of -1 marks the tag that starts out selected.
				if (tm.getId() == -1) {
					tag.selected = true;
				}
				tag.tagId = tm.getId();
				tag.text = tm.getName();
				tag.backgroundRes = R.drawable.filter_tags_bg;
				tag.textColorStateList = mContext.getResources()
						.getColorStateList(R.color.filter_tag_text);
				tag.sortOrder = 1;
				tags.add(tag);
			}
		}
		return tags;
	}

	/**
	 * 筛选的头部点击显示详细列表
	 */
	private void initFilterHeader(View v) {
		// Each filter's name is set here before setUpFilterView runs. The lookup in
		// setUpFilterView compares package names against these strings, so this order matters.
		mEffectFilter.titleView = (TextView) v.findViewById(R.id.effect_title);
		mEffectFilter.name = "功效";

		v.findViewById(R.id.effect_layout).setOnClickListener(this);
		mCatFilter.titleView = (TextView) v.findViewById(R.id.category_title);
		mCatFilter.name = "妆容";

		v.findViewById(R.id.cat_layout).setOnClickListener(this);

		mEffectFilter.indicatorView = v.findViewById(R.id.effect_indicator);
		mCatFilter.indicatorView = v.findViewById(R.id.cat_indicator);

		// The filter tags come from locally cached sync data. If nothing is cached, both filters
		// keep null tags.
		YouPinSyncModel youPinSyncModel = ProductDataCache.getInstance(mContext).getYouPinSync();
		if(youPinSyncModel != null)
		{
			setUpFilterView(youPinSyncModel.getCoursePacketList());
		}
	}

	private void initListView(View v) {
		mListView = (RefreshListView) v.findViewById(R.id.listview);
		BackTop backTop = (BackTop) v.findViewById(R.id.back_to);
		backTop.setListView(mListView);
		mListView.setListViewListener(new CourseListRefreshListener(this));
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// The footer's empty_tip child is kept in mEmptyFootView so shouldShowEmptyTip can toggle
		// it later.
		View footView = inflater.inflate(R.layout.listview_footer_album_empty,
				null);
		mEmptyFootView = footView.findViewById(R.id.empty_tip);
		mListView.addFooterView(footView);
		View footView20dp = inflater.inflate(
				R.layout.listview_footer_20dp, null);
		mListView.addFooterView(footView20dp);
		View loadMoreView = inflater.inflate(R.layout.listview_load_more,
				null);
		mListView.setLoadMoreView(loadMoreView);
	}

	/**
	 * 应用值到界面
	 */
	private void setUpFilterView(List<TagPackageModel> packetList) {
		if (packetList != null) {
			for (TagPackageModel tpm : packetList) {
				String name = tpm.getName();
				// A package whose name matches neither filter is ignored. The first tag of a
				// matched package becomes that filter's default.
				if (name.equals(mEffectFilter.name)) {
					mEffectFilter.tags = getTags(tpm.getTagList());
					mEffectFilter.defaultTag = mEffectFilter.tags.isEmpty() ? null : mEffectFilter.tags.get(0);
				} else if (name.equals(mCatFilter.name)) {
					mCatFilter.tags = getTags(tpm.getTagList());
					mCatFilter.defaultTag = mCatFilter.tags.isEmpty() ? null : mCatFilter.tags.get(0);
				}
			}
		}
	}

	private void setupListView() {

		// Load-more is judged here from the size of a freshly replaced list. Appended pages are
		// judged by their own size in onSuccess2.
		if (mVideoList != null) {
			shouldLoadMoreAgain(mVideoList.size());
		}
		shouldShowEmptyTip(mVideoList, mEmptyFootView);
		// A new adapter is built on every full reload, so the list scrolls back to the top.
		mAdapter = new VideoListAdapter(mContext, mVideoList);
		mAdapter.indentTitle = false;
		mListView.setAdapter(mAdapter);
	}

	private void shouldLoadMoreAgain(int loadedCount) {
		// For example, 13 loaded items disable load-more, while 20 or more keep it on.
		if (loadedCount < LOAD_MORE_COUNT) {
			mListView.setCanLoadMore(false);
		} else {
			mListView.setCanLoadMore(true);
		}
	}

	//显示筛选内容的界面
	private void showNormalTagView(View anchor, final FilterState filterState) {
		if (mNormalTagView == null) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.view_tag_layout, null);
			v.setOnClickListener(new CourseListTagDismissListener(this));
			mTagListView = (TagListView) v.findViewById(R.id.tagview);
			mFilterViewTitle = (TextView) v.findViewById(R.id.page_title);
			// The popup is focusable and touchable outside. A background drawable is set, which
			// PopupWindow uses to handle outside touches.
			mNormalTagView = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			mNormalTagView.setFocusable(true);
			mNormalTagView.setOutsideTouchable(true);
			mNormalTagView.setBackgroundDrawable(new ColorDrawable(0x55000000));
		}
		mFilterViewTitle.setText(filterState.name);
		mTagListView.setTags(filterState.tags);
		mTagListView.setTagViewTextColorRes(R.color.filter_tag_text);
		mTagListView.setOnTagClickListener(new CourseListTagSelectListener(this, filterState));
		
		//get top activityGroup
		Activity activityGroup = getActivity().getParent();
		View decorView = activityGroup.getWindow().getDecorView();
		int h = decorView.getHeight();
		int w = decorView.getWidth();
		
		// The offsets are the negative width and height of the top window. They shift the
		// MATCH_PARENT popup up and to the left of the anchor so that it covers the window.
		mNormalTagView.showAsDropDown(anchor,-w,-h);
	}

	@Override
	public void onClick(View v) {
		// The anchor is always the parent activity's decor view, not the clicked header.
		Activity activityGroup = getActivity().getParent();
		View decorView = activityGroup.getWindow().getDecorView();
		switch (v.getId()) {
		case R.id.effect_layout:// 集中功效
			showNormalTagView(decorView, mEffectFilter);
			break;
		case R.id.cat_layout:// 妆容类目
			showNormalTagView(decorView, mCatFilter);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.activity_youpin_course_fragment,
				container, false);
		mLoadingLayout = content.findViewById(R.id.loading);
		mBadNetworkLayout = content.findViewById(R.id.bad_network_layout);
		// The retry button goes through the same listener type used for refreshing.
		mBadNetworkLayout.findViewById(R.id.retry).setOnClickListener(
				new CourseListRefreshClickListener(this));
		// The header and list views must exist before setupListView or refreshList run, because
		// both use mListView and mEmptyFootView.
		initFilterHeader(content);
		initListView(content);

		// Called directly so that mYouPinListModel is filled from the bundle before deciding
		// whether to fetch.
		onRestoreInstanceState(savedInstanceState);
		if (mYouPinListModel != null) {
			mVideoList = mYouPinListModel.getVideoList();
			setupListView();
		} else {
			refreshList();
		}
		return content;
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		if (state != null) {
			// The key must match the one written in onSaveInstanceState.
			mYouPinListModel = (YouPinListModel)state.get("you_pin_list");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// With nothing loaded, nothing is saved, so a recreated fragment fetches again. This also
		// overwrites mYouPinListModel with a fresh wrapper around the current list.
		if(mVideoList != null)
		{
			mYouPinListModel = new YouPinListModel();
			mYouPinListModel.setVideoList(mVideoList);
			outState.putSerializable("you_pin_list", mYouPinListModel);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void refreshList() {
		super.refreshList();
		// The effect tag is added first, then the category tag. Filters with no selection add
		// nothing.
		mTagIds = new ArrayList<Integer>();
		if (mEffectFilter.selectedTag != null) {
			mTagIds.add(mEffectFilter.selectedTag.tagId);
		}
		if (mCatFilter.selectedTag != null) {
			mTagIds.add(mCatFilter.selectedTag.tagId);
		}
		new CourseListTask(mContext).execute();
	}
	
	@Override
	protected void refreshListManully() {
		if(mListView != null) {
			mListView.startRefresh(true);
		}
	};

	@Override
	public void setVisibleState(boolean isVisibleToUser) {
		// Analytics page start and end are skipped until mContext is set.
		if (mContext != null) {
			if (isVisibleToUser)
				TCAgent.onPageStart(mContext, "视频-教程页");
			else
				TCAgent.onPageEnd(mContext, "视频-教程页");
		}
	}

	/**
	 * Fetches one page of courses for the current tag IDs and hands the result back to the
	 * fragment's list state.
	 */
	final class CourseListTask extends JsonRequestTask {

		protected CourseListTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			if (mAuthManager == null) {
				mAuthManager = AppPrefs.getInstance(context);
			}
			int offset = 0;
			// A load-more request starts after the items already shown. Any other request starts
			// at 0.
			if (mLoadMore && mVideoList != null) {
				offset = mVideoList.size();
			}
			return MochaApi.listCourseByTags(offset, mAuthManager.getUid(),
					mTagIds);
		}

		@Override
		protected final Type getResultType() {
			return YouPinListModel.class;
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}
		
		@Override
		protected final void onPreUpdate() {
			onLoadFinish();
			if(mListView != null) {
				mListView.stopRefresh();
				mListView.stopLoadMore();
			}
			super.onPreUpdate();
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			// The error layout appears only when nothing is loaded, so a failed load-more keeps
			// the list on screen.
			if(mVideoList == null) {
				mBadNetworkLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected final void onSuccess2(Object result) {
			mInitFlag = true;
			YouPinListModel model = (YouPinListModel) result;
			// The flag is cleared before appending, so the next request defaults to a full reload.
			if (mLoadMore) {// 滚动到底部加载更多
				mLoadMore = false;
				mVideoList.addAll(model.getVideoList());
				shouldLoadMoreAgain(model.getVideoList().size());
				mAdapter.notifyDataSetChanged();
			} else {
				mVideoList = model.getVideoList();
				setupListView();
			}
		}
	}

	final class FilterState {
		String name;// 标签包名字
		TextView titleView;
		View indicatorView;
		List<TagInfo> tags;
		TagInfo selectedTag;
		TagInfo defaultTag;
	}

	protected void shouldShowEmptyTip(List<NewVideoListModel> list, View foot) {
		// Both a null list and an empty list show the footer tip.
		if (list == null || list.size() == 0) {
			foot.setVisibility(View.VISIBLE);
		} else {
			foot.setVisibility(View.GONE);
		}
	}
}
