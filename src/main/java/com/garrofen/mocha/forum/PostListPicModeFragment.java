/*
 * Shows a section's posts in picture mode, with the same banner header and refresh/load-more
 * pattern, using plain AsyncTasks. LoadPicSectionInfoTask fetches the first page on a background
 * thread, signals 0 or -1 through publishProgress and keeps a page in mPicModelSectionInfo;
 * onTaskSuccess then rebuilds the adapter. LoadMorePicPostsTask sets mLoadMore and appends the
 * next page into mPicModePostList; onTaskSuccess then only notifies the adapter. Both result paths
 * act only while attached and end with onLoadFinish. The chosen tag id is saved along with the
 * data.
 */
package com.garrofen.mocha.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.RefreshPicListView;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.forum.SectionInfoPicModel;
import com.garrofen.mocha.model.forum.SectionPostListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.view.BackTop;

import java.util.HashMap;
import java.util.List;

/**
 * 图片浏览模式的帖子列表
 *
 */
public class PostListPicModeFragment extends ForumListFragment {

    /**
     * Set on the UI thread by LoadPicSectionInfoTask after a successful load. It is saved under
     * "sectionpicinfo".
     */
    private SectionInfoPicModel mPicModelSectionInfo;
    /**
     * The tips view inside the empty-list footer. It is passed to shouldShowEmptyTip after each
     * first-page load.
     */
    private View mPicModeEmptyFootView;

    RefreshPicListView mPicModeListView;
    /**
     * The same list object the adapter holds. Load-more appends to it in place.
     */
    List<PostListModel> mPicModePostList;

    PicModeAdapter mPicModeAdapter;
    BackTop mBackTop;

