/*
 * Shows a paged list of videos filtered by up to three tag groups, with a banner flipper and a
 * filter bar added as list headers. Each FilterState ties a group's tag list and current selection
 * to two sets of title and triangle views: the filter header inside the list and the sticky bar in
 * the fragment layout. Tapping a group opens a popup (rows of three for the first two groups, a
 * grid for the third), and the tag handlers update the FilterState. refreshList then gathers the
 * selected tag ids for LoadVideosTask, which either replaces the list and banners through
 * setupListView or appends a page on load-more. The loaded video list is saved to and restored
 * from the instance state bundle.
 */
package com.garrofen.mocha.youpin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.VideoListAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.selected.TagModel;
import com.garrofen.mocha.model.selected.TagPackageModel;
import com.garrofen.mocha.model.selected.YouPinListModel;
import com.garrofen.mocha.model.selected.YouPinSyncModel;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.FlipperView;
import com.garrofen.mocha.view.tag.TagInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 优品page子页面
 */
@SuppressLint("InflateParams")
public class YouPinListFragment extends YouPinBaseFragment implements View.OnClickListener {
  /**
   * Page size threshold: a response with fewer items than this means there are no further pages,
   * so load-more is switched off.
   */
  private static final int LOAD_MORE_COUNT = 20;
  private LinearLayout mTagContainer;
  private YouPinListModel mYouPinListModel;
  PopupWindow mNormalTagView, mGridTagView;
  RefreshListView mListView;
  private VideoListAdapter mAdapter;
  private List<NewVideoListModel> mVideoList;
  BackTop mBackTop;
  View mFilterHeader;
  private FlipperView mFlipperView;

  List<BannerListModel> mBannerList;
  private TextView mFilterViewTitle;
  private GridView mGridView;

  // 一号位标签
  FilterState mEffectFilter = new FilterState();

  // 二号位标签
  FilterState mCatFilter = new FilterState();

  // 三号位标签
  FilterState mBrandFilter = new FilterState();

  /**
   * Rule kept by the selection methods: selectedTag is null while only the default is chosen, and
   * defaultTag (always tags[0]) has selected set to true exactly when selectedTag is null. type is
   * 1, 2 or 3, set in setUpFilterView.
   */
  final class FilterState {
    // 类型名
    String name;
    // 静态头部标签名
    TextView headerTitle;
    // 悬停状态栏 标签名
    TextView stickyTitle;
    // 静态头部小三角形
    View headerIndicator;
    // 悬停状态栏 小三角形
    View stickyIndicator;
    // 所有的标签列表
    List<TagInfo> tags;
    // 被选中的标签
    TagInfo selectedTag;
    // 第一个标签,默认选中
    TagInfo defaultTag;

    int type;
  }

  /**
   * 一排设置三个标签的监听
   * 
   * @param start
   * @param filter
   * @return
   */
  private View getRow(int start, final FilterState filter) {
    // Fills up to three cells from tags[start..start+2] and stops at the first index past the end,
    // leaving later cells as inflated. For example, with 7 tags and start 6, tag1 is filled, tag2
    // fails, and the row is returned with one cell.
    View tagRow = LayoutInflater.from(getActivity()).inflate(
        R.layout.view_tag_item, null);
    boolean result = setString(start, R.id.tag1, R.id.tag1_layout,
        filter.tags, tagRow, filter);
    if (!result) {
      return tagRow;
    }

    result = setString(start + 1, R.id.tag2, R.id.tag2_layout, filter.tags,
        tagRow, filter);
    if (!result) {
      return tagRow;
    }

    result = setString(start + 2, R.id.tag3, R.id.tag3_layout, filter.tags,
        tagRow, filter);
    return tagRow;
  }

