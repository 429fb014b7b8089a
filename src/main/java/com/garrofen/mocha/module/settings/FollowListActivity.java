/*
 * Shows two tabs of users for one user ID: the users that person follows and the users who follow
 * them. showFollowManager packs the ID and a view-mode flag into the Intent. init reads them back,
 * lets values saved by onSaveInstanceState take over after recreation, and then builds a ViewPager
 * with two FollowUserListFragment pages linked to the tab layout. The view-mode flag only changes
 * the tab titles, switching between the "my" and "their" wording.
 */
package com.garrofen.mocha.module.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FollowListActivity extends BaseNetActivity {
    /**
     * Sent as follow_type in each page's arguments: 1 for the page titled as followed users, 2 for
     * the page titled as followers.
     */
    public static final int TYPE_I_FOLLOW = 1;
    public static final int TYPE_FOLLOW_ME = 2;

    @BindView(R.id.follow_tabs)
    FontTabLayout mFollowTabs;
    @BindView(R.id.follow_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.title_bar_left)
    ImageView mTitleBarLeft;

    private boolean mIsViewModel;//是否是别人查看自己的
    private int mViewID;
    private FragmentPagerAdapter mPagerAdapter;

    @OnClick(R.id.title_bar_left)
    public void onBackClick() {
        finish();
    }

    /**
     * 展现我关注的用户
     */
    public static void showFollowManager(Context context, int viewUid, int isViewModel) {
        Intent intent = new Intent(context, FollowListActivity.class);
        intent.putExtra("data_id", viewUid);
        // Stored as the boolean "view_mode" that init reads; a non-zero flag means view mode.
        intent.putExtra("view_mode", isViewModel != 0);
        // Lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_follow_manager;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys differ from the Intent's (view_mode, data_id); init reads back these same
        // keys.
        outState.putBoolean("view_model", mIsViewModel);
        outState.putInt("id", mViewID);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mIsViewModel = getIntent().getBooleanExtra("view_mode", false);
        mViewID = getIntent().getIntExtra("data_id", 0);
        // Saved state overrides the Intent, so the values survive recreation.
        if (savedInstanceState != null) {
            mIsViewModel = savedInstanceState.getBoolean("view_model");
            mViewID = savedInstanceState.getInt("id");
        }
        initViewPager();
    }

    private void initViewPager() {
        mPagerAdapter = new PageFragAdapter(getSupportFragmentManager(), generateFrags());
        mViewPager.setAdapter(mPagerAdapter);
        mFollowTabs.setupWithViewPager(mViewPager);
    }

    /**
     * Both pages get the same view_uid and differ only in follow_type and title; the order they
     * are added here is the tab order.
     */
    private List<Fragment> generateFrags() {
        List<Fragment> fragments = new ArrayList<>();
        Bundle followingArgs = new Bundle();
        followingArgs.putInt("view_uid", mViewID);
        followingArgs.putInt("follow_type", TYPE_I_FOLLOW);
        FragmentInPager fragment = new FollowUserListFragment();
        fragment.setTitle(getString(mIsViewModel ? R.string.ta_follow : R.string.i_follow));
        fragment.setArguments(followingArgs);
        fragments.add(fragment);

        Bundle followerArgs = new Bundle();
        followerArgs.putInt("view_uid", mViewID);
        followerArgs.putInt("follow_type", TYPE_FOLLOW_ME);
        FragmentInPager followerFragment = new FollowUserListFragment();
        followerFragment.setTitle(getString(mIsViewModel ? R.string.follow_ta : R.string.follow_me));
        followerFragment.setArguments(followerArgs);
        fragments.add(followerFragment);

        return fragments;
    }

    @Override
    protected void loadData() {

    }

    public static final int FROM_PROFILE = 1;
    public static final int FROM_DANPIN = 2;
    public static final int FROM_DANPIN_VIDEO = 3;
    public static final int FROM_BUY_PRODUCT = 4;
    /**
     * 从 Settings 渠道跳转至此
     */
    public static final int FROM_SETTINGS = 5;
}
