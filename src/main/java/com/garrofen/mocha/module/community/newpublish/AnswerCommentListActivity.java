/*
 * Shows the comment floors of one answer in a refreshable list and lets the user reply to them.
 * The launch helpers put the answer id, an optional floor index and optional answer info into the
 * intent. initData reads them back and fetches the answer info when it is absent. initView builds
 * the adapter, reply input manager and data-change handler, and initListener passes those same
 * objects to the reply, operation and result handlers, so initView has to run before initListener.
 * The first page arrives in onTaskSuccess, while loadMore pages onward from mBeginIndex, the floor
 * index of the last loaded item.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.question.AnswerInfoModel;
import com.garrofen.mocha.model.question.result.AnswerCommentModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.module.PostDetailDivider;
import com.garrofen.mocha.module.community.adapter.DetailAdapter;
import com.garrofen.mocha.module.floor.FloorActivityResultHandler;
import com.garrofen.mocha.module.floor.FloorDataChangeHandler;
import com.garrofen.mocha.module.floor.FloorOperationHandler;
import com.garrofen.mocha.module.floor.FloorRecyclerAdapter;
import com.garrofen.mocha.module.floor.FloorReplyListener;
import com.garrofen.mocha.module.floor.IFloorUIContainer;
import com.garrofen.mocha.module.floor.ReplyInputManager;
import com.garrofen.mocha.module.floor.scroll.FloorScroller;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;
import com.lorvirex.mlink.annotation.MLinkRouter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 盖楼回复页面
 */
@MLinkRouter(keys = "answer_comment_list")
public class AnswerCommentListActivity extends BaseInitActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, IFloorUIContainer {

    // 表情键盘布局
    @BindView(R.id.post_detail_layout_root)
    ResizeRelativeLayout mRootView;

    @BindView(R.id.post_detail_recycler)
    CZRefreshRecyclerView mFloorRecyclerView;

    @BindView(R.id.post_detail_layout_input)
    ViewGroup mReplyLayout;

    /**
     * Created in initView; every floor handler and both load callbacks work on this one adapter
     * instance.
     */
    private DetailAdapter mAdapter;

    // 替换数据的处理
    private FloorDataChangeHandler mFloorDataChangeListener;
    // 返回的内容和界面关闭
    private FloorActivityResultHandler mFloorResultHandler;
    // 键盘管理
    private ReplyInputManager mReplyInputManager;

    @BindView(R.id.answer_comment_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.back_top)
    RecyclerViewBackTop mBackTop;

    // 从通知栏进入到楼层Index
    private static final String EXTRA_ANSWER_FLOORID = "extra_answer_floorid";
    private static final String EXTRA_OPEN_ANSWER = "extra_open_answer";
    private static final String EXTRA_ANSWER_ID = "extra_answer_id";
    private static final String EXTRA_ANSWER_UID = "extra_answer_uid";
    private static final String EXTRA_ANSWER_INFO = "extra_answer_info";

    // 答案的ID
    private int mAnswerID;

    // 从index重新定位
    private int mFloorIndex = 0;

    // 加载更多页的起始index
    private int mBeginIndex = 0;

    // 资源信息
    private AnswerInfoModel mAnswerInfo;

    /**
     * 从通知栏进入并且直接定位
     *
     * @param context
     * @param answerID
     * @param floorIndex
     */
    public static void showCommentByFloor(Context context, int answerID, int floorIndex) {
        // Passes null info, so initData has to fetch the answer info from the server before the
        // group info and author id are known.
        showCommentActivity(context, answerID, floorIndex, null);
    }

    /**
     * 从答案进入的情况
     *
     * @param context
     * @param answerID
     * @param answerInfo
     */
    public static void showCommentActivity(Context context, int answerID, AnswerInfoModel answerInfo) {
        // Floor index 0 means no target floor, because onTaskSuccess only scrolls when the index
        // is above 0.
        showCommentActivity(context, answerID, 0, answerInfo);
    }