    private View getmEmptyFootView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_forum_postlist_empty_footer, null);
        return view;
    }

    /**
     * Runs before each refresh request, so a tip from an earlier empty result does not stay
     * visible while loading.
     */
    private void hideEmptyTips() {
        if (mPicModeEmptyFootView.getVisibility() == View.VISIBLE)
            mPicModeEmptyFootView.setVisibility(View.GONE);
    }

    /**
     * The empty-tip footer is added before the spacer, so it sits above it. Load-more starts
     * enabled until setUpPicListView knows the first page's size.
     */
    private void initPicListview(LayoutInflater inflater, View view) {
        mPicModeListView = (RefreshPicListView) view.findViewById(R.id.column_list);
        View layout = getmEmptyFootView(inflater);
        mPicModeEmptyFootView = layout.findViewById(R.id.tips);
        mPicModeListView.addFooterView(layout, null, true);

        View emptyFootView = inflater.inflate(R.layout.listview_footer_10dp, null);
        mPicModeListView.addFooterView(emptyFootView, null, true);

        View loadMoreView = inflater.inflate(R.layout.listview_load_more, null);
        mPicModeListView.setLoadMoreView(loadMoreView);
        mPicModeListView.setCanLoadMore(true);

        mPicModeListView.setListViewListener(new PicModeListViewListener(this));
        View flipperHeader = getFlipperHeader(inflater);
        mPicModeListView.addHeaderView(flipperHeader, null, true);
    }

    final void loadMorePicPostList() {
        // Set before the task starts, so onTaskSuccess takes the append path instead of rebuilding
        // the adapter.
        mLoadMore = true;
        new LoadMorePicPostsTask().execute(new Void[0]);
    }

    final void sendPostClickEvent(int pos, PostListModel post) {
        String postId = String.valueOf(post.getId());
        HashMap extraParams = new HashMap();
        extraParams.put("板块ID", mSectionModel.getId());

        // pos is zero-based in mPicModePostList; pos + 1 reports the first post as 1.
        AnalysisEventModel m = AnalysisEventModel.newInstance(pos + 1,
                "茶社" + mSectionModel.getName() + "板块帖子列表点击",
                3, postId, extraParams, mAuthManager.getUid());
        MochaApi.sendAnalysisEvent(m);
    }

    @SuppressLint("NewApi")
    private void setUpPicListView() {

        // Unlike the normal list, a null post list installs no adapter here; only the empty-tip
        // decision runs.
        if (mPicModelSectionInfo != null) {
            initFlipperView(mPicModelSectionInfo.getBannerList());
            mPicModePostList = mPicModelSectionInfo.getPostList();

            shouldShowEmptyTip(mPicModePostList, mPicModeEmptyFootView);

            if (mPicModePostList != null) {

                mPicModeListView.setCanLoadMore(shouldLoadMore(mPicModePostList));
                mPicModeAdapter = new PicModeAdapter(mPicModePostList, mContext);

                mPicModeListView.setAdapter(mPicModeAdapter);
                mPicModeListView.setOnItemClickListener(new PicModeItemClickListener(this));
                // The scroll listener passes the first visible row to mBackTop.
                mPicModeListView.setOnScrollListener(new PicModeScrollListener(this));
            }
        }
    }

    /**
     * For example, 20 or 25 posts return true, while 19 posts or a null list return false.
     */
    private boolean shouldLoadMore(List<PostListModel> postList) {
        if (postList == null)
            return false;
        else {
            if (postList.size() >= 20)
                return true;
            else return false;
        }
    }

    private void showHomeTips() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getParent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_forum_postlist_picmode, container, false);
        mBackTop = (BackTop) contentView.findViewById(R.id.back_to);
        mBackTop.setListener(new PicModeBackTopListener(this));

        mLoadingLayout = contentView.findViewById(R.id.loading);
        mBadNetworkLayout = contentView.findViewById(R.id.bad_network_layout);
        mBadNetworkLayout.findViewById(R.id.retry).setOnClickListener(new PicModeRetryClickListener(this));

        // Restores mPicModelSectionInfo and mTagId before the branch below chooses between loading
        // and rendering.
        onRestoreInstanceState(savedInstanceState);

        // 初始化listView
        initPicListview(inflater, contentView);

        if (mPicModelSectionInfo == null) {
            this.mInitFlag = false;
            mLoadingLayout.setVisibility(View.VISIBLE);
            refreshList();
        } else {
            this.mInitFlag = true;
            setUpPicListView();
        }

        if (mSectionModel != null) {
            // Built only when absent, so an adapter that already exists is reused when the view is
            // recreated.
            if (mTagListAdapter == null) {
                mTagListAdapter = new SectionTagAdapter(mSectionModel.getTagList(), mContext);
            }
        }

        return contentView;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
            mPicModelSectionInfo = (SectionInfoPicModel) savedInstanceState
                    .getSerializable("sectionpicinfo");
            // getInt returns 0 when the key is missing, which selects no tag filter.
            mTagId = savedInstanceState.getInt("tag_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("sectionpicinfo", mPicModelSectionInfo);
        outState.putInt("tag_id", mTagId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shared by both tasks. When mLoadMore is set, it notifies the adapter and clears the flag;
     * otherwise it rebuilds from mPicModelSectionInfo. The first successful load, with mInitFlag
     * still false, also calls showHomeTips. mInitFlag ends up true either way.
     */
    public void onTaskSuccess() {
        mTagListView.requestFocus();
        if (mLoadMore) {
            mPicModeAdapter.notifyDataSetChanged();
            mLoadMore = false;
        } else {
            setUpPicListView();

            if (!mInitFlag)
                showHomeTips();
        }
        mInitFlag = true;
    }

    @Override
    protected void refreshList() {
        super.refreshList();
        // Hides the empty tip first; its visibility is next decided in setUpPicListView.
        hideEmptyTips();
        new LoadPicSectionInfoTask().execute(new Void[0]);
    }

    @Override
    protected void refreshListManully() {
        if (mPicModeListView != null) {
            // Scrolls back to the top before starting the refresh.
            mPicModeListView.smoothScrollToPosition(0);
            mPicModeListView.startRefresh(true);
        }
    }

    /**
     * The network call runs in doInBackground. The response is kept in a field and signalled with
     * code 0 when present or -1 when null, and the UI work happens in onProgressUpdate.
     */
    final class LoadMorePicPostsTask extends AsyncTask {
        private SectionPostListModel sectionPostList;

        /**
         * 本次加载的帖子数正好为一页（20）时才允许继续做加载更多操作
         *
         * @param postCount 本次加载的帖子数目
         */
        private void updateCanLoadMore(int postCount) {
            if (postCount == 20)
                mPicModeListView.setCanLoadMore(true);
            else mPicModeListView.setCanLoadMore(false);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // The offset is the number of posts already held, for example 40 after two pages.
            // mTagId filters the page by tag.
            if (mPicModePostList == null) {
                publishProgress(new Integer[]{-1});
                return null;
            }
            sectionPostList = MochaApi.getSectionPicPosts(mPicModePostList.size(), mSectionModel.getId(),
                    mAuthManager.getValue("accountId"), mAuthManager.getToken(), mTagId);

            if (sectionPostList == null) {
                publishProgress(new Integer[]{-1});
            } else {
                publishProgress(new Integer[]{0});
            }
            return null;
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {
            int resultCode = ((Integer[]) values)[0];
            // The footer is stopped first. Code 0 appends the new posts and calls onTaskSuccess;
            // code -1 reports failure.
            if (!isDetached()) {
                mPicModeListView.stopLoadMore();
                switch (resultCode) {
                    case 0:
                        List<PostListModel> postList = sectionPostList.getPostList();
                        // An empty page still reaches onTaskSuccess, which notifies the adapter
                        // and clears mLoadMore.
                        if (postList != null && postList.size() > 0) {
                            updateCanLoadMore(postList.size());
                            addNewPostIntoList(postList, mPicModePostList);
                        } else updateCanLoadMore(0);

                        onTaskSuccess();
                        break;
                    case -1:
                        onLoadFailed();
                        break;
                }
                onLoadFinish();
            }
        }
    }

    /**
     * Loads the first page and banners in the background; mPicModelSectionInfo is set on the UI
     * thread when the load succeeds.
     */
    final class LoadPicSectionInfoTask extends AsyncTask {
        /**
         * Lets DelayedPicListRefreshRunnable reach the fragment through this task.
         */
        final PostListPicModeFragment fragment = PostListPicModeFragment.this;
        private SectionInfoPicModel sectionInfo;

        @Override
        protected final Object doInBackground(Object[] params) {
            sectionInfo = MochaApi.getPicSectionInfo(mAuthManager.getValue("accountId"),
                    mAuthManager.getToken(), mSectionModel.getId(), mTagId);
            // A null response keeps any earlier data and is reported as -1.
            if (sectionInfo == null) {
                publishProgress(new Integer[]{-1});
            } else {
                publishProgress(new Integer[]{0});
            }
            return null;
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {
            int resultCode = ((Integer[]) values)[0];
            if (!isDetached()) {
                // onProgressUpdate runs on the UI thread, so this Handler ends the refresh there
                // 300 ms later; the result code is then dispatched.
                Handler refreshDelay = new Handler();
                refreshDelay.postDelayed(new DelayedPicListRefreshRunnable(this), 300);

                switch (resultCode) {
                    case 0:
                        mPicModelSectionInfo = sectionInfo;
                        onTaskSuccess();
                        break;
                    case -1:
                        onLoadFailed();
                        break;
                }
                onLoadFinish();
            }
        }
    }
}
