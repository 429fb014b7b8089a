/*
 * Shows one tab per tag in a tag group, each tab holding a MakeupDetailsFragment. The intent
 * carries the group id plus either a tab position or a tag id, and a saved state replaces these
 * with the last position. loadData fetches all tag groups. onTaskSuccess picks the group whose id
 * matches, sets the title, turns a tag id into a position, and builds the pager and tabs.
 * recordMochaLog logs the group and tag names of the current tab when the first tab is shown, on
 * resume, and on every page change. showIcon, showVideoHighLight and hideVideoHighLight let
 * outside code change the tab icons and the highlight overlay.
 */
package com.garrofen.mocha.module.main.makeup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.find.FindTag;
import com.garrofen.mocha.model.find.TagGroup;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.VideoHighLightView;
import com.garrofen.mocha.widget.tablayout.BaseTabPagerAdapter;
import com.garrofen.mocha.widget.tablayout.CustomSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情 tab 页
 */
public class MakeupDetailsActivity extends BaseNetActivity
{

	@BindView(R.id.makeup_view_pager)
	ViewPager mViewPager;
	@BindView(R.id.makeup_tab_layout)
	CustomSlidingTabLayout mTabLayout;
	@BindView(R.id.makeup_title_bar)
	TitleBar mTitleBar;
	@BindView(R.id.video_highlight)
	VideoHighLightView mVideoHighLight;

	/**
	 * The tag list stays null until a group with mCategoryID arrives. It also stays null if no
	 * group matches, and every reader checks for that.
	 */
	private List<FindTag> mTagList = null;
	private static final String EXTRA_CATEGORY_ID = "category_id";
	private static final String EXTRA_CURRENT_POSITION = "current_position";
	private static final String EXTRA_TAG_ID = "tag_id";
	private int mCategoryID;
	private int mCurrentPosition;
	private TagGroup mGroup;
	private ArrayList<Fragment> mFragments;
	private List<TagGroup> mListTagGroup;
	/**
	 * This is 0 when the intent carries no tag id, and -1 after a restore, which turns off the
	 * tag-id lookup.
	 */
	private int mInitialTagID;

	/**
	 * currentPosition is an index into the group's tag list. For example, 2 opens the third tab.
	 */
	public static void startActivityByTagPosition(Context context,int categoryID,int currentPosition)
	{
		Intent intent = new Intent(context,MakeupDetailsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_CATEGORY_ID,categoryID);
		intent.putExtra(EXTRA_CURRENT_POSITION,currentPosition);
		context.startActivity(intent);
	}

	/**
	 * The tag id is turned into a position only after the groups load, in
	 * setCurrentPositionByInitialTagID.
	 */
	public static void startActivityByTagID(Context context,int categoryID,int tagID)
	{
		Intent intent = new Intent(context,MakeupDetailsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_CATEGORY_ID,categoryID);
		intent.putExtra(EXTRA_TAG_ID,tagID);
		context.startActivity(intent);
	}

	@Override
	protected int getContentViewId()
	{
		return R.layout.activity_makeup_details;
	}