    /**
     * 统一处理跳转
     *
     * @param context
     * @param answerID
     * @param floorIndex
     * @param answerInfo
     */
    public static void showCommentActivity(Context context, int answerID, int floorIndex, AnswerInfoModel answerInfo) {
        Intent intent = new Intent(context, AnswerCommentListActivity.class);
        intent.putExtra(EXTRA_ANSWER_ID, answerID);
        intent.putExtra(EXTRA_ANSWER_FLOORID, floorIndex);
        intent.putExtra(EXTRA_ANSWER_INFO, answerInfo);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.answer_comment_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Requests the first page after super.init; the activity passes itself as the callback, so
        // the result comes back through its own onTaskSuccess and onTaskFinish.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mAnswerID = getIntentDataId(EXTRA_ANSWER_ID);
        mFloorIndex = getIntentID(EXTRA_ANSWER_FLOORID);
        // Null when launched through showCommentByFloor; getGroupInfo and the adapter's author id
        // stay unset until loadAnswerInfo fills them in.
        mAnswerInfo = (AnswerInfoModel) getIntent().getSerializableExtra(EXTRA_ANSWER_INFO);
        if (mAnswerInfo == null) {
            loadAnswerInfo();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Starts empty; onTaskSuccess replaces its contents and loadMore appends to them.
        mAdapter = new DetailAdapter(new ArrayList<>());
        if (mAnswerInfo != null) {
            mAdapter.setResourceAuthorId(mAnswerInfo.getAuthorId());
        }

        mReplyInputManager = new ReplyInputManager(this, mRootView,
                mReplyLayout, mFloorRecyclerView.getRecyclerView(),
                mAnswerID);
        mReplyInputManager.setInputEnabled(false);

        // This handler gets the inner RecyclerView and the adapter, and is then passed to the
        // reply, operation and result handlers built in initListener, so all of them change the
        // same list.
        mFloorDataChangeListener = new FloorDataChangeHandler(mFloorRecyclerView.getRecyclerView(),
                mAdapter);

        mFloorRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,
                false));

        mFloorRecyclerView.addItemDecoration(new PostDetailDivider(getContext()));