  // 获取标签列表
  @SuppressLint("ResourceAsColor")
  private List<TagInfo> getTags(List<TagModel> tags) {
    // A null input gives an empty list. A model with id -1 is the catch-all default entry and
    // starts out selected.
    List<TagInfo> list = new ArrayList<TagInfo>();
    if (tags != null) {
      for (TagModel tagModel : tags) {
        TagInfo tag = new TagInfo();
        if (tagModel.getId() == -1) {
          tag.selected = true;
        }
        tag.tagId = tagModel.getId();
        tag.text = tagModel.getName();
        tag.backgroundRes = R.drawable.filter_tags_bg;
        tag.textColorStateList = mContext.getResources().getColorStateList(
            R.color.filter_tag_text);
        tag.sortOrder = 1;
        tag.hint = tagModel.getPicURL();
        list.add(tag);
      }
    }
    return list;
  }

  private View getFilterHeader(LayoutInflater inflater) {
    LinearLayout filterHeader = (LinearLayout) inflater.inflate(
        R.layout.activity_youpin_filter_header, null);
    initFilterHeader(filterHeader);
    return filterHeader;
  }

  private View getFlipperHeader() {
    // The flipper is first wrapped in a LinearLayout so that getLayoutParams returns
    // LinearLayout.LayoutParams assigned by addView, which the cast relies on. Height keeps a
    // 2250:625 ratio to screen width, for example 1080 px wide gives round(1080*625/2250) = 300
    // px.
    mFlipperView = new FlipperView(mContext);

    LinearLayout flipperView = new LinearLayout(mContext);
    flipperView.addView(mFlipperView);

    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlipperView.getLayoutParams();
    int width = CommonUtils2.getScreenWidth(mContext);
    int headHeight = (int) Math.round(width * 625.0d / 2250);
    params.height = headHeight;
    mFlipperView.setLayoutParams(params);
    return flipperView;
  }

  /**
   * Sets the group name strings before setUpFilterView runs, because setUpFilterView matches
   * package names against them. If the sync cache is empty, every group's tags and defaultTag stay
   * null.
   */
  private void initFilterHeader(View filterHeader) {
    // 静态头部标签标题
    mEffectFilter.headerTitle = (TextView) filterHeader
        .findViewById(R.id.effect_title);
    mEffectFilter.name = "功效";
    filterHeader.findViewById(R.id.effect_layout)
        .setOnClickListener(this);

    mCatFilter.headerTitle = (TextView) filterHeader
        .findViewById(R.id.category_title);
    mCatFilter.name = "分类";
    filterHeader.findViewById(R.id.cat_layout)
        .setOnClickListener(this);

    mBrandFilter.headerTitle = (TextView) filterHeader
        .findViewById(R.id.brand_title);
    mBrandFilter.name = "热门品牌";
    filterHeader.findViewById(R.id.brand_layout)
        .setOnClickListener(this);

    // 静态头部小三角形
    mEffectFilter.headerIndicator = filterHeader
        .findViewById(R.id.effect_indicator);
    mCatFilter.headerIndicator = filterHeader
        .findViewById(R.id.cat_indicator);
    mBrandFilter.headerIndicator = filterHeader
        .findViewById(R.id.brand_indicator);

    YouPinSyncModel syncModel = ProductDataCache.getInstance(mContext)
        .getYouPinSync();
    if (syncModel != null) {
      setUpFilterView(syncModel.getVideoPacketList());
    }
  }

  /**
   * The sticky bar reuses the same view ids as the in-list header, so both bars route clicks
   * through the same onClick cases.
   */
  private void initFilterHeader2(View filterHeader) {
    // 悬停部分标签标题
    mEffectFilter.stickyTitle = (TextView) filterHeader
        .findViewById(R.id.effect_title);
    filterHeader.findViewById(R.id.effect_layout)
        .setOnClickListener(this);

    mCatFilter.stickyTitle = (TextView) filterHeader
        .findViewById(R.id.category_title);
    filterHeader.findViewById(R.id.cat_layout)
        .setOnClickListener(this);

    mBrandFilter.stickyTitle = (TextView) filterHeader
        .findViewById(R.id.brand_title);
    filterHeader.findViewById(R.id.brand_layout)
        .setOnClickListener(this);

    // 悬停部分小三角形
    mEffectFilter.stickyIndicator = filterHeader
        .findViewById(R.id.effect_indicator);
    mCatFilter.stickyIndicator = filterHeader
        .findViewById(R.id.cat_indicator);
    mBrandFilter.stickyIndicator = filterHeader
        .findViewById(R.id.brand_indicator);
  }

