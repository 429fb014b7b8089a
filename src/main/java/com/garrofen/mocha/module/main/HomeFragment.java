package com.garrofen.mocha.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.manager.ManagerBubbleModel;
import com.garrofen.mocha.module.community.ActiveFragment;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.manager.ManagerCheckActivity;
import com.garrofen.mocha.module.community.newpublish.PublishFrame;
import com.garrofen.mocha.module.community.newpublish.PublishQuestionFirstActivity;
import com.garrofen.mocha.module.community.publish.PublishPostActivity;
import com.garrofen.mocha.module.community.publish.PublishVideoActivity;
import com.garrofen.mocha.module.find.search.SearchActivity;
import com.garrofen.mocha.module.live.LiveAuthChecker;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.selected.SelectedFragment;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.utils.MediaPicker;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.CircleTextView;
import com.garrofen.mocha.widget.HomeViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends FragmentInPager implements ViewPager.OnPageChangeListener,
    IChildPageMochaLog {

    @BindView(R.id.home_layout_root)
    RelativeLayout mRootView;
    @BindView(R.id.main_viewpager)
    HomeViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.fab)
    CircleTextView mFab;

    private FragmentPagerAdapter mPagerAdapter;

    private RelativeLayout mLayout;
    private FollowDotController mFollowUnReadUpdate;
    private static final String SAVE_POSITION = "position";
    /**
     * Defaults to the follow tab (index 1); it is saved and restored so rotation keeps the
     * selected tab.
     */
    private int mCurrentPosition = 1;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVE_POSITION, mCurrentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.main_fragment_home;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        if (savedInstanceState != null) {
            // A restored state without the key falls back to index 0, not the default 1.
            mCurrentPosition = savedInstanceState.getInt(SAVE_POSITION, 0);
            mViewPager.setCurrentItem(mCurrentPosition);
        }

        //检查直播认证
        LiveAuthChecker.check(getActivity());

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter is built before initView sets it on the pager; generateFrags needs mRootView
        // already bound.
        mPagerAdapter = new PageFragAdapter(getChildFragmentManager(), generateFrags());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mViewPager.setAdapter(mPagerAdapter);

        setupTabsWithViewPager();

        // markFirstUpVideoTips gates the tip, so it is shown only when that call returns true.
        if (mAuthManager.markFirstUpVideoTips()) {
            showVideoTips();
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(this);
    }

    @OnClick(R.id.home_img_po)
    public void onClickPO(View view) {

        if (!mAuthManager.isLoggedIn()) {
            Login.startLoginPage(mContext);
        } else {
            PublishFrame.createBuilder(getActivity(), getFragmentManager()).setActionListener(new PublishFrame.ActionListener() {
                @Override
                public void onAskClick(View view) {
                    // 去提问
                    Intent intent = new Intent(view.getContext(), PublishQuestionFirstActivity.class);
                    startActivity(intent);

                }

                @Override
                public void onVideoClick(View view) {
                    // Request code 10111 must match the check in onActivityResult.
                    MediaPicker.pickVideo(HomeFragment.this, 10111);
                }

                @Override
                public void onPublishClick(View view) {
                    // A positive test_value opens that post's details instead of the publish page.
                    int lastid = getResources().getInteger(R.integer.test_value);
                    if (lastid > 0) {
                        PostDetailsActivity.start(view.getContext(), lastid);
                    } else {
                        PublishPostActivity.start(view.getContext());
                    }
                }
            }).show();
        }


    }

    /**
     * Must run after the adapter is set, since getTabAt(1) needs the second tab to exist.
     */
    private void setupTabsWithViewPager() {
        mTabLayout.setupWithViewPager(mViewPager);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.title_follow);
        mTabLayout.getTabAt(1).setCustomView(view);

        // The unread dot lives inside the custom tab view, so it must be looked up from this view.
        mFollowUnReadUpdate = new FollowDotController(view.findViewById(R.id.follow_dot));
    }

    /**
     * Order fixes tab indexes: 0 is selected, 1 is follow; setupTabsWithViewPager and
     * mCurrentPosition rely on it.
     */
    private List<Fragment> generateFrags() {
        List<Fragment> list = new ArrayList<>();

        SelectedFragment selectedFragment = new SelectedFragment();
        selectedFragment.setTitle(getString(R.string.title_selected));
        selectedFragment.setOverlayRootView(mRootView);
        list.add(selectedFragment);

        FragmentInPager activeFragment = new ActiveFragment();
        activeFragment.setTitle(getString(R.string.title_follow));
        list.add(activeFragment);

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logged-in users get the follow unread count refreshed.
        if (mAuthManager.isLoggedIn()) //登录的情况下才加载
        {
            mFollowUnReadUpdate.refresh();
        }

        addOnShowMochaLog();

        // The floating button and its bubble count appear only for VIP privilege users, refreshed
        // on every resume.
        if (mAuthManager.isVipPrivilege()) {
            mFab.setVisibility(View.VISIBLE);
            getManagerBubble();
        } else {
            mFab.setVisibility(View.GONE);
        }
    }

    private void getManagerBubble() {
        ApiManager.getInstance(mContext).getManagerBubble(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                // A null result leaves the previous count on the button; failures are ignored.
                if (data != null) {
                    ManagerBubbleModel info = (ManagerBubbleModel) data;
                    mFab.setText(String.valueOf(info.confirmListTotalNum));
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

    @OnClick(R.id.home_img_search)
    public void onClickSearch(View view) {
        TCAgent.onEvent(getContext(), "首页搜索按钮点击次数");
        SearchActivity.showSearch(getContext());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Switching pages stops whatever video is currently playing.
        CurrentVideoHolder.stopCurrent();

        mCurrentPosition = position;
        addOnShowMochaLog();

        // Page 0 hides the follow unread dot.
        if (position == 0) hideUnReadDot();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void addOnShowMochaLog() {
        if (mPagerAdapter != null) {
            // Logs the title of the fragment at the current position; does nothing before the
            // adapter exists.
            Fragment fragment = mPagerAdapter.getItem(mCurrentPosition);
            if (fragment instanceof FragmentInPager) {
                FragmentInPager pager = (FragmentInPager) fragment;
                EventLogger.logEvent(getContext(), "HomeActivity", pager.getTitle(), "");
            }
        }
    }

    public void hideUnReadDot() {
        mFollowUnReadUpdate.hide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from onClickPO's request starts video publishing.
        if (requestCode == 10111 && resultCode == Activity.RESULT_OK) {
            String path = MediaPicker.getFirstSelectedPath(data);
            PublishVideoActivity.publish(mContext, path);
        }
    }

    @OnClick(R.id.fab)
    void onClickFab(View view) {
        Intent intent = new Intent(view.getContext(), ManagerCheckActivity.class);
        startActivity(intent);
    }

    private void showVideoTips() {
        MainActivity activity = (MainActivity) getActivity();
        // getActivity is null once detached; the cast assumes the host is MainActivity.
        if (activity != null) {
            activity.showUpVideoTips();
        }
    }
}
