/*
 * Shows two ranking pages in a swipeable pager with tabs. The page set is chosen from an intent
 * extra: group contribution ranks, or live praise ranks by default. Each page selection and each
 * resume logs a view event for the current page index.
 */
package com.garrofen.mocha.module.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.module.awards.detail.PraiseContentFragment;
import com.garrofen.mocha.module.community.group.ContributionRankFragment;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 总榜单；贡献榜和打赏榜。
 */

public class TotalPraiseActivity extends BaseInitActivity implements ViewPager.OnPageChangeListener {
    /**
     * 初始化页面状态
     */
    private static final String EXTRA_PAGE_STATUS = "page_status";
    @BindView(R.id.profile_post_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    FontTabLayout mTabLayout;
    /**
     * 打赏和贡献榜
     */
    public static final int PAGE_STATUS_PRAISE = 0;
    public static final int PAGE_STATUS_CONTRIBUTION = 1;
    /**
     * 传递群id
     */
    private static final String EXTRA_GROUP_ID = "group_id";
    /**
     * Read from the intent in initData; 0 when no group id was passed.
     */
    private int mGroupId;
    private int mPageStatus;
    
    /**
     * Updated on page selection so that onResume can log the page that is actually showing.
     */
    private int mCurrentPosition = 0;
    private boolean mFirstInto = true;
    
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TotalPraiseActivity.class));
    }

    public static void startActivity(Context context, int pageStatus) {
        startActivity(context, pageStatus, 0);
    }

    /**
     * Every start path ends here or in the no-extra variant, and both extras are read back with
     * the same defaults in initData.
     */
    public static void startActivity(Context context, int pageStatus, int groupId) {
        Intent intent = new Intent(context, TotalPraiseActivity.class);
        intent.putExtra(EXTRA_PAGE_STATUS, pageStatus);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @OnClick(R.id.intimacy_img_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_praise_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra, as in the one-argument startActivity that the live list's "more"
        // calls, the live praise tabs are shown; a group passes the contribution tabs.
        mPageStatus = intent.getIntExtra(EXTRA_PAGE_STATUS, PAGE_STATUS_PRAISE);
        mGroupId = intent.getIntExtra(EXTRA_GROUP_ID, 0);
        // The adapter is set before the tab layout is attached, so the tabs can be built from the
        // pager's pages.
        mViewPager.setAdapter(getPagerAdapter());
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Builds two pages either way. In contribution mode these are ContributionRankFragment
     * instances with the arguments 1 and 2 plus the group id, titled month and total rank.
     * Otherwise they are PraiseContentFragment instances with true and false, titled monthly
     * support and fans rank.
     */
    private FragmentPagerAdapter getPagerAdapter() {
        List<Fragment> contentFragments = new ArrayList<>();
        FragmentInPager monthRank;
        FragmentInPager totalRank;
        FragmentInPager praiseRank;
        FragmentInPager starRank;
        if (mPageStatus == PAGE_STATUS_CONTRIBUTION) {
             monthRank = ContributionRankFragment.newInstance(1,
                    mGroupId);
             totalRank = ContributionRankFragment.newInstance(2,
                    mGroupId);
            monthRank.setTitle(getString(R.string.month_rank));
            totalRank.setTitle(getString(R.string.total_rank));
            contentFragments.add(monthRank);
            contentFragments.add(totalRank);
        } else {
            praiseRank = PraiseContentFragment.newInstance(true);
            starRank = PraiseContentFragment.newInstance(false);
            praiseRank.setTitle(getString(R.string.live_month_support_list));
            starRank.setTitle(getString(R.string.live_fans_rank));
            contentFragments.add(praiseRank);
            contentFragments.add(starRank);
        }


        // The list order sets pager positions 0 and 1, which uploadMochaLog turns into event
        // names.
        return new PageFragAdapter(getSupportFragmentManager(), contentFragments);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        // Logs on every selection, so swiping back and forth counts each visit.
        uploadMochaLog(mCurrentPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume, which logs page 0 before any selection happens, and it
        // logs again each time the activity comes back.
        uploadMochaLog(mCurrentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 各页打点
     * @param position 页面索引
     */
    private void uploadMochaLog(int position){
        // The same two names are used for positions 0 and 1 whichever page set is shown. Any other
        // position leaves the name null, and string concatenation then turns the event into
        // "null展现次数".
        String logPageName = null;
        switch (position){
            case 0:
                logPageName = "主播人气周榜";
                break;
            case 1:
                logPageName = "粉丝贡献榜";
                break;
            default:
                break;

        }
        // The TalkingData event gets the page name plus a fixed suffix, while EventLogger gets the
        // bare name.
        TCAgent.onEvent(this, logPageName + "展现次数");
        EventLogger.logActivityData(this, logPageName);

    }


}
