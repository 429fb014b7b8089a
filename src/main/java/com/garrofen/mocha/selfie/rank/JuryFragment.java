/*
 * Shows a refreshable ranking list, with a header for the stored user's own rank and vote count
 * and a footer that holds an empty-list tip. onCreateView wires the views first. It then either
 * restores the RankModel saved under "jury_model" and binds it directly, or starts a JuryLoadTask
 * for mTargetId. The task's success handler either appends a page in place or replaces the model,
 * the header and the adapter. mRankModel, mRankList and mAdapter are shared by the fragment and
 * the task, and must stay in step.
 */
package com.garrofen.mocha.selfie.rank;

import android.content.Context;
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
import com.garrofen.mocha.model.selfie.rank.RankModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.selfie.rank.adapter.JuryAdapter;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.CircularImageView;
import com.garrofen.mocha.youpin.YouPinBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JuryFragment extends YouPinBaseFragment{
	RefreshListView mListView;
	private View mHeaderView;
	private int mTargetId;
	private RankModel mRankModel;
	private CircularImageView mImageView;
	private ImageView mRole;
	private ImageView mPhoto;
	private TextView mRank;
	private TextView mScore;
	private TextView mShare;
	/**
	 * JuryAdapter is given this list. Load-more appends to it in place and then calls
	 * notifyDataSetChanged, so the adapter and mRankModel see the same rows.
	 */
	List<SelfieListModel> mRankList;
	private JuryAdapter mAdapter;
	/**
	 * If fewer rows than this are present after binding, load-more is turned off. For example, 10
	 * rows keep it on and 9 rows turn it off.
	 */
	private static final int PAGE_LOAD_LENGTH = 10;

	/**
	 * The framework recreates fragments through this constructor, so mTargetId stays 0 until it is
	 * restored from saved state or set by refresh.
	 */
	public JuryFragment(){
	}
	public JuryFragment(int targetId) {
		mTargetId = targetId;
	}

	/**
	 * Inflates the header and caches its views in fields. The action label is fixed here and wired
	 * to JuryOpenSelfieListener. The round avatar and role icon are always shown and the photo is
	 * hidden, because this header only shows the user.
	 */
	private View getHeader(LayoutInflater inflater){

		View headerView = inflater.inflate(R.layout.view_selfie_goddess_header, null);

		mShare  = (TextView) headerView.findViewById(R.id.share);
		mShare.setText("马上打分");
		mShare.setOnClickListener(new JuryOpenSelfieListener(this));
		mRole = (ImageView) headerView.findViewById(R.id.role);
		mImageView = (CircularImageView) headerView.findViewById(R.id.img);
		mPhoto = (ImageView) headerView.findViewById(R.id.photo);
		mRank = (TextView) headerView.findViewById(R.id.rank);
		mScore = (TextView) headerView.findViewById(R.id.score);
		mImageView.setVisibility(View.VISIBLE);
		mPhoto.setVisibility(View.INVISIBLE);
		mRole.setVisibility(View.VISIBLE);
		return headerView;
	}

	/**
	 * Builds the footer with the empty-ranking tip. setUpPicListView makes the tip visible when
	 * there is no data.
	 */
	private View getmEmptyFootView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.listview_footer_album_empty, null);
		TextView textView = (TextView) view.findViewById(R.id.empty_tip);
		textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attention_none,0, 0);
		textView.setText("还没人上榜，加油哦！");

		return view;
	}

	
	/**
	 * Prepares the list before any data arrives. The inherited mEmptyFootView must be set here
	 * before setUpPicListView runs, because showEmptyTips dereferences it.
	 */
	private void initPicListview(LayoutInflater inflater,View v)
	{
		mListView = (RefreshListView)v.findViewById(R.id.jury_list);
		BackTop backTop = (BackTop)v.findViewById(R.id.back_to);
		backTop.setListView(mListView);

		View emptyFootView = getmEmptyFootView(inflater);

		mEmptyFootView = emptyFootView.findViewById(R.id.empty_tip);
		mListView.addFooterView(emptyFootView);
		mListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp,null));


		mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more,null));

		mListView.setListViewListener(new JuryRefreshListener(this));

		mHeaderView = getHeader(inflater);
		mListView.addHeaderView(mHeaderView);
	}

	/**
	 * Fills the header from the user's own rank row. With no row it shows placeholder texts, or
	 * returns early if no user is stored. With a row it shows the rank and the vote count. The
	 * avatar and role images always come from the stored user, not from the row.
	 */
	private void setHeaderLayout(SelfieListModel userRank){

		// The auth manager is fetched on first use if the base class has not set it yet.
		if(mAuthManager==null)
		{
			mAuthManager = AppPrefs.getInstance(mContext);
		}	  
		UserModel user = mAuthManager.getUser();
		if(userRank == null) {
			if(user == null)
				return;
			mScore.setText("我还没参与打分");
			mRank.setText("暂无排名");			
		} else {
			mRank.setText("排名: " + userRank.getRank());
			// The label part is greyed through an HTML font tag. For example, 5 votes render the
			// grey label followed by "5" and its unit.
			String scoreHtml = "<font color=\"#bfbfbf\">打分: </font>" + userRank.getVote() + "次";
			mScore.setText(Html.fromHtml(scoreHtml));
		}
		mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.touxiang_none));
		if(user != null) {
			mImageLoader.displayImage(mImageView, user.getPhotoURL());
			mImageLoader.displayImage(mRole, user.getRoleImg());
		}

		
		// The action button is shown only when the host SelfieRankPage has actionsEnabled. The
		// cast assumes that the host is that activity type.
		if (getActivity()!=null&&((SelfieRankPage)getActivity()).isTopicOpen){
			mShare.setVisibility(View.VISIBLE);
		}else {
			mShare.setVisibility(View.GONE);
		}		  
	}


	/**
	 * Binds mRankList to a new adapter. Null or empty data shows the empty tip and is replaced by
	 * an empty ArrayList, so the adapter and later appends get a non-null list.
	 */
	private void setUpPicListView(){
		if(showEmptyTips(mRankList, mEmptyFootView)){
			mRankList = new ArrayList<SelfieListModel>();
		}
		mListView.setCanLoadMore(shouldLoadMore(mRankList)); 
		mAdapter = new JuryAdapter(mContext,mRankList);

		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new JuryItemClickListener(this));
	}

	private boolean shouldLoadMore(List<SelfieListModel> rankList){
		if(rankList == null || rankList.size() < PAGE_LOAD_LENGTH){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Returns true for null or empty input and makes the view visible. It never hides the view for
	 * non-empty lists.
	 */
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
	 * A non-null mRankList at the end means the data is already available, either restored or kept
	 * on the instance. In that case the list is bound without a network call; otherwise a fresh
	 * load starts.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
	{
		  View view = inflater.inflate(R.layout.activity_jury_layout, container,false);
		  super.onInitViews(view);
		  initPicListview(inflater, view);
		  if(savedInstanceState != null) {
				mRankModel = (RankModel) savedInstanceState.getSerializable("jury_model");
				if(mRankModel != null){
					mRankList = mRankModel.getRanks();
					mTargetId = mRankModel.getTargetId();
					mInitFlag = mRankModel.isInitFlag();
					setHeaderLayout(mRankModel.getUserRank());
				}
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
	 * Nothing is saved before the first successful load creates mRankModel. Target ID and init
	 * flag are written into the model, so this one serializable carries everything that
	 * onCreateView restores.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(mRankModel != null){
			mRankModel.setTargetId(mTargetId);
			mRankModel.setInitFlag(mInitFlag);
			outState.putSerializable("jury_model", mRankModel);
		}
		super.onSaveInstanceState(outState);
	}


	/**
	 * 按目标ID刷新列表
	 */
	public void refresh(int targetId) {
		// The target must be stored before the refresh starts, because JuryLoadTask reads
		// mTargetId when it builds the request.
		this.mTargetId = targetId;
		refreshListManully();
	}

	/**
	 * A new task is created for each load. It reads mLoadMore, mRankList and mTargetId from the
	 * fragment when the request runs, not when the task is created.
	 */
	final class JuryLoadTask extends JsonRequestTask{
		final JuryFragment fragment = JuryFragment.this;

		protected JuryLoadTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The rankID sent is 0 for a fresh load and the current row count when loading more.
			// For example, 20 rows already shown send 20.
			int rankID = 0;
			if(mRankList != null && mLoadMore)
				rankID = mRankList.size();
			// The rank type for this list is the literal 3. RankFragment sends mType.ordinal() + 1
			// instead.
			return MochaApi.getSelfieRank(
					mAuthManager.getString("accountId"), 
					mAuthManager.getUid(), 
					mTargetId, 3, rankID);
		}

		@Override
		protected final Type getResultType() {
			return RankModel.class;
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		/**
		 * Every error code is handled the same way, through showNetWorkTimeOut.
		 */
		@Override
		protected final void onErrorCode(int iErrorCode) {
			showNetWorkTimeOut();
			return;
		}

		/**
		 * Load-more with an existing list appends the page, and a null page returns before
		 * mInitFlag is set. Any other result replaces the model, the header and the adapter.
		 */
		@Override
		protected final void onSuccess2(Object result) {
			RankModel rankModel = (RankModel)result;
			
			List<SelfieListModel> models = null;
			if(rankModel != null) {
				models = rankModel.getRanks();
			}
			if(mLoadMore == true && mRankList != null) {
				if(models == null)
					return;
				addNewSelfietoList(models, mRankList);
				// Keeps the model's ranks pointing at the grown list, so onSaveInstanceState
				// stores every loaded row.
				mRankModel.setRanks(mRankList);
				mAdapter.notifyDataSetChanged();
			} else {
				mRankModel = rankModel;
				setHeaderLayout(rankModel != null ? rankModel.getUserRank() : null);
				mRankList = models;
				setUpPicListView();
			}
			mInitFlag = true;
		}

		/**
		 * Skipped once the fragment is detached. Otherwise it calls onLoadFinish and posts
		 * JuryListUpdater 300 ms later on the current thread's looper.
		 */
		@Override
		protected final void onPreUpdate() {
			if(!isDetached()){
				onLoadFinish();
				new Handler().postDelayed(new JuryListUpdater(this),300);
			}
		}
	}
	
	/**
	 * 刷新列表（自动拉数据）
	 */
	@Override
	protected void refreshList() {
		// The base class runs first, and then a fresh task starts the request.
		super.refreshList();
		new JuryLoadTask(mContext).execute();
	}
	
	/**
	 * 刷新列表（手动拉数据）
	 */
	@Override
	protected void refreshListManully() {
		// This does not load directly; it starts the list's own refresh. Before onCreateView has
		// run, mListView is null and the call does nothing.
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