  private void initFlipperView() {
    // With no banners the flipper is hidden. Auto-slide starts here only if the fragment is
    // already visible, and onResume starts it otherwise.
    if (mBannerList == null || mBannerList.size() == 0) {
      mFlipperView.setVisibility(View.GONE);
      return;
    }

    mFlipperView.setVisibility(View.VISIBLE);
    mFlipperView.setFlipperName("淘妆品Banner");
    mFlipperView.setBanners(mBannerList, new YouPinBannerClickListener(this));

    if (isVisible()) {
      mFlipperView.startAutoSlide();
    }
  }

  private void initListView(View v) {
    mFilterHeader = v.findViewById(R.id.filter_header);
    // The sticky filter bar starts hidden and only the in-list header shows at first.
    mFilterHeader.setVisibility(View.GONE);

    mListView = (RefreshListView) v.findViewById(R.id.listview);
    mBackTop = (BackTop) v.findViewById(R.id.back_to);
    mBackTop.setListener(new YouPinBackTopListener(this));

    mListView.setListViewListener(new YouPinRefreshListener(this));

    LayoutInflater inflater = LayoutInflater.from(mContext);

    View footerView = inflater.inflate(R.layout.listview_footer_album_empty,
        null);
    mEmptyFootView = footerView.findViewById(R.id.empty_tip);
    mListView.addFooterView(footerView);
    mListView.addFooterView(
        inflater.inflate(R.layout.listview_footer_20dp, null));

    View moreView = inflater.inflate(R.layout.listview_load_more, null);
    mListView.setLoadMoreView(moreView);
    // Both headers are added as non-selectable, flipper first and filter header second, so the
    // filter bar sits below the banner.
    mListView.addHeaderView(getFlipperHeader(), null, false);
    mListView.addHeaderView(getFilterHeader(inflater),
        null, false);
    mListView.setOnScrollListener(new YouPinScrollListener(this));
  }

  /**
   * Has three outcomes. Tapping the id -1 entry closes the popup if it is already selected, and
   * otherwise resets the group to its default while keeping the popup open. Tapping the current
   * selection toggles it off. Any other tap selects the new tag and clears the old one. In the id
   * -1 reset path, the invariant in FilterState (default not selected means selectedTag is
   * non-null) is what makes the selectedTag dereference valid. Both title sets must be bound
   * before this runs.
   */
  final void selectedNormalFilter(TextView view, final TagInfo tag,
      FilterState filter) {
    if (tag.tagId == -1) {
      if (tag.selected) {
        mNormalTagView.dismiss();
        return;
      }
      filter.selectedTag.selected = false;
      filter.defaultTag.selected = true;
      filter.headerTitle.setText(filter.name);
      filter.headerIndicator.setVisibility(View.GONE);
      // 不选中悬停 标签标题
      filter.stickyTitle.setText(filter.name);
      filter.stickyIndicator.setVisibility(View.GONE);
      filter.selectedTag = null;
      return;
    }

    if (filter.selectedTag == tag) {
      view.setSelected(false);
      tag.selected = false;
      filter.defaultTag.selected = true;
      filter.headerTitle.setText(filter.name);
      filter.headerIndicator.setVisibility(View.GONE);
      // 不选中悬停 标签标题
      filter.stickyTitle.setText(filter.name);
      filter.stickyIndicator.setVisibility(View.GONE);
      filter.selectedTag = null;
    } else {
      view.setSelected(true);
      tag.selected = true;
      filter.defaultTag.selected = false;
      filter.headerTitle.setText(tag.text);
      filter.headerIndicator.setVisibility(View.VISIBLE);
      // 选中悬停 标签标题
      filter.stickyTitle.setText(tag.text);
      filter.stickyIndicator.setVisibility(View.VISIBLE);
      if (filter.selectedTag != null) {
        filter.selectedTag.selected = false;
      }
      filter.selectedTag = tag;
    }
  }

