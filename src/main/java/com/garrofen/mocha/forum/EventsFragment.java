/*
 * Shows the forum's following feed: a header with a count and a follow button, a paged list of
 * activity items, and an empty-state footer. The list loads lazily the first time
 * setVisibleState(true) arrives, either from an EventInfoModel restored from saved state or
 * through EventInfoLoader. A refresh fetches from offset 0 and rebuilds the adapter. A load-more
 * fetches from the current list size, using the page date from the last response, and merges the
 * new items into mEventList. mEventInfo holds the latest response while mEventList accumulates all
 * pages, and onPause writes the list back so saved state keeps it.
 */
package com.garrofen.mocha.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.PagerListView;
import com.garrofen.mocha.model.forum.EventInfoModel;
import com.garrofen.mocha.model.forum.ForumActiveModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CollectionUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.BackTop;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventsFragment extends ForumListFragment {

    private TextView mFameCount;
    ForumActiveAdapter mAdapter;

    PagerListView mListView;
    /**
     * Guards the first load in setVisibleState; reset to false each time the view is created.
     */
    private boolean mInited;

    private View mEmptyFootView;
    private EventInfoModel mEventInfo;
    private ShareManager mShareManager;
    /**
     * All items loaded so far. The adapter displays this list, so appending to it and notifying
     * the adapter updates the view.
     */
    List<ForumActiveModel> mEventList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores mEventInfo before the view is built, so initLoadInfo can render it without a
        // request.
        onRestoreInstanceState(savedInstanceState);
        View topView = inflater.inflate(R.layout.activity_forum_postlist_normal, container, false);
        mLoadingLayout = topView.findViewById(R.id.loading);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mBadNetworkLayout = topView.findViewById(R.id.bad_network_layout);
        mBadNetworkLayout.findViewById(R.id.retry).setOnClickListener(new EventsRefreshListener(this));

        initListView(inflater, topView);
        mInited = false;
        return topView;
    }

    private void initListView(LayoutInflater inflater, View topView) {
        mListView = (PagerListView) topView.findViewById(R.id.listview);
        BackTop backTo = (BackTop) topView.findViewById(R.id.back_to);
        backTo.setListView(mListView);
        mListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
        // mEmptyFootView refers to the tip inside the footer. showEmptyTip and hideEmptyTips
        // toggle only that tip, while the footer itself stays attached.
        View emptyFoot = getEmptyFootView(inflater);
        mEmptyFootView = emptyFoot.findViewById(R.id.empty_tip);
        mListView.addFooterView(emptyFoot);
        mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        mListView.setListViewListener(new EventsListListener(this));
        mListView.addHeaderView(getHeader(inflater));
    }

    private View getEmptyFootView(LayoutInflater inflater) {
        View emptyFoot = inflater.inflate(R.layout.activity_forum_events_empty_footer, null);
        emptyFoot.findViewById(R.id.retry).setOnClickListener(new EventsPopularUsersListener(this));
        return emptyFoot;
    }

    private View getHeader(LayoutInflater inflater) {
        RelativeLayout header = (RelativeLayout) inflater.inflate(R.layout.activity_forum_events_guanzhu_header, null);
        mFameCount = (TextView) header.findViewById(R.id.number);
        header.findViewById(R.id.go_follow).setOnClickListener(new EventsPopularUsersClickListener(this));

        return header;
    }

    /**
     * mInitFlag records whether data was available at start. False triggers a full refresh with
     * the loading view shown; true renders the restored data at once.
     */
    private void initLoadInfo() {
        if (mEventInfo == null) {
            mInitFlag = false;
            mLoadingLayout.setVisibility(View.VISIBLE);
            refreshList();
        } else {
            mLoadingLayout.setVisibility(View.GONE);
            mInitFlag = true;
            setUpListView();
        }
    }

    /**
     * Rebuilds the list from mEventInfo. The count gets a "位" suffix, e.g. "12" becomes "12位", and
     * a missing list is treated as empty. Load-more is allowed only when the page has at least 20
     * items, so a page of 19 marks the end. The adapter is created only while the fragment is
     * attached to an activity.
     */
    private void setUpListView() {
        if (mEventInfo == null) {
            return;
        }

        String fameCount = mEventInfo.getFameCount();
        if (fameCount != null && !fameCount.equals("")) {
            mFameCount.setText(fameCount + "位");
        }

        mEventList = mEventInfo.getActiveList();
        if (mEventList == null) {
            mEventList = new ArrayList<ForumActiveModel>();
        }
        if (mEventList.size() < 20) {
            mListView.setCanLoadMore(false);
        } else {
            mListView.setCanLoadMore(true);
        }
        showEmptyTip(mEventList, mEmptyFootView);
        if (getActivity() == null) {
            return;
        }
        mAdapter = new ForumActiveAdapter(mEventList, getActivity().getApplicationContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new EventsItemClickListener(this));
    }

    /**
     * A null or empty list shows the tip; anything else hides it.
     */
    private void showEmptyTip(List<ForumActiveModel> list, View emptyTip) {
        if (list == null || list.size() == 0) {
            emptyTip.setVisibility(View.VISIBLE);
        } else {
            emptyTip.setVisibility(View.GONE);
        }
    }

    private void hideEmptyTips() {
        if (mEmptyFootView.getVisibility() == View.VISIBLE) {
            mEmptyFootView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多
     */
    final void loadMorePostList() {
        // The "more" argument makes fetchRawResponse use the current list size as the offset.
        new EventInfoLoader(mContext).execute("more");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A null bundle leaves all state untouched, so a first launch keeps mEventInfo null and
        // loads from the network.
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
            mEventInfo = (EventInfoModel) savedInstanceState.getSerializable("eventInfo");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the latest response, together with the accumulated list that onPause writes into
        // it.
        outState.putSerializable("eventInfo", mEventInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 2020 with RESULT_OK scrolls to the top and starts a refresh,
        // provided the list view exists.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK && mListView != null) {
            mListView.setSelection(0);
            mListView.startRefresh(true);
        }
    }

    private void shareApp() {
        if (mShareManager == null) {
            mShareManager = new ShareManager(getActivity());
        }
        mShareManager.shareInvite();
    }

    @Override
    protected void refreshList() {
        // Hides the empty tip so it does not show while new data loads. The loader runs without
        // arguments, so it fetches from offset 0.
        super.refreshList();
        hideEmptyTips();
        new EventInfoLoader(mContext).execute();
    }


    /**
     * Fetches one page of following activity and applies it to the fragment. offset is chosen in
     * fetchRawResponse and read again in onSuccess2, so each loader instance serves one request.
     */
    final class EventInfoLoader extends JsonRequestTask {
        final EventsFragment outer = EventsFragment.this;
        private int offset = 0;

        protected EventInfoLoader(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] objects) {
            String pageDate = null;
            if(objects.length > 0 && "more".equals(objects[0])) {
                // Load more: with 20 items shown, for example, the offset is 20 and the previous
                // response's page date is sent with it. A plain refresh sends offset 0 and no page
                // date.
                offset = mEventList == null ? 0 : mEventList.size();
                pageDate = mEventInfo == null ? null : mEventInfo.getPageDate();
            } else {
                offset = 0;
            }
            return MochaApi.getActiveSections(mAuthManager.getString("accountId"), mAuthManager.getUid(), offset, pageDate);
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final Type getResultType() {
            // JsonRequestTask parses the response into EventInfoModel, which onSuccess2 then casts
            // to.
            return EventInfoModel.class;
        }

        @Override
        protected final void onPreUpdate() {
            // Skipped once the fragment is detached, so no UI is touched after that.
            if (!isDetached()) {
                new Handler().postDelayed(new EventsRefreshRunnable(this), 300L);
                onLoadFinish();
            }
        }

        @Override
        protected final void onSuccess2(Object o) {
            if (!isDetached()) {
                // mEventInfo now holds just this page. Offset 0 rebuilds the whole list from it; a
                // non-zero offset appends it, and an empty page stops load-more with a toast.
                mEventInfo = (EventInfoModel) o;
                if(offset == 0) {
                    setUpListView();
                } else {
                    updateListView();
                    List<ForumActiveModel> activeList = mEventInfo.getActiveList();
                    if(activeList == null || activeList.size() == 0) {
                        mListView.setCanLoadMore(false);
                        ToastUtil.showLongToast(context, "没有更多了");
                    }
                }
            }
        }

        @Override
        protected final void onErrorCode(int errorCode) {
            onLoadFailed();
        }
    }

    /**
     * Appends to mEventList what CollectionUtils.difference returns for the current list and the
     * new page, then refreshes the adapter. Nothing happens while detached or when the page has no
     * list.
     */
    private void updateListView() {
        if (getActivity() == null || mEventInfo == null) {
            return;
        }
        List<ForumActiveModel> newEvents = mEventInfo.getActiveList();
        if (newEvents != null) {
            mEventList.addAll(CollectionUtils.difference(mEventList, newEvents));
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (mShareManager != null) {
            mShareManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void setVisibleState(boolean visibleState) {
        // Only the first visible call loads data; later visibility changes do nothing until
        // onCreateView resets mInited.
        if (visibleState) {
            if (!mInited) {
                initLoadInfo();
                mInited = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the merged list back into the latest response, so onSaveInstanceState saves every
        // loaded page and not just the last one.
        if (mEventList != null) {
            mEventInfo.setActiveList(mEventList);
        }
    }
}
