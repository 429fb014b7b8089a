/*
 * Shows one subject: a header built from its content blocks, author, like, follow and share
 * counts, tags and recommended subjects, placed above a RecyclerView of comment floors with
 * pull-to-refresh and load-more. The subject id comes from a link intent, an int extra or a string
 * extra. loadData fetches the details, and onTaskSuccess stores them in mSubjectInfo and calls
 * updateRecyler to rebuild the floor list and the header. Like, follow and vote taps update the
 * views and mSubjectInfo first and then send their request. Reply input, floor operations and
 * floor screen results go through helpers created in init, and the inline video player in
 * mVideoView is torn down on pause, shortly after resume, and before a new video starts.
 */
package com.garrofen.mocha.module.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.TDEventModel;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.find.subject.SubjectListModel;
import com.garrofen.mocha.model.forum.vote.VoteChooseModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.postphoto.PostPhoto;
import com.garrofen.mocha.model.postphoto.PostPhotoDetail;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.shopping.Agent;
import com.garrofen.mocha.model.subject.SubjectInfoModel;
import com.garrofen.mocha.model.subject.data.SubjectDataListModel;
import com.garrofen.mocha.model.subject.data.SubjectDataPicModel;
import com.garrofen.mocha.model.subject.data.SubjectDataTextModel;
import com.garrofen.mocha.model.subject.data.SubjectDataVideoModel;
import com.garrofen.mocha.model.subject.vote.SubjectVoteWriteModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.adapter.DetailAdapter;
import com.garrofen.mocha.module.floor.FloorRecyclerAdapter;
import com.garrofen.mocha.module.floor.IFloorUIContainer;
import com.garrofen.mocha.module.floor.LightFloorDivider;
import com.garrofen.mocha.module.floor.ReplyInputManager;
import com.garrofen.mocha.module.floor.FloorDataChangeHandler;
import com.garrofen.mocha.module.floor.FloorOperationHandler;
import com.garrofen.mocha.module.floor.FloorActivityResultHandler;
import com.garrofen.mocha.module.floor.FloorReplyListener;
import com.garrofen.mocha.module.floor.scroll.FloorScroller;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.shopping.WantProductViews;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.module.video.VideoPlayer;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.utils.TextStyleUtil;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.ImageViewUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.UserInfoView;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.tag.TagsLayout;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 专题详情页
 */
@MLinkRouter(keys = {"subject_details"})
public class SubjectDetailsActivity extends BaseInitActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, IFloorUIContainer {
    // Intent extra keys shared by showSubjectDetailsActivity and init. The subject id travels
    // under "album_id", and the floor extra carries a floor index, not an id.
    public final static String EXTRAL_FLOOR_ID = "floor_id";
    public final static String EXTRAL_SUBJECT_ID = "album_id";
    // Set to the application context in init. Activities started through it, as in
    // showSubjectDetailsActivity, need FLAG_ACTIVITY_NEW_TASK because it is not an Activity.
    private Context mContext;
    private MyImageLoader mImageLoader;
    // Id of the shown subject. It is 0 until init resolves it and is replaced by the id of
    // restored details. Requests, reply and floor helpers, and analytics events here all use it.
    private int mSubjectId;
    // Created with the activity on the main thread, so runnables posted to it (the delayed video
    // stop in onResume and the re-enable in anim) run on the UI thread.
    private Handler mHandler = new Handler();

    @BindView(R.id.screen)
    ResizeRelativeLayout mRootView;
    @BindView(R.id.subject_recyclerview)
    CZRecyclerView mRecyclerview;
    @BindView(R.id.subject_detail_layout_input)
    ViewGroup mReplyLayout;//输入
    // Owns the reply input. It is created in initReplyManager, which init calls before
    // initRecyclerView because the list's touch and click listeners save its draft.
    private ReplyInputManager mReplyInputManager;
    // Applies floor changes to the list and adapter. It is passed to the reply listener, the
    // operation handler and the result handler, so it must exist before initRecyclerView runs.
    private FloorDataChangeHandler mFloorDataChangeListener;//数据回调



    // Opens the subject with floor index 0, so setupHeaderView does not jump to the newest floors.
    public static void showSubjectDetailsActivity(Context context, int subjectId) {
        showSubjectDetailsActivity(context, subjectId, 0);
    }

    public static void showSubjectDetailsActivity(Context context, int subjectId, int jumpFloorIndex) {
        Intent intent = new Intent(context, SubjectDetailsActivity.class);
        intent.putExtra(EXTRAL_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRAL_FLOOR_ID, jumpFloorIndex);
        // Callers in this class pass the application context, and Android refuses to start an
        // activity from a non-Activity context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 分享管理
     */
    private ShareManager mShareManager;

    /**
     * 刷新控件
     */
    @BindView(R.id.shopping_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * 滚动到顶部
     */
    @BindView(R.id.back_to_top)
    RecyclerViewBackTop mBackTop;

    /**
     * 返回键
     */
    @BindView(R.id.back)
    View mBack;

    /**
     * 分享键
     */
    @BindView(R.id.share)
    View mShare;


    /**
     * 头
     */
    static class HeaderViewHolder {

        @BindView(R.id.follow_btn)
        TextView mFollowBtn;//+关注

        @BindView(R.id.follow_image)
        ImageView mFollowImg;
        @BindView(R.id.follow_text)
        TextView mFollowCount;
        @BindView(R.id.like_image)
        ImageView mLikeImg;
        @BindView(R.id.like_text)
        TextView mLikeCount;
        @BindView(R.id.share_image)
        ImageView mShareImg;
        @BindView(R.id.share_text)
        TextView mShareText;
        @BindView(R.id.head_img)
        SimpleDraweeView mHeadImg;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.tag_layout)
        View mTagLayout;
        @BindView(R.id.tag_container)
        TagsLayout mTagContainer;
        @BindView(R.id.user_info)
        UserInfoView mUserInfo;
    }

    // The fields are filled when ButterKnife.bind runs on the inflated header in initRecyclerView.
    // Before that, every view field of the holder is null.
    HeaderViewHolder mHeaderViewHolder;

    // Adapter for the comment floors. It is created in init before initReplyManager and
    // initRecyclerView, which both pass it to helpers, and each load replaces its contents through
    // setList.
    private DetailAdapter mAdapter;
    /**
     * 视频播放器
     */
    private YVideoView mVideoView;

    /**
     * 是否要刷新列表
     */
    private boolean mShouldRefreshPostList;

    /**
     * 头部View
     */
    private View mHeaderView;

    /**
     * 正在投票的View
     */
    private View mVoteView;

    // Last loaded details, null until the first success or a restore. The header, sharing, and the
    // like, follow and vote handlers read and update it. onSaveInstanceState serializes it so that
    // a recreated activity can render without a request.
    private SubjectInfoModel mSubjectInfo;


    /**
     * 进入页面直接到某个楼层的索引
     */

    private int mJumpFloorIndex;


    /**
     * 楼层页面返回结果处理
     */

    private FloorActivityResultHandler mFloorResultHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tears down any inline player when leaving the screen and clears the field, so later
        // scroll checks skip it.
        stopPlayingVideo();
    }

