/*
 * Shows one post's article content followed by its reply floors in a pull-to-refresh list, with a
 * reply input bar and an emoji panel. The post id, an optional floor index to highlight and an
 * optional achievement list arrive as intent extras. loadData fetches the whole detail and
 * onTaskSuccess fills the shared adapter, while load-more appends further floors using the
 * floorIndex kept in mLastFloorIndex. The adapter, the reply input manager and the floor helpers
 * are created in initData and initView and then used by the listeners set up in initListener, so
 * those steps must run in that order. Results from child screens go to a floor result handler, and
 * an OK result for REQUEST_UPDATE_POST closes this screen.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.model.community.ArticleItemModel;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.community.PostDetailModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.module.PostDetailDivider;
import com.garrofen.mocha.module.community.adapter.PostDetailAdapter;
import com.garrofen.mocha.module.community.manager.ManageActivity;
import com.garrofen.mocha.module.floor.FloorActivityResultHandler;
import com.garrofen.mocha.module.floor.FloorDataChangeHandler;
import com.garrofen.mocha.module.floor.FloorOperationHandler;
import com.garrofen.mocha.module.floor.FloorRecyclerAdapter;
import com.garrofen.mocha.module.floor.FloorReplyListener;
import com.garrofen.mocha.module.floor.IFloorUIContainer;
import com.garrofen.mocha.module.floor.ReplyInputManager;
import com.garrofen.mocha.module.floor.scroll.FloorScroller;
import com.garrofen.mocha.module.profile.achieve.AchieveFlowHelper;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;
import com.lorvirex.mlink.annotation.MLinkRouter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情页
 */
@MLinkRouter(keys = {"post_details"})
public class PostDetailsActivity extends BaseInitActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, IFloorUIContainer {

    // Intent extra keys. Only the achievements start overload puts the achievement list, and it
    // leaves the highlight index at its default of 0.
    private static final String EXTRA_POST_ID = "extra_post_id";
    private static final String EXTRA_LIGHT_FLOOR_INDEX = "extra_light_floor_index";
    private static final String EXTRA_ACHIEVE_LIST = "achieve_list";
    // Request code whose RESULT_OK result makes onActivityResult finish this screen.
    public static final int REQUEST_UPDATE_POST = 999;

    @BindView(R.id.post_detail_img_more)
    ImageView mMoreImg;
    @BindView(R.id.post_detail_layout_root)
    ResizeRelativeLayout mRootView;
    @BindView(R.id.post_detail_recycler)
    CZRefreshRecyclerView mFloorRecyclerView;
    @BindView(R.id.post_detail_layout_input)
    ViewGroup mReplyLayout;
    @BindView(R.id.back_top)
    RecyclerViewBackTop mBackTop;

    private PostDetailAdapter mAdapter;
    private ReplyInputManager mReplyInputManager;
    private FloorDataChangeHandler mFloorDataChangeListener;

    private FloorActivityResultHandler mFloorResultHandler;
    // Created lazily by showAchieve and cleared in onDestroy, so it stays null when no
    // achievements were passed.
    private Handler mHandler;
    private int mPostId;
    // Null until the first detail request succeeds; onClickMore relies on the more button staying
    // hidden until then.
    private PostDetailModel mPostDetail;
    private int mLastFloorIndex = 0;//上次加载更多的楼层数
    private int mLightFloorIndex = 0;//初始化高亮的楼层数

    // Opens the post with no floor highlighted, because an index of 0 skips the scroll in
    // onTaskSuccess.
    public static void start(Context context, int postId) {
        start(context, postId, 0);
    }