  /**
   * Puts the group back to its default state whether or not a tag was selected, updating the state
   * and both title bars.
   */
  final void setSelectedNull(FilterState filter) {
    if (filter.selectedTag != null) {
      filter.selectedTag.selected = false;
    }
    if (filter.defaultTag != null) {
      filter.defaultTag.selected = true;
    }
    // 不选中内发 标签标题
    filter.headerTitle.setText(filter.name);
    filter.headerIndicator.setVisibility(View.GONE);
    // 不选中悬停 标签标题
    filter.stickyTitle.setText(filter.name);
    filter.stickyIndicator.setVisibility(View.GONE);
    filter.selectedTag = null;
  }

  /**
   * 一排设置一个标签的默认监听
   * 
   * @param start
   * @param textId
   * @param layoutId
   * @param tags
   * @param tagRow
   * @param filter
   * @return
   */
  private boolean setString(int start, int textId, int layoutId,
      final List<TagInfo> tags, View tagRow, final FilterState filter) {
    // Returning false tells getRow to stop filling cells. The click listener gets the whole list
    // and this index, so the tag is resolved when clicked.
    if (start < tags.size()) {
      RelativeLayout layout = (RelativeLayout) tagRow.findViewById(layoutId);
      TextView mTextView = (TextView) tagRow.findViewById(textId);
      mTextView.setText(tags.get(start).text);
      mTextView.setTag(tags.get(start).position);
      mTextView.setVisibility(View.VISIBLE);
      if (tags.get(start).selected) {
        mTextView.setSelected(true);
      } else {
        mTextView.setSelected(false);
      }
      layout.setOnClickListener(new YouPinTagItemClickListener(
          this, filter, mTextView, tags, start));
      return true;
    }
    return false;
  }

  /**
   * Matches each package to a group by name, and any package whose name matches neither of the
   * first two groups goes to the brand group, so with several such packages the last one wins.
   * A package with no tags leaves its group without a default tag.
   */
  private void setUpFilterView(List<TagPackageModel> packageModels) {
    if (packageModels != null) {
      for (TagPackageModel packageModel : packageModels) {
        String name = packageModel.getName();
        if (name.equals(mEffectFilter.name)) {
          mEffectFilter.tags = getTags(packageModel.getTagList());
          mEffectFilter.defaultTag = mEffectFilter.tags.isEmpty() ? null : mEffectFilter.tags.get(0);
          mEffectFilter.type = 1;
          continue;
        }
        if (name.equals(mCatFilter.name)) {
          mCatFilter.tags = getTags(packageModel.getTagList());
          mCatFilter.defaultTag = mCatFilter.tags.isEmpty() ? null : mCatFilter.tags.get(0);
          mCatFilter.type = 2;
          continue;
        }
        mBrandFilter.tags = getTags(packageModel.getTagList());
        mBrandFilter.defaultTag = mBrandFilter.tags.isEmpty() ? null : mBrandFilter.tags.get(0);
        mBrandFilter.type = 3;
      }
    }
  }

  /**
   * Builds a new adapter on every call, so the list is replaced, not appended. When the list is
   * null, the load-more flag is left as it was and the empty tip shows.
   */
  private void setupListView() {
    if (mVideoList != null) {
      shouldLoadMoreAgain(mVideoList.size());
    }
    shouldShowEmptyTip(mVideoList, mEmptyFootView);
    mAdapter = new VideoListAdapter(mContext,
        mVideoList);
    mAdapter.indentTitle = false;
    mListView.setAdapter(mAdapter);
    initFlipperView();
  }

  private void shouldLoadMoreAgain(int count) {
    if (count < LOAD_MORE_COUNT) {
      mListView.setCanLoadMore(false);
    } else {
      mListView.setCanLoadMore(true);
    }
  }