    // Resolves the subject id, applies saved state, builds the helpers, and then either renders
    // restored details or requests them. Order matters: the adapter must exist before
    // initReplyManager, and the FloorDataChangeHandler created there must exist before
    // initRecyclerView passes it to the floor handlers.
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mContext = getApplicationContext();
        mImageLoader = MyImageLoader.getInstance(mContext);
        // Wires the back and share buttons and pull-to-refresh. A refresh calls loadData, whose
        // result arrives in onTaskSuccess and onTaskFinish.
        setupTitleBar();
        //1.初始化数据
        Intent intent = getIntent();
        // A link-routed VIEW intent carries the id in its data, which ViewUtil parses. This path
        // leaves mJumpFloorIndex at 0, so opening from a link never jumps to a floor.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            //Mlink
            mSubjectId = ViewUtil.parseIdFromIntent(intent);
        } else {
            //page intent
            mSubjectId = intent.getIntExtra(EXTRAL_SUBJECT_ID, 0);
            // Fallback when the int extra is absent: a String "id" extra is parsed. If that extra
            // is missing or not numeric, the id stays 0.
            if (mSubjectId == 0) {
                try {
                    mSubjectId = Integer.valueOf(getIntent().getStringExtra("id"));
                } catch (NumberFormatException e) {
                }
            }
            // A positive index makes setupHeaderView scroll to the newest floors once. It is also
            // sent with the details request.
            mJumpFloorIndex = intent.getIntExtra(EXTRAL_FLOOR_ID, 0);
        }
        //专题详情页展现
        TCAgent.onEvent(mContext, "专题详情页展现次数", mSubjectId + "");
        // On recreation the saved details take precedence: their id replaces the intent id, and
        // rendering below skips the network request.
        if (savedInstanceState != null) {
            mShouldRefreshPostList = savedInstanceState.getBoolean("refresh_flag");
            mSubjectInfo = (SubjectInfoModel) savedInstanceState.getSerializable("subjectInfo");
            if (mSubjectInfo != null) {
                mSubjectId = mSubjectInfo.id;
            }
        }
        //2. 初始化
        mAdapter = new DetailAdapter(new ArrayList<FloorModel>());

        initReplyManager();

        initRecyclerView();
        if (mSubjectInfo != null) {
            // Restored details render at once without a request. After that, fresh data comes from
            // pull-to-refresh.
            updateRecyler(mSubjectInfo);
        } else {
            loadData();
        }
        // The inherited mDataID gets the id as a string only after every source of the id,
        // including restored details, has been applied.
        mDataID = String.valueOf(mSubjectId);

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The header view is inflated with the RecyclerView as parent but not attached, so it gets
        // layout params suited to the list. It is then added through CZRecyclerView's header API.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.addItemDecoration(new LightFloorDivider(getContext()));
        mRecyclerview.setAdapter(mAdapter);
        // Any touch on the list saves the reply draft. Returning false lets the RecyclerView still
        // handle the touch for scrolling. The same listener is set again further down, and a View
        // keeps only the last one set.
        mRecyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mReplyInputManager.saveDraft();
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mReplyInputManager.saveDraft();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRecyclerview.addOnScrollListener(mScrollListener);


        mHeaderViewHolder = new HeaderViewHolder();
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_new_album_header, mRecyclerview, false);
        // Runs the generated HeaderViewHolder binding, which fills the holder's twelve view fields
        // from the header. setupHeaderView depends on them being set.
        ButterKnife.bind(mHeaderViewHolder, mHeaderView);
        mRecyclerview.addHeaderView(mHeaderView);


        mRecyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mReplyInputManager.saveDraft();
                return false;
            }
        });
        // Both handlers receive mFloorDataChangeListener, which is non-null here because
        // initReplyManager ran first in init. The constant 4 is the same value passed to the reply
        // listener and loadMoreData.
        mFloorResultHandler = new FloorActivityResultHandler(this, mSubjectId, 4, mAdapter, mFloorDataChangeListener);
        mAdapter.setFloorOperationListener(new FloorOperationHandler(this, this, mFloorDataChangeListener, mSubjectId, 4));

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mReplyInputManager.saveDraft();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Paging requests floors using mLastFloorIndex as the cursor. stopLoadMore in
        // mLoadMoreCallback ends the loading state.
        mRecyclerview.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        // Lets the back-to-top control scroll this list. The same control is given to floor
        // helpers through getRecyclerBackTop.
        mBackTop.setView(mRecyclerview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops any inline player 200 ms after the screen resumes, for example after returning
        // from the full-screen player opened by addVideoView.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopPlayingVideo();
            }
        }, 200);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so these values overwrite those init read from the
        // same bundle. mPosition is restored only here.
        mShouldRefreshPostList = savedInstanceState.getBoolean("refresh_flag");
        mSubjectInfo = (SubjectInfoModel) savedInstanceState.getSerializable("subjectInfo");
        mPosition = savedInstanceState.getInt("position");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys "subjectInfo", "refresh_flag" and "position" must match the reads in init and
        // onRestoreInstanceState.
        outState.putSerializable("subjectInfo", mSubjectInfo);
        outState.putBoolean("refresh_flag", mShouldRefreshPostList);
        outState.putInt("position", mPosition);
        super.onSaveInstanceState(outState);
    }


    /**
     * 标题栏
     */

    private void setupTitleBar() {
        // VdsAgent.onClick reports each instrumented click to the analytics SDK before the click's
        // own action runs.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onBackPressed();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //专题分享次数
                TCAgent.onEvent(mContext, "专题分享次数");
                shareSubject();
            }
        });
        // A refresh calls loadData again with the current mJumpFloorIndex, which lightFirstFloor
        // resets to 0 after the first jump.
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.mocha));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    // Does nothing before details arrive. The ShareManager is created once and reused, and it
    // shares by the id in the loaded details rather than mSubjectId.
    protected void shareSubject() {
        if (mSubjectInfo != null) {
            if (mShareManager == null) {
                mShareManager = new ShareManager(this);
            }
            mShareManager.shareVideoSubject(mSubjectInfo.id);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji picker events go straight to the reply input manager, which owns the input field.
        mReplyInputManager.deleteEmojicon(v);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        mReplyInputManager.insertEmojicon(emojicon);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_album_details;
    }

    private void updateRecyler(SubjectInfoModel subjectInfo) {
        // Renders loaded details. It passes the author uid (0 when there is no author) to the
        // adapter, fills the adapter with hot floors merged with normal floors, records the paging
        // cursor, and then rebuilds the header. A null argument changes nothing.
        if (subjectInfo != null) {
            int authorId = subjectInfo.author == null ? 0 : subjectInfo.author.uid;
            mAdapter.setResourceAuthorId(authorId);
            //合并评论
            List<FloorModel> floorList = FloorRecyclerAdapter.mergeAdapterList(
                    getContext(), subjectInfo.hotFloorList, subjectInfo.floorList);
            mAdapter.setList(floorList);
            //记录当前楼层索引
            if (!ListUtils.isEmpty(floorList)) {
                // The last floor's floorIndex becomes the cursor that loadMoreData sends. An empty
                // list keeps the previous cursor.
                mLastFloorIndex = ListUtils.getLast(floorList).floorIndex;
            }
            setupHeaderView();
        }
    }

    /**
     * 添加内容
     */

    private void setupHeaderView() {
        // Rebuilds the header from mSubjectInfo on every successful load. The content containers
        // are cleared before refilling, and each click listener is set again, replacing the
        // earlier one.
        if (mSubjectInfo != null) {
            // Tapping empty header space resets the reply input layout.
            mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mReplyInputManager.resetReplyLayout();
                }
            });
            final LinearLayout container = (LinearLayout) mHeaderView.findViewById(R.id.container);
            final View topDivider = mHeaderView.findViewById(R.id.top_divider);
            // Content blocks go into container in list order. topDivider's visibility depends on
            // the type of the first block.
            addPicturesData(container, mSubjectInfo.dataList, topDivider);


            LinearLayout ranContainer = (LinearLayout) mHeaderView.findViewById(R.id.recommend_container);
            View title = mHeaderView.findViewById(R.id.more_title);
            // The "more" title is hidden when there is nothing to recommend. ranContainer is
            // cleared in that case.
            if (mSubjectInfo.recommendList == null
                    || mSubjectInfo.recommendList.size() == 0) {
                title.setVisibility(View.GONE);
                ranContainer.removeAllViews();
            } else {
                title.setVisibility(View.VISIBLE);
                addRecommend(ranContainer, mSubjectInfo.recommendList);
            }

            TextView commentTitle = (TextView) mHeaderView.findViewById(R.id.comment_title);
            // Shows the comment label, a space and the count; for example, replyCount 12 gives the
            // label followed by " 12".
            commentTitle.setText(mContext.getResources().getString(R.string.comment) + " " +
                    mSubjectInfo.replyCount);

            //用户
            AuthorUser userInfo = mSubjectInfo.author;
            // Follow and fan views update only when an author exists; the follow click below
            // does nothing without one.
            if (userInfo != null) {
                mHeaderViewHolder.mUserInfo.setUserInfo(userInfo);
                // The fan text here is the count followed by the fans label. changeFollowState
                // later rewrites it with a different format string.
                mHeaderViewHolder.mFollowCount.setText(userInfo.fansCount + mContext.getResources().getString(R.string.mocha_fans));
                setFollowState(mHeaderViewHolder.mFollowImg, mHeaderViewHolder.mFollowBtn, userInfo.followType);
                setFollowImgStatus(userInfo);
            }
            mHeaderViewHolder.mTitle.setText(mSubjectInfo.title);

            ImageViewUtils.displayImage(mSubjectInfo.infoPicURL, mHeaderViewHolder.mHeadImg);
            mHeaderViewHolder.mLikeCount.setText(mSubjectInfo.likeCount + mContext.getResources().getString(R.string.like));
            // The server flags are ints, and any non-zero value shows the selected state.
            mHeaderViewHolder.mLikeImg.setSelected(mSubjectInfo.isLiked != 0);
            // This runs after setFollowState, so isFocused rather than followType decides the
            // follow image's final selected state. doFollowUser later sends that state.
            mHeaderViewHolder.mFollowImg.setSelected(mSubjectInfo.isFocused != 0);
            mHeaderViewHolder.mShareText.setText(mSubjectInfo.shareCount + mContext.getResources().getString(R.string.share_text));

            // One listener serves the follow image, follow button, like image and share image, and
            // dispatches by view id.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    switch (v.getId()){
                        case R.id.user_head:
                            ProfileActicvity.viewUserProfile(mContext, mSubjectInfo.author.uid);
                            break;
                        case R.id.follow_image:
                        case R.id.follow_btn:
                            // Following needs an author and a logged-in user. Without a login, the
                            // login page opens and nothing else changes.
                            if (mSubjectInfo.author == null) {
                                break;
                            }
                            if (!mAuthManager.isLoggedIn()) {
                                Login.startLoginPage(mContext);
                                break;
                            }
                            // The UI and mSubjectInfo flip first, and doFollowUser then sends the
                            // follow image's new selected state as the requested value. Swapping
                            // these two calls would send the old state.
                            changeFollowState(mHeaderViewHolder.mFollowImg, mHeaderViewHolder.mFollowBtn);
                            doFollowUser();
                            break;
                        case R.id.like_image:
                            TCAgent.onEvent(mContext, "专题喜欢数");
                            likeSubject();
                            break;
                        case R.id.share_image:
                            //专题分享次数
                            TCAgent.onEvent(mContext, "专题分享次数");
                            shareSubject();
                            break;
                    }
                }
            };
            mHeaderViewHolder.mFollowImg.setOnClickListener(listener);
            //喜欢
            mHeaderViewHolder.mLikeImg.setOnClickListener(listener);
            //分享
            mHeaderViewHolder.mShareImg.setOnClickListener(listener);

            //关注
            mHeaderViewHolder.mFollowBtn.setOnClickListener(listener);
            // Hides the whole tag area when the subject has no tags.
            addTagView(mHeaderViewHolder.mTagLayout,mHeaderViewHolder.mTagContainer, mSubjectInfo.tagList);

            // Only a positive jump index scrolls. lightFirstFloor resets the index, so later
            // reloads do not scroll again.
            if (mJumpFloorIndex > 0) {
                lightFirstFloor();
            }
        }
    }

    private void lightFirstFloor() {
        // Scrolls using the adapter's current floors, which updateRecyler set just before calling
        // setupHeaderView.
        FloorScroller floorScroller = new FloorScroller(mRecyclerview, mAdapter);
        floorScroller.scrollToNewestTitle();
        mJumpFloorIndex = 0;
    }

    private void setFollowImgStatus(AuthorUser sourceUser) {
        // The follow controls are disabled when the subject's author is the logged-in user, so the
        // follow click never fires for one's own subject.
        if (sourceUser.uid == mAuthManager.getUid()) {
            mHeaderViewHolder.mFollowImg.setEnabled(false);
            mHeaderViewHolder.mFollowBtn.setEnabled(false);
        } else {
            mHeaderViewHolder.mFollowImg.setEnabled(true);
            mHeaderViewHolder.mFollowBtn.setEnabled(true);
        }
    }

    /**
     * FollowState   关注状态
     *
     * @param followTypeView
     * @param followType     0 未关注，1 关注， 2 被关注，3互相关注
     */
    public void setFollowState(ImageView plusView, TextView followTypeView, int followType) {
        // NONE and BE_FOLLOWED show the follow text with the text view selected and the plus image
        // not selected. FOLLOWED and BOTH show the followed or mutual text with the plus image
        // selected. An unknown value leaves both views as they were.
        switch (followType) {
            case FollowType.NONE:
                followTypeView.setText(R.string.follow);
                followTypeView.setSelected(true);
                plusView.setSelected(false);
                break;
            case FollowType.FOLLOWED:
                followTypeView.setText(R.string.followed);
                followTypeView.setSelected(false);
                plusView.setSelected(true);
                break;
            case FollowType.BE_FOLLOWED:
                followTypeView.setText(R.string.follow);
                plusView.setSelected(false);
                followTypeView.setSelected(true);
                break;
            case FollowType.BOTH:
                followTypeView.setText(R.string.follow_mutual);
                followTypeView.setSelected(false);
                plusView.setSelected(true);
                break;
        }
    }

    /**
     * changeFollowState  动画时修改
     *
     * @param plusView
     */
    public void changeFollowState(ImageView plusView, TextView followTypeView) {
        // Flips the follow state locally before the request: NONE and FOLLOWED swap, and
        // BE_FOLLOWED and BOTH swap, adding or removing one fan. For example, BE_FOLLOWED with 20
        // fans becomes BOTH with 21. The author must be non-null, which the click handler checks.
        AuthorUser user = mSubjectInfo.author;
        int fansCount = user.fansCount;
        int followType = user.followType;
        switch (followType) {
            case FollowType.NONE:
                followTypeView.setText(R.string.followed);
                followTypeView.setSelected(false);
                plusView.setSelected(true);

                followType = FollowType.FOLLOWED;
                fansCount++;
                break;
            case FollowType.FOLLOWED:
                followTypeView.setText(R.string.follow);
                followTypeView.setSelected(true);
                plusView.setSelected(false);
                followType = FollowType.NONE;
                fansCount--;
                break;
            case FollowType.BE_FOLLOWED:
                followType = FollowType.BOTH;
                fansCount++;
                followTypeView.setText(R.string.follow_mutual);
                followTypeView.setSelected(false);
                plusView.setSelected(true);
                break;
            case FollowType.BOTH:
                followType = FollowType.BE_FOLLOWED;
                fansCount--;
                followTypeView.setText(R.string.follow);
                followTypeView.setSelected(true);
                plusView.setSelected(false);
                break;
        }
        // Writing the result back means the next toggle starts from it and saved instance state
        // keeps it. An unknown type keeps its state and count, but the count text is still
        // rewritten.
        mSubjectInfo.author.followType = followType;
        mSubjectInfo.author.setFansCount(fansCount);
        mHeaderViewHolder.mFollowCount.setText(String.format(getString(R.string.postphotodetail_format_fans), fansCount));
    }

    // Note that the click handler checks login before changeFollowState flips the UI.
    private void doFollowUser() {
        if (!mAuthManager.isLoggedIn()) {
            Login.startLoginPage(mContext);
            return;
        }
        // The animation disables the follow image until 600 ms after it ends, which blocks
        // repeated taps on it while the request goes out.
        anim(mHeaderViewHolder.mFollowImg);
        // changeFollowState has already flipped the image, so its selected state is the state
        // being requested. The value 9 and mSubjectId are passed to the API as they are.
        ApiManager.getInstance(this).followUser(null, mSubjectInfo.author.uid, mHeaderViewHolder.mFollowImg.isSelected(), 9, mSubjectId);
    }

    private void likeSubject() {
        if (!mAuthManager.isLoggedIn()) {
            Login.startLoginPage(mContext);
            return;
        }
        int likeCount;
        // Optimistic toggle: the image and count change before the request. For example, 10 likes
        // while not liked becomes 11 and selected, and a second tap returns to 10. The new count
        // is stored in mSubjectInfo so saved state keeps it.
        if (mHeaderViewHolder.mLikeImg.isSelected()) {
            mHeaderViewHolder.mLikeImg.setSelected(false);
            likeCount = mSubjectInfo.likeCount - 1;
        } else {
            mHeaderViewHolder.mLikeImg.setSelected(true);
            likeCount = mSubjectInfo.likeCount + 1;
        }
        mHeaderViewHolder.mLikeCount.setText(likeCount + mContext.getResources().getString(R.string.like));
        mSubjectInfo.likeCount = likeCount;
        anim(mHeaderViewHolder.mLikeImg);

        // Sends the new selected state, so the request matches what the user now sees.
        ApiManager.getInstance(this).likeSubject(null, mSubjectId,
                mHeaderViewHolder.mLikeImg.isSelected());
    }

    private void addPicturesData(LinearLayout container, List<SubjectDataListModel> dataList, View topDivider) {
        // Clearing first keeps repeated header rebuilds from stacking views. A null or empty list
        // leaves the container empty and topDivider as it was.
        container.removeAllViews();
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        SubjectDataListModel previousItem = dataList.get(0);
        // The divider above the content is hidden when the first block is type 2, 4 or 5. The
        // branches below build a picture, an external video and an inline video for those types.
        if (previousItem.dataType == 2
                || previousItem.dataType == 4
                || previousItem.dataType == 5) {
            topDivider.setVisibility(View.GONE);
        } else {
            topDivider.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < dataList.size(); i++) {
            final SubjectDataListModel item = dataList.get(i);
            // Each dataType builds one view: 0 text, 1 product, 2 picture, 3 post, 4 external
            // video, 5 inline video, 6 vote, 7 photo post, 8 subject, 9 divider and 10 title. A
            // builder that returns null adds nothing, and other types are skipped.
            if (item.dataType == 0) {
                View view = getTextView(item.dataText);
                if (view != null) {
                    container.addView(view);
                }
            }else if (item.dataType == 1) {
                //补充模块和产品id =  专题id
                //用户id =  专辑作者id
                Agent tentativeAgent = new Agent();
                tentativeAgent.agentDataID = mSubjectInfo.id;
                tentativeAgent.agentDataType = Agent.DATA_TYPE_SUBJECT;
                tentativeAgent.agentUserID = mSubjectInfo.author!=null
                       ?mSubjectInfo.author.uid:0;
                WantProductModel model = item.dataProduct;
                if (model != null) {
                    // WantProductViews adds the product view to container itself, so this branch
                    // has no addView. A null product adds nothing.
                    WantProductViews.addProductView(this, container, model, TDEventModel.newInstance(
                            mSubjectId,
                            "专题详情页",
                            "专题详情页"
                    ),true);
                }
            } else if (item.dataType == 2) {
                View imageView = getPictureView(item.dataPic);
                if (imageView != null) {
                    container.addView(imageView);
                }
            } else if (item.dataType == 3) {
                View view = SubjectAttachViews.createPostView(item, mContext, mSubjectId);
                if (view != null) {
                    container.addView(view);
                }
            } else if (item.dataType == 4) {
                View view = SubjectAttachViews.createExternalVideoView(item.dataInsideVideo,
                        mContext, mSubjectId);
                if (view != null) {
                    container.addView(view);
                }

            } else if (item.dataType == 5) {

                View view = SubjectAttachViews.createVideoView(item.dataInsideVideo, mContext,
                        mSubjectId, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // The tap first stops any playing inline video and then places a
                                // new player inside the tapped view. That view must be a
                                // RelativeLayout for the cast to succeed.
                                stopPlayingVideo();
                                addVideoView((RelativeLayout) v, item.dataInsideVideo);
                            }
                        });
                if (view != null) {
                    container.addView(view);
                }

            } else if (item.dataType == 6) {
                // A null content view makes getVoteView inflate a fresh vote layout.
                View view = getVoteView(item.dataVote, mContext, null);
                if (view != null) {
                    container.addView(view);
                }
            } else if (item.dataType == 7) {
                View view = getPostPhotoView(item.dataPhoto);
                if (view != null) {
                    container.addView(view);
                }
            } else if (item.dataType == 8) {
                View view = getSubjectView(item.dataSubject);
                if (view != null) {
                    container.addView(view);
                }
            } else if (item.dataType == 9) {
                View view = getDividerView();
                if (view != null) {
                    container.addView(view);
                }
            } else if (item.dataType == 10) {
                View view = getTitleView(item);
                if (view != null) {
                    container.addView(view);
                }
            }
        }
    }

    private View getVoteView(final VoteModel item, Context context, final View contentView) {
        // Binds a vote to a view. When contentView is null it inflates a new view; otherwise it
        // rebinds the given one, which voteSubject uses to show results in place. A null vote
        // returns null.
        if (item == null) {
            return null;
        }
        final View view;
        LayoutInflater lif = LayoutInflater.from(context);
        if (contentView == null) {
            view = lif.inflate(R.layout.view_subject_vote_radio, null);
        } else {
            view = contentView;
        }
        TextView voteInfoText = (TextView) view.findViewById(R.id.vote_message);
        TextView voteCountText = (TextView) view.findViewById(R.id.vote_count);
        TextView title = (TextView) view.findViewById(R.id.title);
        final TextView voteButton = (TextView) view.findViewById(R.id.vote_button);
        final LinearLayout checkboxContianer = (LinearLayout) view.findViewById(R.id.checkbox_container);
        final RadioGroup radioContainer = (RadioGroup) view.findViewById(R.id.radio_group);
        // The button is reset to visible first because a reused view may still have it hidden from
        // an earlier results state.
        voteButton.setVisibility(View.VISIBLE);
        int flag;
        String voteInfo;
        // Mode selection: a non-empty iVoteInfo switches to showing results (3) and hides the
        // button. Otherwise voteType 1 gives radio buttons (1), and any other value gives
        // checkboxes (2).
        if (item.iVoteInfo != null && !item.iVoteInfo.equals("")) {
            //显示投票统计
            flag = 3;
            voteInfo = mContext.getResources().getString(R.string.vote) + "(" + item.iVoteInfo + ")";
            voteButton.setVisibility(View.GONE);
        } else {
            if (item.voteType == 1) {
                //单选
                flag = 1;
                voteInfo = mContext.getResources().getString(R.string.vote_single);
            } else {
                //多选
                flag = 2;
                voteInfo = mContext.getResources().getString(R.string.vote_more);
            }
        }
        final int finalFlag = flag;
        // The listener captures this vote and its mode, so a rebind installs a new listener for
        // the new vote.
        voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!mAuthManager.isLoggedIn()) {
                    Login.startLoginPage(mContext);
                    return;
                }
                List<Integer> intList = getVoteWriteModel(finalFlag, radioContainer,
                        checkboxContianer, item);
                // An empty selection only shows a toast. Otherwise the view is kept in mVoteView
                // so that voteSubject's callback can rebind this same view with the returned vote.
                if (intList.size() == 0) {
                    ToastUtils.showToast(mContext, "要选选项喔~");
                } else {
                    mVoteView = view;
                    SubjectVoteWriteModel model = new SubjectVoteWriteModel();
                    model.itemIDList = intList;
                    model.videoSubjectID = mSubjectId;
                    model.voteID = item.id;
                    voteSubject(model);
                }
            }
        });
        voteInfoText.setText(voteInfo);
        voteCountText.setText(item.voteCount + mContext.getResources().getString(R.string.vote_count));
        title.setText(item.title + "");
        List<VoteChooseModel> chooseList = item.itemList;
        // Both option containers are cleared so that a rebound view holds only the new options.
        radioContainer.removeAllViews();
        checkboxContianer.removeAllViews();
        if (chooseList != null) {
            for (int i = 0; i < chooseList.size(); i++) {
                // Visibility is set per option, so a vote with no options leaves both containers
                // as they were.
                switch (flag) {
                    case 1:
                        radioContainer.setVisibility(View.VISIBLE);
                        checkboxContianer.setVisibility(View.GONE);
                        radioContainer.addView(getRadioButtonView(lif, i, chooseList.get(i)));
                        break;
                    case 2:
                        radioContainer.setVisibility(View.GONE);
                        checkboxContianer.setVisibility(View.VISIBLE);
                        checkboxContianer.addView(getCheckBoxView(lif, i, chooseList.get(i)));
                        break;
                    case 3:
                        radioContainer.setVisibility(View.GONE);
                        checkboxContianer.setVisibility(View.VISIBLE);
                        checkboxContianer.addView(getVoteResultView(lif, i, chooseList.get(i)));
                        break;
                }
            }
        }
        return view;
    }

    private void anim(final ImageView target) {
        // Plays the scale animation on target and keeps target disabled from the start until 600
        // ms after the end, posted on mHandler. This stops rapid repeat taps on like and follow.
        AnimationSet as = new AnimationSet(true);
        Animation scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_button);
        as.addAnimation(scaleAnimation);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                target.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        target.setEnabled(true);
                    }
                }, 600);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        target.startAnimation(as);
    }

    @Override
    protected void loadData() {
        // Asynchronous request with this activity as the callback, so results arrive in
        // onTaskSuccess, onTaskFailed and onTaskFinish. mJumpFloorIndex is sent as well and is 0
        // after the first jump.
        ApiManager.getInstance(this).getSubjectDetailsData(this, mSubjectId, mJumpFloorIndex);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // A null result keeps the old details and header. Otherwise the details are replaced and
        // the list and header are rebuilt.
        SubjectInfoModel info = (SubjectInfoModel) data;
        if (info != null) {
            mSubjectInfo = info;
            updateRecyler(mSubjectInfo);
        }
    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
    }

    @Override
    public void onTaskFinish() {
        // Stops the pull-to-refresh spinner when a request ends. mLoadMoreCallback calls this
        // method too.
        mRefresh.setRefreshing(false);
    }

    private void voteSubject(SubjectVoteWriteModel model) {
        // The loading layout stays up until this callback's onTaskFinish hides it.
        showLoadingLayout();
        ApiManager.getInstance(mContext).voteSubject(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                VoteModel newVote = (VoteModel) data;
                if (newVote != null) {
                    if (mVoteView != null) {
                        // Rebinds the vote view that was tapped, which switches to results form
                        // when the returned vote has a non-empty iVoteInfo.
                        getVoteView(newVote, mContext, mVoteView);
                    }
                    if (mSubjectInfo != null) {
                        List<SubjectDataListModel> list = mSubjectInfo.dataList;
                        if (list != null) {
                            // The returned vote replaces the one with the same id in
                            // mSubjectInfo.dataList, so a header rebuilt from these details, such
                            // as after a restore, shows the new state.
                            for (SubjectDataListModel nListModel : list) {
                                if (nListModel.dataVote != null) {
                                    if (nListModel.dataVote.id == newVote.id) {
                                        //这里返回的数据改了data model
                                        nListModel.dataVote = newVote;
                                    }
                                }
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, model);
    }

    private List<Integer> getVoteWriteModel(int flag, RadioGroup radioContainer,
                                            LinearLayout checkboxContianer, VoteModel item) {
        // Collects the ids of the checked options. Child i maps to item.itemList.get(i) because
        // getVoteView added one child per option in list order. Mode 3 yields an empty list.
        List<Integer> list = new ArrayList<Integer>();
        if (flag == 1) {
            for (int i = 0; i < radioContainer.getChildCount(); i++) {
                RadioButton rb = (RadioButton) radioContainer.getChildAt(i);
                if (rb.isChecked()) {
                    list.add(item.itemList.get(i).id);
                }
            }
        } else if (flag == 2) {
            for (int i = 0; i < checkboxContianer.getChildCount(); i++) {
                CheckBox cb = (CheckBox) checkboxContianer.getChildAt(i);
                if (cb.isChecked()) {
                    list.add(item.itemList.get(i).id);
                }
            }
        }
        return list;
    }

    private View getCheckBoxView(LayoutInflater lif, int i, VoteChooseModel vcm) {
        CheckBox checkBox = (CheckBox) lif.inflate(R.layout.view_vote_checkbox, null);
        // The label is the 1-based position, a dot and the name; for example, the first option
        // named Red shows "1.Red".
        checkBox.setText((i + 1) + "." + vcm.name);
        checkBox.setId(i);
        return checkBox;
    }

    private View getRadioButtonView(LayoutInflater lif, int i, VoteChooseModel vcm) {
        RadioButton radioButton = (RadioButton) lif.inflate(R.layout.view_vote_radio_item, null);
        // Ids 0 to n-1 follow the option index. Inside a RadioGroup, each radio button needs a
        // distinct id for only one of them to stay checked.
        radioButton.setId(i);
        radioButton.setText((i + 1) + "." + vcm.name);
        return radioButton;
    }

    private View getVoteResultView(LayoutInflater lif, int i, VoteChooseModel vcm) {
        View view = lif.inflate(R.layout.view_vote_result, null);
        TextView title = (TextView) view.findViewById(R.id.vote_title);
        ProgressBar voteProgress = (ProgressBar) view.findViewById(R.id.vote_progress);
        TextView votePercent = (TextView) view.findViewById(R.id.vote_percent);
        TextView voteCount = (TextView) view.findViewById(R.id.vote_result_count);
        // votePercent must be an integer with an optional "%": "35%" sets progress 35, while other
        // text makes parseInt throw.
        voteProgress.setProgress(Integer.parseInt(vcm.votePercent.replace("%", "")));
        votePercent.setText(vcm.votePercent);
        voteCount.setText(vcm.voteCount + mContext.getResources().getString(R.string.people));
        title.setText((i + 1) + "." + vcm.name);
        return view;
    }

    private View getPictureView(final SubjectDataPicModel picModel) {
        if (picModel == null) {
            return null;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_album_attach_pic, null);
            SimpleDraweeView imageView
                    = (SimpleDraweeView) view.findViewById(R.id.image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //图片点击次数
                    TCAgent.onEvent(mContext, "专题图片点击次数");
                    picClick(picModel);
                }
            });
            // Returns null when bindAspectImage reports that the image could not be bound, so
            // nothing is added for that block.
            if (!SubjectAttachViews.bindAspectImage(picModel.picURL, imageView)) {
                return null;
            } else {
                return view;
            }
        }
    }

    private View getTitleView(SubjectDataListModel model) {
        View view = null;
        if (model != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_subject_title, null);
            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(model.dataInfo);
        }
        return view;
    }

    private View getDividerView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_subject_divider, null);
    }

    private View getPostPhotoView(final PostPhotoDetail postPhotoDetail) {
        View view = null;
        if (postPhotoDetail != null) {
            List<PostPhoto> list = postPhotoDetail.photoList;
            view = LayoutInflater.from(mContext).inflate(R.layout.view_subject_postphoto, null);
            SimpleDraweeView picPost = (SimpleDraweeView) view.findViewById(R.id.photo);
            TextView commentCountText = (TextView) view.findViewById(R.id.comment_count);
            TextView readCountText = (TextView) view.findViewById(R.id.read_count);
            UserHeadView headImg = (UserHeadView) view.findViewById(R.id.head_img);
            TextView nameText = (TextView) view.findViewById(R.id.name);
            commentCountText.setText("" + postPhotoDetail.replyCount);
            readCountText.setText("" + postPhotoDetail.viewCount);
            // The first photo is used as the thumbnail. A post with no photos leaves the image
            // empty.
            if (list != null && list.size() != 0) {
                PostPhoto pp = list.get(0);
                if (pp != null) {
                    MyImageLoader.getInstance(this).loadSmall(picPost, pp.picURL);
                }
            }
            AuthorUser user = postPhotoDetail.authorUser;
            if (user != null) {
                nameText.setText(user.name);
                headImg.setHeadInfo(user);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Map<String, String> map = new HashMap<>();
                    map.put("专题详情页", "" + postPhotoDetail.id);
                    TCAgent.onEvent(mContext,"专题详情po图点击次数",""+mSubjectId,map);

                    // Opens the photo post by its own id. The event above records that id against
                    // this subject.
                    PostPhotoDetailActivity.showPostPhotoDetails(mContext, postPhotoDetail.id);
                }
            });
        }
        return view;
    }

    private View getSubjectView(final SubjectListModel subject) {
        View view = null;
        if (subject == null) {
            return null;
        }
        view = LayoutInflater.from(mContext).inflate(R.layout.view_subject_subject_item, null);
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.image);
        TextView lookText = (TextView) view.findViewById(R.id.look_text);
        TextView likeText = (TextView) view.findViewById(R.id.like_text);
        TextView productText = (TextView) view.findViewById(R.id.product_text);
        TextView timeText = (TextView) view.findViewById(R.id.time_text);
        image.setImageDrawable(null);
        ImageViewUtils.displayImage(subject.listPicURL, image);
        lookText.setText(subject.viewCount + "");
        likeText.setText(subject.likeCount + "");
        productText.setText(subject.productCount + "");
        timeText.setText(TimeUtils.formatTime(subject.createTime));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Map<String, String> map = new HashMap<>();
                map.put("专题详情页", "" + subject.id);
                TCAgent.onEvent(mContext,"专题详情专题点击次数",""+mSubjectId,map);
                // Opens another instance of this activity for the listed subject through
                // showSubjectDetailsActivity. The application context passed here is why that
                // method adds FLAG_ACTIVITY_NEW_TASK.
                showSubjectDetailsActivity(mContext, subject.id);
            }
        });
        return view;
    }

    private void addTagView(View root, TagsLayout tagsLayout, List<Tag> tagList) {
        // Hides both the wrapper and the tags when there are none, and otherwise shows both.
        // Tapping a tag opens a tag search.
        if (tagList == null || tagList.size() == 0) {
            root.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
            return;
        }
        tagsLayout.setVisibility(View.VISIBLE);
        root.setVisibility(View.VISIBLE);
        tagsLayout.setTagResId(R.layout.view_tags_textview);
        tagsLayout.showTags(tagList);
        tagsLayout.setOnItemClickListener(new TagsLayout.OnItemClickListener() {
            @Override
            public void onItemClick(TagsLayout tagsLayout, Tag item) {
                NavigationHelper.openTagSearch(mContext, item);
            }
        });
    }

    private View getTagView(List<Tag> tagList) {
        // Builds a standalone tag block in its own layout, filled through setListTag rather than
        // showTags.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_tag_text, null);
        TagsLayout tagsLayout = (TagsLayout) view.findViewById(R.id.tags_layout);
        tagsLayout.setTagResId(R.layout.view_tags_textview);
        tagsLayout.setListTag(tagList);
        tagsLayout.setOnItemClickListener(new TagsLayout.OnItemClickListener() {
            @Override
            public void onItemClick(TagsLayout tagsLayout, Tag item) {
                NavigationHelper.openTagSearch(mContext, item);
            }
        });
        return view;
    }

    /**
     * 点击图片所做的功能
     *
     * @param model SubjectDataPicModel
     */
    private void picClick(SubjectDataPicModel model) {
        // Follows a picture's redirect. redirectDataInfo is parsed to an int id for most targets
        // ("123" gives 123, and non-numeric text gives 0) but is used raw as a URL for type 4.
        // Types without a case, such as 5, do nothing.
        if (model != null) {
            int intId = 0;
            try {
                // Integer.valueOf(null) also throws NumberFormatException, so a null
                // redirectDataInfo leaves the id at 0.
                intId = Integer.valueOf(model.redirectDataInfo);
            } catch (NumberFormatException e) {
            }
            switch (model.redirectDataType) {
                case 1:
                    // "视频"
                    VideoNavigator.open(mContext, model.isVertical, intId);
                    break;
                case 2:
                    // "专辑"
                    OldAlbumActivity.openOldAlbumActivity(mContext, intId);
                    break;
                case 3:
                    // "日记"
                    PostDetailsActivity.start(mContext, intId);
                    break;
                case 4:
                    // "外链"
                    Browser.openUrl(model.redirectDataInfo, mContext);
                    break;
                case 6:
                    // "专题"
                    showSubjectDetailsActivity(mContext, intId);
                    break;
                default:
                    break;
            }
        }
    }

    private View getTextView(SubjectDataTextModel dataTextModel) {
        View view = null;
        if (dataTextModel != null) {
            // A view is returned even for empty text, with the content hidden, so an empty text
            // block still takes its place. A null model returns null.
            view = LayoutInflater.from(mContext).inflate(R.layout.view_subject_text, null);
            TextView contentTxt = (TextView) view.findViewById(R.id.content);
            if (dataTextModel.textData != null && dataTextModel.textData.length() > 0) {
                if (contentTxt.getVisibility() == View.GONE) {
                    contentTxt.setVisibility(View.VISIBLE);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(dataTextModel.textData);
                TextStyleUtil.setStyledText(contentTxt, builder);
            } else {
                if (contentTxt.getVisibility() == View.VISIBLE) {
                    contentTxt.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    /***
     * 添加推荐专题到底部
     *
     * @param container
     */
    private void addRecommend(LinearLayout container, List<SubjectListModel> list) {
        // Clearing first avoids duplicates across header rebuilds. A null subject is skipped
        // because getSubjectView returns null for it.
        container.removeAllViews();
        if (list == null || list.size() <= 0) {
            return;
        }
        for (SubjectListModel subject : list) {
            View view = getSubjectView(subject);
            if (view != null) {
                container.addView(view);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler exists once initRecyclerView has run. It passes results from floor screens
        // to the floor helpers and the adapter.
        if (mFloorResultHandler != null) {
            mFloorResultHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 在已有播放实例上添加视频播放界面
     *
     * @param parent
     * @param model
     */
    private void addVideoView(final RelativeLayout parent, final SubjectDataVideoModel model) {
        // Creates a fresh autoplaying player inside parent. The click handler stops any earlier
        // player first, so mVideoView refers to the newest one.
        mVideoView = new YVideoView(this);
        mVideoView.setAutoPlay(true);
        mVideoView.setCanAdjust(true);
        mVideoView.showLoadingIndicator();
        mVideoView.setBackgroundColor(getResources().getColor(R.color.black));
        mVideoView.setVideoCoverBackgroundColor(R.color.black);
        mVideoView.setVideoUrl(model.videoViewURL);
        mVideoView.setOnCompletionListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // On completion, and likewise on error, every child of the tapped view is removed,
                // not only the player. The field is cleared so scroll checks and stopPlayingVideo
                // skip it.
                parent.removeAllViews();
                mVideoView = null;
            }
        });
        mVideoView.setOnErrorListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                parent.removeAllViews();
                mVideoView = null;

                // Returning false reports the error as not handled to the player library.
                return false;
            }
        });
        mVideoView.setFullScreenClickListener(new YVideoView.OnFullScreenClickListener() {
            @Override
            public void click() {
                // The full-screen player opens for a result and receives the current position, so
                // playback can continue from there.
                VideoPlayer.openVideoPlayerForResult(
                        SubjectDetailsActivity.this
                        , model.picURL
                        , model.videoViewURL
                        , null
                        , mVideoView.getCurrentPosition());
            }
        });
        parent.addView(mVideoView);
    }

    /**
     * 判断视屏播放界面是否出了recyclerView可视区域
     *
     * @return true：已经移除可视范围
     */
    public boolean isPlayingVideoOutofScreen(int recyclerViewHeight) {
        // True when the player lies wholly above the status bar line or starts below the visible
        // list. For example, with a status bar of 60 and a list height of 1600, a top of -300 with
        // height 300 ends at 0, which is at most 60, so it is out; a top of 1700 is at least 1660,
        // so it is out too. It returns false when there is no player.
        boolean isOutOfScreen = false;
        if (mVideoView != null) {
            int[] location = new int[2];
            mVideoView.getLocationOnScreen(location);
            int statusBarHeight = ViewUtil.getStatusBarHeight(mContext);
            if ((location[1] + mVideoView.getHeight() <= statusBarHeight)
                    || (location[1] >= (statusBarHeight + recyclerViewHeight))) {
                isOutOfScreen = true;
            }
        }
        return isOutOfScreen;
    }

    public void stopPlayingVideo() {
        if (mVideoView != null) {
            // Stops playback and then removes every child of the player's parent. The player must
            // still be attached, since getParent is cast and used without a check.
            mVideoView.stopPlayBack();
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            parent.removeAllViews();
            mVideoView = null;
        }
    }

    public void pausePlayingVideo() {
        // Only pauses. Unlike stopPlayingVideo, the player stays in place and mVideoView is kept.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * 滑动过程监听: 当视频播放器已经移出recyclerView的可视范围时,暂停播放.
     */
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Checked on every scroll step, using the list's measured height as the bottom of the
            // visible area.
            if (isPlayingVideoOutofScreen(mRecyclerview.getMeasuredHeight())) {
                pausePlayingVideo();
            }
        }
    };

    // *********************************评论相关********************************
    private int mLastFloorIndex = 0;
    // Carried through saved instance state under "position".
    private int mPosition;
    private ApiManager.ResultCallBack mLoadMoreCallback = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object result) {
            // Load-more results are appended, and the cursor moves to the last appended floor. An
            // empty page keeps the cursor.
            List<FloorModel> data = (List<FloorModel>) result;
            mAdapter.addList(data);
            // 记录最后楼层的索引
            if (!ListUtils.isEmpty(data)) {
                mLastFloorIndex = ListUtils.getLast(data).floorIndex;
            }
        }

        @Override
        public void onTaskFailed(GsonModel o) {
            // On failure, the activity's onTaskFinish stops the refresh spinner. This callback's
            // own onTaskFinish also ends the list's load-more state.
            SubjectDetailsActivity.this.onTaskFinish();
        }

        @Override
        public void onTaskFinish() {
            mRecyclerview.stopLoadMore();
            SubjectDetailsActivity.this.onTaskFinish();
        }
    };

    private void loadMoreData() {
        // Requests floors by the subject id as a string, the same constant 4 used by the floor
        // helpers, and the last seen floor index. Results go to mLoadMoreCallback.
        ApiManager.getInstance(getContext())
                .getSourceMoreFloors(
                        String.valueOf(mSubjectId),
                        4,
                        mLastFloorIndex,
                        mLoadMoreCallback);
    }

    @Override
    public ReplyInputManager getReplyInputManager() {
        return mReplyInputManager;
    }

    @Override
    public int getResourceAuthorId() {
        // Delegates to the adapter, which updateRecyler set from the author's uid. It is 0 before
        // loading or when there is no author.
        return mAdapter.getResourceAuthorId();
    }

    @Override
    public GroupInfoModel getGroupInfo() {
        // Returns a new, empty model on each call.
        return new GroupInfoModel();
    }

    @Override
    public RecyclerViewBackTop getRecyclerBackTop() {
        return mBackTop;
    }

    private void initReplyManager() {
        // Creates the reply input bound to the root, input layout and list, plus the
        // FloorDataChangeHandler that applies floor changes to the list and adapter. That handler
        // is shared with the reply listener here and with the floor handlers in initRecyclerView.
        mReplyInputManager = new ReplyInputManager(this, mRootView, mReplyLayout, mRecyclerview, mSubjectId);
        mFloorDataChangeListener = new FloorDataChangeHandler(mRecyclerview, mAdapter);
        mReplyInputManager.setReplyInputListener(new FloorReplyListener(
                this, mFloorDataChangeListener, this, mSubjectId, 4));
    }
}
