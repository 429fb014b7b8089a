/*
 * Shows one forum section's posts as a pull-to-refresh, load-more list with a banner flipper
 * header. onCreateView builds the list and restores any saved SectionInfoModel. With saved data it
 * renders at once; otherwise it starts LoadSectionInfoTask, which stores the result in
 * mSectionInfo and calls onSuccess to bind mPostList to a new adapter. LoadMorePostsTask later
 * appends pages to that same list object, using its size as the server offset, so setUpListView
 * must run before any load-more. The section id and mTagId decide which API both tasks call.
 */
package com.garrofen.mocha.forum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.PagerListView;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.forum.SectionInfoModel;
import com.garrofen.mocha.model.forum.SectionPostListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.view.BackTop;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 普通的帖子列表页
 * 
 */
public class PostListFragment extends ForumListFragment {

    /**
     * Latest first-page result. It is null until a load succeeds or a bundle restores it, and it
     * is saved under "sectioninfo" so a recreated view can skip the network load.
     */
    protected SectionInfoModel mSectionInfo;
    /**
     * Assigned in initListView. Both tasks and DelayedListRefreshRunnable drive its refresh and
     * load-more states through this field.
     */
    protected PagerListView mListView;
    private PostListAdapter mAdapter;
    /**
     * Shared with mAdapter by reference. LoadMorePostsTask reads its size as the next offset,
     * passes it to addNewPostIntoList and then notifies the adapter.
     */
    List<PostListModel> mPostList;

    /**
     * Adds the back-to-top binding, a spacer footer, the load-more view, the refresh listener and
     * the banner header. All of this runs before any adapter is set, which older ListView versions
     * require for headers and footers.
     */
    private void initListView(LayoutInflater inflater, View view) {
        mListView = (PagerListView) view.findViewById(R.id.listview);
        BackTop mBackTop = (BackTop) view.findViewById(R.id.back_to);
        mBackTop.setListView(mListView);

        View emptyFootView = inflater.inflate(R.layout.listview_footer_10dp, null);
        mListView.addFooterView(emptyFootView);

        View loadMoreView = inflater.inflate(R.layout.listview_load_more, null);
        mListView.setLoadMoreView(loadMoreView);

        mListView.setListViewListener(new PostListListener(this));
        View flipperHeader = getFlipperHeader(inflater);
        mListView.addHeaderView(flipperHeader);
    }

    /**
     * 点击某个帖子时候，像数据收集服务器发送请求信息
     *
     * @param pos  帖子在list当中的位置
     * @param post 帖子
     */
    final void sendPostClickEvent(int pos, PostListModel post) {
        String postId = String.valueOf(post.getId());
        HashMap extraParams = new HashMap();
        extraParams.put("板块ID", mSectionModel.getId());

        // pos is zero-based within mPostList, so pos + 1 sends a 1-based rank; a tap on the first
        // post is reported as 1. The event text embeds the section name, and the extras carry the
        // section id.
        AnalysisEventModel eventModel = AnalysisEventModel.newInstance(pos + 1,
                "茶社" + mSectionModel.getName() + "板块帖子列表点击",
                3, postId, extraParams, mAuthManager.getUid());
        MochaApi.sendAnalysisEvent(eventModel);
    }

    /**
     * Renders mSectionInfo: it feeds banners to the flipper, swaps a null post list for an empty
     * one so the adapter never sees null, and sets load-more from the first page's size. It does
     * nothing without data or without an attached activity.
     */
    private void setUpListView() {

        if (mSectionInfo != null) {
            initFlipperView(mSectionInfo.getBannerList());
            List<PostListModel> postList = mSectionInfo.getPostList();
            if (postList == null) {
                postList = new ArrayList<PostListModel>();
            }
            if (getActivity() != null) {
                // A first page of 20 or more may have more behind it, so 20 turns load-more on and
                // 12 turns it off.
                if (postList.size() >= 20) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
                mPostList = postList;
                // The adapter gets the application context rather than the activity itself.
                mAdapter = new PostListAdapter(mPostList, getActivity().getApplicationContext());
                mListView.setAdapter(mAdapter);
                mListView.setOnItemClickListener(new PostItemClickListener(this));
            }
        }
    }

