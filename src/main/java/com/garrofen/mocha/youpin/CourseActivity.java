/*
 * Shows a paged list of course videos under a banner and a filter header with three tag groups
 * (caizhuangFilter, hufuFilter, meitiFilter). onCreate builds the list, fills each group's tags
 * from the cached sync model, then either restores the saved video list or starts loadData.
 * loadData collects the chosen tag ids into selectedTagIds, and LoadCourseTask fetches with an
 * offset based on isLoadingMore. The task then replaces the list or appends to it. A single shared
 * PopupWindow shows one group's tags in rows of three, and every selection change updates both the
 * header copy and the sticky copy of that group's title and indicator.
 */
package com.garrofen.mocha.youpin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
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
import com.garrofen.mocha.view.TitleBar;
import com.garrofen.mocha.view.tag.TagInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CourseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown only when a request fails before any list has loaded; hidden again after the next full
     * load succeeds.
     */
    private View badNetworkLayout;

    /**
     * Rebuilt from scratch on every loadData call and read by LoadCourseTask when it builds the
     * request.
     */
    private List<Integer> selectedTagIds;

    /**
     * When true, the next fetch starts at the current list size and its results are appended;
     * onSuccess2 clears it again.
     */
    boolean isLoadingMore;

    /**
     * Filled from the saved-state bundle under "you_pin_list" or built in onSaveInstanceState;
     * when non-null in onCreate, the first network load is skipped.
     */
    private YouPinListModel cachedModel;

    /**
     * Stays null until the first load or restore; onErrorCode uses null to tell "nothing loaded
     * yet" apart from a failed later load.
     */
    private List<NewVideoListModel> videoList;

    private VideoListAdapter videoAdapter;

    RefreshListView listView;

    /**
     * 空view
     */
    private View emptyTip;

    View filterHeaderAgain;

    /**
     * Replaced only on a full load, never on load-more, and never restored from saved state.
     */
    List<BannerListModel> bannerList;

    private FlipperView bannerFlipper;

    /**
     * PopupWindow
     */
    PopupWindow popupWindow;

    Context context;

    /**
     * Made visible only for a first load that has no cached data; onPreUpdate hides it once the
     * task reports back.
     */
    View loadingView;

    BackTop backTop;

    /**
     * Each group gets its views and title in onCreate and its tags from parseTagPackages.
     */
    FilterGroup caizhuangFilter = new FilterGroup(), hufuFilter = new FilterGroup(),
            meitiFilter = new FilterGroup();

    /**
     * Per-category filter state; titleView/indicatorView live in the list header and the sticky*
     * views in the activity layout, and the code always updates both pairs together; selectedTag
     * == null means the group's default tag is in effect.
     */
    final class FilterGroup {
        String title;
        TextView titleView;
        TextView stickyTitleView;
        View indicatorView;
        View stickyIndicatorView;
        List<TagInfo> tags;
        TagInfo selectedTag, defaultTag;
        int selectedIndex;
    }

    /**
     * Builds the popup once and reuses it for all three groups, then rebuilds its rows for the
     * given group. The row count is the ceiling of size/3: 7 tags give 7/3 = 2 rows plus 1 for the
     * remainder, so 3 rows, and the last row holds only index 6.
     */
    @SuppressLint("InflateParams")
    private void showTagPopup(View parentView, FilterGroup group) {
        // popupWindow, tagContainer and pageTitle are created together here, so every later call
        // can rely on the two views being set.
        if (popupWindow == null) {
            View view = LayoutInflater.from(this.getApplicationContext()).inflate(
                    R.layout.view_new_tag_layout, null);
            view.setOnClickListener(new CourseGridDismissListener(this));

            tagContainer = (LinearLayout) view.findViewById(R.id.tag_container);

            pageTitle = (TextView) view.findViewById(R.id.page_title);

            popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        }

        pageTitle.setText(group.title);

        // Drops the rows left by the group shown last time before adding this group's rows.
        tagContainer.removeAllViews();
        // With no tags the method returns before showAsDropDown, so the popup is not shown,
        // although pageTitle has already been changed.
        if (group.tags == null) {
            return;
        }
        int rowCount = group.tags.size() / 3;
        if (group.tags.size() % 3 > 0) {
            rowCount++;
        }
        // Because of the && short-circuit, tag2 is bound only if tag1 was, and tag3 only if tag2
        // was; unbound slots keep the visibility set in the row layout.
        for (int i = 0; i < rowCount; i++) {
            int startIndex = i * 3;
            View layout = LayoutInflater.from(this.getApplicationContext()).inflate(
                    R.layout.view_tag_item, null);
            // 每行最多三个标签
            if (bindTagItem(startIndex, R.id.tag1, R.id.tag1_layout, group.tags, layout, group)
                    && bindTagItem(startIndex + 1, R.id.tag2, R.id.tag2_layout, group.tags, layout, group)) {
                bindTagItem(startIndex + 2, R.id.tag3, R.id.tag3_layout, group.tags, layout, group);
            }
            tagContainer.addView(layout);
        }
        // Negative decor-view width and height are passed as offsets from the anchor view, which
        // onClick sets to the decor view itself.
        int h = getWindow().getDecorView().getHeight();
        int w = getWindow().getDecorView().getWidth();
        popupWindow.showAsDropDown(parentView, -w, -h);
    }

    /**
     * 恢复为默认标签
     */
    static void resetFilter(FilterGroup group) {
        // Puts the group back to its default tag, if it has one; all four views must already be
        // set, so onCreate has to run first.
        if (group.selectedTag != null) {
            group.selectedTag.selected = false;
        }
        if (group.defaultTag != null) {
            group.defaultTag.selected = true;
        }
        group.titleView.setText(group.title);
        group.stickyTitleView.setText(group.title);
        group.indicatorView.setVisibility(View.GONE);
        group.stickyIndicatorView.setVisibility(View.GONE);
        group.selectedTag = null;
    }

    /**
     * 处理标签点击：选中、取消选中或恢复默认
     */
    static void onTagSelected(CourseActivity activity, TextView view, TagInfo tag, FilterGroup group) {
        // An id of -1 marks the default tag, which convertTags creates already selected. Clicking
        // it while it is selected only dismisses the popup; otherwise the current selection is
        // cleared back to the default.
        if (tag.tagId == -1) {
            if (tag.selected) {
                activity.popupWindow.dismiss();
            } else {
                group.selectedTag.selected = false;
                group.defaultTag.selected = true;
                group.titleView.setText(group.title);
                group.indicatorView.setVisibility(View.GONE);
                group.stickyTitleView.setText(group.title);
                group.stickyIndicatorView.setVisibility(View.GONE);
                group.selectedTag = null;
            }
        } else if (group.selectedTag == tag) {
            view.setSelected(false);
            tag.selected = false;
            group.defaultTag.selected = true;
            group.titleView.setText(group.title);
            group.indicatorView.setVisibility(View.GONE);
            group.stickyTitleView.setText(group.title);
            group.stickyIndicatorView.setVisibility(View.GONE);
            group.selectedTag = null;
        } else {
            view.setSelected(true);
            tag.selected = true;
            group.defaultTag.selected = false;
            group.titleView.setText(tag.text);
            group.indicatorView.setVisibility(View.VISIBLE);
            group.stickyTitleView.setText(tag.text);
            group.stickyIndicatorView.setVisibility(View.VISIBLE);
            if (group.selectedTag != null) {
                group.selectedTag.selected = false;
            }
            group.selectedTag = tag;
        }
    }

    /**
     * Created with the popup; holds one inflated row per three tags of the group being shown.
     */
    private LinearLayout tagContainer;

    /**
     * Tag标题
     */
    private TextView pageTitle;

    /**
     * Matches each package name against the group titles, so onCreate must set the titles before
     * calling this. The first converted tag becomes the group's default, names matching no title
     * are ignored, and a repeated name overwrites the earlier package's tags.
     */
    private void parseTagPackages(List<TagPackageModel> packages) {
        if (packages != null) {
            for (TagPackageModel tagPackage : packages) {
                String name = tagPackage.getName();
                if (name.equals(caizhuangFilter.title)) {
                    caizhuangFilter.tags = convertTags(tagPackage.getTagList());
                    caizhuangFilter.defaultTag = caizhuangFilter.tags.isEmpty() ? null
                            : caizhuangFilter.tags.get(0);
                    caizhuangFilter.selectedIndex = 1;
                } else if (name.equals(hufuFilter.title)) {
                    hufuFilter.tags = convertTags(tagPackage.getTagList());
                    hufuFilter.defaultTag = hufuFilter.tags.isEmpty() ? null
                            : hufuFilter.tags.get(0);
                    hufuFilter.selectedIndex = 2;
                } else if (name.equals(meitiFilter.title)) {
                    meitiFilter.tags = convertTags(tagPackage.getTagList());
                    meitiFilter.defaultTag = meitiFilter.tags.isEmpty() ? null
                            : meitiFilter.tags.get(0);
                    meitiFilter.selectedIndex = 3;
                }
            }
        }
    }

    /**
     * 绑定tag标签
     */
    private boolean bindTagItem(int tagIdx, int tagViewId, int layoutId, List<TagInfo> tags,
            View layout, FilterGroup group) {
        // Returns false once tagIdx is past the end of the list, which stops showTagPopup from
        // filling the rest of the row. The view's tag is set to the TagInfo position.
        if (tagIdx < tags.size()) {
            RelativeLayout tagItem = (RelativeLayout) layout.findViewById(layoutId);

            TextView tagTv = (TextView) layout.findViewById(tagViewId);
            tagTv.setText(tags.get(tagIdx).text);
            tagTv.setTag(tags.get(tagIdx).position);
            tagTv.setVisibility(View.VISIBLE);
            if (tags.get(tagIdx).selected) {
                tagTv.setSelected(true);
            } else {
                tagTv.setSelected(false);
            }
            // The listener receives the list and index rather than the TagInfo, so it resolves the
            // tag from the same list the row was built from.
            tagItem.setOnClickListener(new CourseTagItemClickListener(this, tagTv, tags, tagIdx,
                    group));
        } else {
            return false;
        }
        return true;
    }

    /**
     * ConvertTags
     */
    @SuppressLint("ResourceAsColor")
    private List<TagInfo> convertTags(List<TagModel> modelList) {
        // The tag with id -1 starts selected and all others start unselected; every tag shares the
        // same background, text colour list and sortOrder 1.
        List<TagInfo> tags = new ArrayList<TagInfo>();
        if (modelList != null) {
            for (TagModel model : modelList) {
                TagInfo info = new TagInfo();
                if (model.getId() == -1) {
                    info.selected = true;
                }
                info.tagId = model.getId();
                info.text = model.getName();
                info.backgroundRes = R.drawable.filter_tags_bg;
                info.textColorStateList = getResources().getColorStateList(R.color.filter_tag_text);
                info.sortOrder = 1;
                tags.add(info);
            }
        }
        return tags;
    }

    /**
     * Fewer than 20 items turns load-more off, so a first page of 15 is treated as complete while
     * exactly 20 leaves it on. A new adapter is created on every call, and the banner is hidden
     * when bannerList is null or empty.
     */
    private void refreshViews() {
        if (videoList != null) {
            if (videoList.size() < 20)
                listView.setCanLoadMore(false);
            else
                listView.setCanLoadMore(true);
        }
        if (videoList == null || videoList.size() == 0) {
            emptyTip.setVisibility(View.VISIBLE);
        } else {
            emptyTip.setVisibility(View.GONE);
        }
        videoAdapter = new VideoListAdapter(this, videoList);
        videoAdapter.indentTitle = false;
        listView.setAdapter(videoAdapter);
        if (bannerList == null || bannerList.size() == 0) {
            bannerFlipper.setVisibility(View.GONE);
        } else {
            bannerFlipper.setVisibility(View.VISIBLE);
            bannerFlipper.setFlipperName("学化妆Banner");
            bannerFlipper.setBanners(bannerList, new CourseBannerClickListener(this));
            bannerFlipper.startAutoSlide();
        }
    }

    /**
     * Runs one page request; onSuccess2 branches on isLoadingMore to decide between appending and
     * replacing.
     */
    final class LoadCourseTask extends JsonRequestTask {
        protected LoadCourseTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // prefs is looked up from AppPrefs on first use and kept for later fetches.
            if (prefs == null) {
                prefs = AppPrefs.getInstance(context);
            }
            // A full load always starts at 0; a load-more with 20 items already shown sends offset
            // 20.
            int offset = 0;
            if (isLoadingMore && videoList != null) {
                offset = videoList.size();
            }
            String resonpse = MochaApi.getYouPinVideos(offset, prefs.getUid(), selectedTagIds);
            return resonpse;
        }

        @Override
        protected final Type getResultType() {
            return YouPinListModel.class;
        }

        @Override
        protected final void onErrorCode(int errorCode) {
            // The error layout appears only when nothing has been loaded yet; a failed refresh or
            // load-more leaves the current list visible.
            if (videoList == null)
                badNetworkLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected final void onSuccess2(Object model) {
            // A load-more appends to the existing list, notifies the current adapter and turns
            // load-more off when the page has fewer than 20 items. A full load replaces both lists and
            // rebuilds everything through refreshViews.
            YouPinListModel youpinModel = (YouPinListModel) model;
            if (isLoadingMore) {
                isLoadingMore = false;
                videoList.addAll(youpinModel.getVideoList());
                videoAdapter.notifyDataSetChanged();
                if (youpinModel.getVideoList().size() < 20)
                    listView.setCanLoadMore(false);
            } else {
                videoList = youpinModel.getVideoList();
                bannerList = youpinModel.getBannerList();
                refreshViews();
                if (badNetworkLayout.getVisibility() == View.VISIBLE)
                    badNetworkLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final void onPreUpdate() {
            // Hides the first-load spinner and stops both the pull-refresh and load-more
            // indicators before handing off to the superclass.
            if (loadingView.getVisibility() == View.VISIBLE)
                loadingView.setVisibility(View.GONE);
            if (listView != null) {
                listView.stopRefresh();
                listView.stopLoadMore();
            }
            super.onPreUpdate();
        }
    }

    /**
     * 加载数据
     */
    protected final void loadData() {
        // Ids are added in caizhuang, hufu, meiti order, and only for groups with a non-default
        // selection, so the list is empty when all three are on their default tags.
        selectedTagIds = new ArrayList<Integer>();
        if (caizhuangFilter.selectedTag != null) {
            selectedTagIds.add(caizhuangFilter.selectedTag.tagId);
        }
        if (hufuFilter.selectedTag != null) {
            selectedTagIds.add(hufuFilter.selectedTag.tagId);
        }
        if (meitiFilter.selectedTag != null) {
            selectedTagIds.add(meitiFilter.selectedTag.tagId);
        }
        LoadCourseTask task = new LoadCourseTask(this);
        task.execute();
    }

    @Override
    public void onClick(View view) {
        View mainView = getWindow().getDecorView();
        // The header copy and the sticky copy of each category layout both route here; the decor
        // view serves as the popup anchor.
        switch (view.getId()) {
            case R.id.caizhuang_layout:
                showTagPopup(mainView, caizhuangFilter);
                break;

            case R.id.hufu_layout:
                showTagPopup(mainView, hufuFilter);
                break;

            case R.id.meiti_layout:
                showTagPopup(mainView, meitiFilter);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: group titles are set before parseTagPackages matches against
        // them, and every view is found before refreshViews or loadData can use them.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_youpin_course_fragment);

        TitleBar titleBar = (TitleBar) findViewById(R.id.course_title_bar);
        titleBar.setOnBtnClickListener(new CourseTitleBarListener(this));

        loadingView = findViewById(R.id.loading);

        badNetworkLayout = findViewById(R.id.bad_network_layout);
        badNetworkLayout.findViewById(R.id.retry).setOnClickListener(
                new CourseActivityClickListener(this));

        filterHeaderAgain = findViewById(R.id.filter_header_again);
        filterHeaderAgain.setVisibility(View.GONE);

        listView = (RefreshListView) findViewById(R.id.listview);
        backTop = (BackTop) findViewById(R.id.back_to);
        backTop.setListener(new CourseBackTopListener(this));

        listView.setListViewListener(new CourseRefreshListener(this));

        LayoutInflater inflater = LayoutInflater.from(this);

        View footerView = inflater.inflate(R.layout.listview_footer_album_empty, null);
        emptyTip = footerView.findViewById(R.id.empty_tip);
        listView.addFooterView(footerView);
        listView.addFooterView(inflater.inflate(R.layout.listview_footer_20dp, null));
        // 添加加载view
        listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));

        // 添加banner
        bannerFlipper = new FlipperView(this.context);
        LinearLayout bannerFrameLayout = new LinearLayout(this.context);
        bannerFrameLayout.addView(bannerFlipper);
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) bannerFlipper
                .getLayoutParams();
        // banner高度按屏幕宽度比例计算
        int screenWith = CommonUtils2.getScreenWidth(this.context);
        // The banner height scales with screen width: a 1080-pixel-wide screen gives round(1080 ×
        // 0.2777…) = 300 pixels.
        int h = (int) Math.round(screenWith * 0.2777777777777778);
        bannerLayoutParams.height = h;
        bannerFlipper.setLayoutParams(bannerLayoutParams);
        listView.addHeaderView(bannerFrameLayout);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.activity_youpin_course_filter, null);

        caizhuangFilter.titleView = (TextView) layout.findViewById(R.id.caizhuang_title);
        // The sticky copies are found in the activity layout under the same ids as the header
        // copies in the inflated filter layout.
        caizhuangFilter.stickyTitleView = (TextView) findViewById(R.id.caizhuang_title);
        caizhuangFilter.title = "彩妆";
        layout.findViewById(R.id.caizhuang_layout).setOnClickListener(this);
        findViewById(R.id.caizhuang_layout).setOnClickListener(this);

        hufuFilter.titleView = (TextView) layout.findViewById(R.id.hufu_title);
        hufuFilter.stickyTitleView = (TextView) findViewById(R.id.hufu_title);
        hufuFilter.title = "护肤";
        layout.findViewById(R.id.hufu_layout).setOnClickListener(this);
        findViewById(R.id.hufu_layout).setOnClickListener(this);

        meitiFilter.titleView = (TextView) layout.findViewById(R.id.meiti_title);
        meitiFilter.stickyTitleView = (TextView) findViewById(R.id.meiti_title);

        /**
         * 标题
         */
        meitiFilter.title = "美体";
        layout.findViewById(R.id.meiti_layout).setOnClickListener(this);
        findViewById(R.id.meiti_layout).setOnClickListener(this);

        caizhuangFilter.indicatorView = layout.findViewById(R.id.caizhuang_indicator);
        hufuFilter.indicatorView = layout.findViewById(R.id.hufu_indicator);
        meitiFilter.indicatorView = layout.findViewById(R.id.meiti_indicator);

        caizhuangFilter.stickyIndicatorView = findViewById(R.id.caizhuang_indicator);
        hufuFilter.stickyIndicatorView = findViewById(R.id.hufu_indicator);
        meitiFilter.stickyIndicatorView = findViewById(R.id.meiti_indicator);

        // Without a cached sync model the groups keep null tags, so tapping a category changes the
        // popup title but never shows the popup.
        YouPinSyncModel syncModel = ProductDataCache.getInstance(this).getYouPinSync();
        if (syncModel != null) {
            parseTagPackages(syncModel.getCoursePacketList());
        }
        // The filter header goes in after the banner header and is added as non-selectable.
        listView.addHeaderView(layout, null, false);
        listView.setOnScrollListener(new CourseScrollListener(this));

        // Called directly with the creation bundle to fill cachedModel; on a fresh start the
        // bundle is null and cachedModel stays null.
        onRestoreInstanceState(savedInstanceState);
        // The restore path brings back only the videos; bannerList is still null here, so
        // refreshViews hides the banner.
        if (cachedModel != null) {
            videoList = cachedModel.getVideoList();
            refreshViews();
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // The key must match the one written in onSaveInstanceState.
        if (bundle != null)
            cachedModel = (YouPinListModel) bundle.get("you_pin_list");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-sliding runs only while the activity is in the foreground; onPause stops it again.
        if (bannerFlipper != null) {
            bannerFlipper.startAutoSlide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerFlipper != null) {
            bannerFlipper.stopAutoSlide();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the video list is saved; if nothing has loaded yet, nothing is stored and
        // recreation falls back to a network load.
        if (videoList != null) {
            cachedModel = new YouPinListModel();
            cachedModel.setVideoList(videoList);
            outState.putSerializable("you_pin_list", cachedModel);
        }
        super.onSaveInstanceState(outState);
    }
}