        mFloorRecyclerView.setAdapter(mAdapter);

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightView) {

            }
        });

        mBackTop.setView(mFloorRecyclerView.getRecyclerView());
    }

    @Override
    public void initListener() {
        super.initListener();

        // The literal 6 is the same value passed to every floor request and handler in this class,
        // so changing it in one place means changing it in all of them.
        FloorReplyListener replyListener = new FloorReplyListener(this,
                mFloorDataChangeListener, this, mAnswerID, 6);
        replyListener.setTrackPage("社区");
        replyListener.setTrackSource("答案详情页-评论");
        mReplyInputManager.setReplyInputListener(replyListener);


        // Saves the reply draft on every touch of the list; returning false leaves the event
        // unconsumed, so scrolling and item clicks still work.
        mFloorRecyclerView.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mReplyInputManager.saveDraft();
                return false;
            }
        });

        // Kept in a field because onActivityResult forwards results to it; before initListener
        // runs the field is null and results are ignored.
        mFloorResultHandler = new FloorActivityResultHandler(this,
                mAnswerID, 6, mAdapter, mFloorDataChangeListener);
        mAdapter.setFloorOperationListener(new FloorOperationHandler(this,
                this, mFloorDataChangeListener, mAnswerID, 6));

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mReplyInputManager.saveDraft();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        mFloorRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 only gives a starting value, because onTaskSuccess sets it again
                // from the last floor of the fresh list.
                mBeginIndex = 0;
                loadData();
            }
        });

        mFloorRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When collapseEmojiPanel returns true, back only closes the emoji panel; otherwise the
        // activity closes. The null check covers a back press that comes before initView creates
        // the manager.
        if (mReplyInputManager == null || !mReplyInputManager.collapseEmojiPanel()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFloorResultHandler != null) {
            mFloorResultHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void loadData() {
        // mFloorIndex is sent as the starting position, so a launch with floor index 12 requests
        // index 12. lightFirstFloor then resets it to 0, so a later pull-to-refresh asks for index
        // 0.
        ApiManager.getInstance(getContext()).getReplyHomeData(String.valueOf(mAnswerID),
                6, mFloorIndex, this);
    }

    private void loadMore() {
        ApiManager.getInstance(getContext()).getSourceMoreFloors(String.valueOf(mAnswerID),
                6, mBeginIndex, new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object data) {
                        List<FloorModel> list = (List<FloorModel>) data;
                        // An empty page leaves mBeginIndex unchanged, so the next load-more sends
                        // the same index again.
                        if (!ListUtils.isEmpty(list)) {
                            mAdapter.addList(list);
                            // The last floor received sets the next start: a page ending at floor
                            // index 40 makes the next request pass 40.
                            mBeginIndex = ListUtils.getLast(list).floorIndex;
                        }
                    }

                    @Override
                    public void onTaskFailed(GsonModel model) {

                    }

                    @Override
                    public void onTaskFinish() {
                        // Runs whether the page load succeeded or failed, so the load-more
                        // indicator is always cleared.
                        mFloorRecyclerView.stopLoadMore();
                    }
                });
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        AnswerCommentModel commentModel = (AnswerCommentModel) data;

        if (commentModel != null) {
            // Hot floors and ordinary floors are merged into a single list before display.
            List<FloorModel> sets = FloorRecyclerAdapter.mergeAdapterList(getContext(),
                    commentModel.hotFloorList, commentModel.floorList);
            mAdapter.setList(sets);
            showNoDataView(ListUtils.isEmpty(sets));
            // Only a positive floor index from the intent triggers the scroll, and setList has to
            // run first so the scroller sees the new items.
            if (mFloorIndex > 0) {
                lightFirstFloor();
            }

            if (!ListUtils.isEmpty(sets)) {
                // Seeds paging for loadMore from the last merged item, including after a
                // pull-to-refresh.
                mBeginIndex = ListUtils.getLast(sets).floorIndex;
            }
        }
    }


    private void lightFirstFloor() {
        FloorScroller scroller = new FloorScroller(mFloorRecyclerView.getRecyclerView(), mAdapter);
        // 定位到第一条要评论的楼层
        scroller.scrollToNewestTitle();
        // Reset so the scroll happens only once; later refreshes keep the user's position instead
        // of jumping again.
        mFloorIndex = 0;
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped because this callback ends both the first load and a
        // pull-to-refresh, and either one may be showing.
        mFloorRecyclerView.refreshComplete();
        mFloorRecyclerView.stopLoadMore();
    }

    @Override
    public ReplyInputManager getReplyInputManager() {
        return mReplyInputManager;
    }

    @Override
    public int getResourceAuthorId() {
        // The value comes from the adapter, which is set from the intent's answer info or later by
        // loadAnswerInfo.
        return mAdapter.getResourceAuthorId();
    }

    @Override
    public GroupInfoModel getGroupInfo() {
        // Null until answer info exists, either from the intent or from loadAnswerInfo.
        return mAnswerInfo == null ? null : mAnswerInfo.groupInfo;
    }

    @Override
    public RecyclerViewBackTop getRecyclerBackTop() {
        return mBackTop;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji keyboard callbacks go to the reply input manager, which owns the text being
        // edited.
        mReplyInputManager.deleteEmojicon(v);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        mReplyInputManager.insertEmojicon(emojicon);
    }

    // 获取答案信息
    private void loadAnswerInfo() {
        ApiManager.getInstance(getContext()).getAnswerInfo(mAnswerID, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                AnswerInfoModel infoModel = (AnswerInfoModel) data;
                if (infoModel != null) {
                    mAnswerInfo = infoModel;
                    // Sets the author id late when the intent carried no info; it uses mAdapter,
                    // which initView creates.
                    mAdapter.setResourceAuthorId(mAnswerInfo.getAuthorId());
                }
            }

            @Override
            public void onTaskFailed(GsonModel model) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }
}
