/*
 * Shows a voting page whose entry list, banner carousel, video rows and horizontal category strip
 * all come from one JiarenModel fetched through ApiManager, with the start-state or end-state API
 * chosen by mIsTerminated. init wires the views, then either redraws from a model kept in the
 * saved state or loads one; setData pushes that model into every view, and category taps,
 * pull-to-refresh and retry all reload through loadInfo. Scrolling the ListView drives three
 * things: the back-to-top button, swapping the in-header category strip for a pinned copy, and
 * paging once the footer comes into view. Paging appends to mJiarenInfo.productList, which the
 * list adapter shows, and mLoadMoreRefreshing keeps one page request in flight at a time.
 */
package com.garrofen.mocha.bd.vote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseCoinActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.jiaren.JiarenCategoryModel;
import com.garrofen.mocha.model.jiaren.JiarenModel;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.TypefaceUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.widget.CoinView;
import com.garrofen.mocha.widget.FlipperView;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.VSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;

/**
 * 投票页面
 */
public class VotePageActivity extends NewBaseCoinActivity {

    /**
     * Picks which APIs loadInfo and loadMore call: the end-state ones when true, the start-state
     * ones otherwise; read from the intent and overwritten by saved state.
     */
    private boolean mIsTerminated;// 是否是结束状态
    /**
     * Passed unchanged to every ApiManager call, to the list adapter and to the product detail
     * screen.
     */
    private int mActivityType;// 嘉人活动的类型

    /**
     * Created once in the first setData and afterwards only given new data, so the ListView keeps
     * the same adapter across reloads.
     */
    private VotePageAdapter mAdapter;

    private TitleBar mTitleBar;
    private CoinView mCoinView;
    private View mBadNetwork;
    private ListView mListView;
    private View mHeaderView;
    private FlipperView mFlipperView;// BannerView
    private LinearLayout mVideoContainer;// 视频列表容器
    private ShareManager mShareManager;// 分享管理类

    /**
     * Category sent with every request; set from categoryCurrent in setData and by a category tap
     * before its reload, so it is 0 until the first model arrives.
     */
    private int mCategoryId;// 当前分类id
    /**
     * Model behind every view on the page; replaced by each full load, grown in place by paging,
     * and saved in onSaveInstanceState so a recreated activity can skip the network.
     */
    private JiarenModel mJiarenInfo;// 参赛作品信息
    /**
     * One adapter shared by both category RecyclerViews, so both show the same items and the same
     * current category.
     */
    private VoteRecylerAdapter mRecyclerAdapter;// RecylerViewAdapter

    /**
     * Created with the activity, so the delayed reloads, paging runnable and image callbacks
     * posted here run on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by showLoadMore and cleared only by stopLoadMore when a page request finishes, so no
     * second page is requested while one is pending.
     */
    private boolean mLoadMoreRefreshing;// 是否正在拉取更多数据
    /**
     * Recomputed after each load: stays true only while the last batch held at least PAGE_SIZE
     * items.
     */
    private boolean mCanLoadMore = true;// 是否可以加载分页数据
    /**
     * Makes setUpRecyclerView scroll the strips to the current category only once, after the first
     * model arrives.
     */
    private boolean mIsFirstLoad = true;// 第一次刷新页面
    private static final int PAGE_SIZE = 20;// 每次加载更多加载个数

    private RecyclerView mRecyclerView;
    /**
     * Offset sent to the start-state paging API; it counts every item the server returned,
     * duplicates included, so it can run ahead of productList.size().
     */
    private int mStartBeginIndex;// game start下的开始index
    private View mDivider, mLoadText;// 导航的分割线
    private ProgressBar mProgressBar;// 加载更多进度条
    /**
     * Total ListView rows including header and footers, refreshed by every onScroll and compared
     * with the last visible position to detect the footer.
     */
    private int mTotalItemCount;// 一共展示的item数量

    @BindView(R.id.swipe_refresh)
    VSwipeRefreshLayout mRefresh;
    @BindView(R.id.recycler_layout)
    View mTopRecyclerLayout;
    @BindView(R.id.top_recycler_view)
    RecyclerView mTopRecyclerView;

    @BindView(R.id.back_to_top)
    BackTop mBackTop;// 返回顶部按钮