	private static final String SAVE_CURRENT_POSITION = "position";
	private static final String SAVE_CATEGORY_ID = "categoryID";
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Position and group id are kept across recreation; the intent's initial tag id is then
		// not applied again.
		outState.putInt(SAVE_CURRENT_POSITION, mCurrentPosition);
		outState.putInt(SAVE_CATEGORY_ID,mCategoryID);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		// Each missing extra reads as 0.
		mCategoryID = getIntent().getIntExtra(EXTRA_CATEGORY_ID,0);
		mCurrentPosition = getIntent().getIntExtra(EXTRA_CURRENT_POSITION,0);
		mInitialTagID = getIntent().getIntExtra(EXTRA_TAG_ID,0);
		// A saved state overrides the intent's position and group id.
		if(null!=savedInstanceState)
		{
			mCurrentPosition = savedInstanceState.getInt(SAVE_CURRENT_POSITION);
			mCategoryID = savedInstanceState.getInt(SAVE_CATEGORY_ID);
			mInitialTagID = -1;
		}
		loadData();
		initTitleBar();
	}

	private void initTitleBar()
	{
		 mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener()
		 {
			@Override
			public void onLeftBtnClick()
			{
				finish();
			}

			@Override
			public void onRightBtnClick(View parent)
			{}
		});
	}

	private void setUpViewPager(List<FindTag> tagList) {
		// A null list means no group matched, so the pager never gets an adapter and stays empty.
		if(null!=tagList)
		{
			mFragments = new ArrayList<>();
			MakeupDetailsFragment fragment = null;
			for(FindTag tag:tagList){
				//type 参数是标签组id tag 是标签 id
				fragment = new MakeupDetailsFragment();
				fragment.setOverlayRootView(findViewById(R.id.home_layout_root));
				// mGroup is set in the same loop step as mTagList in onTaskSuccess, so it is not
				// null whenever tagList is.
				fragment.setData(mGroup.id,tag.id);
				mFragments.add(fragment);
			}
			// This logs the first tab. mCurrentPosition already holds the intent, restored, or
			// tag-id position at this point.
			recordMochaLog();

			MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), mFragments, tagList);
			adapter.setCanLoadIconFromServer();
			mViewPager.setAdapter(adapter);
			mTabLayout.setViewPager(mViewPager);
			// The listener is added after setCurrentItem, so the jump to the first tab does not
			// reach onPageSelected and is not logged a second time.
			mViewPager.setCurrentItem(mCurrentPosition);
			mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					mCurrentPosition = position;
					recordMochaLog();
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
	}

	private void recordMochaLog() {
		// The bounds check skips logging if the data is not loaded yet, for example on an onResume
		// before the response arrives. It also skips an out-of-range position, such as 5 in a
		// group of 3 tags.
		if(mTagList!=null && mCurrentPosition>=0 && mCurrentPosition<mTagList.size())EventLogger.logPage(this,mGroup.name, mTagList.get(mCurrentPosition).name);
	}

	@Override
	protected void onResume() {
		super.onResume();
		recordMochaLog();
	}

	@Override
	protected void loadData()
	{
		// The manager is handed the application context, while this activity is still the callback
		// that gets the result.
		SearchHistoryManager.getInstance(getApplicationContext()).loadFindTags(this);
	}

	@Override
	public void onTaskSuccess(Object response) {
		super.onTaskSuccess(response);
        mListTagGroup = (List<TagGroup>) response;
        if(mListTagGroup!=null) {
			for (TagGroup group : mListTagGroup) {
				// The loop does not stop at a match, so if two groups share the id, the last one
				// sets the title, list and position.
				if (group.id == mCategoryID) {
					mTagList = group.tagList;
					this.mGroup = group;
					mTitleBar.setTitle( "" + group.name);
					// This resolves the intent's tag id into mCurrentPosition before the pager is
					// built and selects that tab.
					setCurrentPositionByInitialTagID(mTagList);
				}
			}
		}
		// This runs even when nothing matched, passing the null mTagList.
		setUpViewPager(mTagList);
	}

	private void setCurrentPositionByInitialTagID(List<FindTag> tagList) {
		// A negative id, as set after a restore, skips the search. An id that no tag has leaves
		// mCurrentPosition unchanged.
		if( mInitialTagID<0 || ListUtils.isEmpty(tagList))return;
		for(int i=0;i<ListUtils.sizeOf(tagList);i++){
			// For example, tag ids 7, 9 and 12 with an initial id of 9 set the position to 1.
			if(tagList.get(i).id==mInitialTagID){
				mCurrentPosition = i;
			}
		}
	}

	public void showIcon(boolean show) {
		if(mTabLayout!=null)mTabLayout.showIcon(show);
	}

	public void showVideoHighLight(View v, int position, VideoHighLightView.OnHighLightStatusListener listener){
		if(mVideoHighLight!=null) {
			mVideoHighLight.setStatusClickListener(listener);
			mVideoHighLight.showVideoHighLight(v,position);
		}
	}

	public void hideVideoHighLight(){
		if(mVideoHighLight!=null) mVideoHighLight.hideHighLight();
	}

	/**
	 * Page titles and icon URLs come from the tag at the same index as its fragment, so both lists
	 * must stay in the same order.
	 */
	private class MyViewPagerAdapter extends BaseTabPagerAdapter
	{
		public List<FindTag> mTagList;
		public MyViewPagerAdapter(FragmentManager manager, ArrayList<Fragment> mFragments,List<FindTag> tagList)
		{
			super(manager);
			this.mTagList = tagList;
			this.fragments = mFragments;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return mTagList.get(position).name;
		}

		@Override
		public String getPageIconURL(int position) {
			return mTagList.get(position).iconURL;
		}

		@Override
		public String getPageIconSelectedURL(int position) {
			return mTagList.get(position).iconSelectURL;
		}
	}

	@Override
	public void onBackPressed() {
		// The current video is stopped before the normal back handling closes the screen.
		CurrentVideoHolder.stopCurrent();
		super.onBackPressed();
	}
}
