/*
 * Shows a ranking list for one tab type, mType, with the user's own entry in a header. Rows can be
 * rated in a popup, and entries can be opened in a preview activity that returns scores.
 * onCreateView picks the layout by mType, then either restores "rank_model" or starts a
 * RankLoadTask. That task either appends a page or replaces the model, the header and the adapter.
 * Ratings go through the SelfieRatePopup held in mRateManager, which onDestroy releases. Preview
 * results arrive in onActivityResult under request code 10002 and are merged into mRankList, which
 * must stay the same object as mAdapter.models.
 */
package com.garrofen.mocha.selfie.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.preview.SelfiePreviewModel;
import com.garrofen.mocha.model.selfie.rank.RankModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.selfie.SelfieRatePopup;
import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;
import com.garrofen.mocha.selfie.rank.adapter.GoddessAdapter;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.CircularImageView;
import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RankFragment extends YouPinBaseFragment{
	/**
	 * Holds the last loaded response and is the single object written to saved state. After
	 * load-more its ranks are kept equal to mRankList.
	 */
	RankModel mRankModel;
	RefreshListView mListView;

	int mTargetId;
	private CircularImageView mImageView;
	private ImageView mRole;
	private ImageView mPhoto;
	private TextView mRank;
	private TextView mScore;
	private TextView mShare;
	/**
	 * Selects the layout, the header score text and the requested rank type. It is null after the
	 * no-arg constructor until it is restored from "rank_model".
	 */
	RankModel.TabType mType;
	private View mHeaderView;
	List<SelfieListModel> mRankList;
	private GoddessAdapter mAdapter;
	/**
	 * Holds the most recent rating popup so that onDestroy can release it.
	 */
	private SelfieRatePopup mRateManager;
	private static final int PAGE_LOAD_LENGTH = 10;

	/**
	 * Used when the framework recreates the fragment. mTargetId and mType then come only from the
	 * saved "rank_model".
	 */
	public RankFragment(){
	}
	public RankFragment(int targetId, RankModel.TabType type) {
		mTargetId = targetId;
		mType = type;
	}

	/**
	 * Only caches the header views. Texts, listeners and visibility are all set later by
	 * setHeaderLayout.
	 */
	private View getHeader(LayoutInflater inflater){

		View headerView = inflater.inflate(R.layout.view_selfie_goddess_header, null);
		mRole = (ImageView) headerView.findViewById(R.id.role);
		mImageView = (CircularImageView) headerView.findViewById(R.id.img);
		mPhoto = (ImageView) headerView.findViewById(R.id.photo);
		mRank = (TextView) headerView.findViewById(R.id.rank);
		mScore = (TextView) headerView.findViewById(R.id.score);
		mShare  = (TextView) headerView.findViewById(R.id.share);

		return headerView;
	}


	private View getmEmptyFootView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.listview_footer_album_empty, null);
		TextView textView = (TextView) view.findViewById(R.id.empty_tip);
		textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attention_none,0, 0);
		textView.setText("还没人上榜，加油哦！");

		return view;
	}

	
	/**
	 * Expects mListView to be set already by onCreateView, because the list ID depends on the
	 * layout chosen by mType.
	 */
	private void initPicListview(LayoutInflater inflater,View v)
	{
		BackTop backTop = (BackTop)v.findViewById(R.id.back_to);
		backTop.setListView(mListView);

		View emptyFootView = getmEmptyFootView(inflater);

		mEmptyFootView = emptyFootView.findViewById(R.id.empty_tip);
		mListView.addFooterView(emptyFootView);
		mListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));

		mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more,null));

		mListView.setListViewListener(new RankRefreshListener(this));

		mHeaderView = getHeader(inflater);
		mListView.addHeaderView(mHeaderView);
	}

	
	/**
	 * Opens a rating popup for the selfie at this position in mRankList, so position must be a
	 * valid index into that list. RankScoreCallback receives this fragment, the row view and the
	 * position.
	 */
	final void score(int position, View view){
		mRateManager = new  SelfieRatePopup(getActivity(), new RankScoreCallback(this, view, position));
		mRateManager.showRatePopup(mRankList.get(position).getSelfieID());
	}
	/**
	 * The header has two modes. With no rank row it shows the stored user's avatar and role plus
	 * an upload action wired to RankUploadClickListener. With a rank row it shows the entry's
	 * picture, its score or vote count and its rank, with a share action wired to
	 * RankShareClickListener. Without a stored user, the no-rank branch stops after setting
	 * visibility, so texts and listener keep their earlier values.
	 */
	private void setHeaderLayout(SelfieListModel userRank){

		if(mAuthManager==null)
		{
			mAuthManager = AppPrefs.getInstance(mContext);
		}
		UserModel user = mAuthManager.getUser();
		if(userRank == null) {
			mRole.setVisibility(View.VISIBLE);
			mImageView.setVisibility(View.VISIBLE);
			mPhoto.setVisibility(View.INVISIBLE);
			if(user == null) {
				return;
			}
			mImageLoader.displayImage(mRole, user.getRoleImg());
			mImageLoader.displayImage(mImageView, user.getPhotoURL());

			mScore.setText("我还没上传美照");
			mRank.setText("暂无排名");
			mShare.setText("上传美照");
			mShare.setOnClickListener(new RankUploadClickListener(this));
		} else {
			mShare.setText("分享给朋友");
			mImageView.setVisibility(View.GONE);
			mRole.setVisibility(View.GONE);
			mPhoto.setVisibility(View.VISIBLE);
			mImageLoader.displayImage(mPhoto, userRank.getPicURL());

			// The GODDESS tab shows the score followed by a unit suffix, or blank for a null or
			// empty score. Other tabs show how many times the entry was rated, with the label
			// greyed through HTML.
			if(mType == RankModel.TabType.GODDESS){
				if(userRank.getScore() == null || userRank.getScore().equals(""))
					mScore.setText("");
				else
					mScore.setText(userRank.getScore() + "分");
			}else{
				String scoreHtml = "<font color=\"#bfbfbf\">被打分: </font>" + userRank.getScoreCount() + "次";
				mScore.setText(Html.fromHtml(scoreHtml));
			}
			// A null or empty rank clears the field instead of showing the label prefix alone.
			if(userRank.getRank() == null || userRank.getRank().equals(""))
				mRank.setText("");
			else
				mRank.setText("排名: " + userRank.getRank());
			mShare.setOnClickListener(new RankShareClickListener(this));
		}
		
		// The action button is shown only when the host SelfieRankPage has actionsEnabled. The
		// cast assumes that host type.
		if (getActivity()!=null&&((SelfieRankPage)getActivity()).isTopicOpen){
			mShare.setVisibility(View.VISIBLE);
		}else {
			mShare.setVisibility(View.GONE);
		}		  
	}


	/**
	 * Null or empty data shows the empty tip and is swapped for an empty list. The adapter also
	 * receives mType, the actions flag and RankItemActionListener for row actions. Load-more stays
	 * on only with at least PAGE_LOAD_LENGTH rows: 10 rows enable it and 7 rows disable it.
	 */
	private void setUpPicListView(){
		if(showEmptyTips(mRankList, mEmptyFootView)){
			mRankList = new ArrayList<SelfieListModel>();
		}
		mListView.setCanLoadMore(shouldLoadMore(mRankList)); 
		mAdapter = new GoddessAdapter(mContext,mRankList,mType, 
				getActivity()!=null&&((SelfieRankPage)getActivity()).isTopicOpen,
				new RankItemActionListener(this));

		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new RankItemClickListener(this));
	}

	private boolean shouldLoadMore(List<SelfieListModel> rankList){
		if(rankList == null || rankList.size() < PAGE_LOAD_LENGTH){
			return false;
		}else{
			return true;
		}
	}

	private boolean showEmptyTips(List<SelfieListModel> list, View view) {
		boolean isEmpty = false;
		if(list == null || list.size() == 0){
			new StringBuilder("showEmptyTips -------------- ").append(view);
			view.setVisibility(View.VISIBLE);
			isEmpty = true;
		}
		return isEmpty;
	}
	/**
	 * pos uses the list's own numbering, which counts the header. Visible positions map to
	 * children relative to the first visible one. For example, first visible 4 with 6 children
	 * covers 4 to 9, so pos 6 is child 2. Off-screen positions get a new view from the adapter,
	 * and that view is not attached to the list.
	 */
	public View getViewByPosition(int pos, RefreshListView listView) {
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

		if (pos < firstListItemPosition || pos > lastListItemPosition ) {
			return listView.getAdapter().getView(pos, null, listView);
		} else {
			final int childIndex = pos - firstListItemPosition;
			return listView.getChildAt(childIndex);
		}
	}
	/**
	 * Only applies a result with request code 10002, RESULT_OK and a non-empty list in
	 * "score_model". Cancelled or empty results leave the list unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode== 10002&&resultCode== Activity.RESULT_OK&&data!=null)
		{
			SelfiePreviewModel model = (SelfiePreviewModel)data.getSerializableExtra("score_model");
			if(model!=null&&model.getSelfieListModel()!=null&& model.getSelfieListModel().size()!=0)
			{
				update(model.getSelfieListModel());
			}
		}
	}
	/**
	 * Combines the current rows with the returned ones through
	 * SelfieImagePreviewActivity.mergeSelfies, then rebinds the result.
	 */
	public void update(List<SelfieListModel> models){
		List<SelfieListModel> temps = SelfieImagePreviewActivity.mergeSelfies(mRankList, models);
		updateData(temps);
	}
	/**
	 * Does nothing before the adapter exists or for a null list. Otherwise it points both
	 * mRankList and the adapter's models at the new list, so they stay the same object, and then
	 * refreshes.
	 */
	public void updateData(List<SelfieListModel> list){
		if(mAdapter == null || list == null)
			return;
		mRankList = list;
		mAdapter.models = mRankList;
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Saved state is read first, because mType may only be known from it, and mType chooses both
	 * the layout and the list ID. After wiring, a non-null mRankList is bound directly; otherwise
	 * a load starts.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
	{
		View view  = null;
		if (savedInstanceState!=null)
		{
			mRankModel = (RankModel)savedInstanceState.getSerializable("rank_model");
			if(mRankModel!=null)
			{
				mRankList = mRankModel.getRanks();
				mType = mRankModel.getTabType();
			}
			else if(savedInstanceState.containsKey("tab_type"))
			{
				mType = (RankModel.TabType)savedInstanceState.getSerializable("tab_type");
				mTargetId = savedInstanceState.getInt("target_id");
			}
		}
		if(mType==RankModel.TabType.GODDESS)
		{
			view = inflater.inflate(R.layout.activity_goddess_layout, container,false);
			mListView = (RefreshListView)view.findViewById(R.id.goddess_list);
		}
		else
		{
			view = inflater.inflate(R.layout.activity_queen_layout, container,false);
			mListView = (RefreshListView)view.findViewById(R.id.queen_list);
		}
		super.onInitViews(view);
		initPicListview(inflater, view);
		// The header needs the views that initPicListview created, so target, init flag and header
		// are restored here rather than where the model was read.
		if(mRankModel != null&&mRankModel!=null){
			mRankList = mRankModel.getRanks();
			mTargetId = mRankModel.getTargetId();
			mInitFlag = mRankModel.isInitFlag();
			setHeaderLayout(mRankModel.getUserRank());
		}
		// 如果列表不为空，表示activity可能已经“死过”，直接启动
		if(mRankList != null) {
			setUpPicListView();
		} else {
			refreshList();
		}
		return view;
	}



	/**
	 * Stores type, target and init flag inside mRankModel, so one serializable carries everything
	 * that onCreateView restores. Nothing is saved before the first successful load.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(mRankModel != null){
			mRankModel.setTabType(mType);
			mRankModel.setTargetId(mTargetId);
			mRankModel.setInitFlag(mInitFlag);
			outState.putSerializable("rank_model", mRankModel);
		} else if(mType != null){
			outState.putSerializable("tab_type", mType);
			outState.putInt("target_id", mTargetId);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		// The rating popup is released before the base class tears down.
		if(mRateManager != null)
			mRateManager.release();
		super.onDestroy();
	}

	public void onFragActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 打开美照预览页
	 */
	public void openSelfiePreView(List<SelfieListModel> list, int imageIndex, int targetId, int rankType, int selfieId,
			int type, boolean containMine, int gradeSize, String searchKey, int requestCode, boolean activityStatus) {
		// Puts the list into a SelfiePreviewModel and each other argument into its own extra, then
		// starts the preview for a result. requestCode must be 10002 for onActivityResult to apply
		// the returned scores.
		SelfiePreviewModel previewModel = new SelfiePreviewModel();
		previewModel.setSelfieListModel(list);
		Intent intent = new Intent(mContext, SelfieImagePreviewActivity.class);
		intent.putExtra("preview_model", previewModel);
		intent.putExtra("image_index", imageIndex);
		intent.putExtra("target_id", targetId);
		intent.putExtra("rank_type", rankType);
		intent.putExtra("selfie_id", selfieId);
		intent.putExtra("type", type);
		intent.putExtra("contain_mine", containMine);
		intent.putExtra("grade_size", gradeSize);
		intent.putExtra("search_key", searchKey);
		intent.putExtra("activity_status", activityStatus);
		startActivityForResult(intent, requestCode);
	}


	/**
	 * 按目标ID刷新列表
	 */
	public void refresh(int targetId) {
		// The target is stored first, because RankLoadTask reads it when the manual refresh fires.
		this.mTargetId = targetId;
		refreshListManully();
	}

	/**
	 * A new task is created for each load. It reads mLoadMore, mRankList, mTargetId and mType from
	 * the fragment when the request runs.
	 */
	final class RankLoadTask extends JsonRequestTask{
		final RankFragment fragment = RankFragment.this;

		protected RankLoadTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The rankID sent is 0 for a fresh load and the row count for load-more. For example,
			// 10 rows already shown send 10.
			int rankID = 0;
			if(mRankList != null && mLoadMore)
				rankID = mRankList.size();
			// The rank type sent is the tab's enum ordinal plus one, so the first TabType constant
			// maps to 1.
			return MochaApi.getSelfieRank(
					mAuthManager.getString("accountId"), 
					mAuthManager.getUid(), 
					mTargetId, mType.ordinal() + 1, rankID);
		}

		@Override
		protected final Type getResultType() {
			return RankModel.class;
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final void onErrorCode(int iErrorCode) {
			// Every error code gets the same handling, whatever its value.
			showNetWorkTimeOut();
			return;
		}

		@Override
		protected final void onSuccess2(Object result) {
			// Load-more appends to mRankList in place and syncs mRankModel, and a null page
			// returns before mInitFlag is set. Any other result replaces the model, the header and
			// the adapter. mInitFlag is set after either path completes.
			RankModel rankModel = (RankModel)result;
			List<SelfieListModel> models = null;
			if(rankModel != null) {
				models = rankModel.getRanks();
			}
			if(mLoadMore == true && mRankList != null) {
				if(models == null)
					return;
				addNewSelfietoList(models, mRankList);
				mRankModel.setRanks(mRankList);
				mAdapter.notifyDataSetChanged();
			} else {
				mRankModel = rankModel;
				setHeaderLayout(rankModel == null ? null : rankModel.getUserRank());
				mRankList = models;
				setUpPicListView();
			}
			mInitFlag = true;
		}

		@Override
		protected final void onPreUpdate() {
			// Skipped once the fragment is detached. Otherwise it calls onLoadFinish and posts
			// RankListUpdater 300 ms later on the current thread's looper.
			if(!isDetached()){
				onLoadFinish();
				new Handler().postDelayed(new RankListUpdater(this),300);
			}
		}
	}
	

	/**
	 * 刷新列表（自动拉数据）
	 */
	@Override
	protected void refreshList() {
		// The base class runs first, and then a fresh RankLoadTask starts the request.
		super.refreshList();
		new RankLoadTask(mContext).execute();
	}

	/**
	 * 刷新列表（手动拉数据）
	 */
	@Override
	protected void refreshListManully() {
		// This triggers the list's own refresh instead of loading directly, and does nothing
		// before the list exists.
		if(mListView != null)
			mListView.startRefresh(true);
	}
	/**
	 * Visibility changes are ignored by this fragment.
	 */
	@Override
	public void setVisibleState(boolean isVisibleToUser) {

	}
}
