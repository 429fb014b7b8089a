/*
 * Provides the shared behaviour of one forum section's post list. It builds a list header with a
 * banner flipper and a horizontal tag strip, opens the post-details, new-post and popular-users
 * screens, and switches between loading, bad-network and toast feedback. Subclasses do the actual
 * loading: refreshList marks a refresh as running and stamps mUpdateDateTime, and onLoadFinish
 * clears the mark. scrollPage2Refresh calls refreshListManully only when no refresh is running and
 * either the caller forces it or 30 minutes have passed. The section, last update time and
 * load-more flag survive recreation through the saved-instance bundle.
 */
package com.garrofen.mocha.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.follower.FameHall;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.FlipperView;

import it.sephiroth.android.library.widget.HListView;

import java.util.HashMap;
import java.util.List;

public class ForumListFragment extends ForumBaseFragment {
    protected static final int PAGE_LOAD_LENGTH = 20;
    /**
     * 30 minutes in milliseconds: 30 * 60 * 1000 = 1,800,000. The L suffix makes the product a
     * long; shouldRefreshNow compares the time since mUpdateDateTime against it.
     */
    protected static final long LIST_UPDATE_INTERVAL = 30 * 60 * 1000L;
    protected Context mContext;
    protected AppPrefs mAuthManager;
    protected ProductImageLoader mImageLoader;
    /**
     * Read by onLoadFailed: while false, a failure shows the full bad-network layout; once true, a
     * failure only shows a toast.
     */
    protected boolean mInitFlag;
    /**
     * True from refreshList until onLoadFinish; scrollPage2Refresh skips automatic refreshes while
     * it is set.
     */
    protected boolean mRefreshing;
    protected boolean mLoadMore;
    /**
     * Wall-clock time in milliseconds of the last refreshList call. It is zero until the first
     * refresh unless restored, so shouldRefreshNow is then true.
     */
    protected long mUpdateDateTime;
    protected View mLoadingLayout;
    protected View mBadNetworkLayout;
    protected FlipperView mFlipperView;
    protected SectionTagAdapter mTagListAdapter;
    protected HListView mTagListView;
    /**
     * 当前所选择的TagID。
     */
    protected int mTagId;
    /**
     * Built with this fragment and attached to the tag adapter in getFlipperHeader whenever the
     * section has tags.
     */
    protected SectionTagAdapter.OnTagClickListener mTagListItemClickListener = new ForumTagClickListener(this);
    private void hideLoadingLayout() {
        if (mLoadingLayout.getVisibility() == View.VISIBLE) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Reports a banner tap as an analytics event. position is zero-based and is sent one-based, so
     * the first banner is sent as 1. The event name joins a fixed prefix with the section name,
     * and the section id goes into the property map; mSectionModel must be set.
     */
    final void sendBannerClickEvent(int position, BannerListModel banner) {
        final HashMap propertyMap = new HashMap();
        propertyMap.put("板块ID", mSectionModel.getId());
        MochaApi.sendAnalysisEvent(AnalysisEventModel.newInstance(position + 1, "茶社" + mSectionModel.getName() + "板块Banner点击", 3,
            banner.getSourceData(), propertyMap, mAuthManager.getUid()));
    }

    /**
     * Starts through the host activity, so the result goes back to the activity with request code
     * 2017; when the fragment is detached nothing starts.
     */
    protected void showPostDetails(int postID, int position) {
        Intent intent = new Intent(mContext, PostDetailsActivity.class);
        intent.putExtra("postID", postID);
        intent.putExtra("floorIndex", position);
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, 2017);
        }
    }

    /**
     * Reload hook for subclasses; here it does nothing. It runs after a successful new post and
     * from scrollPage2Refresh.
     */
    protected void refreshListManully() {
    }

    /**
     * Appends, in order, the posts from newPoseList that posList does not already hold; duplicates
     * are judged by PostListModel.equals. Each check scans posList, so the cost grows with both
     * list sizes.
     */
    protected void addNewPostIntoList(List<PostListModel> newPoseList,List<PostListModel> posList) {
        for (PostListModel post : newPoseList) {
            if (!posList.contains(post)) {
                posList.add(post);
            }
        }
    }

    /**
     * Inflates the header without a parent and sets mFlipperView, mTagListView and possibly
     * mTagListAdapter. It must run before initFlipperView, which uses mFlipperView, and it needs
     * mSectionModel.
     */
    protected View getFlipperHeader(LayoutInflater mInflater) {
        View header = mInflater.inflate(R.layout.activity_forum_postlist_header, null);

        mFlipperView = (FlipperView) header.findViewById(R.id.flipper);
        // The cast requires the flipper's parent to be a LinearLayout. On a 1080-pixel-wide screen
        // the height below becomes round(1080 * 5 / 18) = 300 pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlipperView.getLayoutParams();
        // banner height is 5/18 of the screen width
        params.height = (int) Math.round(CommonUtils2.getScreenWidth(mContext) * (5.0 / 18));
        mFlipperView.setLayoutParams(params);
        mTagListView = (HListView) header.findViewById(R.id.tag_list);
        // With a null or empty tag list the strip is hidden and mTagListAdapter stays null.
        if(mSectionModel.getTagList() != null && mSectionModel.getTagList().size() > 0){
            mTagListAdapter = new SectionTagAdapter(mSectionModel.getTagList(), mContext);
            mTagListAdapter.listener = mTagListItemClickListener;
            mTagListView.setAdapter(mTagListAdapter);
        }else{
            mTagListView.setVisibility(View.GONE);
        }
        return header;
    }
    /**
     * A null or empty banner list hides the flipper. Otherwise the banners are bound with a click
     * listener that holds this fragment and that list. Sliding starts here only if the fragment is
     * already visible; onResume and onPause start and stop it otherwise.
     */
    protected void initFlipperView(List<BannerListModel> banners) {
        if (banners == null || banners.size() == 0) {
            mFlipperView.setVisibility(View.GONE);

        } else {
            mFlipperView.setVisibility(View.VISIBLE);
            mFlipperView.setFlipperName("茶社Banner");
            mFlipperView.setBanners(banners, new ForumBannerClickListener(this, banners));
            if (isVisible()) {
                mFlipperView.startAutoSlide();
            }
        }
    }

    /**
     * Users without an account go to login. Otherwise the post editor opens for this section
     * through the host activity with request code 2013, which onActivityResult answers by
     * refreshing.
     */
    protected void makeNewPost() {
        if (!mAuthManager.hasAccount()) {
            Login.startLoginPage(mContext);
        } else {
            Intent intent = new Intent(mContext, MakePostActivity.class);
            intent.putExtra("section", mSectionModel);
            if (getActivity() != null) {
                getActivity().startActivityForResult(intent, 2013);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful new post (request 2013 with RESULT_OK) triggers a reload; other codes
        // reach super and nothing else.
        if (2013 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                refreshListManully();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the application context so later uses do not hold the activity; getActivity must
        // be non-null at this point.
        mContext = getActivity().getApplicationContext();
        mAuthManager = AppPrefs.getInstance(mContext);
        mImageLoader = ProductImageLoader.getInstance(mContext);
    }
    /**
     * Neither branch clears mRefreshing; only onLoadFinish does that.
     */
    protected void onLoadFailed() {
        if (!mInitFlag) {
            mBadNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showLongToast(mContext, R.string.network_timeout);
        }
    }
    protected void onLoadFinish() {
        mRefreshing = false;
        hideLoadingLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A negative section id skips the analytics page end. Page start is recorded by onShow or
        // setVisibleState, not by onResume.
        if (mSectionModel != null && mSectionModel.getId()>=0) {
            TCAgent.onPageEnd(mContext, mSectionModel.getName());
        }
        // The flipper exists only after getFlipperHeader, hence the null check; onResume starts
        // sliding again.
        if (mFlipperView != null) {
            mFlipperView.stopAutoSlide();
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the same keys that onSaveInstanceState writes; a null bundle leaves the current
        // values.
        if (savedInstanceState != null) {
            mSectionModel = (SectionModel) savedInstanceState.getSerializable("section");
            mUpdateDateTime = savedInstanceState.getLong("updatetime");
            mLoadMore = savedInstanceState.getBoolean("loadmore");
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
        // Key names must stay in step with onRestoreInstanceState.
        outState.putSerializable("section", mSectionModel);
        outState.putLong("updatetime", mUpdateDateTime);
        outState.putBoolean("loadmore", mLoadMore);
        super.onSaveInstanceState(outState);
    }
    public void onShow(boolean show) {
        // Records nothing before onCreate has set mContext or when no section is set.
        if (mContext != null && mSectionModel != null) {
            if (show) {
                TCAgent.onPageStart(mContext, mSectionModel.getName());
            }else{
                TCAgent.onPageEnd(mContext, mSectionModel.getName());
            }
        }
    }
    /**
     * Base step of a refresh, which subclasses extend with the request itself. It swaps a visible
     * bad-network layout for the loading layout, marks the refresh as running and stamps the time
     * that shouldRefreshNow measures from. Unless onLoadFinish follows, scrollPage2Refresh stays
     * blocked.
     */
    protected void refreshList() {
        if (mBadNetworkLayout.getVisibility() == View.VISIBLE) {
            mBadNetworkLayout.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
        mRefreshing = true;

        mUpdateDateTime = System.currentTimeMillis();
    }
    @Override
    public void scrollPage2Refresh(boolean immediately) {
        // Example: 40 minutes after the last refresh, 2,400,000 ≥ 1,800,000, so the list reloads
        // even when immediately is false. After 10 minutes it reloads only when immediately is
        // true.
        if (!mRefreshing) {
            if (shouldRefreshNow() || immediately) {
                refreshListManully();
            }
        }
    }
    @Override
    public void setVisibleState(boolean visible) {
       if(visible){
           TCAgent.onPageStart(mContext, "茶社-"+mSectionModel.getName());
       }else{
           TCAgent.onPageEnd(mContext, "茶社-" + mSectionModel.getName());
       }
    }
    protected void shouldShowEmptyTip(List<PostListModel> posList, View emptyTip) {
        // A null or empty list shows the tip; any post hides it.
        if(posList != null&&posList.size() != 0){
            emptyTip.setVisibility(View.GONE);
        }else
            emptyTip.setVisibility(View.VISIBLE);
    }
    private boolean shouldRefreshNow() {
        long current = System.currentTimeMillis();
        // The bound is inclusive: exactly 30 minutes after the last refresh already counts as
        // stale.
        return (current - mUpdateDateTime) >= LIST_UPDATE_INTERVAL;
    }
    protected void startPopularUsersPage() {
        Intent intent = new Intent(mContext, FameHall.class);
        intent.putExtra("section_id", mSectionModel.getId());
        // Started from the fragment rather than the activity, so request code 2020 returns to this
        // fragment's onActivityResult, which takes no action for it in this class.
        startActivityForResult(intent, 2020);
    }
}
