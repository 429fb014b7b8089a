/*
 * Community home screen: a tabbed pager holding recommend, question and newest-feed child
 * fragments, plus search and publish buttons. initData builds the pager adapter, then initView
 * attaches it and links the tab layout, so initData must run first. When the arguments carry a
 * non-zero "page_index", initView and a later unhide jump to that tab. Each page change stops the
 * current video, updates mCurrentPage and logs a page event, which addOnShowMochaLog repeats when
 * the screen is shown. Publishing sends guests to login and others to a publish sheet, whose video
 * choice comes back through onActivityResult under request code 10011.
 */
package com.garrofen.mocha.module.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.RecycleDataFragment;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.manager.ManagerBubbleModel;
import com.garrofen.mocha.module.community.newpublish.PublishFrame;
import com.garrofen.mocha.module.community.newpublish.PublishQuestionFirstActivity;
import com.garrofen.mocha.module.community.publish.PublishPostActivity;
import com.garrofen.mocha.module.community.publish.PublishVideoActivity;
import com.garrofen.mocha.module.find.search.SearchActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.main.IChildPageMochaLog;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.MyVideoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页
 */

public class CommunityFragment extends RecycleDataFragment implements ViewPager.OnPageChangeListener, IChildPageMochaLog {
    /**
     * Holds the three child fragments in the order generateFrags returns them.
     */
    private FragmentPagerAdapter mPagerAdapter;
    private CommunityPlaceholder mActiveUnReadUpdate;

    @BindView(R.id.community_pager)
    MyVideoViewPager mViewPager;
    @BindView(R.id.community_layout_tab)
    TabLayout mTabLayout;

    /**
     * Label of the selected tab used in page logs; starts as the position 0 label since the pager
     * opens there unless page_index says otherwise.
     */
    private String mCurrentPage = "推荐";

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.community_fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mPagerAdapter = new PageFragAdapter(getChildFragmentManager(), generateFrags());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only acts when the fragment is shown again and its view exists; Bundle.getInt returns 0
        // for a missing key, which leaves the current tab untouched.
        if (!hidden && mViewPager != null && getArguments() != null) {
            // 重新调整到传递过来的pageIndex
            int pageIndex = getArguments().getInt("page_index");
            if (pageIndex != 0) mViewPager.setCurrentItem(pageIndex);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mViewPager.setAdapter(mPagerAdapter);
        // Called after setAdapter so the tab layout can build its tabs from the adapter already on
        // the pager.
        setupTabsWithViewPager();
        // 默认开始推荐，传递过来的特殊地定为另外的
        if (getArguments() != null) {
            // For example page_index 1 selects the question tab and 2 the newest tab, while 0
            // keeps the default first tab.
            int pageIndex = getArguments().getInt("page_index");
            if (pageIndex != 0) mViewPager.setCurrentItem(pageIndex);
        }
    }

    @Override
    public void addOnShowMochaLog() {
        EventLogger.logPage(getContext(),"CommunityHomeActivity",mCurrentPage);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Without this registration onPageSelected never runs, so neither the label nor the video
        // stop would follow tab changes.
        mViewPager.addOnPageChangeListener(this);
    }

    private void setupTabsWithViewPager() {
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private List<Fragment> generateFrags() {
        // Insertion order fixes the pager positions 0, 1 and 2 that onPageSelected switches on;
        // reordering here changes which label is logged for each tab.
        List<Fragment> frags = new ArrayList<>();
        RecommendFragment recommendFragment= new RecommendFragment();
        recommendFragment.setRootView(mViewPager);
        recommendFragment.setTitle(getString(R.string.community_title_recommend));
        frags.add(recommendFragment);

        QuestionFeedFragment questionFragment = new QuestionFeedFragment();
        questionFragment.setTitle(getString(R.string.community_title_question));
        frags.add(questionFragment);

        CommunityNewFragment communityNewFragment = new CommunityNewFragment();
        communityNewFragment.setTitle(getString(R.string.new_txt));
        frags.add(communityNewFragment);

        return frags;
    }


    @OnClick(R.id.community_img_search)
    public void onClickSearch(View v) {
        SearchActivity.showSearch(v.getContext());
    }

    /**
     * publish post
     */
    @OnClick(R.id.community_img_po)
    public void onClickPO(View v) {
        if (!mAuthManager.isLoggedIn()) {
            Login.startLoginPage(mContext);
        } else {
            PublishFrame.createBuilder(getActivity(), getFragmentManager())
                    .setActionListener(new PublishFrame.ActionListener() {
                        @Override
                        public void onAskClick(View view) {
                            CommunityFragment.this.startActivity(new Intent(view.getContext(), PublishQuestionFirstActivity.class));
                        }

                        @Override
                        public void onVideoClick(View view) {
                            // This request code must match the one checked in onActivityResult, or
                            // the picked video is never published.
                            MediaPicker.pickVideo(CommunityFragment.this, 10011);
                        }

                        @Override
                        public void onPublishClick(View view) {
                            // a positive test value opens that post directly
                            int channelId = getResources().getInteger(R.integer.test_value);
                            if (channelId > 0) {
                                // For example a test value of 42 opens the details of post 42; a
                                // value of 0 or less falls back to the normal publish page.
                                PostDetailsActivity.start(view.getContext(), channelId);
                            } else {
                                PublishPostActivity.start(view.getContext());
                            }
                        }
                    })
                    .show();
        }
    }

    @OnLongClick(R.id.community_img_po)
    public boolean onLongClickPO(View v) {
        NavigationHelper.publishLiveCheck((Activity) getActivity(), (ILoadingFlow) null);
        // Returning true consumes the long press so the plain click handler does not also fire.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stops whatever video CurrentVideoHolder holds before the new tab shows, on every page
        // change.
        CurrentVideoHolder.stopCurrent();
        // Positions other than 0 to 2 leave the label unchanged, so the previous tab's label is
        // logged again.
        switch (position){
            case 0:
                mCurrentPage = "推荐";
                break;
            case 1:
                mCurrentPage = "问答";
                hideUnReadDot();
                break;
            case 2:
                mCurrentPage = "圈子";
                break;
        }
        EventLogger.logPage(getContext(),"CommunityHomeActivity",mCurrentPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getManagerBubble() {
        ApiManager.getInstance(mContext).getManagerBubble(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                if (null != data) {
                    ManagerBubbleModel bubbleModel = (ManagerBubbleModel) data;
                }

            }

            @Override
            public void onTaskFailed(GsonModel model) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }


    public void hideUnReadDot() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the video picker is handled; a cancelled pick or another
        // request code does nothing here.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            String path = MediaPicker.getFirstSelectedPath(data);
            PublishVideoActivity.publish(mContext,path);
        }
    }
}
