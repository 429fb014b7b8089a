/*
 * Shows one post photo with a header above a paged list of reply floors, and handles the admin,
 * report and delete dialogs. The header holds the photos, tags, counters, author, follow, collect
 * and like controls, and product cards. The post id and optional target floor come from the
 * launching Intent or, after recreation, from the saved Bundle. init wires the reply input, list
 * and header, then either renders the saved PostPhotoDetail or requests it through loadData;
 * onTaskSuccess caches the result in mPostPhotoDetail and rebuilds list and header. Follow, like
 * and collect change the model and UI before their requests, and most dialogs are managed dialogs
 * chained through showDialog with a shared Bundle.
 */
package com.garrofen.mocha.module.postphoto.details;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.TDEventModel;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.forum.PostMenuModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.postphoto.PostPhoto;
import com.garrofen.mocha.model.postphoto.PostPhotoDetail;
import com.garrofen.mocha.model.postphoto.SupportPostPhotoResult;
import com.garrofen.mocha.model.postphoto.floor.result.FloorReplyReplyModel;
import com.garrofen.mocha.model.postphoto.floor.result.ReplyFloorInfoModel;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.shopping.Agent;
import com.garrofen.mocha.module.community.PostMochaValueHelper;
import com.garrofen.mocha.module.community.PostPhotoActionListener;
import com.garrofen.mocha.module.community.adapter.DetailAdapter;
import com.garrofen.mocha.module.community.manager.ManageActivity;
import com.garrofen.mocha.module.floor.FloorRecyclerAdapter;
import com.garrofen.mocha.module.floor.IFloorUIContainer;
import com.garrofen.mocha.module.floor.LightFloorDivider;
import com.garrofen.mocha.module.floor.FloorDataChangeHandler;
import com.garrofen.mocha.module.floor.ReplyInputManager;
import com.garrofen.mocha.module.floor.FloorOperationHandler;
import com.garrofen.mocha.module.floor.FloorActivityResultHandler;
import com.garrofen.mocha.module.floor.FloorReplyListener;
import com.garrofen.mocha.module.floor.scroll.FloorScroller;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.shopping.WantProductViews;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.PresetCheckBox;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.UserInfoView;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;
import com.garrofen.mocha.widget.tag.TagsLayout;
import com.lorvirex.mlink.annotation.MLinkRouter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: po图详情
 */
@MLinkRouter(keys = "postphoto_details")
public class PostPhotoDetailActivity extends BaseInitActivity implements EmojiconGridFragment.OnEmojiconClickedListener,EmojiconsFragment.OnEmojiconBackspaceClickedListener,IFloorUIContainer{

    public static final String EXTRAL_POPHOTO_ID = "post_photo_id";
    private static final int DIALOG_BLOCK_FLOOR = 2010;
    /**
     * Values stored in mManagerWhich by the floor dialogs; manageFloor treats BLOCK_FLOOR as a
     * whole-floor block and any other value as a block of one reply.
     */
    protected static final int BLOCK_FLOOR = 2010;
    protected static final int BLOCK_FLOOR_REPLY = 2011;
    /** Dialog类型 编辑管理楼层操作 */
    private static final int DIALOG_MANAGE_FLOOR = 2012;
    /** Dialog类型 选择举报类型 */
    private static final int DIALOG_CHOSEN_REPORT = 2014;
    /** Dialog类型 填写举报理由 */
    private static final int DIALOG_EDITE_REPORT = 2015;
    /** Dialog类型 确认举报类型 */
    private static final int DIALOG_SURE_REPORT = 2016;
    /** Dialog类型 管理员操作 */
    private static final int DIALOG_MANAGER = 2008;
    /** Dialog类型 确认管理po贴操作 */
    private static final int DIALOG_MANAGE_POST = 2009;
    /** Dialog类型 编辑增减茶妖币 */
    private static final int DIALOG_CHANGE_BILL = 2011;
    /** Dialog类型 快速跳楼 */
    private static final int DIALOG_DIRECT_FLOOR = 2013;
    /** Dialog类型 非管理人员提示 */
    private static final int DIALOG_NO_ROLE = 2017;
    /** Dialog类型 确认删除 */
    private static final int DIALOG_SURE_DELETE = 2018;
    /** Dialog类型 回复操作 */
    private static final int DIALOG_FLOOR_REPLY = 2019;
    private static final int DIALOG_CHANGE_ZAN = 2020;

    @BindView(R.id.screen)ResizeRelativeLayout mRootView;
    /** 导航条返回按钮 */
    @BindView(R.id.postphotodetail_img_back) View mBack;
    /** 楼层列表 */
    @BindView(R.id.photo_detail_recycler) CZRefreshRecyclerView mRecyclerView;
    /** 回到顶部右侧视图 */
    @BindView(R.id.back_to_top) RecyclerViewBackTop mBackTop;
    /** 导航条更多按钮 */
    @BindView(R.id.more_action) View mMoreAction;
    /** 回复输入区域 */
    @BindView(R.id.photo_detail_layout_input) ViewGroup mReplyLayout;

    /**
     * Labels for the admin dialog, loaded from R.array.oprations and indexed by the same position
     * as mManagers.
     */
    private String[] mOprations;
    /**
     * Operation codes sent by managePost, loaded from R.array.manages. DIALOG_MANAGE_POST reads
     * both arrays at mManagerWhich, so the two must list operations in the same order.
     */
    private String[] mManagers;

    /** 帖子具体id */
    private int mPoID;
    /** 点击第几楼 */
    private int mFloorIndex;
    /** 操作哪一楼 */
    public int mBlockId;
    /**
     * Holds either the row picked in the admin list, an index into mOprations and mManagers, or
     * BLOCK_FLOOR / BLOCK_FLOOR_REPLY, depending on which dialog set it last.
     */
    protected int mManagerWhich;

    /**
     * Bill passed by the bill-launching overload; set to null when state is restored from a
     * Bundle.
     */
    private MochaBillModel mMochaBill;

    /**
     * Created on the first share and then reused by sharePostPhoto and showPublishShareDialog.
     */
    private ShareManager mShareManager;
    /**
     * When true, the share sheet opens after the next successful detail load.
     */
    private boolean mShowShareDialog;

    private List<ReplyFloorInfoModel> mNewList;

    /** 帖子floors列表 */
    private DetailAdapter mAdapter;

    private View mHeaderView;
    /**
     * Created and bound in initRecyclerView, so any code touching header views must run after
     * that.
     */
    private HeaderViewHolder mHeaderViewHolder;

    /**
     * Latest loaded detail, null until the first load succeeds. Several handlers return early on
     * null, while others read it directly and so assume a load has finished.
     */
    private PostPhotoDetail mPostPhotoDetail;

