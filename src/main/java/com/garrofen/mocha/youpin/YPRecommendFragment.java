/*
 * Shows a paged video list loaded from the server URL given at construction, with a header and an
 * empty-state footer chosen by whether that URL is the follow endpoint or the custom endpoint.
 * onCreateView builds the list and then either reuses a model restored from saved state or starts
 * LoadVideoListTask. That task's onSuccess2 stores the YouPinCustomModel and calls setUpListView,
 * which fills the tags, the fame count and a new adapter; for the custom URL it also fills the
 * user header. Loading more pages reuses the same task: when the base class's mLoadMore flag is
 * set, the request offset is the current list size and the results are appended. Playback is
 * stopped on pause, on destroy and when the page is hidden.
 */
package com.garrofen.mocha.youpin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.follower.FameHall;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.SkinProblemModel;
import com.garrofen.mocha.model.selected.TagModel;
import com.garrofen.mocha.model.selected.VideoMidListModel;
import com.garrofen.mocha.model.selected.YouPinCustomModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.skintest.SkinTest;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.UserHeadView;
import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *@file:YPRecommendFragment.java
 *@description:视频推荐列表页
 */
public class YPRecommendFragment extends YouPinBaseFragment {

  /** 静态标签列表 */
  private TagListView mTagListView;

  /**
   * The same list object is handed to the adapter, so appending to it in onSuccess2 and then
   * calling notifyDataSetChanged shows the new rows.
   */
  private List<VideoMidListModel> mVideoList; // 视频列表
  private VideoListAdapter2 mAdapter;
  private TextView mBasicSkin; // 基础皮肤
  private UserHeadView mUserHead; // 用户头像
  private TextView mFameCount;// 名人堂的人数

  /** 静态标签和用户信息 */
  private View mProblemView;
  /**
   * mDivider, mProblemView and mTagListView are filled in by whichever header initListView builds,
   * and initTagView reads them.
   */
  private View mDivider;

  /**
   * Holds the last full server response and is saved under "data". Null means nothing has been
   * loaded yet, so onCreateView starts a request.
   */
  private YouPinCustomModel mCustomModel;

  RefreshListView mListView;
  /**
   * Set to -1 when no video is playing; stopPlayVideo resets it to -1.
   */
  int mPlayingVideoPosition = -1;

  // 获取数据的url
  String mServerUrl;

  /**
   * Leaves mServerUrl null, so the URL has to come from the "url" entry of the saved state read in
   * onCreateView.
   */
  public YPRecommendFragment() {
  }

  public YPRecommendFragment(String url) {
    mServerUrl = url;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_selected_fragment_tailor, container, false);

