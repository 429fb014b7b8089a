/*
 * Shows a refreshable list of video items loaded from mServerUrl, which is either the follow
 * endpoint or the custom endpoint. The URL decides the list header, the empty footer and the
 * analytics label. onCreateView restores any saved model and URL, builds the list, then either
 * starts a LoadVideoListTask or reuses the restored model. A successful load either appends a
 * further page or replaces mCustomModel and rebuilds through setUpListView. Playback is tracked
 * through the adapter's currentPlayer and mPlayingVideoPosition, and is stopped on pause, on
 * destroy and when the fragment is hidden. mCustomModel and mServerUrl survive through the
 * saved-state bundle.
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

public class YPFollowFragment extends YouPinBaseFragment {
    private VideoListAdapter mAdapter;
    private TextView mBasicSkin;
    private TextView mFameCount;
    private YouPinCustomModel mCustomModel;
    private View mDivider;
    RefreshListView mListView;
    /**
     * A value of -1 means no video is playing; stopPlayVideo resets it to that.
     */
    int mPlayingVideoPosition = -1;
    private View mProblemView;
    String mServerUrl;
    private TagListView mTagListView;
    private UserHeadView mUserHead;
    private List<VideoMidListModel> mVideoList;

    public YPFollowFragment() {
    }

    /**
     * The URL must be set, here or from saved state, before onCreateView, because initListView
     * calls equals and endsWith on it.
     */
    public YPFollowFragment(String url) {
        this.mServerUrl = url;
    }

    private View getFollowEmptyFooter(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_forum_events_empty_footer, null);
        // The retry button in the empty follow footer goes through PopularUsersClickListener.
        root.findViewById(R.id.retry).setOnClickListener(new PopularUsersClickListener(this));
        return root;
    }

    /**
     * This header and getRecomendHeader both write mDivider, mProblemView and mTagListView, which
     * initTagView later uses. mFameCount is assigned only here, so setUpListView writes it only
     * for the follow URL.
     */
    private View getFollowHeader(LayoutInflater inflater) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_recommend_follow_header, null);
        this.mDivider = root.findViewById(R.id.divider);
        this.mProblemView = root.findViewById(R.id.problem_layout);
        this.mTagListView = (TagListView) root.findViewById(R.id.tagview);
        ImageView headIcon = (ImageView) root.findViewById(R.id.icon);
        TextView title = (TextView) root.findViewById(R.id.title);
        TextView description = (TextView) root.findViewById(R.id.description);
        this.mFameCount = (TextView) root.findViewById(R.id.number);
        // Exactly one of two icon and text sets is chosen by the URL ending. Any other URL keeps
        // the layout's own defaults.
        if (this.mServerUrl.endsWith("http://api.app.example/youpin/custom")) {
            headIcon.setBackgroundResource(R.drawable.recommend_go);
            title.setText("精准推荐");
            description.setText("肤质状况变化多，测过还可以再测哦~");
        } else if (this.mServerUrl.endsWith("http://api.app.example/youpin/follow")) {
            headIcon.setBackgroundResource(R.drawable.populer_icon);
            title.setText("名人堂");
            description.setText("最值得关注的美妆专家与达人");
        }
        root.findViewById(R.id.go_skin_test).setOnClickListener(new FollowTabClickListenerAlt(this));
        return root;
    }

    /**
     * Used for the custom URL. It assigns mBasicSkin and mUserHead, which setUpRecommendHeader
     * fills after a load.
     */
    private View getRecomendHeader(LayoutInflater inflater) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_recommand_header, null);
        this.mDivider = root.findViewById(R.id.divider);
        this.mProblemView = root.findViewById(R.id.problem_layout);
        this.mTagListView = (TagListView) root.findViewById(R.id.tagview);
        this.mBasicSkin = (TextView) root.findViewById(R.id.description);
        this.mUserHead = (UserHeadView) root.findViewById(R.id.user_head);
        root.findViewById(R.id.go_skin_test).setOnClickListener(new FollowTabClickListener(this));
        return root;
    }

    private View getTailorEmptyFooter(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_youpin_dingzhi_empty_footer, null);
        root.findViewById(R.id.go_skin_test).setOnClickListener(new FollowSkinTestClickListener(this));
        return root;
    }

    private void initListView(LayoutInflater inflater, View root) {
        this.mListView = (RefreshListView) root.findViewById(R.id.listview);
        BackTop backTop = (BackTop) root.findViewById(R.id.back_to);
        backTop.setListener(new FollowBackTopListener(this));
        View empty;
        // This is an exact match, so only the follow URL gets the follow footer and any other URL
        // gets the tailor footer. mEmptyFootView points at the tip inside whichever footer was
        // chosen.
        if (this.mServerUrl.equals("http://api.app.example/youpin/follow")) {
            empty = getFollowEmptyFooter(inflater);
        } else {
            empty = getTailorEmptyFooter(inflater);
        }
        this.mEmptyFootView = empty.findViewById(R.id.empty_tip);
        this.mListView.addFooterView(empty);
        this.mListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
        this.mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        this.mListView.setListViewListener(new FollowRefreshListener(this));
        // A URL matching neither ending gets no header, which leaves mProblemView, mDivider and
        // mTagListView null for initTagView.
        if (this.mServerUrl.endsWith("http://api.app.example/youpin/custom")) {
            this.mListView.addHeaderView(getRecomendHeader(inflater));
        } else if (this.mServerUrl.endsWith("http://api.app.example/youpin/follow")) {
            this.mListView.addHeaderView(getFollowHeader(inflater));
        }
        this.mListView.setOnScrollListener(new FollowScrollListener(this, backTop));
    }

    private void initTagView(List<TagModel> tagList) {
        // A null or empty tag list hides the problem row and its divider, and no tags are set.
        if (tagList == null || tagList.size() == 0) {
            this.mProblemView.setVisibility(View.GONE);
            this.mDivider.setVisibility(View.GONE);
            return;
        }
        this.mProblemView.setVisibility(View.VISIBLE);
        this.mDivider.setVisibility(View.VISIBLE);
        // Tags are display-only, and clicks are handled by FollowTagClickListener.
        this.mTagListView.setCanSelected(false);
        this.mTagListView.setTags(setUpData(tagList));
        this.mTagListView.setOnTagClickListener(new FollowTagClickListener(this));
    }

    final void openPopuler() {
        startActivity(new Intent(this.mContext, FameHall.class));
    }

    final void openSkinTest() {
        Intent intent = new Intent(this.mContext, SkinTest.class);
        intent.putExtra("skin", true);
        startActivity(intent);
    }

    @SuppressLint({"ResourceAsColor"})
    private List<TagInfo> setUpData(List<TagModel> list) {
        List<TagInfo> tagInfos = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TagInfo tag = new TagInfo();
                tag.position = list.get(i).getId();
                tag.checked = true;
                tag.text = list.get(i).getName();
                tag.backgroundRes = R.drawable.tag_bg;
                tag.textColor = getResources().getColor(R.color.tag_text_color);
                tagInfos.add(tag);
            }
        }
        return tagInfos;
    }

    private void setUpListView() {
        // Does nothing unless a model, an attached activity and a URL are all present. For
        // example, a load that finishes after the activity is gone changes nothing here.
        if (this.mCustomModel != null && getActivity() != null && this.mServerUrl != null) {
            initTagView(this.mCustomModel.getTagList());
            int fameCount = this.mCustomModel.getFameCount();
            // The fame count is written only on the follow URL and only when non-zero. A count of
            // 0 leaves the header's existing text.
            if (this.mServerUrl.endsWith("http://api.app.example/youpin/follow") && fameCount != 0) {
                this.mFameCount.setText(fameCount + "位");
            }
            this.mVideoList = this.mCustomModel.getVideoList();
            shouldShowEmptyTip(this.mVideoList, this.mEmptyFootView);
            // Loading more is allowed when this page has at least 20 items. For example, 20 gives
            // true and 19 gives false. Later pages append in onSuccess2, which applies the same
            // check to each appended page.
            this.mListView.setCanLoadMore(shouldLoadMore(this.mVideoList));
            // A new adapter replaces any earlier one on each full load, and its video listener is
            // attached after setAdapter.
            this.mAdapter = new VideoListAdapter(this.mVideoList, getActivity().getApplicationContext(), this.mServerUrl);
            this.mListView.setAdapter(this.mAdapter);
            this.mAdapter.listener = new FollowVideoListener(this);
        }
    }

    private boolean shouldLoadMore(List<VideoMidListModel> list) {
        return list != null && list.size() >= 20;
    }

    /**
     * Resets the tracked position first. If the adapter or its current player does not exist yet,
     * nothing else happens.
     */
    final void stopPlayVideo() {
        this.mPlayingVideoPosition = -1;
        if (this.mAdapter != null) {
            if (this.mAdapter.playingVideo != null) {
                this.mAdapter.playingVideo.stop();
            }
        }
    }

    /**
     * Looks at the first visible list child, which may be a header without a video layout. For
     * example, with a 1080 px wide screen the limit is 1080/2 − 150 = 390, so the result is true
     * while the layout's top is above −390 px on screen.
     */
    protected boolean isFirstVideoLayoutVisible(int position) {
        boolean shouldStopPlay = false;
        View view = this.mListView.getChildAt(0);
        if (view != null) {
            View layout = view.findViewById(R.id.video_layout);
            if (layout != null) {
                int[] location = new int[2];
                layout.getLocationOnScreen(location);
                new StringBuilder("video layout top = ").append(location[1]);
                new StringBuilder("video layout height = ").append((CommonUtils2.getScreenWidth(this.mContext) / 2) - 150);
                if (location[1] > (-((CommonUtils2.getScreenWidth(this.mContext) / 2) - 150))) {
                    shouldStopPlay = true;
                }
            }
        }
        return shouldStopPlay;
    }

    /**
     * Looks at the second visible child. For example, on a 1080×1920 screen the limit is 1920 +
     * 540 − 150 = 2310, and the result is true when the layout's bottom edge (top + height) is
     * above 2310 px.
     */
    protected boolean isLastVideoLayoutVisible(int position) {
        boolean shouldStopPlay = false;
        View view = this.mListView.getChildAt(1);
        if (view != null) {
            View layout = view.findViewById(R.id.video_layout);
            if (layout != null) {
                int[] location = new int[2];
                layout.getLocationOnScreen(location);
                new StringBuilder("video layout top = ").append(location[1]);
                int top = location[1];
                if (layout.getHeight() + top < (CommonUtils2.getScreenHeight(this.mContext) + (CommonUtils2.getScreenWidth(this.mContext) / 2)) - 150) {
                    shouldStopPlay = true;
                }
            }
        }
        return shouldStopPlay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.activity_selected_fragment_tailor, container, false);
        this.mLoadingLayout = convertView.findViewById(R.id.loading);
        this.mBadNetworkLayout = convertView.findViewById(R.id.bad_network_layout);
        this.mBadNetworkLayout.findViewById(R.id.retry).setOnClickListener(new RefreshClickListener(this));
        // State is restored before initListView, so a restored URL decides the header and footer.
        onRestoreInstanceState(savedInstanceState);
        initListView(inflater, convertView);
        // With no model, the loading view is shown and a fetch starts. A restored model is shown
        // without a network call, but setUpRecommendHeader runs only after a successful load.
        if (this.mCustomModel == null) {
            this.mInitFlag = false;
            this.mLoadingLayout.setVisibility(View.VISIBLE);
            refreshList();
        } else {
            this.mInitFlag = true;
            setUpListView();
        }
        return convertView;
    }

    @Override
    public void onDestroy() {
        stopPlayVideo();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        stopPlayVideo();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle saveState) {
        // A null bundle keeps the URL given to the constructor.
        if (saveState != null) {
            super.onRestoreInstanceState(saveState);
            this.mCustomModel = (YouPinCustomModel) saveState.getSerializable("data");
            this.mServerUrl = saveState.getString("url");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The whole model is stored, so rotation or recreation can rebuild the list without
        // refetching.
        outState.putSerializable("data", this.mCustomModel);
        outState.putString("url", this.mServerUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void refreshList() {
        super.refreshList();
        // The task is run with no arguments, because fetchRawResponse reads everything from the
        // fragment's fields.
        final LoadVideoListTask loadVideoListTask = new LoadVideoListTask(this.mContext);
        loadVideoListTask.execute(new Object[0]);
    }

    @Override
    protected void refreshListManully() {
        if (this.mListView != null) {
            this.mListView.startRefresh(true);
        }
    }

    /**
     * Skin problem names are joined with a trailing space each, so names A and B give "A B ". A
     * null list shows a placeholder, and an empty list shows empty text. This needs the recommend
     * header to be built, so onSuccess2 calls it only for the custom URL.
     */
    public void setUpRecommendHeader(YouPinCustomModel model) {
        if (model != null) {
            List<SkinProblemModel> skinProblemModels = model.getBasicSkin();
            if (skinProblemModels == null) {
                this.mBasicSkin.setText("暂无");
            } else {
                StringBuffer builder = new StringBuffer();
                for (SkinProblemModel problem : skinProblemModels) {
                    builder.append(problem.getName()).append(" ");
                }
                this.mBasicSkin.setText(builder);
            }
            this.mUserHead.setHeadImage(this.mAuthManager.getUser().getPhotoURL());
            this.mUserHead.setUserRole(this.mAuthManager.getUser().getRoleImg());
        }
    }

    @Override
    public void setVisibleState(boolean isVisible) {
        // A page-start event is reported on becoming visible and a page-end event otherwise,
        // whenever a context exists. The label is picked by an
        // exact match against the follow URL, and every other URL uses the second label.
        String label;
        if (this.mContext != null) {
            if ("http://api.app.example/youpin/follow".equals(this.mServerUrl)) {
                label = "视频-关注页";
            } else {
                label = "视频-适合页";
            }
            if (isVisible) {
                TCAgent.onPageStart(this.mContext, label);
            } else {
                TCAgent.onPageEnd(this.mContext, label);
            }
        }
        if (!isVisible) {
            stopPlayVideo();
        }
    }

    protected void shouldShowEmptyTip(List<VideoMidListModel> list, View tipView) {
        if (list == null || list.size() == 0) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    protected void startPopularUsersPage() {
        startActivityForResult(new Intent(this.mContext, FameHall.class), 2020);
    }

    /**
     * Fetches one page for mServerUrl with the user's auth token and account id, parsed as
     * YouPinCustomModel. Its result either appends to mVideoList or replaces the whole model.
     */
    final class LoadVideoListTask extends JsonRequestTask {
        final YPFollowFragment fragment = YPFollowFragment.this;
        protected LoadVideoListTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] objects) {
            int pageIndex = 0;
            // When loading more, the offset is the number of items already held. For example, with
            // 20 loaded the request starts at 20, while a refresh always starts at 0.
            if (YPFollowFragment.this.mVideoList != null && YPFollowFragment.this.mLoadMore) {
                pageIndex = YPFollowFragment.this.mVideoList.size();
            }
            return MochaApi.getPageFromUrl(YPFollowFragment.this.mServerUrl, pageIndex, YPFollowFragment.this.mAuthManager.getAuthToken(), YPFollowFragment.this.mAuthManager.getValue("accountId"));
        }

        @Override
        protected final Type getResultType() {
            return YouPinCustomModel.class;
        }

        @Override
        protected final void onErrorCode(int errorCode) {
            // Every error code leads to the same network-timeout view.
            YPFollowFragment.this.showNetWorkTimeOut();
        }

        @Override
        protected final void onSuccess2(Object result) {
            // A result that arrives after the fragment is detached is dropped, and mInitFlag is
            // left unchanged.
            if (!YPFollowFragment.this.isDetached()) {
                YouPinCustomModel customModel = (YouPinCustomModel) result;
                // A load-more response with a null video list returns early and leaves mInitFlag
                // unchanged. A null model while loading more falls through to the else branch, so
                // mCustomModel becomes null and setUpListView does nothing.
                if (YPFollowFragment.this.mLoadMore && customModel != null) {
                    if (customModel.getVideoList() == null) {
                        return;
                    }
                    YPFollowFragment.this.mVideoList.addAll(customModel.getVideoList());
                    YPFollowFragment.this.mListView.setCanLoadMore(YPFollowFragment.this.shouldLoadMore(customModel.getVideoList()));
                    YPFollowFragment.this.mAdapter.notifyDataSetChanged();
                } else {
                    YPFollowFragment.this.mCustomModel = customModel;
                    YPFollowFragment.this.setUpListView();
                    // This is an exact match, unlike the endsWith checks used when choosing the
                    // header.
                    if (YPFollowFragment.this.mServerUrl.equals("http://api.app.example/youpin/custom")) {
                        YPFollowFragment.this.setUpRecommendHeader(customModel);
                    }
                }
                YPFollowFragment.this.mInitFlag = true;
            }
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final void onPreUpdate() {
            if (!YPFollowFragment.this.isDetached()) {
                YPFollowFragment.this.onLoadFinish();
                // new Handler() binds to the looper of the thread running onPreUpdate, and
                // FollowLoadRunnable runs 300 ms later.
                new Handler().postDelayed(new FollowLoadRunnable(this), 300);
            }
        }
    }
}