    public static void start(Context context, int postId, int lightFloorIndex) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_LIGHT_FLOOR_INDEX, lightFloorIndex);
        NavigationHelper.startSafely(context, intent);
    }

    //从成就里面进入
    public static void start(IUIContainer container, int postId, List<AchieveModel> achieveModels, int requestCode) {
        // Started for a result through the container, so the caller receives the RESULT_OK set by
        // the back button or a back press.
        Intent intent = new Intent(container.getContext(), PostDetailsActivity.class);
        intent.putExtras(new Bundle());
        intent.putExtra(EXTRA_POST_ID, postId);
        // The list is cast to Serializable, so the list instance passed in must itself be
        // serializable for the extra to be written.
        intent.putExtra(EXTRA_ACHIEVE_LIST, (Serializable) achieveModels);
        container.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_post_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Base initialization runs first, then the first detail request is sent.
        super.init(savedInstanceState);
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPostId = getIntentDataId(EXTRA_POST_ID);
        mLightFloorIndex = getIntent().getIntExtra(EXTRA_LIGHT_FLOOR_INDEX, 0);
        // getExtras() is read directly; every start overload puts at least one extra, so the
        // bundle exists when the screen is opened through them.
        List<AchieveModel> achieveList = (List<AchieveModel>) getIntent().getExtras().getSerializable
                (EXTRA_ACHIEVE_LIST);
        // When the list is non-empty, the achievement popup is scheduled through showAchieve
        // instead of being shown at once.
        if (!ListUtils.isEmpty(achieveList))
            showAchieve(achieveList);
        // The adapter starts empty and must exist before initView, which hands it to the recycler
        // view, the data-change handler and the result handler.
        mAdapter = new PostDetailAdapter(this, new ArrayList<FloorModel>());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Hidden until data arrives, because both click handlers of this button read mPostDetail;
        // onTaskSuccess makes it visible.
        mMoreImg.setVisibility(View.GONE);
        // Uses mPostId, so initData must already have read it from the intent.
        mReplyInputManager = new ReplyInputManager(this, mRootView, mReplyLayout, mFloorRecyclerView
                .getRecyclerView(), mPostId);
        mFloorDataChangeListener = new FloorDataChangeHandler(mFloorRecyclerView.getRecyclerView(), mAdapter);
        mFloorRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mFloorRecyclerView.addItemDecoration(new PostDetailDivider(getContext()));
        mFloorRecyclerView.setAdapter(mAdapter);
        // The literal 1 is passed here, to the reply listener, to the operation handler and to the
        // load-more request; keep these values the same.
        mFloorResultHandler = new FloorActivityResultHandler(this, mPostId, 1, mAdapter,
                mFloorDataChangeListener);
        mBackTop.setView(mFloorRecyclerView.getRecyclerView());
    }

    @Override
    public void initListener() {
        super.initListener();
        FloorReplyListener replyListener = new FloorReplyListener(this, mFloorDataChangeListener,
                this, mPostId, 1);
        replyListener.setTrackPage("社区");
        replyListener.setTrackSource("帖子详情页-评论");
        mReplyInputManager.setReplyInputListener(replyListener);

        // Saves the reply draft on every touch of the list. Returning false leaves the touch to
        // the list, so scrolling still works.
        mFloorRecyclerView.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mReplyInputManager.saveDraft();
                return false;
            }
        });
        mAdapter.setFloorOperationListener(new FloorOperationHandler(this, this, mFloorDataChangeListener, mPostId,
                1));
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mReplyInputManager.saveDraft();
                // The draft is saved before the click is handled, the same as on a plain touch.
                handleItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Pull-to-refresh reloads the whole detail, so the load-more cursor is reset before the
        // request.
        mFloorRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mLastFloorIndex = 0;//更新最后一个楼层数
                loadData();
            }
        });

        // Load-more goes through loadMoreData and its own callback, so its results are appended
        // instead of replacing the list.
        mFloorRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
    }

    @OnClick(R.id.post_detail_img_back)
    public void onClickBack(View view) {
        // Reports RESULT_OK to a caller that used startActivityForResult, the same as
        // onBackPressed does.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.post_detail_img_more)
    public void onClickMore(View view) {
        // mPostDetail is non-null here because the button only becomes visible in onTaskSuccess.
        int authorId = mPostDetail.getAuthorId();
        new ShareManager(this).sharePostWithListener(mPostId, authorId, new PostActionListener(mPostId,
                mPostDetail.articleInfo,this, this));
    }

    @OnLongClick(R.id.post_detail_img_more)
    public boolean onLongClickMore(View v) {
        // Management is offered only after the detail has loaded and the stored preferences grant
        // VIP privilege. Returning true consumes the long press, while false lets the press end as
        // a normal click.
        if (mPostDetail != null && PreferenceStore.getInstance(v.getContext()).isVipPrivilege()) {
            ManageActivity.managePost(v.getContext(), mPostDetail.articleInfo);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // A back press first closes the emoji panel when collapseEmojiPanel reports that it did.
        // Only otherwise is the result set and the screen closed. The null check covers a back
        // press before initView has run.
        if (mReplyInputManager == null || !mReplyInputManager.collapseEmojiPanel()) {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending achievement popup so it cannot run after the activity is gone.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes on an OK update result, but still passes the result on to the floor handler
        // below.
        if (resultCode == RESULT_OK && requestCode == REQUEST_UPDATE_POST) {
            finish();
        }
        if (mFloorResultHandler != null)
            mFloorResultHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The highlight index is sent with the request, and this activity is the callback, so the
        // reply comes back through onTaskSuccess and onTaskFinish.
        ApiManager.getInstance(getContext()).getPostDetail(mPostId, mLightFloorIndex, this);
    }

    @Override
    public String getMochaLogDataId() {
        return String.valueOf(mPostId);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        mPostDetail = (PostDetailModel) data;
        mMoreImg.setVisibility(View.VISIBLE);
        mAdapter.setPostDetailModel(mPostDetail);
        mAdapter.setResourceAuthorId(mPostDetail.getAuthorId());
        // Top replies and normal replies are merged into one floor list, which the adapter places
        // after the article's content items.
        List<FloorModel> floorList = FloorRecyclerAdapter.mergeAdapterList(getContext(), mPostDetail.topReplyList, mPostDetail.normalReplyList);
        mAdapter.setList(mPostDetail.articleInfo.dataList, floorList);
        // The highlight is applied only once. Resetting the index to 0 means a later
        // pull-to-refresh neither sends it nor scrolls to it again.
        if (mLightFloorIndex > 0) {
            lightFirstFloor();
            mLightFloorIndex = 0;
        }

        // The last floor's floorIndex becomes the load-more cursor; for example, floors ending at
        // index 20 make loadMoreData pass 20. On an empty list the cursor keeps its value, which
        // is 0 after a refresh.
        if (!ListUtils.isEmpty(floorList))
            mLastFloorIndex = ListUtils.getLast(floorList).floorIndex;
    }

    @Override
    public void onTaskFinish() {
        // Runs after both the detail request and load-more, so both the refresh indicator and the
        // load-more indicator are stopped, whichever request ran.
        super.onTaskFinish();
        mFloorRecyclerView.refreshComplete();
        mFloorRecyclerView.stopLoadMore();
    }

    // A separate callback for load-more. It appends floors and advances mLastFloorIndex without
    // touching mPostDetail or the article items. Failure and finish both route to the activity's
    // onTaskFinish to stop the indicators.
    private ApiManager.ResultCallBack mLoadMoreCallback = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object data) {
            List<FloorModel> floorList = (List<FloorModel>) data;
            mAdapter.addList(floorList);
            if (!ListUtils.isEmpty(floorList))
                mLastFloorIndex = ListUtils.getLast(floorList).floorIndex;
        }

        @Override
        public void onTaskFailed(GsonModel model) {
            PostDetailsActivity.this.onTaskFinish();
        }

        @Override
        public void onTaskFinish() {
            PostDetailsActivity.this.onTaskFinish();
        }
    };

    //加载更多
    private void loadMoreData() {
        // The cursor comes from mLastFloorIndex, which the last successful full load or load-more
        // set.
        ApiManager.getInstance(getContext()).getSourceMoreFloors(String.valueOf(mPostId),
                1,
                mLastFloorIndex, mLoadMoreCallback);
    }

    //滚动到需要高亮的楼层
    private void lightFirstFloor() {
        // Scrolling is delegated to a FloorScroller built on the current recycler view and
        // adapter.
        new FloorScroller(mFloorRecyclerView.getRecyclerView(), mAdapter).scrollToNewestTitle();
    }

    @Override
    public ReplyInputManager getReplyInputManager() {
        return mReplyInputManager;
    }

    @Override
    public int getResourceAuthorId() {
        // Returns the value that onTaskSuccess set on the adapter.
        return mAdapter.getResourceAuthorId();
    }

    @Override
    public GroupInfoModel getGroupInfo() {
        // Null until the detail has loaded.
        if (mPostDetail == null || mPostDetail.articleInfo == null)
            return null;
        return mPostDetail.articleInfo.groupInfo;
    }

    @Override
    public RecyclerViewBackTop getRecyclerBackTop() {
        return mBackTop;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The emoji panel callbacks are forwarded to the reply input manager, which owns the input
        // field.
        mReplyInputManager.deleteEmojicon(v);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        mReplyInputManager.insertEmojicon(emojicon);
    }

    private void handleItemClick(int position) {
        // Only article content items whose dataType is 2 open a preview; reply floors and other
        // content types ignore the click. The article's full data list is passed along with the
        // tapped item.
        FloorModel item = mAdapter.getItem(position);
        if (item instanceof ArticleItemModel) {
            ArticleItemModel articleItem = (ArticleItemModel) item;
            ReplyDataModel dataModel = articleItem.itemData;
            if (dataModel.dataType == 2) {
                NavigationHelper.previewReplyImages(getContext(), dataModel, mPostDetail.articleInfo.dataList);
            }
        }
    }

    private void showAchieve(final List<AchieveModel> list) {
        // The Handler is created on first use and then reused. The popup appears 1500 ms later
        // instead of during initialization.
        if (mHandler == null)
            mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AchieveFlowHelper flowLayoutHelper = new AchieveFlowHelper();
                flowLayoutHelper.showAchieves(PostDetailsActivity.this, list, true);
            }
        },1500);
    }
}