    /**
     * The extra keys must match the ones init reads; FLAG_ACTIVITY_NEW_TASK lets a caller pass a
     * Context that is not an activity.
     */
    public static void showVotePageActivity(Context context, int activityType, boolean mIsTerminated) {
        Intent intent = new Intent(context, VotePageActivity.class);
        intent.putExtra("isTerminated", mIsTerminated);
        intent.putExtra("activity_type", activityType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Saves the model and paging offset so init can rebuild the page without refetching;
     * mCategoryId is not saved, but setData takes it again from the model's current category.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存jiarenmodel
        outState.putSerializable("vote_info", mJiarenInfo);
        outState.putBoolean("vote_is_terminated", mIsTerminated);
        outState.putInt("vote_activity_type", mActivityType);
        outState.putInt("vote_start_begin_index", mStartBeginIndex);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.vote_page_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Intent extras are read first, then title bar and list header are built and retry,
        // refresh and back-to-top are wired; saved state, when present, overrides the intent
        // values.
        super.init(savedInstanceState);
        mAuthManager = PreferenceStore.getInstance(this);
        mIsTerminated = getIntent().getBooleanExtra("isTerminated", false);
        mActivityType = getIntent().getIntExtra("activity_type", 0);

        initTitleBar();
        initListView();
        mCoinView = (CoinView) findViewById(R.id.coin_view);
        mBadNetwork = findViewById(R.id.bad_network_layout);
        // Retry swaps the bad-network view back for the list and reloads with the full loading
        // layout, since the error view only appears after loads that showed it.
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBadNetwork.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                loadInfo(true);
            }
        });

        mRefresh.setColorSchemeColors(getResources().getColor(R.color.mocha));
        // Pull-to-refresh reloads without the loading layout, so a failure leaves the current
        // content on screen.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInfo(false);
            }
        });

        mBackTop.setListener(new BackTop.OnBackClickListener() {
            @Override
            public void onClick() {
                if (mListView != null) {
                    mListView.setSelection(0);
                }
            }
        });

        if (savedInstanceState != null) {
            // 恢复jiarenmodel
            mJiarenInfo = (JiarenModel) savedInstanceState.getSerializable("vote_info");
            mIsTerminated = savedInstanceState.getBoolean("vote_is_terminated", false);
            mActivityType = savedInstanceState.getInt("vote_activity_type", 0);
            mStartBeginIndex = savedInstanceState.getInt("vote_start_begin_index", 0);
        }

        // A restored model is drawn at once with no request; otherwise loadInfo fetches one behind
        // the loading layout.
        if (mJiarenInfo != null) {
            this.setData();
        } else {
            loadInfo(true);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Reloads the whole page for mCategoryId; isShowLoading controls both the loading layout and
     * whether a failure replaces the list with the bad-network view.
     */
    private void loadInfo(boolean isShowLoading) {
        // 根据状态判断game start和end
        if (mIsTerminated) {
            loadVoteEndInfo(mCategoryId, mActivityType, isShowLoading);
        } else {
            loadVoteStartInfo(mCategoryId, mActivityType, isShowLoading);
        }
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // The left button closes the page; the right one shares mJiarenInfo.shareURL, with the
        // ShareManager built on first use and then kept.
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View mShareBtn) {
                if (mShareManager == null) {
                    mShareManager = new ShareManager(VotePageActivity.this);
                }
                mShareManager.shareLink(mJiarenInfo.shareURL, null, null);
            }
        });

        // The title comes from the stored preference votePageTitleName, falling back to the
        // vote_page_title string.
        String definedName = PreferenceUtils.getString(mContext, "votePageTitleName", mContext.getResources().getString(R.string.vote_page_title));
        mTitleBar.setTitle(definedName);
    }

    /**
     * 初始化ListView
     */
    @SuppressLint("InflateParams")
    private void initListView() {
        // Builds the list header (banner, divider, category strip, video rows), gives both strips
        // horizontal layout managers and one adapter, and adds header and footers; the list
        // adapter itself is set later in setData.
        mListView = (ListView) findViewById(R.id.list_view);

        mHeaderView = LayoutInflater.from(this).inflate(R.layout.vote_page_header, null);
        mDivider = mHeaderView.findViewById(R.id.divider);
        mFlipperView = (FlipperView) mHeaderView.findViewById(R.id.flipper);
        mVideoContainer = (LinearLayout) mHeaderView.findViewById(R.id.video_container);
        mRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // 分类滚动条
        LinearLayoutManager mTopRecyclerViewManager = new LinearLayoutManager(mContext);
        mTopRecyclerViewManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mTopRecyclerView.setHasFixedSize(true);
        mTopRecyclerView.setLayoutManager(mTopRecyclerViewManager);

        // Starts with the in-header strip shown and the pinned copy hidden; showTopRecyclerView
        // swaps them as the list scrolls.
        mTopRecyclerLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // TagRecylerView点击事件
        mRecyclerAdapter = new VoteRecylerAdapter(mContext, new VoteRecylerAdapter.OnRecylerItemClick() {
            @Override
            public void onItemClick(int position) {
                if (mJiarenInfo != null) {
                    List<JiarenCategoryModel> categoryList = mJiarenInfo.categoryList;
                    // A tap before any model is loaded, or outside the category list's bounds,
                    // does nothing.
                    if (categoryList != null && position >= 0 && position < categoryList.size()) {
                        JiarenCategoryModel model = categoryList.get(position);
                        int categoryId = model.id;
                        mCategoryId = categoryId;// 记录下新的内容id

                        // The list jumps to the top and the refresh spinner shows at once, while
                        // the reload for the new mCategoryId is posted 600 ms later.
                        if (mListView != null) {
                            mListView.setSelection(0);
                        }

                        // 刷新内容
                        mRefresh.setRefreshing(true);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadInfo(false);
                            }
                        }, 600);

                        // 获取需要Scroll的距离
                        int mScrollOffsetMax = mHeaderView.getHeight() - mFlipperView.getHeight();
                    }
                }
            }
        });
        // Both strips share mRecyclerAdapter, so its setData in setUpRecyclerView updates both.
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mTopRecyclerView.setAdapter(mRecyclerAdapter);

        // 同步顶部导航条滑动
        mRecyclerView.addOnScrollListener(mRecyclerScrollListener);
        // Each strip forwards its scroll deltas to the other so they stay aligned when the pinned
        // copy takes over from the in-header one.
        mTopRecyclerView.addOnScrollListener(mTopRecyclerScrollListener);

        mFlipperView.setOnImageListener(new FlipperView.OnImageListener() {
            @Override
            public void onFirstImageSet(int width, int height) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlipperView
                        .getLayoutParams();
                // Sizes the banner so the first image fills the screen width at its own aspect
                // ratio: a 750x300 image on a 1080-pixel-wide screen gives 300/750 = 0.4 and a
                // height of 432.
                double hwRatio = height / (width * 1.0);
                double param = ViewUtil.getScreenWidth(VotePageActivity.this) * hwRatio;
                params.height = (int) Math.round(param);
                mFlipperView.setLayoutParams(params);
            }
        });

        // Row positions therefore run header at 0, then products, then the 20dp spacer and the
        // load-more footer.
        mListView.addHeaderView(mHeaderView);
        mListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.listview_footer_20dp,
                null));
        mListView.addFooterView(getLoadModeView());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                if (mJiarenInfo == null || mJiarenInfo.productList == null) {
                    return;
                }

                // Converts the ListView position to a productList index by skipping header rows;
                // footer taps fall outside the list size and are ignored.
                pos -= mListView.getHeaderViewsCount();
                if (pos < 0 || pos >= mJiarenInfo.productList.size()) {
                    return;
                }

                JiarenProductModel product = mJiarenInfo.productList.get(pos);
                ProductDetailsActivity.showProductDetails(VotePageActivity.this,
                        product.id,
                        true,
                        false,
                        0,
                        2,
                        mActivityType);
            }
        });
        mListView.setOnScrollListener(mScrollListener);
    }

    /**
     * Forwards scrolls of the in-header strip to the pinned strip. While this strip is dragged the
     * pinned strip's listener is removed, so the scrollBy it receives is not echoed back here; it
     * is added again once this strip is idle.
     */
    RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mTopRecyclerView.removeOnScrollListener(mTopRecyclerScrollListener);
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mTopRecyclerView.addOnScrollListener(mTopRecyclerScrollListener);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mTopRecyclerView.scrollBy(dx, dy);
        }
    };

    /**
     * Mirror of mRecyclerScrollListener for the pinned strip, detaching the in-header strip's
     * listener during a drag for the same reason.
     */
    RecyclerView.OnScrollListener mTopRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mRecyclerView.removeOnScrollListener(mRecyclerScrollListener);
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mRecyclerView.addOnScrollListener(mRecyclerScrollListener);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mRecyclerView.scrollBy(dx, dy);
        }
    };

    /**
     * Uses the divider's visible rect top from onScroll: the in-header strip stays when that top
     * is 0 and the first visible row is the header, and any other case shows the pinned copy. The
     * in-header strip becomes INVISIBLE rather than GONE so the header keeps its height and the
     * list does not jump.
     */
    private void showTopRecyclerView(int top, int firstVisiblePosition) {
        if (top <= 0 && top >= 0 && firstVisiblePosition <= 0) {
            // Each branch only changes visibility when the state differs, since onScroll calls
            // this on every scroll frame.
            if (mTopRecyclerLayout.getVisibility() == View.VISIBLE) {
                mTopRecyclerLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTopRecyclerLayout.getVisibility() == View.GONE) {
                mTopRecyclerLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
            }
        }

    }

    // 获取加载更多的View
    private View getLoadModeView() {
        // Footer holding a load text and a circular progress bar, both hidden until showLoadMore;
        // both views are kept in fields for showLoadMore and stopLoadMore.
        View loadMore = LayoutInflater.from(mContext).inflate(R.layout.listview_load_more, null);
        mLoadText = loadMore.findViewById(R.id.load_text);
        mLoadText.setVisibility(View.GONE);
        mProgressBar = (ProgressBar) loadMore.findViewById(R.id.listview_header_progressbar);
        Drawable drawable = new IndeterminateCircularProgressDrawable(this);
        mProgressBar.setIndeterminateDrawable(drawable);
        mProgressBar.setVisibility(View.GONE);
        return loadMore;
    }

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // True once the last visible row reaches the footers: with one header, 20
                    // products and two footers there are 23 rows, so the threshold is 23 - 2 = 21,
                    // the index of the first footer.
                    boolean isFOOT = mListView.getLastVisiblePosition() >= mTotalItemCount
                            - mListView.getFooterViewsCount();
                    // 是否正在刷新
                    if (isFOOT && mCanLoadMore
                            && !mLoadMoreRefreshing) {
                        // Moves the list to its end so the load-more footer is shown, then fetches
                        // the next page 800 ms later through mRunnable.
                        mListView.setSelection(mTotalItemCount + 1);
                        showLoadMore();
                        mHandler.postDelayed(mRunnable, 800);
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
            }
        }

        // 记录总item数量
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Kept for the idle-state footer check, which gets no item count of its own.
            mTotalItemCount = totalItemCount;

            // 设置回顶部按钮
            mBackTop.setFirstVisibleItem(firstVisibleItem);

            // Reuses mRectSrc on every scroll to read where the divider sits in the visible area.
            mDivider.getLocalVisibleRect(mRectSrc);
            showTopRecyclerView(mRectSrc.top, firstVisibleItem);
        }
    };

    /**
     * 显示加载更多View
     */
    public void showLoadMore() {
        // Does nothing while a load is already showing, so the flag is set once per request.
        if (!mLoadMoreRefreshing) {
            mLoadMoreRefreshing = true;
            mProgressBar.setVisibility(View.VISIBLE);
            mLoadText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载更多隐藏
     */
    public void stopLoadMore() {
        // Called from onTaskFinish of both paging requests, on success or failure, so paging can
        // start again.
        mLoadMoreRefreshing = false;
        mProgressBar.setVisibility(View.GONE);
        mLoadText.setVisibility(View.GONE);
    }

    // 处理加载更多的数据
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            loadMore();
        }
    };

    /**
     * 加载更多，根据是否结束状态判断参数
     */
    private void loadMore() {
        // The end-state API takes the number of products already shown as its marker, while the
        // start-state API takes mStartBeginIndex, which also counts dropped duplicates.
        if (mIsTerminated) {
            loadMoreEnd(mJiarenInfo.productList.size());
        } else {
            loadMoreStart(mStartBeginIndex);
        }
    }

    /**
     * 设置TagRecylerView数据
     */
    private void setUpRecyclerView() {
        if (mJiarenInfo != null) {
            // 设置新的数据
            if (mRecyclerAdapter != null) {
                // Passes the category list and current category to the shared adapter, then
                // redraws both strips.
                mRecyclerAdapter.setData(mJiarenInfo.categoryList,
                        mJiarenInfo.categoryCurrent);
                mRecyclerAdapter.notifyDataSetChanged();
            }

            // 确定recyclerView显示位置
            int pos = 0;
            // On the first load only, finds the index of categoryCurrent in categoryList by id,
            // the last match winning. With ids 3, 7, 9 and current 9, pos is 2 and both strips
            // scroll there; on later loads pos stays 0 and nothing scrolls.
            if (mIsFirstLoad) {
                mIsFirstLoad = false;
                for (int i = 0; i < mJiarenInfo.categoryList.size(); i++) {
                    // 找到这个categoryid
                    if (mJiarenInfo.categoryList.get(i).id == mJiarenInfo.categoryCurrent.id) {
                        pos = i;
                    }
                }
            }

            // 滚动到指定位置
            if (pos != 0) {
                mRecyclerView.scrollToPosition(pos);
                mTopRecyclerView.scrollToPosition(pos);
            }
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Pushes mJiarenInfo into every view; a null model leaves the page as it is.
        if (mJiarenInfo != null) {
            // The share button only appears when the model has a share URL; 0 clears it.
            if (TextUtils.isEmpty(mJiarenInfo.shareURL)) {
                mTitleBar.setRightButton(0);
            } else {
                mTitleBar.setRightButton(R.drawable.share_white);
            }

            // 设置FlippperView
            List<BannerListModel> bannerList = mJiarenInfo.bannerList;
            // A missing or empty banner list hides the carousel.
            if (bannerList != null && bannerList.size() > 0) {
                mFlipperView.setVisibility(View.VISIBLE);
                mFlipperView.init(bannerList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mJiarenInfo != null) {
                            List<BannerListModel> bannerList = mJiarenInfo.bannerList;
                            if (bannerList != null) {
                                // The banner index comes from the clicked view's tag and is
                                // checked against the current list, which may have been replaced
                                // since the carousel was set up.
                                int position = (Integer) v.getTag();
                                if (position >= 0 && position < bannerList.size()) {
                                    BannerListModel b = bannerList.get(position);
                                    NavigationHelper.openBannerBySourceType(VotePageActivity.this, b, "嘉人");
                                }
                            }
                        }
                    }
                });
            } else {
                mFlipperView.setVisibility(View.GONE);
            }
            setUpRecyclerView();

            // 设置视频栏目
            List<VideoListModel> videoList = mJiarenInfo.videoList;
            // Rebuilds the video rows from scratch on every setData, removing padding from the
            // last row so no gap is left under it. A null list hides the container, while an empty
            // one leaves it visible with no rows.
            if (videoList != null) {
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                for (int i = 0; i < videoList.size(); i++) {
                    VideoListModel model = videoList.get(i);
                    View view = createVideoItem(model);
                    if (i == videoList.size() - 1) {
                        view.setPadding(0, 0, 0, 0);
                    }
                    mVideoContainer.addView(view);
                }
            } else {
                mVideoContainer.setVisibility(View.GONE);
            }

            // 显示作品列表数据
            if (mAdapter == null) {
                mAdapter = new VotePageAdapter(this, mIsTerminated, mActivityType);
                mAdapter.setCoinView(mCoinView);
                mListView.setAdapter(mAdapter);
            }

            // Syncs mCategoryId with the category the server answered for, which also restores it
            // after recreation.
            mCategoryId = mJiarenInfo.categoryCurrent.id;
            mAdapter.setData(mJiarenInfo.productList);
            mAdapter.notifyDataSetChanged();
            // A first page of at least PAGE_SIZE rows enables paging: 20 rows allows it, 13 rows
            // does not.
            mCanLoadMore = mAdapter.getCount() >= PAGE_SIZE;
        }
    }

    /**
     * 创建一个视频item
     */
    private View createVideoItem(final VideoListModel model) {
        // Inflates one video row, fills cover, duration, title and counts from the model, loads
        // the source icon asynchronously and opens the video on click.
        View view = LayoutInflater.from(this).inflate(R.layout.vote_page_video_item, null);
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.image);
        TextView readNum = (TextView) view.findViewById(R.id.read_num);
        TextView replyNum = (TextView) view.findViewById(R.id.reply_num);
        TextView duration = (TextView) view.findViewById(R.id.duration);
        final ImageView typeImage = (ImageView) view.findViewById(R.id.type_image);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView description = (TextView) view.findViewById(R.id.description);
        View divider = view.findViewById(R.id.divider);
        duration.setVisibility(View.VISIBLE);
        readNum.setVisibility(View.VISIBLE);
        replyNum.setVisibility(View.VISIBLE);

        // 显示封面图
        MyImageLoader.getInstance(this).loadScreenWidthMinus(image, model.picURL, 10);
        duration.setText(getDurationText(model.duration)); // 设置时长

        final String sourceUrl = model.sourceTypeURL;
        // A missing or empty title hides the title, source icon and divider; a non-empty
        // sourceTypeURL below shows the icon and divider again.
        if (model.title == null || model.title.equals("")) {
            divider.setVisibility(View.GONE);
            typeImage.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        } else {
            title.setText(model.title.trim());
            title.setVisibility(View.VISIBLE);
            typeImage.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        TypefaceUtil.applyLineSpacing(title);
        TypefaceUtil.applyLineSpacing(description);

        // 设置来源
        int sourceType = model.sourceType;
        // Clears the icon and description before the per-type values are set.
        typeImage.setImageDrawable(null);
        description.setText("");

        // Source type 1 swaps the texts, showing description as the title and title as the
        // description; types 1 and 2 fill the view and reply counts, and other types leave them as
        // inflated.
        if (sourceType == 1) {
            title.setText(model.description != null ? model.description.trim() : "");
            description.setText(model.title != null ? model.title.trim() : "");
            readNum.setText(String.valueOf(model.viewCount));
            replyNum.setText(String.valueOf(model.replyCount));
        } else if (sourceType == 2) {
            readNum.setText(String.valueOf(model.viewCount));
            replyNum.setText(String.valueOf(model.replyCount));
        }

        if (!TextUtils.isEmpty(sourceUrl)) {
            divider.setVisibility(View.VISIBLE);
            typeImage.setVisibility(View.VISIBLE);
            // The URL is stored as the icon's tag so the download callback, posted to the main
            // thread, only applies the drawable while the tag still matches.
            typeImage.setTag(sourceUrl);
            ImageDownLoader.loadImage(sourceUrl, this, new ImageDownLoader.ImageDownLoadedListener() {
                @Override
                public void downloaded(final Drawable drawable) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String currUrl = (String) typeImage
                                    .getTag();
                            if (sourceUrl.equals(currUrl)) {
                                typeImage
                                        .setImageDrawable(drawable);
                            }
                        }
                    });
                }
            });
        }

        view.setTag(model.id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (Integer) v.getTag();
                VideoNavigator.open(VotePageActivity.this, model.isVertical, model.id);
            }
        });
        return view;
    }

    /**
     * 拼接Duration
     */
    private String getDurationText(int durationNum) {
        // Formats seconds recursively: under 10 zero-padded with a double-quote mark, under 60
        // plain, under an hour minutes plus an apostrophe and the seconds part, otherwise hours
        // plus a colon and the rest. So 7 gives 07", 125 gives 2'05" and 3725 gives 1:2'05".
        if (durationNum < 10) {
            return "0" + durationNum + "\"";
        } else if (durationNum < 60) {
            return durationNum + "\"";
        } else if (durationNum < 3600) {
            int mins = durationNum / 60;
            return mins + "'" + getDurationText(durationNum % 60);
        } else {
            int h = durationNum / 3600;
            return h + ":" + getDurationText(durationNum % 3600);
        }
    }

    /**
     * 处理开始状态数据
     */
    private void loadVoteStartInfo(int categoryId, int actvType, final boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingLayout();// 显示等待layout
        }

        ApiManager.getInstance(mContext).getVoteInfoStartInfo(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object t) {
                // After setData the paging offset is reset to the size of the first page, so the
                // next loadMoreStart continues after it.
                mJiarenInfo = (JiarenModel) t;
                setData();// 设置数据
                if (mJiarenInfo != null && mJiarenInfo.productList != null) {
                    mStartBeginIndex = mJiarenInfo.productList.size();
                }
            }

            @Override
            public void onTaskFailed(GsonModel response) {
                // Only loads that showed the loading layout switch to the bad-network view;
                // refreshes keep what is shown.
                if (isShowLoading) {
                    mListView.setVisibility(View.GONE);
                    mBadNetwork.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTaskFinish() {
                // Runs after success or failure, stopping both the refresh spinner and the loading
                // layout.
                mRefresh.setRefreshing(false);
                hideLoadingLayout();
            }
        }, categoryId, actvType);
    }

    /**
     * 处理结束状态数据
     */
    private void loadVoteEndInfo(int categoryId, int actvType, final boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingLayout();// 显示等待layout
        }
        // Same flow as loadVoteStartInfo against the end-state API, except mStartBeginIndex is
        // left alone, since end-state paging uses the list size.
        ApiManager.getInstance(this).getVoteInfoEndInfo(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object t) {
                mJiarenInfo = (JiarenModel) t;
                setData();// 设置数据
            }

            @Override
            public void onTaskFailed(GsonModel response) {
                if (isShowLoading) {
                    mListView.setVisibility(View.GONE);
                    mBadNetwork.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTaskFinish() {
                mRefresh.setRefreshing(false);
                hideLoadingLayout();
            }
        }, categoryId, actvType);
    }

    /**
     * 静默加载更多Game Start下的数据
     */
    private void loadMoreStart(int beginIndex) {
        ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object t) {
                List<JiarenProductModel> newList = (List<JiarenProductModel>) t;
                // The offset advances by everything the server sent while only new ids are
                // appended: with 20 shown and a page of 20 holding 3 known ids, the offset becomes
                // 40 and the list 37.
                mStartBeginIndex = mStartBeginIndex + newList.size();// 重新设置mStartBeginIndex

                // 删除重复的数据并合并数据
                List<JiarenProductModel> mergeList = new ArrayList<JiarenProductModel>();
                for (JiarenProductModel newMoel : newList) {
                    boolean isExist = false;// 是否已经存在
                    // Each new item is checked by id against every shown item, so a page
                    // overlapping the shown list adds nothing twice.
                    for (JiarenProductModel oldModel : mJiarenInfo.productList) {
                        // 如果找到相同的id
                        if (newMoel.id == oldModel.id) {
                            isExist = true;
                            break;
                        }
                    }

                    // 不存在
                    if (!isExist) {
                        mergeList.add(newMoel);
                    }
                }
                mJiarenInfo.productList.addAll(mergeList);// 合并后的数据
                mAdapter.notifyDataSetChanged();
                // Loading more stays enabled only while the server returned a full page of
                // PAGE_SIZE items; a short or empty final page turns it off.
                mCanLoadMore = newList.size() >= PAGE_SIZE;
            }

            // A failed page leaves mCanLoadMore as it was, so reaching the footer again retries.
            @Override
            public void onTaskFailed(GsonModel response) {

            }

            @Override
            public void onTaskFinish() {
                stopLoadMore();
            }
        };

        // The category comes from mCategoryId at request time, not from the model.
        ApiManager.getInstance(mContext).getVoteMoreInfoStart(callBack, mCategoryId, beginIndex, mActivityType);
    }

    /**
     * 静默加载更多 Game end下的数据
     */
    private void loadMoreEnd(int marker) {
        ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object t) {
                List<JiarenProductModel> list = (List<JiarenProductModel>) t;
                // Appends the page as it arrives, with no duplicate check, and turns paging off
                // once a page comes back shorter than PAGE_SIZE.
                mJiarenInfo.productList.addAll(list);
                mAdapter.notifyDataSetChanged();
                mCanLoadMore = list.size() >= PAGE_SIZE;
            }

            @Override
            public void onTaskFailed(GsonModel response) {

            }

            @Override
            public void onTaskFinish() {
                stopLoadMore();
            }
        };

        // The marker is the list size at the moment loadMore ran.
        ApiManager.getInstance(mContext).getVoteMoreInfoEnd(callBack, mCategoryId, marker, mActivityType);
    }

    /**
     * Scratch rect reused by every onScroll call for the divider's visible area.
     */
    Rect mRectSrc = new Rect();
}