  private void showGridTagView(View parent, final FilterState filter) {
    // The popup is built once and reused. The adapter and item listener are rebuilt on each show
    // so that they point at the filter passed in.
    if (mGridTagView == null) {
      LayoutInflater inflate = LayoutInflater.from(mContext);
      View tagView = inflate.inflate(R.layout.view_tag_grid_layout, null);
      tagView.setOnClickListener(new YouPinGridDismissListener(this));

      mGridView = (GridView) tagView.findViewById(R.id.grid_view);
      mFilterViewTitle = (TextView) tagView.findViewById(R.id.page_title);
      mGridTagView = new PopupWindow(tagView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT, true);
      mGridTagView.setFocusable(true);
      mGridTagView.setOutsideTouchable(true);
      mGridTagView.setBackgroundDrawable(new ColorDrawable(0x55000000));
    }

    mGridView.setAdapter(new BrandTagAdapter(filter.tags, mContext));
    mGridView.setOnItemClickListener(new YouPinGridItemClickListener(this, filter));

    ((TextView) mGridTagView.getContentView().findViewById(R.id.page_title)).setText(filter.name);
    int h = getActivity().getWindow().getDecorView().getHeight();
    int w = getActivity().getWindow().getDecorView().getWidth();
    // Anchored to the decor view and shifted up by its height and left by its width, so the
    // full-window popup covers the screen instead of dropping below the anchor.
    mGridTagView.showAsDropDown(parent, -w, -h);
  }

  private void showTagView(View parent, final FilterState filter) {
    if (filter.tags == null) {
      return;
    }

    if (mNormalTagView == null) {
      LayoutInflater inflate = LayoutInflater.from(mContext);
      View tagView = inflate.inflate(R.layout.view_new_tag_layout, null);
      tagView.setOnClickListener(new ListDismissClickListener(this));

      mTagContainer = (LinearLayout) tagView.findViewById(R.id.tag_container);
      mFilterViewTitle = (TextView) tagView.findViewById(R.id.page_title);
      mNormalTagView = new PopupWindow(tagView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT, true);
      mNormalTagView.setFocusable(true);
      mNormalTagView.setOutsideTouchable(true);
      mNormalTagView.setBackgroundDrawable(new ColorDrawable(0x55000000));
    }

    ((TextView) mNormalTagView.getContentView().findViewById(R.id.page_title)).setText(filter.name);

    // Rows are rebuilt on each show so they reflect the current selection of this filter.
    mTagContainer.removeAllViews();
    int cellCount = 3;
    // Ceiling division into rows of three, for example 7 tags gives 7/3 = 2, remainder 1, so 3
    // rows starting at 0, 3 and 6.
    int rowCount = filter.tags.size() / cellCount;
    if (filter.tags.size() % cellCount > 0) {
      rowCount++;
    }
    for (int i = 0; i < rowCount; i++) {
      int start = i * cellCount;
      View v = getRow(start, filter);
      mTagContainer.addView(v);
    }

    int h = getActivity().getWindow().getDecorView().getHeight();
    int w = getActivity().getWindow().getDecorView().getWidth();
    mNormalTagView.showAsDropDown(parent, -w, -h);
  }

