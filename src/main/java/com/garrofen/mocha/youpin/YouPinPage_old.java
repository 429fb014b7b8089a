/*
 * Hosts the four-tab pager under a tab indicator and opens on the tab given by the "index" intent
 * extra. A new intent carrying "index" switches tabs, and index 3 also triggers a manual refresh
 * of that tab's fragment. Title buttons open search and publish, and the analytics agents are
 * paused and resumed with the activity.
 */
package com.garrofen.mocha.youpin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.MyViewPager;
import com.garrofen.mocha.share.ShareManager;

/**
 * 选购主页面
 */
public class YouPinPage_old extends FragmentActivity {
  MyViewPager mViewPager;
  YouPinPageAdapter mAdapter;
  int mPageIndex;
  private TabTextIndicator mIndicator;
  private ShareManager mShareHelper;

  private void initViewPager() {
    // With four pages, an offscreen limit of 3 keeps every page alive once it has been created.
    mViewPager.setOffscreenPageLimit(3);
    mAdapter = new YouPinPageAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(mAdapter);
    mIndicator.setViewPager(mViewPager);
    mIndicator.setOnPageChangeListener(new YouPinPageChangeListener(this));

    // With no extra, the first tab (0) is selected.
    int extra = getIntent().getIntExtra("index", 0);
    mIndicator.onPageSelected(extra);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 10000 rebuilds the pager with a new adapter and fresh fragments whatever the result
    // code is.
    if (requestCode == 10000) {
      initViewPager();
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_selected_page);
    mViewPager = (MyViewPager) findViewById(R.id.pager);
    mIndicator = (TabTextIndicator) findViewById(R.id.indicator);

    findViewById(R.id.title_right_img).setOnClickListener(
        new YouPinSearchClickListener(this));
    findViewById(R.id.title_left_img).setOnClickListener(
        new YouPinPublishClickListener(this));
    initViewPager();
  }

  /**
   * Shares a video of the recommend tab; the share manager is created on the first share and
   * released in onDestroy.
   */
  public final void share(int videoId) {
    if (mShareHelper == null) {
      mShareHelper = new ShareManager(this);
    }
    mShareHelper.shareVideo(videoId);
  }

  @Override
  protected void onDestroy() {
    if (mShareHelper != null) {
      mShareHelper.release();
    }
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // The default -1 means the intent carries no tab index, and it is ignored.
    int result = intent.getIntExtra("index", -1);
    if (result != -1 && mIndicator != null) {
      mIndicator.onPageSelected(result);
      if (result == 3) {
        // The cast relies on newInstance(3) producing a YPRecommendFragment and throws otherwise.
        YPRecommendFragment fragment = (YPRecommendFragment) mAdapter
            .getFragment(result);
        fragment.refreshListManully();
      }
    }
    super.onNewIntent(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    TCAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    TCAgent.onResume(this);
  }
}