    private FloorReplyReplyModel mPoReplyModel;
    /**
     * Created in initReplyManager and shared with the floor result, operation and reply handlers
     * so they all push list changes the same way.
     */
    private FloorDataChangeHandler mFloorDataChangeListener;

    private int mPosition;
    /**
     * Chooses the text and the action in DIALOG_SURE_DELETE: the whole post when true, a single
     * floor otherwise.
     */
    private boolean mIsDeletePost;
    /**
     * Main-thread handler used for the delayed keyboard hiding and the like-button re-enable.
     */
    Handler mHandler = new Handler();
    /** 点击图片操作数据项 */
    Map<Integer,Integer> mImgPosition = new HashMap<Integer,Integer>();
    /**
     * Photo URLs in display order, passed whole to the image preview; mImgPosition maps each photo
     * id to its index in this list.
     */
    ArrayList<String> mImgs = new ArrayList<String>();

    /** 管理员 */
    private int mManageFloorIndex;

    /**
     * Text field of the report-reason dialog, replaced each time getDirectFlooridDialog inflates a
     * new body.
     */
    private EditText mDirectText;
    /**
     * Radio buttons of the bill dialog, assigned by getChangeBillDialogBody; changeBill reads
     * them, so they are only set once DIALOG_CHANGE_BILL has been created.
     */
    private RadioButton mAddBill,mRemoveBill;
    /**
     * Bill amount and reason fields from the same dialog body, read by changeBill and
     * isBillValueValid under the same precondition.
     */
    private EditText mBillValue,mBillReason;
    /** 表情输入框处理类 */
    private ReplyInputManager mReplyInputManager;
    /**
     * Created in initRecyclerView and given every onActivityResult call; it is null before then,
     * hence the check there.
     */
    private FloorActivityResultHandler mFloorResultHandler;
    /** 最后加载的楼层序号 */
    private int mLastFloorIndex = 0;