  @Override
  public void onClick(View v) {
    // Popups are anchored to the window's decor view, not to the tapped view, so the header and
    // the sticky bar open the same popup.
    View parent = getActivity().getWindow().getDecorView();

    switch (v.getId()) {
    case R.id.effect_layout:
      showTagView(parent, mEffectFilter);
      break;
    case R.id.cat_layout:
      showTagView(parent, mCatFilter);
      break;
    case R.id.brand_layout:
      showGridTagView(parent, mBrandFilter);
    default:
      break;
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.activity_youpin_video_fragment,
        container, false);
    // The sticky bar is bound before initListView builds the in-list header, so both title sets
    // exist before any tag can be selected. State is restored after the views exist because
    // setupListView needs mListView.
    super.onInitViews(v);
    initFilterHeader2(v);
    initListView(v);

    // 数据初始化
    onRestoreInstanceState(savedInstanceState);

    // A restored list is shown without a network request. Banners are not saved, so after a
    // restore initFlipperView finds none and hides the flipper until the next full refresh.
    if (mYouPinListModel != null) {
      mVideoList = mYouPinListModel.getVideoList();
      setupListView();
    } else {
      refreshList();
    }

    return v;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mFlipperView != null) {
      mFlipperView.stopAutoSlide();
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    if (savedInstanceState != null) {
      mYouPinListModel = (YouPinListModel) savedInstanceState
          .get("you_pin_list");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mFlipperView != null) {
      mFlipperView.startAutoSlide();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Only the video list is saved, and nothing is written when no data has loaded yet.
    if (mVideoList != null) {
      mYouPinListModel = new YouPinListModel();
      mYouPinListModel.setVideoList(mVideoList);
      outState.putSerializable("you_pin_list", mYouPinListModel);
    }
    super.onSaveInstanceState(outState);
  }

  /**
   * A snapshot of the selected tag ids, in the order effect, category, brand, taken in refreshList
   * and read by the task's fetch. An empty list means no tag filter.
   */
  private List<Integer> mTagIds;

  @Override
  protected void refreshList() {
    super.refreshList();

    mTagIds = new ArrayList<Integer>();
    if (mEffectFilter.selectedTag != null) {
      mTagIds.add(mEffectFilter.selectedTag.tagId);
    }

    if (mCatFilter.selectedTag != null) {
      mTagIds.add(mCatFilter.selectedTag.tagId);
    }

    if (mBrandFilter.selectedTag != null) {
      mTagIds.add(mBrandFilter.selectedTag.tagId);
    }

    // The ids are fixed before the task starts, so a selection change during the request does not
    // affect it.
    new LoadVideosTask(mContext).execute();
  }

  @Override
  protected void refreshListManully() {
    if (mListView != null) {
      mListView.startRefresh(true);
    }
  }

  @Override
  public void setVisibleState(boolean isVisibleToUser) {
    if (mContext != null) {
      if (isVisibleToUser) {
        // Reports page start and end to the analytics agent, and is skipped before the fragment
        // has a context.
        TCAgent.onPageStart(mContext, "视频-优品页");
      } else {
        TCAgent.onPageEnd(mContext, "视频-优品页");
      }
    }
  }

  final class LoadVideosTask extends JsonRequestTask {
    protected LoadVideosTask(Context cxt) {
      super(cxt, null);
    }

    @Override
    protected final String fetchRawResponse(Object[] params) {
      if (mAuthManager == null) {
        mAuthManager = AppPrefs.getInstance(context);
      }

      // The offset is 0 for a refresh and the current item count for load-more, for example 40
      // loaded videos gives start 40.
      int start = 0;
      if (mLoadMore && mVideoList != null) {
        start = mVideoList.size();
      }

      return MochaApi.listVideoByTags(start,
          mAuthManager.getUid(), mTagIds);
    }

    @Override
    protected final Type getResultType() {
      return YouPinListModel.class;
    }

    @Override
    protected final void onErrorCode(int errorCode) {
      // The bad-network layout appears only when nothing has been shown yet. With existing
      // content, errors leave the list as it is.
      if (mVideoList == null) {
        mBadNetworkLayout.setVisibility(View.VISIBLE);
      }
    }

    @Override
    protected final void onSuccess2(Object result) {
      mInitFlag = true;
      YouPinListModel youPinModel = (YouPinListModel) result;
      // The load-more flag is cleared here so that the next request is a full refresh unless
      // load-more sets it again.
      if (mLoadMore) { // 加载更多
        mLoadMore = false;
        mVideoList.addAll(youPinModel.getVideoList());
        shouldLoadMoreAgain(youPinModel.getVideoList().size());
        mAdapter.notifyDataSetChanged();
      } else {
        // A full refresh replaces both videos and banners and rebuilds the adapter through
        // setupListView.
        mVideoList = youPinModel.getVideoList();
        mBannerList = youPinModel.getBannerList();
        setupListView();
      }
    }

    @Override
    protected final boolean needsDialog() {
      return false;
    }

    @Override
    protected final void onPreUpdate() {
      // Stops both the pull-to-refresh and load-more indicators before the base class handles the
      // response.
      onLoadFinish();
      if (mListView != null) {
        mListView.stopRefresh();
        mListView.stopLoadMore();
      }

      super.onPreUpdate();
    }
  }

  protected void shouldShowEmptyTip(List<NewVideoListModel> list,
      View emptyView) {
    // A null list counts as empty.
    if (list == null || list.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
  }
}
