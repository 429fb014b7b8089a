/*
 * Abstract base for the list pages: static factories map tab indices to concrete fragments, and
 * shared fields track the loading, refreshing, load-more and last-refresh state. Subclasses call
 * refreshList before a request and onLoadFinish when it ends, and showNetWorkTimeOut picks a
 * full-page error or a toast depending on mInitFlag. scrollPage2Refresh limits automatic refreshes
 * to one per 30 minutes unless forced. mUpdateDateTime and mLoadMore survive recreation through
 * the saved-state keys "updatetime" and "loadmore".
 */
package com.garrofen.mocha.youpin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.rank.RankModel;
import com.garrofen.mocha.search.SearchPostFragment;
import com.garrofen.mocha.search.SearchProductFragment;
import com.garrofen.mocha.search.SearchUserFragment;
import com.garrofen.mocha.search.SearchVideoFragment;
import com.garrofen.mocha.selfie.rank.JuryFragment;
import com.garrofen.mocha.selfie.rank.RankFragment;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.youpin.album.AlbumFragment;

import java.util.Iterator;
import java.util.List;

public abstract class YouPinBaseFragment extends Fragment {

  /**
   * These three are set in onCreate and are null before it runs.
   */
  public AppPrefs mAuthManager;
  public ProductImageLoader mImageLoader;
  public Context mContext;

  protected String mFragmentName = "默认";
  // 刷新状态
  protected boolean mRefreshing;
  // 上一次刷新的时间
  protected long mUpdateDateTime;

  protected View mBadNetworkLayout;
  protected View mLoadingLayout;
  /**
   * A page that returns this many items implies there may be another page to load.
   */
  protected final static int PAGE_LOAD_LENGTH = 20;
  /**
   * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
   */
  protected final static long LIST_UPDATE_INTERVAL = 30 * 60 * 1000;

  public View mEmptyFootView; // 空状态显示提示Footer；

  /**
   * Set to true by subclasses after the first successful load; it chooses how showNetWorkTimeOut
   * reports an error.
   */
  public boolean mInitFlag;

  public boolean mIsRecorded; // 是否已经统计过页面展示

  // 是否已加载更多了
  public boolean mLoadMore;

  /**
   * 创建不同类型的fragment
   * 
   * @param index
   * @return
   */
  public static YouPinBaseFragment newInstance(int index) {
    // Indices 3 and 4 build the same class with different URLs; any other index returns null, as
    // in the other factories below.
    YouPinBaseFragment fragment = null;
    switch (index) {
      case 0:
        fragment = new SelectedFragment();
        break;
      case 1:
        fragment = new YouPinListFragment();
        break;
      case 2:
        fragment = new CourseListFragment();
        break;
      case 3:
        fragment = new YPRecommendFragment("http://api.videoapp.example/youpin/custom");
        break;
      case 4:
        fragment = new YPRecommendFragment("http://api.videoapp.example/youpin/follow");
        break;
      default:
        break;
    }
    return fragment;
  }