    /**
     * Starts the screen for a post, with an optional floor to jump to. FLAG_ACTIVITY_NEW_TASK lets
     * callers pass a non-Activity Context, and the extra keys here must match those read in init.
     */
    public static void showPostPhotoDetails(Context context,int postID,int floorId, boolean isShowShareDialog) {
        Intent intent = new Intent(context, PostPhotoDetailActivity.class);
        intent.putExtra("pid", postID);
        intent.putExtra("floor_id", floorId);
        intent.putExtra("show_share_dialog", isShowShareDialog);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /** floorId 为0表示不需要跳楼 */
    public static void showPostPhotoDetails(Context context, int pid) {
        showPostPhotoDetails(context,pid,0);
    }
    public static void showPostPhotoDetails(Context context, int pid, int floorId) {
        showPostPhotoDetails(context, pid, floorId,false);
    }
    /**
     * Same launch carrying a bill model instead of a floor; no floor_id extra is put, so init
     * reads 0 and no floor jump happens.
     */
    public static void showPostPhotoDetails(Context context,int postID,MochaBillModel mochaBill,boolean isShowShareDialog) {
        Intent intent = new Intent(context, PostPhotoDetailActivity.class);
        intent.putExtra("pid", postID);
        intent.putExtra("extra_mocha_bill",mochaBill);
        intent.putExtra("show_share_dialog",isShowShareDialog);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved model lets init render without a network request after recreation; these keys
        // must match the ones init reads back.
        outState.putSerializable("model", mPostPhotoDetail);
        outState.putInt("po_id",mPoID);
        outState.putInt("floorId",mFloorIndex);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_postphotodetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mOprations = getResources().getStringArray(R.array.oprations);
        mManagers = getResources().getStringArray(R.array.manages);

        // A VIEW intent carries the id in its data, which ViewUtil parses; every other launch uses
        // the "pid" int extra.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            mPoID = ViewUtil.parseIdFromIntent(getIntent());
        } else {
            mPoID = getIntent().getIntExtra("pid",0);
            // With no "pid" extra, or pid 0, the id must arrive as a numeric "id" string extra;
            // Integer.valueOf throws NumberFormatException when that string is null or not a
            // number.
            if (mPoID==0){
                mPoID = Integer.valueOf(getIntent().getStringExtra("id"));
            }
        }
        mFloorIndex = getIntent().getIntExtra("floor_id",0);
        mMochaBill = (MochaBillModel) getIntent().getSerializableExtra("extra_mocha_bill");
        mShowShareDialog = getIntent().getBooleanExtra("show_share_dialog", false);
        // Counts each display of this screen as an analytics event.
        TCAgent.onEvent(mContext, "po图详情页展现次数");
        // Saved state takes priority over the Intent: id, floor index and cached model come from
        // the Bundle, and the launch bill is dropped.
        if (savedInstanceState != null){
            mPoID = savedInstanceState.getInt("po_id");
            mFloorIndex = savedInstanceState.getInt("floorId");
            mPostPhotoDetail = (PostPhotoDetail) savedInstanceState.getSerializable("model");
            mMochaBill = null;
        }
        // The adapter must exist before initReplyManager, whose FloorDataChangeHandler is built
        // around it.
        mAdapter = new DetailAdapter(new ArrayList<FloorModel>());
        initTitleBar();
        // Runs before initRecyclerView because it creates mFloorDataChangeListener, which
        // initRecyclerView hands to the result and operation handlers; reversing the two would
        // give those handlers null.
        initReplyManager(mPoID);
        initRecyclerView();
        // Runs after initRecyclerView, which creates the header holder whose follow button this
        // wires.
        initBtnListener();

        // After a restore the cached model, including its first page of floors, is rendered
        // directly.
        if (mPostPhotoDetail != null) {
            updateRecyler(mPostPhotoDetail);
        } else {
            loadData();
        }
        mDataID = String.valueOf(mPoID);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new LightFloorDivider(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The 3 passed here is the same value given to the reply listener, the operation handler,
        // the load-more request and managePost.
        mFloorResultHandler = new FloorActivityResultHandler(this,mPoID,3,mAdapter,mFloorDataChangeListener);
        // Touching the list saves the reply draft; returning false lets the touch go on to
        // scrolling.
        mRecyclerView.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mReplyInputManager.saveDraft();
                return false;
            }
        });

        // Tapping a floor only saves the reply draft; long presses do nothing here.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mReplyInputManager.saveDraft();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mHeaderViewHolder = new HeaderViewHolder();
        // Inflated against the list as parent but not attached, so the view gets list layout
        // params and the adapter can add it as a header.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.community_v_header_postphotodetail,mRecyclerView,false);
        // Fills the holder's fields through the generated binding; the returned unbinder is not
        // kept.
        ButterKnife.bind(mHeaderViewHolder,mHeaderView);
        mAdapter.addHeaderView(mHeaderView);

        // Same draft save for touches on the refresh wrapper itself, again without consuming them.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mReplyInputManager.saveDraft();
                return false;
            }
        });



        // Floor actions in the adapter are delegated to FloorOperationHandler, built with this
        // activity as both Context and floor container.
        mAdapter.setFloorOperationListener(
                new FloorOperationHandler(this, this,
                        mFloorDataChangeListener,mPoID,3));

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mReplyInputManager.saveDraft();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Reaching the end of the list requests the next page after mLastFloorIndex.
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from the top, so the target floor is cleared before
                // loadData reads it.
                mFloorIndex = 0;
                loadData();
            }
        });
        // The back-to-top control follows scrolling of the inner RecyclerView.
        mBackTop.setView(mRecyclerView.getRecyclerView());
    }

    /** 加载更多楼层 */
    private void loadMoreData(){
        // The cursor is the floorIndex of the last floor shown; results go to mLoadMoreCallback,
        // which appends them.
        ApiManager.getInstance(getContext()).getSourceMoreFloors(String.valueOf(mPoID),3,mLastFloorIndex,mLoadMoreCallback);
    }

    private void addPictureData() {
        // Cleared first so a reload does not add product views twice; an absent or empty product
        // list leaves the container empty.
        mHeaderViewHolder.mContainer.removeAllViews();
        if (mPostPhotoDetail==null||mPostPhotoDetail.productList==null||mPostPhotoDetail.productList.size()==0){
            return;
        }
        Agent agent = new Agent();
        agent.agentDataID = mPostPhotoDetail.id;
        agent.agentDataType = Agent.DATA_TYPE_POST_PHOTO;
        agent.agentUserID = mPostPhotoDetail.authorUser != null ? mPostPhotoDetail.authorUser.uid : 0;
        for (WantProductModel product : mPostPhotoDetail.productList) {
            // Each product gets its view from WantProductViews with an analytics context naming
            // this page; a null view is skipped.
            View view = WantProductViews.createProductView(this, product, TDEventModel.newInstance(mPostPhotoDetail.id, "PO图详情页", "po图正文"),
                    true);
            if (view != null) {
                mHeaderViewHolder.mContainer.addView(view);
            }
        }
    }

    /** 动态更新recyclerView */
    private void updateRecyler(PostPhotoDetail photoDetail){
        // A null detail leaves the list and header as they were.
        if (photoDetail != null) {
            // Expects authorUser to be set; setUpHeadLayout also reads it without a check.
            mAdapter.setResourceAuthorId(photoDetail.authorUser.uid);
            // Hot comments and regular comments are merged into one list, which replaces the
            // adapter's contents.
            List<FloorModel> mergeList = FloorRecyclerAdapter.mergeAdapterList(getContext(), photoDetail.hotCommentList, photoDetail.commentList);
            mAdapter.setList(mergeList);
            if (!ListUtils.isEmpty(mergeList)) {
                // The last merged floor's floorIndex becomes the load-more cursor; an empty list
                // keeps the previous cursor.
                mLastFloorIndex = ListUtils.getLast(mergeList).floorIndex;
            }
            setUpHeadLayout(photoDetail);
        }
    }

    @NonNull
    private ReplyFloorInfoModel getFloorTitle(String title){
        // Builds a floor model holding only text, marked with floorType 1.
        ReplyFloorInfoModel replyFloorInfoModel = new ReplyFloorInfoModel();
        replyFloorInfoModel.setContent(title);
        replyFloorInfoModel.floorType=1;
        return replyFloorInfoModel;
    }

    private void initTitleBar() {
        // initBtnListener later sets another listener on mBack, which replaces this one.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void sharePostPhoto() {
        // Logs an analytics event for each share tap, then reuses or creates the ShareManager.
        TCAgent.onEvent(mContext, "po图分享次数");
        if (mShareManager == null) {
            mShareManager = new ShareManager(this);
        }
        mShareManager.sharePostPhoto(mPoID);
    }

    /** 绑定按钮点击事件 */
    private void initBtnListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves the back button and the header follow button, told apart by
                // view id.
                int vid = v.getId();
                switch (vid) {
                    case R.id.postphotodetail_img_back: // back
                        finish();
                        break;
                    case R.id.follow_btn://点击关注后
                        // Follow taps before the first load are ignored.
                        if (mPostPhotoDetail != null) {
                            // changeFollowState must run before doFollow: it reads the old
                            // followType to choose the label and the fan-count change, and
                            // doFollow then flips that type.
                            changeFollowState(mHeaderViewHolder.mFollowBtn);
                            doFollow(mPostPhotoDetail.authorUser);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        mBack.setOnClickListener(listener);
        mHeaderViewHolder.mFollowBtn.setOnClickListener(listener);
    }

    @OnClick(R.id.more_action)
    public void onClickMore(View v) {

        // Ignores taps that come before the first load.
        if (mPostPhotoDetail == null) {
            return;
        }
        // An absent author is sent as uid 0.
        int uid = mPostPhotoDetail.authorUser == null ? 0 : mPostPhotoDetail.authorUser.uid;
        // Uses a new ShareManager here rather than mShareManager; the action listener gets the
        // post id and this activity.
        new ShareManager(this).sharePostPhotoWithListener(mPoID,uid, new PostPhotoActionListener(mPoID, this, this));
    }
    @OnLongClick(R.id.more_action)
    public boolean onLongClickMore(View v) {
        // Returning false leaves the long press unconsumed when nothing is loaded or the user
        // lacks VIP privilege.
        if (mPostPhotoDetail == null || !PreferenceStore.getInstance(v.getContext()).isVipPrivilege()) {
            return false;
        }

        // VIP users open the manage screen for the loaded post; returning true consumes the long
        // press.
        ManageActivity.managePostPhoto(v.getContext(), mPostPhotoDetail);
        return true;
    }

    private void initReplyManager(int mPoID){
        // The parameter shadows the field of the same name; both hold the post id at this point in
        // init.
        mReplyInputManager = new ReplyInputManager(this,mRootView,mReplyLayout,mRecyclerView.getRecyclerView(),mPoID);
        // The handler keeps the RecyclerView and the adapter, so mAdapter must already exist.
        mFloorDataChangeListener = new FloorDataChangeHandler(mRecyclerView.getRecyclerView(),mAdapter);
        // Sent replies go to FloorReplyListener, which updates the list through the shared change
        // handler.
        mReplyInputManager.setReplyInputListener(new FloorReplyListener(this, mFloorDataChangeListener, this,
                mPoID, 3));
    }

    /** 获取更多列表数据 */
    private List<PostMenuModel> getMoreData(String[] moreOptions) {
        List<PostMenuModel> list = new ArrayList<>();
        PostMenuModel model;
        // Without VIP privilege the last option is cut off. Example: five options for a non-VIP
        // viewer give len 4, so index 4 is never offered.
        int len = moreOptions.length;
        if (!mAuthManager.isVipPrivilege()) {
            len = len - 1;
        }
        for (int i = 0; i < len; i++) {
            model = new PostMenuModel();
            model.setTitle(moreOptions[i]);
            model.setId(i);
            // Index 1 is kept only when the viewer wrote the post and has privilege level; index 2
            // only for VIP viewers; every other index is always kept, with its index as id.
            if (i == 1) {
                if (mPostPhotoDetail != null) {
                    if (mPostPhotoDetail.authorUser != null
                            && mPostPhotoDetail.authorUser.uid == mAuthManager.getUid()) {
                        if (mAuthManager.hasPrivilegeLevel()&&mAuthManager.hasPrivilegeLevel()) {
                            list.add(model);
                        }
                    }
                }

            } else if (i == 2) {

                if (mAuthManager.isVipPrivilege()) {
                    list.add(model);
                }
            } else {
                list.add(model);
            }
        }
        return list;
    }
    // 显示或隐藏回到顶部图标
    private void showBackTopView(boolean show) {
        // Does nothing before the view has been bound.
        if (mBackTop != null) {
            if (show) {
                mBackTop.setVisibility(View.VISIBLE);
            } else {
                mBackTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData() {
        // Passes mFloorIndex, which is 0 when no jump is wanted; the result arrives in
        // onTaskSuccess.
        ApiManager.getInstance(this).getPostPhotoDetail(this, mPoID, mFloorIndex);
    }

    @Override
    public void onTaskFinish() {
        // Ends the pull-to-refresh state; load-more requests also call this when they end.
        mRecyclerView.refreshComplete();

    }

    /** 加载更多数据回调 */
    private ApiManager.ResultCallBack mLoadMoreCallback = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object object) {
            // The result is cast unchecked to a floor list and appended after the floors already
            // shown.
            List<FloorModel> models = (List<FloorModel>) object;
            mAdapter.addList(models);
            // An empty page keeps the cursor, so the next load-more asks from the same floor index
            // again.
            if (!ListUtils.isEmpty(models)) {
                mLastFloorIndex = ListUtils.getLast(models).floorIndex;
            }
        }

        @Override
        public void onTaskFailed(GsonModel gsonModel) {
            // A failed page also ends the refresh state.
            PostPhotoDetailActivity.this.onTaskFinish();
        }

        @Override
        public void onTaskFinish() {
            // Stops the load-more footer and ends any refresh indicator.
            mRecyclerView.stopLoadMore();
            PostPhotoDetailActivity.this.onTaskFinish();
        }
    };

    @Override
    public void onTaskSuccess(Object object) {
        // Results are told apart by type: a detail load or a like result.
        super.onTaskSuccess(object);
        if (object instanceof PostPhotoDetail) {
            mPostPhotoDetail = (PostPhotoDetail) object;
            updateRecyler(mPostPhotoDetail);
            // Runs after the header is built, so a share requested at launch sees the loaded
            // products.
            showPublishShareDialog();
        } else if (object instanceof SupportPostPhotoResult) {
            SupportPostPhotoResult value = (SupportPostPhotoResult) object;
            // Assumes a detail is already loaded; the liked state follows the server's status.
            mPostPhotoDetail.setIsLiked(value.status);
        }
    }

    /**
     * Flips followType locally before the request: 0 to 1 and 2 to 3 follow, 1 to 0 and 3 to 2
     * unfollow. A failed request restores the previous local state.
     */
    private void doFollow(AuthorUser authorUser){// 关注用户
        final int oldType = authorUser.followType;
        boolean isFollow = false;
        // A followType outside the four cases changes nothing locally and sends the request with
        // isFollow still false.
        switch (authorUser.followType) {
            case FollowType.NONE:
                mPostPhotoDetail.authorUser.setFollowType(FollowType.FOLLOWED);
                isFollow = true;
                break;
            case FollowType.FOLLOWED:
                mPostPhotoDetail.authorUser.setFollowType(FollowType.NONE);
                isFollow = false;
                break;
            case FollowType.BE_FOLLOWED:
                mPostPhotoDetail.authorUser.setFollowType(FollowType.BOTH);
                isFollow = true;
                break;
            case FollowType.BOTH:
                mPostPhotoDetail.authorUser.setFollowType(FollowType.BE_FOLLOWED);
                isFollow = false;
                break;
            default:
                break;
        }
        // Success needs no UI work because the label, fan count and type were already changed.
        ApiManager.getInstance(this).followUser(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {

            }
            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                // Rollback order matters: changeFollowState runs while followType still holds the
                // flipped value, so it reverses the label and fan count, and only then is oldType
                // restored. Example: NONE with 10 fans became FOLLOWED with 11; on failure the
                // label returns to follow, fans to 10, type to NONE.
                changeFollowState(mHeaderViewHolder.mFollowBtn);
                mPostPhotoDetail.authorUser.setFollowType(oldType);
                ToastUtils.show(mContext, "操作失败，请重新操作");
            }
            @Override
            public void onTaskFinish() {

            }
        }, authorUser.uid, isFollow, 14, mPoID);
    }

    /*
     * 根据关注状态改变按钮显示，返回是否已关注
     */
    public boolean setFollowState(TextView followTextView, int state) {
        // States 1 and 3 show a followed label unselected and return true; 0 and 2 show the follow
        // label selected and return false; any other value leaves the view untouched and returns
        // false.
        final boolean result ;
        switch (state) {
            case 0:
                followTextView.setText(R.string.follow);//+关注
                followTextView.setSelected(true);
                result = false;
                break;
            case 1:
                followTextView.setText(R.string.followed);//已关注
                followTextView.setSelected(false);
                result=true;
                break;
            case 2:
                followTextView.setText(R.string.follow);
                followTextView.setSelected(true);
                result=false;
                break;
            case 3:
                followTextView.setText(R.string.follow_mutual);//相互关注
                followTextView.setSelected(false);
                result=true;
                break;
            default:
                result=false;
                break;
        }
        return result;

    }

    public void changeFollowState(TextView followTextView){
        // Reads followType before any flip to choose the new label and move the cached fan count
        // by one. Example: BE_FOLLOWED with 4 fans shows the mutual label and stores 5.
        final AuthorUser user = mPostPhotoDetail.authorUser;
        int fansCount = user.fansCount;
        switch (user.followType) {
            case FollowType.NONE:
                fansCount = fansCount + 1;
                followTextView.setText(R.string.followed);
                followTextView.setSelected(false);
                break;
            case FollowType.FOLLOWED:
                fansCount = fansCount - 1;
                followTextView.setText(R.string.follow);
                followTextView.setSelected(true);
                break;
            case FollowType.BE_FOLLOWED:
                fansCount = fansCount + 1;
                followTextView.setText(R.string.follow_mutual);
                followTextView.setSelected(false);
                break;
            case FollowType.BOTH:
                fansCount = fansCount - 1;
                followTextView.setText(R.string.follow);
                followTextView.setSelected(true);
                break;
            default:
                break;
        }
        // Only the fan count is written here; followType is left for doFollow or the rollback to
        // set.
        mPostPhotoDetail.authorUser.setFansCount(fansCount);
    }

    /**
     * 帖子点赞
     */
    private void likePost(int postID, final boolean isLike) {
        // mSupportChangeListener has already updated the model and label before this runs, so only
        // failure needs handling.
        ApiManager.getInstance(mContext).postPhotoLike(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(final Object object) {

            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                // Failure undoes the optimistic change. Example: likeCount 5, the user likes and
                // the model shows 6; if the request fails with isLike true, the count goes back to
                // 5 and isLiked to false.
                mPostPhotoDetail.isLiked = !isLike;
                int count = isLike ? mPostPhotoDetail.likeCount - 1 : mPostPhotoDetail.likeCount + 1;
                mPostPhotoDetail.likeCount = count;
                mHeaderViewHolder.mSupportTxt.setText(String.format(mContext.getString(R.string.community_format_support_count), count));
                // The checkbox is reset to the undone state through the same two-argument setter
                // used when the header is bound.
                mHeaderViewHolder.mSupportTxt.setOnCheckedChangeListener(!isLike, mSupportChangeListener);
                ToastUtils.show(mContext, "操作失败，请重新操作");
            }

            @Override
            public void onTaskFinish() {

            }
        }, postID, isLike);
    }

    /**
     * 点赞动画
     */
    private void anim(final ImageView view) {
        AnimationSet animSet = new AnimationSet(true);
        // 加载放大缩小动画
        Animation am = AnimationUtils.loadAnimation(mContext, R.anim.scale_button);
        animSet.addAnimation(am);
        animSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // 停止点击事件
                view.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view stays disabled for the animation plus 600 ms, so taps during that time
                // are not taken.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 600);
            }
        });
        view.startAnimation(animSet);
    }

    private void setUpHeadLayout(PostPhotoDetail detail) {

        // Tags and photos are rebuilt from the detail first, then counters, toggles and author
        // info.
        showTagsView(detail.tagList);
        showPhotosView(detail.photoList);

        mHeaderViewHolder.mTxtTime.setText(TimeUtils.formatTime(detail.createTime));
        mHeaderViewHolder.mTxtViewCount.setText(String.valueOf(detail.viewCount));
        mHeaderViewHolder.mTxtCommentCount.setText(String.valueOf(detail.replyCount));

        AuthorUser authorUser = detail.authorUser;

        mHeaderViewHolder.mCollectTxt.setText(
                String.format(mContext.getString(R.string.community_format_collect_count), detail.collectCount));
        // The collect toggle receives its saved state together with its listener; the support
        // toggle below is bound the same way.
        mHeaderViewHolder.mCollectTxt.setOnCheckedChangeListener(detail.isCollected, mCollectChangeListener);
        // The follow label comes from the author's followType, so authorUser must be set.
        setFollowState(mHeaderViewHolder.mFollowBtn, authorUser.followType);


        mHeaderViewHolder.mSupportTxt.setText(String.format(mContext.getString(R.string.community_format_support_count), detail.likeCount));
        mHeaderViewHolder.mSupportTxt.setOnCheckedChangeListener(detail.isLiked, mSupportChangeListener);

        mHeaderViewHolder.mShareTxt.setText(String.format(mContext.getString(R.string.community_format_share_count), detail.shareCount));
        mHeaderViewHolder.mShareTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePostPhoto();
            }
        });

        mHeaderViewHolder.mUserInfo.setUserInfo(authorUser);
        mHeaderViewHolder.mUserInfo.setUserDes(authorUser.signature);

        // addPictureData reads mPostPhotoDetail rather than detail; both callers set the field to
        // this same object before updateRecyler, so the two agree.
        addPictureData();
        mPostPhotoDetail = detail;
        // Mocha values are rendered first, then the container is hidden when the list is null or
        // empty and shown otherwise.
        PostMochaValueHelper.renderMochaValues(mHeaderViewHolder.mMochaValueContainer, detail.mochaValueList);
        if (detail.mochaValueList == null || detail.mochaValueList.size()==0) {
            mHeaderViewHolder.mMochaValueContainer.setVisibility(View.GONE);
        } else {
            mHeaderViewHolder.mMochaValueContainer.setVisibility(View.VISIBLE);
        }
        if (mFloorIndex > 0) {// 跳楼后标亮楼层
            lightFirstFloor();
        }

    }

    private void lightFirstFloor(){
        // Scrolls to the newest-title row through FloorScroller, then clears mFloorIndex so later
        // header rebuilds do not scroll again.
        FloorScroller scroller = new FloorScroller(mRecyclerView.getRecyclerView(), mAdapter);
        scroller.scrollToNewestTitle();
        mFloorIndex = 0;
    }

    private void showTagsView(List<Tag> tagList){
        // The tag item layout is set before the empty check, so it applies to every later showTags
        // call.
        mHeaderViewHolder.mVgTags.setTagResId(R.layout.view_tags_textview);
        // With no tags, both the tag icon and the tag row are hidden.
        if (tagList == null || tagList.isEmpty()) {

            mHeaderViewHolder.mTagImg.setVisibility(View.GONE);
            mHeaderViewHolder.mVgTags.setVisibility(View.GONE);
            return;
        }
        mHeaderViewHolder.mTagImg.setVisibility(View.VISIBLE);
        mHeaderViewHolder.mVgTags.setVisibility(View.VISIBLE);
        mHeaderViewHolder.mVgTags.showTags(tagList);
        mHeaderViewHolder.mVgTags.setOnItemClickListener(new TagsLayout.OnItemClickListener() {
            @Override
            public void onItemClick(TagsLayout layout, Tag tag) {
                // Tapping a tag logs an event and opens a tag search.
                TCAgent.onEvent(mContext, "po图详情页标签点击次数");
                NavigationHelper.openTagSearch(mContext, tag);
            }
        });
    }

    private void showPhotosView(List<PostPhoto> photoList){
        // A null list hides the photo area; an empty list shows it with no children.
        if (photoList == null) {
            mHeaderViewHolder.mVgPhotos.setVisibility(View.GONE);
            return;
        }
        mHeaderViewHolder.mVgPhotos.setVisibility(View.VISIBLE);
        // Views and both lookup structures are cleared so a reload starts from nothing.
        mHeaderViewHolder.mVgPhotos.removeAllViews();
        mImgPosition.clear();
        mImgs.clear();
        if (photoList != null&&photoList.size() >0) {
            int i= 0;
            for (final PostPhoto photo:photoList) {
                // Maps photo id to its position in mImgs. Example: photos with ids 7 and 9 give
                // {7: 0, 9: 1} and two URLs in that order, so tapping photo 9 opens the preview at
                // index 1. Two photos sharing an id both map to the later index.
                mImgPosition.put(photo.id, i++);
                mImgs.add(photo.picURL);
                View view = getPictureView(photo);
                if (view != null) {
                    mHeaderViewHolder.mVgPhotos.addView(view);
                }
            }
        }
    }

    /** 获取图片视图 */
    private View getPictureView(final PostPhoto photo) {
        if (photo == null) {
            return null;
        }

        // Inflated with no parent; showPhotosView adds it to the photo container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.community_activity_postphoto_picview, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image);
        ViewGroup vgContainer = (ViewGroup) view.findViewById(R.id.layout_container);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time from mImgPosition, which showPhotosView
                // filled for the current photo list.
                imageBrower(mImgPosition.get(photo.id), mImgs);
            }
        });

        loadImage(photo.picURL, imageView);

        // The photo's description text is bound into the same item view by PostMochaValueHelper.
        PostMochaValueHelper.bindContentText(photo.des, view, mContext);

        return view;
    }

    /** 加载图片 */
    private void loadImage(String image, SimpleDraweeView view) {

        // Only strings containing "http" are loaded, so null or other values leave the view empty;
        // the image is requested resized to the screen width and fit-centered.
        if (image != null && image.contains("http")) {
            Context context = view.getContext();
            int width = ViewUtil.getScreenWidth(context); // 图片宽度

            MyImageLoader.getInstance(context).loadResizedWithScaleType(view, image, width, ScalingUtils.ScaleType.FIT_CENTER);
        }
    }

    /*图片浏览*/
    private void imageBrower(int position, ArrayList<String> urls) {
        // The preview gets the whole URL list plus the index to start at.
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


    @Deprecated
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected Dialog onCreateDialog(int id, final Bundle bundle) {
        // Above API level 10 the builder uses the app's dialog theme; older versions use the
        // default one.
        AlertDialog.Builder builder=null;
        if (Build.VERSION.SDK_INT>10) {
            builder = new AlertDialog.Builder(this, R.style.dialog);
        }else{
            builder = new AlertDialog.Builder(this);
        }
        Dialog dialog = null;
        // Admin menu for the post; the chosen row is kept in mManagerWhich for the next dialog.
        if (id == DIALOG_MANAGER) {
            builder.setTitle("管理员功能，请慎重").setItems(R.array.oprations, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mManagerWhich = which;
                    LogUtils2.debug(this, "which to click = "+which);
                    dialog.dismiss();
                    // Row 8 opens the bill editor for the post itself, floor index 0; every other
                    // row asks for confirmation of that operation.
                    if (which == 8) {//编辑增减茶妖币
                        mManageFloorIndex = 0;
                        PostPhotoDetailActivity.this.showDialog(DIALOG_CHANGE_BILL);
                    } else {
                        PostPhotoDetailActivity.this.showDialog(DIALOG_MANAGE_POST);
                    }
                }
            }).setNegativeButton("取消", null);
            dialog = builder.create();
        } else if (id == DIALOG_MANAGE_POST) {
            // The label and the sent operation code come from parallel arrays at the same index.
            // Example: row 2 shows mOprations[2] and confirming sends mManagers[2].
            builder.setTitle("请确认操作").setMessage("确定 " + mOprations[mManagerWhich] + " 此贴吗?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            managePost(mManagers[mManagerWhich]);
                            removeDialog(DIALOG_MANAGE_POST);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    removeDialog(DIALOG_MANAGE_POST);
                }
            });
            dialog = builder.create();
        } else if (id == DIALOG_BLOCK_FLOOR) {
            // The message comes from the "opration" entry of the Bundle passed to showDialog;
            // confirming runs manageFloor on mBlockId.
            builder.setTitle("屏蔽楼层／回复").setMessage(bundle.getString("opration")).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    manageFloor();
                    removeDialog(DIALOG_BLOCK_FLOOR);
                }
            }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog(DIALOG_BLOCK_FLOOR);
                }
            });
            dialog = builder.create();
        } else if (id==DIALOG_CHANGE_BILL) {
            // The positive button runs changeBill only when a value was entered; otherwise it
            // shows a toast and hides the keyboard after 300 ms.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isBillValueValid()) {//handle bill changes
                        ViewUtil.hideKeyboard(PostPhotoDetailActivity.this);
                        changeBill();
                        removeDialog(DIALOG_CHANGE_BILL);
                    } else {
                        ToastUtils.show(mContext, "请输入正确的茶妖币数值");
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                ViewUtil.hideKeyboard(PostPhotoDetailActivity.this);
                            }
                        }, 300);
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog(DIALOG_CHANGE_BILL);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            ViewUtil.hideKeyboard(PostPhotoDetailActivity.this);
                        }
                    }, 300);
                }
            });
            // The body is attached after create so getChangeBillDialogBody can inflate with the
            // dialog's inflater and store the field views that changeBill reads.
            dialog=builder.create();
            ((AlertDialog) dialog).setView(getChangeBillDialogBody((AlertDialog) dialog));
            (dialog).setTitle("茶妖币操作");
        } else if (id == DIALOG_MANAGE_FLOOR) {
            // Floor admin menu: blocking reuses the caller's Bundle for the confirmation dialog,
            // and bill editing uses the current mManageFloorIndex.
            builder.setTitle("管理员功能，请慎重").setItems(new String[] { "屏蔽楼层","加减茶妖币" }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        mManagerWhich = BLOCK_FLOOR;
                        showDialog(DIALOG_BLOCK_FLOOR, bundle);
                    } else if (which == 1) {
                        showDialog(DIALOG_CHANGE_BILL);
                    }

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog(DIALOG_MANAGE_FLOOR);
                }
            });
            dialog = builder.create();
        } else if (id == DIALOG_CHOSEN_REPORT) {// chosen
            builder.setTitle("举报").setItems(
                    new String[] { "广告", "恶意灌水", "人身攻击", "欺诈", "色情", "违法犯罪", "其它" },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeDialog(DIALOG_CHOSEN_REPORT);
                            // Report reasons are sent 1-based: the seventh and last item gives 7
                            // and opens the free-text reason dialog, while items one to six go
                            // straight to confirmation. The value is stored in the caller's
                            // Bundle, which the next dialog reads.
                            int mWhich = which + 1;
                            bundle.putInt("which", mWhich);
                            if (mWhich == 7) {
                                showDialog(DIALOG_EDITE_REPORT, bundle);
                            } else {
                                showDialog(DIALOG_SURE_REPORT, bundle);
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog(DIALOG_CHOSEN_REPORT);
                }
            });
            dialog = builder.create();
        } else if (id == DIALOG_SURE_REPORT) {// which 对应 chosen
            builder.setTitle("举报").setMessage("确认举报？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeDialog(DIALOG_SURE_REPORT);
                            // report_type and report_id must have been put in the Bundle by
                            // whoever opened the report chain; missing keys read as 0.
                            int type = bundle.getInt("report_type");
                            int postID = bundle.getInt("report_id");
                            int mWhich = bundle.getInt("which");
                            // Preset reasons are sent with empty content text.
                            reportTask(type, postID, "", mWhich);

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog(DIALOG_SURE_REPORT);
                }
            });
            dialog = builder.create();

        } else if (id == DIALOG_EDITE_REPORT) {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int whichButton) {
                    // Only non-blank text is reported, and blank input shows a toast instead; in
                    // either case the keyboard is hidden again after 300 ms.
                    String content = mDirectText.getText().toString();
                    if (ViewUtil.isNotBlank(content)) {
                        ViewUtil.hideKeyboard(PostPhotoDetailActivity.this);
                        removeDialog(DIALOG_EDITE_REPORT);
                        int type = bundle.getInt("report_type");
                        int postID = bundle.getInt("report_id");
                        int mWhich = bundle.getInt("which");
                        reportTask(type, postID, mDirectText.getText().toString(), mWhich);
                    } else {
                        ToastUtils.showLong(mContext, "请输入举报理由");
                    }
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            ViewUtil.hideKeyboard(PostPhotoDetailActivity.this);
                        }
                    }, 300);

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog(DIALOG_EDITE_REPORT);
                    ViewUtil.hideKeyboard(PostPhotoDetailActivity.this);
                }
            });
            dialog=builder.create();
            ((AlertDialog) dialog).setView(getDirectFlooridDialog((AlertDialog) dialog, false));
            (dialog).setTitle("举报理由");

        } else if (id == DIALOG_FLOOR_REPLY) {// 回复
            // Reply menu: blocking marks mManagerWhich as a reply block and opens the block dialog
            // with the same Bundle; copying puts the Bundle's "copy" text on the clipboard.
            builder.setTitle("请选择要进行的操作").setItems(new String[] { "屏蔽回复", "复制回复" }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        mManagerWhich = BLOCK_FLOOR_REPLY;
                        showDialog(DIALOG_BLOCK_FLOOR, bundle);
                        removeDialog(DIALOG_FLOOR_REPLY);
                    } else {
                        ViewUtil.copyToClipboard(mContext, bundle.getString("copy"));
                        removeDialog(DIALOG_FLOOR_REPLY);
                    }

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog(DIALOG_FLOOR_REPLY);
                }
            });
            dialog = builder.create();
        }
        if (id==DIALOG_CHANGE_ZAN) {

        }
        // Checked after the chain above; mIsDeletePost picks both the message and the action.
        if (id == DIALOG_SURE_DELETE) {//确认要删除？
            String msg;
            if (mIsDeletePost) {
                msg = "确认删除本帖？";
            } else {
                msg = "确认删除本回复?";
            }
            builder.setTitle("提示").setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog(DIALOG_SURE_DELETE);
                    // Nothing is sent without privilege level. Post deletion uses the operation
                    // code at index 5 of mManagers; floor deletion blocks the Bundle's floor_id.
                    if (mAuthManager.hasPrivilegeLevel()) {
                        if (mIsDeletePost) {
                            managePost(mManagers[5]);
                        } else {
                            int floorId = bundle.getInt("floor_id");
                            blockFloor(floorId);
                        }
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog(DIALOG_SURE_DELETE);
                }
            });
            dialog = builder.create();
        } else if (dialog==null) {
            // Ids not built above fall back to the base implementation.
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    private  View getDirectFlooridDialog(AlertDialog dlg, boolean isNumberOnly) {
        // The inflated body holds the text field used for report reasons; isNumberOnly limits
        // input to digits.
        View view = dlg.getLayoutInflater().inflate(R.layout.view_direct_floor_dialog, null);
        mDirectText = (EditText) view.findViewById(R.id.floor_value);

        // 如果只需要输入数字
        if (isNumberOnly) {

            mDirectText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        return view;
    }

    private View getChangeBillDialogBody(AlertDialog dialog) {
        // Stores the radio buttons and text fields in activity fields for changeBill and
        // isBillValueValid.
        View dialogBody = dialog.getLayoutInflater().inflate(R.layout.dialog_add_remove_bill, null);
        mAddBill = (RadioButton) dialogBody.findViewById(R.id.add_mocha_bill);
        mRemoveBill = (RadioButton) dialogBody.findViewById(R.id.remove_mocha_bill);
        mBillValue = (EditText) dialogBody.findViewById(R.id.bill_value);
        mBillReason = (EditText) dialogBody.findViewById(R.id.bill_reason);
        return dialogBody;
    }

    protected void changeBill() {
        showLoadingLayout();
        final String billCount;
        // Removal is sent as the entered text with a leading minus. Example: 50 with remove
        // checked sends "-50"; with add checked it sends "50".
        if (mAddBill.isChecked()) {
            billCount=mBillValue.getText().toString();
        } else {
            billCount = "-"+mBillValue.getText().toString();
        }
        final String billReason = mBillReason.getText().toString();
        // mManageFloorIndex picks the floor, 0 for the post itself; when the request ends the
        // loading layout is hidden and the keyboard is hidden after 300 ms.
        ApiManager.getInstance(this).changeMochaBill(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {
                ToastUtils.show(mContext, "茶妖币操作成功");
            }
            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                ToastUtils.show(mContext, "操作失败，请重新操作");
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        ViewUtil.hideKeyboard(PostPhotoDetailActivity.this);
                    }
                }, 300);
            }
        }, billCount, billReason, mManageFloorIndex, 0, 0, 0, mPoID);

    }

    protected void managePost(String op) {
        showLoadingLayout();

        // Success only asks the user to refresh by hand; the page is not reloaded here.
        ApiManager.getInstance(this).managePost(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {
                ToastUtils.show(mContext, "操作成功，请手动刷新帖子");
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                ToastUtils.show(mContext, "操作失败，请重新操作");
            };

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            };
        }, op, mPoID, 3);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        // These dialogs depend on the Bundle given to showDialog, so each is removed from the
        // managed cache as it is prepared; the next showDialog then calls onCreateDialog again,
        // and its listeners capture the new Bundle.
        if (id == DIALOG_BLOCK_FLOOR) {
            removeDialog(DIALOG_BLOCK_FLOOR);
        } else if (id==DIALOG_MANAGE_FLOOR) {
            removeDialog(DIALOG_MANAGE_FLOOR);
        } else if (id==DIALOG_FLOOR_REPLY) {
            removeDialog(DIALOG_FLOOR_REPLY);
        }
    }

    protected boolean isBillValueValid() {
        String value = mBillValue.getText().toString();
        // Only emptiness is checked: any non-empty text, digits or not, counts as valid.
        if (value == null || value.equals("")) {
            return false;
        } else {
            return true;
        }
    }


    private CompoundButton.OnCheckedChangeListener mCollectChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Toggles before a detail has loaded are ignored.
            if (mPostPhotoDetail == null) {
                return;
            }
            mPostPhotoDetail.isCollected = isChecked;

            // Count and label change at once. Example: collectCount 3 and checked gives 4;
            // unchecking from 4 gives 3.
            int count = isChecked ? mPostPhotoDetail.collectCount + 1 : mPostPhotoDetail.collectCount - 1;
            mPostPhotoDetail.collectCount = count;
            mHeaderViewHolder.mCollectTxt.setText(String.format(mContext.getString(R.string.community_format_collect_count), count));

            // Sent with a null callback, so the result is not observed and nothing is rolled back.
            ApiManager.getInstance(mContext).collectPostPhoto(null, mPostPhotoDetail.id, isChecked);

            if (isChecked) {
                TCAgent.onEvent(getContext(), "社区-帖子详情页-收藏点击（次数）");
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mSupportChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Every toggle is logged as an analytics event, even when login is required.
            TCAgent.onEvent(mContext, "po图喜欢数");
            // When the user is not logged in, the checkbox is set back and the model stays the
            // same.
            if (!mAuthManager.isLoggedIn()) {
                mHeaderViewHolder.mSupportTxt.setOnCheckedChangeListener(!isChecked, this);
                Login.startLoginPage(mContext);
                return;
            }

            // Model and label are updated before likePost sends the request; likePost undoes them
            // on failure.
            mPostPhotoDetail.isLiked = isChecked;

            int count = isChecked ? mPostPhotoDetail.likeCount + 1 : mPostPhotoDetail.likeCount - 1;
            mPostPhotoDetail.likeCount = count;
            mHeaderViewHolder.mSupportTxt.setText(String.format(mContext.getString(R.string.community_format_support_count), count));
            likePost(mPostPhotoDetail.id, isChecked);
        }
    };

    /** 收藏 */
    private void collectPost(boolean collect) {
        // Sends a collect request for mPoID; all three callbacks are empty.
        ApiManager.getInstance(mContext).postPhotoCollect(new ApiManager.ResultCallBack() {

            @Override
            public void onTaskSuccess(Object object) {

            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {

            }
        }, mPoID, collect);
    }

    private void reportTask(int type, int id, String content, int mWhich) {
        // Only success shows feedback; failures pass silently.
        ApiManager.getInstance(mContext).userReport(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {
                ToastUtils.showLong(mContext, "举报成功");
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {

            }
        }, id, type, content, mWhich);
    }

    private void manageFloor() {
        // BLOCK_FLOOR blocks the whole floor, and any other mManagerWhich blocks a single reply;
        // both use mBlockId.
        if (mManagerWhich == BLOCK_FLOOR) {// 屏蔽楼层
            blockFloor(mBlockId);
        } else {// 屏蔽楼层回复
            blockFloorReply(mBlockId);
        }
    }

    private void blockFloor(int floorId) {
        showLoadingLayout();
        // Shows the loading layout until the request ends; the list is not refreshed, and the
        // toast asks the user to do it.
        ApiManager.getInstance(mContext).blockPostPhotoFloor(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object object) {
                ToastUtils.showLong(mContext,"删除成功，请刷新!");
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, floorId);
    }

    // 屏蔽回复
    private void blockFloorReply(int replyId) {
        showLoadingLayout();
        // Same flow as blockFloor, aimed at a single reply id.
        ApiManager.getInstance(mContext).blockPostPhotoFloorReply(new ApiManager.ResultCallBack() {

            @Override
            public void onTaskSuccess(Object object) {
                ToastUtils.showLong(mContext,"删除成功，请刷新!");
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, replyId);
    }

    private void showPublishShareDialog() {
        // One-shot: the flag is cleared before sharing, so later reloads such as pull-to-refresh
        // do not open the sheet again.
        if (!mShowShareDialog) {
            return;
        }
        mShowShareDialog = false;
        if (mShareManager == null) {
            mShareManager = new ShareManager(this);
        }
        // Shares with the loaded product list; only called after a detail has been stored.
        mShareManager.sharePhotoWithProducts(mPoID,mPostPhotoDetail.productList);
    }

    @Override
    public void onBackPressed() {
        // An open emoji panel is collapsed first, and that consumes the back press.
        if (mReplyInputManager != null && mReplyInputManager.collapseEmojiPanel()) {
            return;
        }
        super.onBackPressed();
    }



    @Override
    public ReplyInputManager getReplyInputManager() {
        return mReplyInputManager;
    }
    @Override
    public int getResourceAuthorId() {
        // Set from the author uid in updateRecyler.
        return mAdapter.getResourceAuthorId();
    }
    @Override
    public GroupInfoModel getGroupInfo() {
        // Stays null until a detail has loaded.
        return mPostPhotoDetail == null ? null : mPostPhotoDetail.groupInfo;
    }
    @Override
    public RecyclerViewBackTop getRecyclerBackTop() {
        return mBackTop;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving before initRecyclerView has run go only to the base class.
        if(mFloorResultHandler!=null){
            mFloorResultHandler.handleActivityResult(requestCode,resultCode,data);
        }
    }
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji keyboard events are forwarded to the reply input manager.
        mReplyInputManager.deleteEmojicon(v);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        mReplyInputManager.insertEmojicon(emojicon);
    }

    /**
     * Field holder for the header view; the generated binding assigns these package-visible fields
     * directly, so they cannot be private.
     */
    static class HeaderViewHolder {
        @BindView(R.id.time) TextView mTxtTime;
        @BindView(R.id.view_count) TextView mTxtViewCount;
        @BindView(R.id.comment_count) TextView mTxtCommentCount;
        @BindView(R.id.follow_btn) TextView mFollowBtn;
        @BindView(R.id.tags_layout) TagsLayout mVgTags;

        @BindView(R.id.photo_container) LinearLayout mVgPhotos;

        @BindView(R.id.tag_img) View mTagImg;

        @BindView(R.id.container) LinearLayout mContainer;
        @BindView(R.id.mocha_value_container) LinearLayout mMochaValueContainer;

        @BindView(R.id.user_info) UserInfoView mUserInfo;
        @BindView(R.id.post_detail_txt_collect) PresetCheckBox mCollectTxt;

        @BindView(R.id.post_detail_txt_support) PresetCheckBox mSupportTxt;
        @BindView(R.id.post_detail_txt_share) TextView mShareTxt;

    }
}