    mLoadingLayout = view.findViewById(R.id.loading);
    mBadNetworkLayout = view.findViewById(R.id.bad_network_layout);
    mBadNetworkLayout.findViewById(R.id.retry).setOnClickListener(
        new RecommendRefreshClickListener(this));
    // Restoring state comes before initListView because the header and footer choice reads
    // mServerUrl, which may only be in the bundle. A restored mCustomModel also skips the network
    // request.
    this.onRestoreInstanceState(savedInstanceState);
    initListView(inflater, view);
    if (mCustomModel == null) {
      // With mInitFlag false, a failed first load shows the full bad-network layout instead of a
      // toast (see showNetWorkTimeOut).
      this.mInitFlag = false;
      this.mLoadingLayout.setVisibility(View.VISIBLE);
      this.refreshList();
    } else {
      mInitFlag = true;
      setUpListView();
      if (mServerUrl.equals("http://api.videoapp.example/youpin/custom")) {
        setUpRecommendHeader(mCustomModel);
      }
    }
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    this.stopPlayVideo();
    super.onPause();
  }

  /**
   * 初始化ListView
   * 
   * @param inflater
   * @param view
   */
  private void initListView(LayoutInflater inflater, View view) {
    this.mListView = (RefreshListView) view.findViewById(R.id.listview);
    final BackTop backTop = (BackTop) view.findViewById(R.id.back_to);
    backTop.setListener(new RecommendBackTopListener(this));
    // 添加Footer
    View footerView = null;
    // The follow URL gets the footer whose retry button opens the fame hall page; every other URL
    // gets the skin-test footer. mEmptyFootView is the empty_tip view inside it, which
    // shouldShowEmptyTip toggles.
    if (mServerUrl.equals("http://api.videoapp.example/youpin/follow")) {// 关注界面
      footerView = this.getFollowEmptyFooter(inflater);
    } else {
      footerView = this.getTailorEmptyFooter(inflater);
    }
    mEmptyFootView = footerView.findViewById(R.id.empty_tip);
    this.mListView.addFooterView(footerView);
    this.mListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
    this.mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
    this.mListView.setListViewListener(new RecommendRefreshListener(this));

    // The header is chosen by URL, and a URL that matches neither branch gets no header.
    if (mServerUrl.endsWith("http://api.videoapp.example/youpin/custom")) {
      this.mListView.addHeaderView(getRecomendHeader(inflater));
    } else if (mServerUrl.endsWith("http://api.videoapp.example/youpin/follow")) {
      this.mListView.addHeaderView(getFollowHeader(inflater));
    }
    this.mListView.setOnScrollListener(new RecommendScrollListener(this, backTop));
  }

  /**
   * 获取推荐列表的Header
   * 
   * @param inflater
   * @return
   */
  private View getRecomendHeader(LayoutInflater inflater) {
    // Keeps references to the divider, problem area, tag list, skin text and avatar, which
    // setUpRecommendHeader and initTagView fill in later.
    RelativeLayout header =
        (RelativeLayout) inflater.inflate(R.layout.activity_recommand_header, null);
    mDivider = header.findViewById(R.id.divider);
    mProblemView = header.findViewById(R.id.problem_layout);
    mTagListView = ((TagListView) header.findViewById(R.id.tagview));

    mBasicSkin = ((TextView) header.findViewById(R.id.description));
    mUserHead = ((UserHeadView) header.findViewById(R.id.user_head));
    header.findViewById(R.id.go_skin_test).setOnClickListener(
        new RecommendTabClickListener(this));
    return header;
  }

  /**
   * 获取关注人的圈子推荐Footer
   * 
   * @param inflater
   * @return
   */
  private View getFollowEmptyFooter(LayoutInflater inflater) {
    View footer =
        inflater.inflate(R.layout.activity_forum_events_empty_footer, null);
    footer.findViewById(R.id.retry).setOnClickListener(
        new PopularUsersClickListener2(this));
    return footer;
  }

  /**
   * 获取动态列表头部View
   * 
   * @param inflater
   * @return
   */
  private View getFollowHeader(LayoutInflater inflater) {
    // Sets the icon and texts for whichever endpoint matches. mFameCount is only filled in later
    // by setUpListView, once a response arrives.
    RelativeLayout header =
        (RelativeLayout) inflater.inflate(R.layout.activity_recommend_follow_header, null);
    mDivider = header.findViewById(R.id.divider);
    mProblemView = header.findViewById(R.id.problem_layout);
    mTagListView = ((TagListView) header.findViewById(R.id.tagview));
    ImageView iconImageView = (ImageView) header.findViewById(R.id.icon);
    TextView title = ((TextView) header.findViewById(R.id.title));
    TextView description = ((TextView) header.findViewById(R.id.description));
    mFameCount = ((TextView) header.findViewById(R.id.number));
    if (mServerUrl.endsWith("http://api.videoapp.example/youpin/custom")) {
      iconImageView.setBackgroundResource(R.drawable.recommend_go);
      title.setText("精准推荐");
      description.setText("肤质状况变化多，测过还可以再测哦~");
    } else if (mServerUrl.endsWith("http://api.videoapp.example/youpin/follow")) {
      iconImageView.setBackgroundResource(R.drawable.populer_icon);
      title.setText("名人堂");
      description.setText("最值得关注的美妆专家与达人");
    }
    header.findViewById(R.id.go_skin_test).setOnClickListener(
        new RecommendTabClickListenerAlt(this));
    return header;
  }

  /**
   * 刷新列表
   */
  @Override
  public void refreshList() {
    // The base call hides the empty tip and the error layout, marks the page as refreshing and
    // stamps the time; the task then fetches the page.
    super.refreshList();
    new LoadVideoListTask(mContext).execute();
  }

  @Override
  public void refreshListManully() {
    // Called by the base class's scrollPage2Refresh; does nothing before the list exists.
    if (mListView != null) {
      mListView.startRefresh(true);
    }
  }

  /**
   * 设置头部header
   * 
   * @param model
   */
  public void setUpRecommendHeader(YouPinCustomModel model) {
    // A null model leaves the header untouched. A null skin list shows the placeholder; otherwise
    // the names are joined, each followed by a space, so items A and B give "A B ".
    if (model != null) {
      List<SkinProblemModel> basicSkin = model.getBasicSkin();
      if (basicSkin == null) {
        mBasicSkin.setText("暂无");
      } else {
        StringBuffer buffer = new StringBuffer();
        for (SkinProblemModel item : basicSkin) {
          buffer.append(item.getName()).append(" ");
        }
        mBasicSkin.setText(buffer);
      }
      mUserHead.setHeadImage(mAuthManager.getUser().getPhotoURL());
      mUserHead.setUserRole(mAuthManager.getUser().getRoleImg());
    }
  }

  /**
   * 设置fragment显示
   */
  @Override
  public void setVisibleState(boolean isVisible) {
    if (mContext != null) {
      // The analytics page name is chosen by exact URL match; the page start is reported when the
      // page becomes visible and the page end when it is hidden.
      String page =
          "http://api.videoapp.example/youpin/follow".equals(mServerUrl) ? "视频-关注页" : "视频-适合页";
      if (isVisible) {
        TCAgent.onPageStart(mContext, page);
      } else {
        TCAgent.onPageEnd(mContext, page);
      }
    }
    if (!isVisible) {
      this.stopPlayVideo();
    }
  }

  @Override
  public void onDestroy() {
    this.stopPlayVideo();
    super.onDestroy();
  }

  /**
   * 打开名人堂
   */
  final void openPopuler() {
    Intent intent = new Intent(mContext, FameHall.class);
    startActivity(intent);
  }

  /**
   * 肤质测试
   */
  final void openSkinTest() {
    Intent intent = new Intent(mContext, SkinTest.class);
    // The "skin" extra is set to true for SkinTest.
    intent.putExtra("skin", true);
    startActivity(intent);
  }

  @SuppressLint("ResourceAsColor")
  private List<TagInfo> setUpData(List<TagModel> tagList) {
    List<TagInfo> list = new ArrayList<TagInfo>();

    if (tagList != null) {
      for (int i = 0; i < tagList.size(); i++) {
        TagInfo info = new TagInfo();
        info.position = tagList.get(i).getId();
        info.checked = true;
        info.text = tagList.get(i).getName();
        // 默认背景
        info.backgroundRes = R.drawable.tag_bg;
        info.textColor = getResources().getColor(R.color.tag_text_color);

        list.add(info);
      }
    }
    return list;
  }

  /**
   * 设置列表内容
   */
  private void setUpListView() {
    // Does nothing unless a model, an attached activity and a URL are all present.
    if (mCustomModel != null && getActivity() != null && mServerUrl != null) {
      initTagView(mCustomModel.getTagList());
      int fameCount = mCustomModel.getFameCount();
      // The count is shown only on the follow page and only when it is nonzero; for example 12
      // becomes "12位", while 0 leaves the layout's text.
      if (mServerUrl.endsWith("http://api.videoapp.example/youpin/follow") && fameCount != 0) {
        mFameCount.setText(fameCount + "位");
      }
      mVideoList = mCustomModel.getVideoList();
      this.shouldShowEmptyTip(mVideoList, this.mEmptyFootView);
      // Load-more is enabled only when the page returned at least PAGE_LOAD_LENGTH (20) items; a
      // page of 19 is treated as the last page.
      this.mListView.setCanLoadMore(shouldLoadMore(mVideoList));
      // Every full load builds a new adapter around the new list, so the play listener is attached
      // again each time.
      mAdapter =
          new VideoListAdapter2(this.mVideoList, getActivity().getApplicationContext(),
              mServerUrl);
      this.mListView.setAdapter(mAdapter);
      mAdapter.videoPlayListener = new RecommendVideoListener(this);
    }
  }

  /**
   * 初始化标签
   * 
   * @param imageTagList
   */
  private void initTagView(List<TagModel> imageTagList) {

    // A non-empty tag list shows the problem area and the divider with read-only tags; a null or
    // empty list hides both.
    if (imageTagList != null && imageTagList.size() != 0) {
      mProblemView.setVisibility(View.VISIBLE);
      mDivider.setVisibility(View.VISIBLE);
      this.mTagListView.setCanSelected(false);
      this.mTagListView.setTags(this.setUpData(imageTagList));
      this.mTagListView.setOnTagClickListener(new RecommendTagClickListener(this));
    } else {
      mProblemView.setVisibility(View.GONE);
      mDivider.setVisibility(View.GONE);
    }
  }

  final void stopPlayVideo() {
    mPlayingVideoPosition = -1;
    // Clears the position first, then stops the adapter's current video if there is one.
    if (mAdapter != null && mAdapter.playingVideo != null) {
      mAdapter.playingVideo.stop();
    }
  }

  /**
   * 获取当前第一个视频Item是否可见
   * 
   * @param position
   * @return
   */
  protected boolean isFirstVideoLayoutVisible(int position) {
    // Reads the on-screen top of the first child's video_layout and counts it as visible while
    // that top is above -(screenWidth/2 - 150). For example, with a width of 1080 the limit is
    // -390, so a top of -300 is visible and -400 is not.
    boolean visible = false;
    View view = mListView.getChildAt(0);
    if (view != null) {
      View videoLayout = view.findViewById(R.id.video_layout);
      if (videoLayout != null) {
        int location[] = new int[2];
        videoLayout.getLocationOnScreen(location);
        new StringBuilder("video layout top = ").append(location[1]);
        new StringBuilder("video layout height = ")
            .append((CommonUtils2.getScreenWidth(mContext) / 2) - 150);
        int bottom = location[1];
        if (bottom > -((CommonUtils2.getScreenWidth(mContext) / 2) - 150)) {
          visible = true;
        }
      }
    }
    return visible;
  }

  /**
   * 获取列表第二个子View中的视频是否可见
   * 
   * @param position
   * @return
   */
  protected boolean isLastVideoLayoutVisible(int position) {
    // Uses the second child: bottom = top + height, which counts as visible while it is below
    // screenHeight + (screenWidth/2 - 150). For example, with 1920x1080 the limit is 2310, so a
    // bottom of 2200 is visible.
    boolean visible = false;
    View view = mListView.getChildAt(1);
    if (view != null) {
      View videoLayout = view.findViewById(R.id.video_layout);
      if (videoLayout != null) {
        int location[] = new int[2];
        videoLayout.getLocationOnScreen(location);
        new StringBuilder("video layout top = ").append(location[1]);
        int top = location[1];
        int bottom = top + videoLayout.getHeight();
        int screenWidth = (CommonUtils2.getScreenWidth(mContext) / 2) - 150;
        if (bottom < CommonUtils2.getScreenHeight(mContext) + screenWidth) {
          visible = true;
        }
      }
    }
    return visible;
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // A null bundle keeps the constructor's URL; otherwise the base restores updatetime and
    // loadmore, and then the model and the URL are read back.
    if (savedInstanceState != null) {
      super.onRestoreInstanceState(savedInstanceState);
      mCustomModel = (YouPinCustomModel) savedInstanceState.getSerializable("data");
      mServerUrl = savedInstanceState.getString("url");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saves exactly the two fields onCreateView needs to rebuild the page without going to the
    // network.
    outState.putSerializable("data", this.mCustomModel);
    outState.putString("url", mServerUrl);
    super.onSaveInstanceState(outState);
  }

  private boolean shouldLoadMore(List<VideoMidListModel> mVideoList) {
    // A null list gives false.
    return mVideoList != null && mVideoList.size() >= PAGE_LOAD_LENGTH;
  }

  /**
   * Shows the empty tip when the list is null or empty, and hides it otherwise.
   */
  protected void shouldShowEmptyTip(List<VideoMidListModel> list, View view) {
    if (list != null && list.size() != 0) {
      view.setVisibility(View.GONE);
    } else {
      view.setVisibility(View.VISIBLE);
    }
  }

  protected void startPopularUsersPage() {
    // Request code 2020; in the base class onActivityResult only passes the result on to super.
    startActivityForResult(new Intent(mContext, FameHall.class), 2020);
  }

  /**
   * 热门ListView刷新
   * 
   */
  final class LoadVideoListTask extends JsonRequestTask {
    final YPRecommendFragment fragment = YPRecommendFragment.this;

    protected LoadVideoListTask(Context context) {
      super(context, null);
    }

    @Override
    protected final boolean needsDialog() {
      // No dialog is shown; the loading layout and the list's refresh indicator show progress
      // instead.
      return false;
    }

    @Override
    protected final String fetchRawResponse(final Object[] params) {
      // The offset is 0 for a refresh; while mLoadMore is set it is the current size, for example
      // 20 after the first page.
      int listSize = 0;
      if (mVideoList != null && mLoadMore) {
        listSize = mVideoList.size();
      }
      String response =
          MochaApi.getPageFromUrl(mServerUrl, listSize, mAuthManager.getUid(),
              mAuthManager.getString("accountId"));
      return response;
    }

    @Override
    protected final Type getResultType() {
      return YouPinCustomModel.class;
    }

    @Override
    protected final void onSuccess2(final Object result) {
      // Skips a response that arrives after the fragment is detached.
      if (isDetached()) {
        return;
      }
      YouPinCustomModel customModel = (YouPinCustomModel) result;
      // This branch handles a full refresh. A null result also lands here, which clears
      // mCustomModel, and setUpListView then does nothing.
      if (!mLoadMore || customModel == null) {
        mCustomModel = customModel;
        setUpListView();
        // The header is set only for an exact match of the custom URL.
        if (mServerUrl.equals("http://api.videoapp.example/youpin/custom")) {
          setUpRecommendHeader(customModel);
        }
      } else {
        // When the page has no video list, the method returns before mInitFlag is set.
        if (customModel.getVideoList() == null) {
          mListView.setCanLoadMore(false);
          return;
        }
        mVideoList.addAll(customModel.getVideoList());
        mAdapter.notifyDataSetChanged();
        mListView.setCanLoadMore(shouldLoadMore(customModel.getVideoList()));
      }
      // Once data has loaded, later failures show a toast instead of the full error layout.
      mInitFlag = true;
    }

    @Override
    protected final void onErrorCode(final int errorCode) {
      showNetWorkTimeOut();
    }

    @Override
    protected final void onPreUpdate() {
      // Hides the loading layout and clears the refreshing flag, then posts RecommendLoadRunnable
      // 300 ms later on a Handler bound to the calling thread's looper.
      if (isDetached()) {
        return;
      }
      onLoadFinish();
      Handler handler = new Handler();
      handler.postDelayed(new RecommendLoadRunnable(this), 300);
    }

  }

  /**
   * 获取定制页的空状态Footer
   * 
   * @param inflater
   * @return
   */
  private View getTailorEmptyFooter(LayoutInflater inflater) {
    // The custom page's empty footer, whose go_skin_test button opens the skin test.
    View gView =
        inflater.inflate(R.layout.activity_youpin_dingzhi_empty_footer, null);

    gView.findViewById(R.id.go_skin_test).setOnClickListener(
        new RecommendSkinTestClickListener(this));
    return gView;
  }

}