  /**
   * 新建相册Fragment
   * 
   * @param index
   * @param intent
   * @return
   */
  public static YouPinBaseFragment newAlbumInstance(final int index,
      final Intent intent) {
    AlbumFragment fragment = null;
    switch (index) {
      case 0:
        fragment = new AlbumFragment(intent, AlbumFragment.SortType.RENQI);
        break;
      case 1:
        fragment = new AlbumFragment(intent, AlbumFragment.SortType.ZUIXIN);
        break;
      case 2:
        fragment = new AlbumFragment(intent, AlbumFragment.SortType.JIAGE_DI);
        break;
      default:
        break;
    }
    return fragment;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 创建搜索相关fragment
   * 
   * @param index
   * @param keyword
   * @return
   */
  public static YouPinBaseFragment newSearchInstance(int index, String keyword) {
    YouPinBaseFragment fragment = null;
    switch (index) {
      case 0:
        fragment = new SearchVideoFragment(keyword);
        break;
      case 1:
        fragment = new SearchPostFragment(keyword);
        break;
      case 2:
        fragment = new SearchProductFragment(keyword);
        break;
      case 3:
        fragment = new SearchUserFragment(keyword);
        break;
      default:
        break;
    }
    return fragment;
  }

  /**
   * 
   * 创建自拍排行相关
   * 
   * @param index
   * @param entryid
   * @return
   */
  public static YouPinBaseFragment newSelfieInstance(int index, int entryid) {
    YouPinBaseFragment fragment = null;
    switch (index) {
      case 0:
        fragment = new RankFragment(entryid,RankModel.TabType.GODDESS);
        break;
      case 1:
        fragment = new RankFragment(entryid, RankModel.TabType.QUEEN);
        break;
      case 2:
        fragment = new JuryFragment(entryid);
        break;
      default:
        break;
    }
    return fragment;
  }

  public void addNewSelfietoList(List<SelfieListModel> newItems,
      List<SelfieListModel> target) {
    // Appends each item of newItems that target does not already contain (by equals), keeping newItems'
    // order; newItems itself is left unchanged.
    Iterator<SelfieListModel> iterator = newItems.iterator();
    while (iterator.hasNext()) {
      SelfieListModel topic = iterator.next();
      if (!target.contains(topic)) {
        target.add(topic);
      }
    }
  }

  /**
   * Same merge for posts: new items are appended to oldList, and any already present are skipped.
   */
  protected void addNewPostIntoList(List<PostListModel> newList, List<PostListModel> oldList) {
    Iterator<PostListModel> iterator = newList.iterator();
    while (iterator.hasNext()) {
      PostListModel topic = iterator.next();
      if (!oldList.contains(topic)) {
        oldList.add(topic);
      }
    }
  }

  public void showNetWorkTimeOut() {
    // Does nothing once the fragment is detached. Before the first successful load it shows the
    // error layout with its retry button; after that it shows a long toast.
    if (isAdded()) {
      if (!mInitFlag) {
        mBadNetworkLayout.setVisibility(View.VISIBLE);
      } else {
        ToastUtil.showLongToast(mContext, R.string.network_timeout);
      }
    }
  }

  private boolean shouldRefreshNow() {
    // For example, a last update 10 minutes ago gives false; an mUpdateDateTime of 0 (never
    // refreshed) gives true.
    return System.currentTimeMillis() - mUpdateDateTime >= LIST_UPDATE_INTERVAL;
  }

  public void scrollPage2Refresh(boolean force) {
    // Never starts a second refresh while one is running; force only bypasses the 30-minute check.
    if (!mRefreshing && (shouldRefreshNow() || force)) {
      refreshListManully();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses the application context so it outlives the activity; this requires the fragment to be
    // attached when onCreate runs.
    mContext = getActivity().getApplicationContext();
    mAuthManager = AppPrefs.getInstance(mContext);
    mImageLoader = ProductImageLoader.getInstance(mContext);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  /** 刷新列表 */
  protected void refreshList() {
    // The timestamp is taken when the request starts, not when it finishes, and mRefreshing stays
    // true until onLoadFinish. The loading layout is shown only before the first successful load.
    hideEmptyTips();
    if (mBadNetworkLayout.getVisibility() == View.VISIBLE) {
      mBadNetworkLayout.setVisibility(View.GONE);
    }
    if (!mInitFlag) {
      mLoadingLayout.setVisibility(View.VISIBLE);
    }
    mRefreshing = true;
    mUpdateDateTime = System.currentTimeMillis();
  }

  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      mUpdateDateTime = savedInstanceState.getLong("updatetime");
      mLoadMore = savedInstanceState.getBoolean("loadmore");
    }
  }

  /**
   * No-op by default; subclasses override it to trigger their list's own refresh.
   */
  protected void refreshListManully() {
  }


  /**
   * 设置页型是否可见
   * 
   * @param isVisible
   */
  public abstract void setVisibleState(boolean isVisible);

  /**
   * 隐藏空状态的提示
   */
  private void hideEmptyTips() {
    if (mEmptyFootView != null && mEmptyFootView.getVisibility() == View.VISIBLE) {
      mEmptyFootView.setVisibility(View.GONE);
    }
  }

  /**
   * Setup for subclasses that use the shared loading and error layouts; the retry button goes
   * through BaseRefreshClickListener.
   */
  public void onInitViews(View view) {
    mLoadingLayout = view.findViewById(R.id.loading);
    mBadNetworkLayout = view.findViewById(R.id.bad_network_layout);
    mBadNetworkLayout.findViewById(R.id.retry).setOnClickListener(
        new BaseRefreshClickListener(this));
  }

  public void onLoadFinish() {
    // Clearing the flag lets scrollPage2Refresh fire again.
    mRefreshing = false;
    if (mLoadingLayout.getVisibility() == View.VISIBLE) {
      mLoadingLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putLong("updatetime", mUpdateDateTime);
    outState.putBoolean("loadmore", mLoadMore);
    super.onSaveInstanceState(outState);
  }

  public CharSequence getPageTitle() {
    // Default title, which subclasses may override.
    return "Test";
  }
}
