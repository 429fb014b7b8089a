/*
 * Hosts the profile's follow screen: a title bar whose back button finishes the activity, and a
 * tab layout over a view pager. init wires the title and then the pager, whose pages come from
 * generateFrags. There are two tabs, a user list and a question list, and their tab titles come
 * from each fragment's setTitle. loadData is empty because the page fragments fetch their own
 * data.
 */
package com.garrofen.mocha.module.profile.follow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的关注页面
 */
public class ProfileFollowActivity extends BaseNetActivity {

    @BindView(R.id.title_bar_left)
    ImageView mTitleBarLeft;

    @BindView(R.id.profile_follow_tabs)
    FontTabLayout mTabLayout;

    @BindView(R.id.profile_follow_viewpager)
    ViewPager mViewPager;

    private FragmentPagerAdapter mPagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.profile_follow_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initTitle();
        initViewPager();
    }

    @Override
    protected void loadData() {

    }

    private void initTitle() {
        mTitleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before handling it.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    private void initViewPager() {
        mPagerAdapter = new PageFragAdapter(getSupportFragmentManager(), generateFrags());
        mViewPager.setAdapter(mPagerAdapter);
        // Tab labels come from the pager adapter, so the tabs follow the order of the list built
        // in generateFrags.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private List<Fragment> generateFrags() {
        List<Fragment> lists = new ArrayList<>();
        FragmentInPager follow = new FollowUserFragment();
        follow.setTitle(getString(R.string.mocha_user));
        lists.add(follow);

        // The variable is reused for the second page; tab order is user list first, then question
        // list.
        follow = new FollowQuestionFragment();
        follow.setTitle(getString(R.string.question_txt));
        lists.add(follow);
        return lists;
    }
}
