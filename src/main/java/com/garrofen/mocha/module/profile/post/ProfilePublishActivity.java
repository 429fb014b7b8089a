/*
 * Hosts a tabbed pager of the user's content: videos, subjects, posts and questions.
 * showPublishActivity puts the counts and the page type into the intent; init reads them back,
 * lets saved state override them, then builds the pager. generateFrags adds the video and subject
 * tabs only when their counts are nonzero, while the post and question tabs are always added, and
 * every tab gets the page type through its arguments.
 */
package com.garrofen.mocha.module.profile.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ProfilePublishActivity extends BaseNetActivity {
	public static final int FROM_TYPE_COLLECT = 3;
	public static final int FROM_TYPE_PUBLISH = 1;
	/**
	 * Key under which the page type is passed to each tab and saved with the activity state.
	 */
	public static final String EXTRA_PAGE_TYPE = "page_type";
	@BindView(R.id.profile_post_tabs)
	FontTabLayout mTabs;
	@BindView(R.id.profile_post_viewpager)
	ViewPager mViewPager;
	@BindView(R.id.back_btn)
	ImageView mBackBtn;
	private int mPageType;
	private int mPostCount;
	private int mQuesCount;
	private int mSubjectCount;
	private int mVideoCount;
	private FragmentPagerAdapter mPagerAdapter;

	public static void showPublishActivity(Context context, int from_layout, int videoCount, int subjectCount, int postCount, int quesCount){
		Intent intent = new Intent(context, ProfilePublishActivity.class);
		intent.putExtra("video_count", videoCount);
		intent.putExtra("subject_count", subjectCount);
		intent.putExtra("post_count", postCount);
		intent.putExtra("ques_count", quesCount);
		intent.putExtra("from_type",from_layout);
		// NEW_TASK lets the activity be started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	@Override
	protected int getContentViewId() {
		return R.layout.profile_post_activity;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved keys differ from the intent extra keys, for example "video" against "video_count",
		// so init reads each set with its own keys.
		outState.putInt("video", mVideoCount);
		outState.putInt("subject", mSubjectCount);
		outState.putInt("post", mPostCount);
		outState.putInt("ques", mQuesCount);
		outState.putInt(EXTRA_PAGE_TYPE, mPageType);
	}
	@Override
	protected void init(Bundle bundle) {
		super.init(bundle);
		Intent intent=getIntent();
		if (intent!=null){
			mVideoCount=intent.getIntExtra("video_count",0);
			mSubjectCount=intent.getIntExtra("subject_count",0);
			mPostCount=intent.getIntExtra("post_count",0);
			mQuesCount=intent.getIntExtra("ques_count",0);
			mPageType=intent.getIntExtra("from_type",0);
		}
		// Read after the intent, so restored values win on recreation.
		if (bundle!=null){
			mVideoCount=bundle.getInt("video",0);
			mSubjectCount=bundle.getInt("subject",0);
			mPostCount=bundle.getInt("post",0);
			mQuesCount=bundle.getInt("ques",0);
			mPageType=bundle.getInt(EXTRA_PAGE_TYPE,0);
		}
		hideLoadingLayout();
		initTitle();
		initViewPager();
	}
	@Override
	protected void loadData() {

	}
	private void initTitle() {
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void initViewPager() {
		List<Fragment> frags=generateFrags();
		if (ListUtils.isEmpty(frags)){
			showNoDataView(true);
		}else{
			frags=generateFrags();
			mPagerAdapter = new PageFragAdapter(getSupportFragmentManager(), frags);
			mViewPager.setAdapter(mPagerAdapter);
			mTabs.setupWithViewPager(mViewPager);
			// The limit equals the tab count, so with four tabs every tab's fragment stays alive
			// and switching tabs does not rebuild or reload it.
			mViewPager.setOffscreenPageLimit(frags.size());
		}
	}
	private List<Fragment> generateFrags() {
		List<Fragment> frags = new ArrayList<>();
		// One bundle is shared by every tab, so all of them get the same page type.
		Bundle bundle=new Bundle();
		bundle.putInt(EXTRA_PAGE_TYPE,mPageType);
		// With a video count of 0 and a subject count of 5, the tabs are subject, post and
		// question.
		if (mVideoCount!=0) {
			FragmentInPager follow = new NewProfileVideoFragment();
			follow.setArguments(bundle);
			follow.setTitle(getString(R.string.profile_video_text));
			frags.add(follow);
		}
		if (mSubjectCount!=0) {
			FragmentInPager subject = new NewProfileSubjectFragment();
			subject.setArguments(bundle);
			subject.setTitle(getString(R.string.profile_post_subject));
			frags.add(subject);
		}
		FragmentInPager post = new NewProfilePostFragment();
		post.setArguments(bundle);
		post.setTitle(getString(R.string.profile_post_text));
		frags.add(post);
		FragmentInPager question = new NewProfileQuesFragment();
		question.setArguments(bundle);
		question.setTitle(getString(R.string.profile_question_text));
		frags.add(question);
		return frags;
	}
}