    private void showHomeTips() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getParent();
        }
    }

    /**
     * 开始load数据
     */
    protected void LoadDataTask() {
        // Starts a fresh first-page request. Its result reaches the fragment through
        // LoadSectionInfoTask.onSuccess2.
        new LoadSectionInfoTask(mContext).execute();
    }

    protected void loadMorePostList() {
        // Fetches the next page. The task reads its offset from mPostList's size when it runs.
        new LoadMorePostsTask(mContext).execute();
    }

    /**
     * With no cached section data, this clears mInitFlag, shows the loading layout and starts
     * refreshList. With restored data, it sets mInitFlag and renders at once, with no request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_forum_postlist_normal, container, false);
        mLoadingLayout = contentView.findViewById(R.id.loading);
        mBadNetworkLayout = contentView.findViewById(R.id.bad_network_layout);
        mBadNetworkLayout.findViewById(R.id.retry).setOnClickListener(new RefreshClickListener(this));

        // This must come before the mSectionInfo check below, which decides between loading and
        // rendering.
        onRestoreInstanceState(savedInstanceState);

        // 初始化listView
        initListView(inflater, contentView);
        if (mSectionInfo == null) {
            this.mInitFlag = false;
            mLoadingLayout.setVisibility(View.VISIBLE);
            refreshList();
        } else {
            this.mInitFlag = true;
            setUpListView();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A first launch passes no bundle, so mSectionInfo stays null and the view loads from the
        // network.
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
            mSectionInfo = (SectionInfoModel) savedInstanceState
                    .getSerializable("sectioninfo");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The value is stored even when null; a later restore then yields null and the view
        // reloads.
        outState.putSerializable("sectioninfo", mSectionInfo);
        super.onSaveInstanceState(outState);
    }

    /**
     * 获得板块信息后的一些动作
     */
    public void onSuccess() {
        // Called only from LoadSectionInfoTask while attached. Each success builds a brand-new
        // adapter over the new post list.
        mInitFlag = true;
        setUpListView();
        showHomeTips();
    }

    /**
     * 刷新列表
     */
    @Override
    protected void refreshList() {
        // The base refresh step runs first, then the first-page request is issued.
        super.refreshList();
        LoadDataTask();
    }

    @Override
    protected void refreshListManully() {
        // Nothing happens before onCreateView has assigned mListView.
        if (mListView != null) {
            mListView.startRefresh(true);
        }
    }

    /**
     * Loads the page that follows the posts already held, appends it to mPostList and refreshes
     * the adapter. It runs without a dialog.
     */
    final class LoadMorePostsTask extends JsonRequestTask {
        private SectionPostListModel sectionPostList;

        protected LoadMorePostsTask(Context context) {
            super(context, null);
        }

        /**
         * 本次加载的帖子数正好为一页（20）时才允许继续做加载更多操作
         *
         * @param postCount 本次加载的帖子数目
         */
        private void updateCanLoadMore(int postCount) {
            // For example, a page of 20 keeps load-more on, while 7 turns it off. The first page
            // instead uses >= 20.
            if (postCount == 20)
                mListView.setCanLoadMore(true);
            else mListView.setCanLoadMore(false);
        }

        @Override
        protected final String fetchRawResponse(Object... params) {
            // No first page has been bound yet, so there is no offset to continue from.
            if (mPostList == null)
                return null;
            // The offset is the count already shown, so after one page of 20 the request starts at
            // 20.
            int postSeq = mPostList.size();

            // Special section ids are checked before the ordinary paths. LoadSectionInfoTask uses
            // the same dispatch with offset 0.
            if (mSectionModel.getId() == -3) {
                return MochaApi.getFollowPostPage(postSeq, mAuthManager.getValue("accountId"), mAuthManager.getToken());
            }

            if (mSectionModel.getId() == -2) {
                return MochaApi.getSectionPostPage(postSeq, mSectionModel.getId(),
                        mAuthManager.getValue("accountId"), mAuthManager.getToken());
            }

            // 一般板块
            if (mTagId == 0)
                return MochaApi.getSectionPostPage(postSeq, mSectionModel.getId(),
                        mAuthManager.getValue("accountId"), mAuthManager.getToken());
            // A nonzero mTagId limits the page to that tag through getUserProductPage. A zero
            // mTagId uses the plain section page above.
            return MochaApi.getUserProductPage(postSeq, mSectionModel.getId(), mAuthManager.getValue("accountId"),
                    mAuthManager.getToken(), mTagId);
        }

        @Override
        protected final Type getResultType() {
            return SectionPostListModel.class;
        }

        @Override
        protected final void onErrorCode(int code) {
            onLoadFailed();
        }

        @Override
        protected final void onSuccess2(Object result) {
            // The cast matches the type returned by getResultType.
            sectionPostList = (SectionPostListModel) result;
            List<PostListModel> postList = sectionPostList.getPostList();
            // A missing or empty page only disables further loading; the list and adapter are left
            // untouched.
            if (postList != null && postList.size() > 0) {
                updateCanLoadMore(postList.size());
                addNewPostIntoList(postList, mPostList);
                // mAdapter is null until setUpListView has run.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            } else updateCanLoadMore(0);
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final void onPreUpdate() {
            // Skipped once detached, so a late response does not touch the view. Otherwise it
            // stops the footer spinner and reports completion to the base class.
            if (!isDetached()) {
                mListView.stopLoadMore();
                onLoadFinish();
            }
        }
    }

    /**
     * Loads the first page together with the banner data for the section, then hands the result to
     * onSuccess.
     */
    final class LoadSectionInfoTask extends JsonRequestTask {
        /**
         * Lets DelayedListRefreshRunnable reach the list through this task.
         */
        final PostListFragment fragment = PostListFragment.this;

        protected LoadSectionInfoTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object... params) {

            // Same id dispatch as LoadMorePostsTask, but always from offset 0. Tagged ordinary
            // sections use a separate tag-info endpoint.
            if (mSectionModel.getId() == -3) {
                return MochaApi.getFollowPostPage(0, mAuthManager.getValue("accountId"), mAuthManager.getToken());
            } else if (mSectionModel.getId() == -2) {
                return MochaApi.getSectionPostPage(0, mSectionModel.getId(),
                        mAuthManager.getValue("accountId"), mAuthManager.getToken());
            } else {
                // 一般板块
                if (mTagId != 0) {
                    return MochaApi.getSectionTagPostInfo(mAuthManager.getValue("accountId"), mAuthManager.getToken(),
                            mSectionModel.getId(), mTagId);
                } else {
                    return MochaApi.getSectionBaseInfo(mAuthManager.getValue("accountId"), mAuthManager.getToken(),
                            mSectionModel.getId());
                }
            }
        }

        @Override
        protected final Type getResultType() {
            return SectionInfoModel.class;
        }

        @Override
        protected final void onErrorCode(int code) {
            onLoadFailed();
        }

        @Override
        protected final void onSuccess2(Object result) {
            // A result that arrives after detach is dropped, and mSectionInfo keeps its previous
            // value.
            if (!isDetached()) {
                // 设置板块数据
                mSectionInfo = (SectionInfoModel) result;
                onSuccess();
            }
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final void onPreUpdate() {
            if (!isDetached()) {
                // The no-argument Handler binds to the current thread's looper, so the stopRefresh
                // call 300 ms later runs on this same thread.
                Handler refreshDelay = new Handler();
                refreshDelay.postDelayed(new DelayedListRefreshRunnable(this), 300);
                onLoadFinish();
            }
        }
    }
}
