/*
 * Hosts the main forum tabs. It inflates a pager with a text tab indicator and fills it through
 * MainPageAdapter using the child fragment manager. While the fragment is resumed and the user is
 * logged in, a background timer polls the message count once a minute and hands the results to the
 * UI thread. When a page change settles, onPageScrollFinished tells the previous page it is hidden
 * and the new one it is shown, then lets the new one refresh if stale. mlastPageIndex starts at 0,
 * matching the tab selected first.
 */
package com.garrofen.mocha.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.MyViewPager;
import com.garrofen.mocha.model.message.MessageCount;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.youpin.TabTextIndicator;

import java.util.Timer;
import java.util.TimerTask;

public class MainPageFragment extends ForumListFragment {

    private MainPageAdapter mAdapter;
    protected int mlastPageIndex;
    private Timer mTimer;
    private TimerTask mTask;
    MyViewPager mViewPager;
    TabTextIndicator mIndicator;
    private void initViewPager() {
        // The child fragment manager keeps the pages nested in this fragment's lifecycle.
        mAdapter = new MainPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setOnPageChangeListener(new MainPageChangeListener(this));
        mIndicator.onPageSelected(0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_forum_mainpage, container, false);
        mViewPager = (MyViewPager) v.findViewById(R.id.forum_mainpage_pager);
        // Keeps up to three pages on each side alive, so all three main pages stay created while
        // swiping.
        mViewPager.setOffscreenPageLimit(3);
        mIndicator = (TabTextIndicator) v.findViewById(R.id.forum_mainpage_indicator);

        initViewPager();
        return v;
    }

    /**
     * Drops the adapter's fragment references and the pager before super.onDestroy. Afterwards
     * mAdapter and mViewPager are null, and onPageScrollFinished relies on both.
     */
    public void onDestroy() {
        if(mAdapter != null) {
            MainPageAdapter adapter = mAdapter;
            if(adapter.fragments != null) {
                for (int i = 0, count = adapter.fragments.length; i < count; i++) {
                    if (adapter.fragments[i] != null ) {
                        adapter.fragments[i] = null;
                    }
                }
            }
            mAdapter = null;

        }
        if(mViewPager != null) {

            mViewPager.destroyDrawingCache();
            mViewPager = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the Timer's own thread, so the network call stays off the UI thread. getActivity is
     * checked again because the fragment can detach between ticks or during the request.
     */
    final class MessageCountTask extends TimerTask {
        final MainPageFragment outer = MainPageFragment.this;
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }
            final AppPrefs authManager = AppPrefs.getInstance(getActivity());
            if (authManager.hasAccount()) {
                MessageCount temp = MochaApi.getMessageCount(authManager.getUid(), authManager.getString("accountId"));
                // A null count or an activity detached during the request just skips this tick.
                if(temp != null && getActivity()!=null){
                    // Views may only be touched on the UI thread, so the result is posted there.
                    getActivity().runOnUiThread(new MainPageIndicatorRunnable(this, temp));
                }
            }
        }
    }

    /**
     * Does nothing when the settled page equals the last reported one, so repeated scroll-end
     * events do not repeat analytics or refreshes. Example: moving from page 0 to 2 marks fragment
     * 0 hidden, stores 2, marks fragment 2 visible and asks it for a non-forced refresh.
     */
    protected void onPageScrollFinished() {
        int previewPageIndex = mlastPageIndex;
        int currentPageIndex = mViewPager.getCurrentItem();
        if (currentPageIndex != previewPageIndex) {
            ForumBaseFragment lastFragment = mAdapter.getFragment(previewPageIndex);
            if (lastFragment != null) {
                lastFragment.setVisibleState(false);
            }
            mlastPageIndex = currentPageIndex;
            ForumBaseFragment currentFragment = mAdapter.getFragment(currentPageIndex);
            if (currentFragment != null) {
                currentFragment.setVisibleState(true);
                currentFragment.scrollPage2Refresh(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the fragment leaves the foreground; onResume starts it again.
        stopUpdateEvetnsTimer();
    }

    public void onResume() {
        super.onResume();
        startUpdateEvetnsTimer();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The mTimer null check keeps repeated resumes from starting a second timer. The first poll
     * comes after 1,000 ms, then every 60,000 ms. Without an account no timer starts; one starts
     * on a later resume after login.
     */
    public void startUpdateEvetnsTimer() {
        AppPrefs authManager = AppPrefs.getInstance(getActivity());
        if (authManager.hasAccount() && mTimer == null) {
            mTimer = new Timer();
            mTask = new MessageCountTask();
            mTimer.schedule(mTask, 1000, 60 * 1000);
        }
    }

    /**
     * Both objects are cancelled and dropped so the next start creates new ones, since a cancelled
     * java.util.Timer cannot schedule again.
     */
    public void stopUpdateEvetnsTimer() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
