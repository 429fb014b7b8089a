/*
 * Shows one answer at a time in a swipeable pager, where the pages are the IDs of the sibling
 * answers around a starting answer. The first ID request (with the activity as callback) returns
 * an ascending list that goes before the start ID and a descending list that goes after it.
 * Together they build mIDList and the parallel mAnswerIDList that backs the pager. When the user
 * swipes onto a marked flag ID, AnswerIdListCallback fetches more IDs from that end and splices
 * them in. Per-answer details arrive later through updateIDList and fill the header, the follow
 * button and the collect/agree/comment bar for the page that is showing.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.question.AnswerIDListModel;
import com.garrofen.mocha.model.question.AnswerInfoModel;
import com.garrofen.mocha.model.question.AnswerListModel;
import com.garrofen.mocha.model.question.result.AnswerIDModel;
import com.garrofen.mocha.module.community.AnswerActionSheetListener;
import com.garrofen.mocha.module.community.manager.ManageActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.UserInfoView;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 回答详情
 */
@MLinkRouter(keys = {"answer_details"})
public class AnswerDetailActivity extends BaseNetActivity {

    // Request code under which a child screen's RESULT_OK makes onActivityResult refresh the
    // fragment of the current page.
    public static final int REQUEST_CODE_UPDATE_REPLY = 2001;
    public static final String EXTRA_TITLE = "question_title";
    public static final String EXTRA_ANSWER_ID = "answer_id";
    public static final String EXTRA_QUES_ID = "question_id";
    @BindView(R.id.title)
    TextView mTitleTxt;

    @BindView(R.id.user_head)// 用户头像
            UserInfoView mUserHead;

    @BindView(R.id.collect_question_txt)
    TextView mCollectQuestionTxt;// 收藏

    @BindView(R.id.agree_question_txt)
    TextView mAgreeQuestionTxt;// 赞同

    @BindView(R.id.comment_question_txt)
    TextView mCommentQuestionTxt;// 回复

    @BindView(R.id.question_viewpager)
    ViewPager mViewpager;

    @BindView(R.id.toor_title_bar)
    TitleBar mToorTitleBar;

    @BindView(R.id.follow_btn)
    FollowView mFollowBtn;

    @BindView(R.id.top_layout)
    LinearLayout mTopLayout;// 问题显示区域

    @BindView(R.id.button_layout)
    LinearLayout mButtonLayout;// 问题操作

    @BindView(R.id.appBar)
    AppBarLayout mAppBar;

    // Built anew on every successful first ID load. Later batches are handed to it through
    // setGroups so it sees the grown list.
    private AnswerPageAdapter mAdapter;
    // One model per page, kept in the same order as mIDList. Each entry gets its infoModel only
    // when its details arrive, so infoModel may still be null for pages not yet loaded.
    private ArrayList<AnswerIDListModel> mAnswerIDList = new ArrayList<>();

    //已读ID集合
    private List<Integer> mReadIDList = new ArrayList<>();
    // Answer IDs in page order. The first load resets it to the start ID, and later batches go at
    // the front (ascending) or back (descending), so list positions match pager positions.
    private List<Integer> mIDList = new ArrayList<>();
    // Pager position of the answer that is showing. Every header action reads mAnswerIDList at
    // this index.
    private int mCurrentAnswer = 0;//当前回答
    // Stays 0 until it comes from the intent or from loaded details. onPause skips the read report
    // while it is 0.
    private int mQuestionId = 0;
    private int mAnswerID = 0;
    // Set just before each extra load so AnswerIdListCallback knows which response list to splice
    // in and at which end.
    private int mOrderType = -1;//-1首次加载，0升序加载ASC，1降序加载DESC
    // In-flight guard. While true, onPageSelected starts no new load, so at most one extra ID
    // request runs at a time.
    private boolean mIsLoadIds = false;//是否加载ID数据
    private String mTitle;
    private boolean mCanAscLoad = true; //记录是否可以继续升序加载
    private boolean mCanDescLoad = true; //记录是否可以继续降序加载
    public static final int ORDERTYPE_DEFAULT = -1;
    public static final int ORDERTYPE_ASC = 0;
    public static final int ORDERTYPE_DESC = 1;

    // 起始距离List两端的个数进行数据加载
    public static final int PAGE_LOAD_FLAG = 5;
    // ID whose page, once selected, starts the next ascending load. 0 means no trigger, because
    // the last ascending batch had fewer than 10 IDs.
    private int mAscLoadFlagID = 0;
    // Same as the ascending flag but for the descending end of the list, with 0 likewise meaning
    // no trigger.
    private int mDescLoadFlagID = 0;

    // Opens the screen for a result with a known title, so the caller can react when it closes.
    public static void showAnswerDetails(Activity activity, int answerId, String title, int requstCode) {
        Intent intent = new Intent(activity, AnswerDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ANSWER_ID, answerId);
        activity.startActivityForResult(intent, requstCode);
    }

    // FLAG_ACTIVITY_NEW_TASK is added because the context may not be an Activity, and Android
    // needs that flag to start an activity from a non-Activity context. No title is passed, so the
    // title text stays blank until updateIDList sets it.
    public static void showAnswerDetails(Context context, int answerId) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra(EXTRA_ANSWER_ID, answerId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.answer_detail_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because mIDList is only ever assigned a new ArrayList or the list read
        // back from the bundle.
        outState.putIntegerArrayList("id_list", (ArrayList<Integer>) mIDList);
        outState.putString("title", mTitle);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        mQuestionId = intent.getIntExtra(EXTRA_QUES_ID, 0);
        mAnswerID = getIntentDataId(EXTRA_ANSWER_ID);
        // After the activity is recreated, the saved ID list already holds the start ID, so it is
        // not added again. onTaskSuccess resets the list to the start ID before process() adds
        // the newly loaded IDs around it.
        if (savedInstanceState != null) {//意外进入该页面.onSaveInstanceState()
            // This restored list is cleared in onTaskSuccess once the first load succeeds.
            mIDList = savedInstanceState.getIntegerArrayList("id_list");
            mTitle = savedInstanceState.getString("title");
        } else {
            mIDList.add(mAnswerID);
        }
        initTitle();
        initView();
        // The first load passes ORDERTYPE_DEFAULT and this activity as callback, so the result
        // reaches onTaskSuccess below rather than AnswerIdListCallback.
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 更新回复列表
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_UPDATE_REPLY) {
            // Finds the current page's fragment by the tag format FragmentPagerAdapter gives its
            // pages (switcher, pager ID, position). If nothing is registered under that tag,
            // nothing is refreshed.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.question_viewpager + ":" + mViewpager.getCurrentItem());
            if (fragment != null) {
                AnswerDetailFragment answerDetailFragment = (AnswerDetailFragment) fragment;
                answerDetailFragment.onRefresh();
            }
        }
    }

    private void initTitle() {
        mToorTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {
                // Sharing needs the current page's loaded details. If the list, the info model or
                // the answer is missing, the tap does nothing.
                if (!ListUtils.isEmpty(mAnswerIDList)) {
                    AnswerInfoModel model = mAnswerIDList.get(mCurrentAnswer).infoModel;
                    if (model == null) {
                        return;
                    }

                    AnswerListModel answerModel = model.dataAnswer;
                    if (answerModel == null) {
                        return;
                    }

                    // The share uses author uid 0 when the answer has no user info.
                    int replyId = 0;
                    if (answerModel.userInfo != null) {
                        replyId = answerModel.userInfo.uid;
                    }

                    ShareManager shareManager = new ShareManager(AnswerDetailActivity.this);
                    shareManager.shareAnswer(answerModel.id, replyId, new AnswerActionSheetListener(answerModel.id, model, AnswerDetailActivity.this, AnswerDetailActivity.this));
                }
            }
        });

        // A long press on the right button opens the manage screen only for users whose stored
        // preference grants VIP privilege. Otherwise it returns false, so the long click is not
        // consumed.
        mToorTitleBar.getRightButtonView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ListUtils.isEmpty(mAnswerIDList)) {
                    return false;
                }
                AnswerInfoModel answerModel = mAnswerIDList.get(mCurrentAnswer).infoModel;
                if (PreferenceStore.getInstance(v.getContext()).isVipPrivilege()) {
                    ManageActivity.manageAnswer(v.getContext(), answerModel);
                    return true;
                }
                return false;
            }
        });
    }

    // Wraps each ID in an AnswerIDListModel with no details yet, keeping the input order so that
    // positions match mIDList.
    private ArrayList<AnswerIDListModel> getData(List<Integer> list) {
        ArrayList<AnswerIDListModel> models = new ArrayList<AnswerIDListModel>();
        for (int i : list) {
            AnswerIDListModel idListModel = new AnswerIDListModel();
            idListModel.id = i;
            models.add(idListModel);
        }
        return models;
    }

    private void initView() {
        mTitleTxt.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        mTitleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Uses mQuestionId as it stands at click time, which may still be 0 if neither the
                // intent nor updateIDList has set it.
                QuestionDetailActivity.showQuestionDetails(mContext, mQuestionId);
            }
        });

        mFollowBtn.setOnFollowListener(new FollowView.OnFollowClickListener() {
            @Override
            public void onClick(boolean isFollow) {
                TCAgent.onEvent(mContext, "社区-答案详情页-关注作者点击（次数）");
                // The entry is read at mCurrentAnswer, so this acts on the page that is showing.
                AnswerIDListModel idListModel = mAnswerIDList.get(mCurrentAnswer);
                if (idListModel == null || idListModel.infoModel == null) {
                    return;
                }

                AuthorUser user = idListModel.infoModel.dataAnswer.userInfo;
                if (user == null) {
                    return;
                }
                // Stores the follow status returned by the call in the model, so returning to this
                // page later shows the updated state through updateHeadData.
                int followStatus = mFollowBtn.followUser(mContext, user.uid, user.followType, 31, mAnswerID);
                mAnswerIDList.get(mCurrentAnswer).infoModel.dataAnswer.userInfo.followType = followStatus;
            }
        });
    }

    /**
     * 设置viewpager
     */
    private void initViewPager(List<Integer> list) {
        // Replaces the page models with fresh ones built from the merged IDs, so any details
        // loaded before are dropped.
        mAnswerIDList = getData(list);
        mAdapter = new AnswerPageAdapter(getSupportFragmentManager(), mAnswerIDList);
        mViewpager.setAdapter(mAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mAppBar != null) {// 滑动成员问题的时候，默认都是展开状态
                    mAppBar.setExpanded(true);
                }
                // Checks whether the selected page holds one of the flag IDs. Example: a first
                // load with 10 ascending IDs sets mAscLoadFlagID to the one at index 5. Selecting
                // that page loads older IDs starting from mIDList.get(0), the current front of the
                // list.
                if (position < mIDList.size()) {
                    if (!mIsLoadIds) {
                        int index = mIDList.get(position);
                        if (index == mAscLoadFlagID && mAscLoadFlagID != 0) {
                            mOrderType = ORDERTYPE_ASC;
                            mIsLoadIds = true;
                            loadIDList(mIDList.get(0), ORDERTYPE_ASC, new AnswerIdListCallback());
                        } else if (index == mDescLoadFlagID && mDescLoadFlagID != 0) {
                            mOrderType = ORDERTYPE_DESC;
                            mIsLoadIds = true;
                            // The descending load starts from the last ID in the list, so the new
                            // batch continues past the current end.
                            loadIDList(mIDList.get(mIDList.size() - 1), ORDERTYPE_DESC, new AnswerIdListCallback());
                        }
                    }
                }

                showViews();
                updateUserData(position);
                // updateUserData runs before mCurrentAnswer moves, but it takes the new position
                // directly, so the header matches the new page.
                mCurrentAnswer = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The start answer is marked read here. Other pages are marked only once their details
        // have loaded, in updateUserData.
        addReadList(mAnswerID);
        // Goes to the position of mAnswerID in the merged list, or 0 if it is not found.
        mViewpager.setCurrentItem(getCurrentIndex(list));
    }

    //添加到已读集合
    private void addReadList(int answerId) {
        // Keeps each ID once, so repeat visits do not swell the read report sent in onPause.
        if (!mReadIDList.contains(answerId)) {
            mReadIDList.add(answerId);
        }
    }

    //更新头处显示信息
    private void updateUserData(int position) {
        // mAnswerID follows the selected page even before its details load, while the header and
        // the read list change only once infoModel is present.
        if (position < mAnswerIDList.size()) {
            AnswerIDListModel idListModel = mAnswerIDList.get(position);
            if (idListModel != null) {
                mAnswerID = idListModel.id;
            }
            if (idListModel != null && idListModel.infoModel != null) {
                updateHeadData(idListModel.infoModel.dataAnswer);
                addReadList(idListModel.id);
            }
        }
    }

    //获取详情成功回调
    public void updateIDList(AnswerInfoModel list) {
        // Called with one answer's loaded details. It records the question and title, then
        // attaches the model to every page whose ID matches the answer's ID.
        mQuestionId = list.questionID;
        mTitleTxt.setText(TextUtils.isEmpty(list.title) ? "" : list.title);
        for (int i = 0; i < mAnswerIDList.size(); i++) {
            if (mAnswerIDList.get(i).id == list.dataAnswer.id) {
                mAnswerIDList.get(i).infoModel = list;
            }
        }

        // The header is redrawn only when the loaded answer is the one showing, so details for a
        // neighbouring page arriving late do not overwrite it.
        if (mAnswerIDList.get(mCurrentAnswer) != null && list.dataAnswer.id == mAnswerIDList.get(mCurrentAnswer).id) {
            mAnswerID = list.dataAnswer.id;
            updateHeadData(list.dataAnswer);
        }
    }

    //更新头部数据
    public void updateHeadData(AnswerListModel answerInfo) {
        // With null input the header keeps whatever it showed before.
        if (answerInfo == null) {
            return;
        }

        mCollectQuestionTxt.setSelected(answerInfo.isCollected);
        mAgreeQuestionTxt.setSelected(answerInfo.isLiked);
        mCommentQuestionTxt.setSelected(answerInfo.isReplyed);

        // Each label is the word with the count appended when the count is positive. For example,
        // collectCount 3 gives 收藏3 and a count of 0 gives just 收藏.
        mCollectQuestionTxt.setText(setCount(answerInfo.collectCount, "收藏"));
        mAgreeQuestionTxt.setText(setCount(answerInfo.likeCount, "赞同"));
        mCommentQuestionTxt.setText(setCount(answerInfo.replyCount, "评论"));
        mCollectQuestionTxt.setSelected(answerInfo.isCollected);
        mAgreeQuestionTxt.setSelected(answerInfo.isLiked);
        mCommentQuestionTxt.setSelected(answerInfo.isReplyed);

        AuthorUser quesInfo = answerInfo.userInfo;
        if (quesInfo == null) {
            return;
        }
        mUserHead.setUserInfo(quesInfo);
        mUserHead.setUserDes(quesInfo.signature);
        mFollowBtn.initFollowStatus(quesInfo.followType);

        // The follow button is hidden when the author is the logged-in user, so no one can follow
        // themselves.
        if (mAuthManager.getUid() == quesInfo.uid) {
            mFollowBtn.setVisibility(View.GONE);
        } else {
            mFollowBtn.setVisibility(View.VISIBLE);
        }
    }

    // Any count of 0 or below shows only the label.
    private String setCount(int count, String des) {
        return count > 0 ? des + count : des;
    }

    @Override
    protected void loadData() {
        // The order argument -1 equals ORDERTYPE_DEFAULT, the first-load mode.
        loadIDList(mAnswerID, -1, this);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        AnswerIDModel idModel = (AnswerIDModel) result;
        if (idModel != null) {
            // The list is reset to only the start ID, so a restored or earlier list is thrown away
            // before the new IDs are merged around it.
            mIDList.clear();
            mIDList.add(mAnswerID);
            // Flag IDs are worked out from the raw response lists before merging, so each one is
            // an ID and not a position.
            mAscLoadFlagID = getShouldLoadFlagID(idModel.ascIDList, true);
            mDescLoadFlagID = getShouldLoadFlagID(idModel.descIDList, false);
            List<Integer> ids = process(idModel.ascIDList, idModel.descIDList);//两个集合合在一起
            initViewPager(ids);
        }
    }

    //合并ASC和DESC集合
    private List<Integer> process(List<Integer> ascList, List<Integer> descList) {
        if (!ListUtils.isEmpty(ascList)) {
            // The ascending list goes before the start ID and the descending list after it. For
            // example, asc [7,8], start 9 and desc [10] give [7,8,9,10].
            mIDList.addAll(0, ascList);
        }
        if (!ListUtils.isEmpty(descList)) {
            mIDList.addAll(descList);
        }
        // Returns mIDList itself, so the pager list and the field are the same object.
        return mIDList;
    }

    private int getShouldLoadFlagID(List<Integer> idList, boolean isAscID) {
        // A batch with fewer than 10 IDs gives 0, meaning no further load is set off from that
        // end.
        if (ListUtils.isEmpty(idList) || idList.size() < 10)
            return 0;

        if (isAscID) {
            // Example with 10 IDs: the ascending flag is idList.get(5) and the descending flag is
            // idList.get(10 - 5), which is also index 5, the sixth ID in each list.
            return idList.get(PAGE_LOAD_FLAG);
        }

        return idList.get(idList.size() - PAGE_LOAD_FLAG);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @Override
    protected void onPause() {
        if (mQuestionId != 0) {
            // Sends the IDs read so far for this question each time the screen pauses. The set is
            // not cleared, so later pauses send it again along with newer IDs.
            ApiManager.getInstance(getContext()).readAnswerCallback(mQuestionId, mReadIDList);
        }
        super.onPause();
    }

    /**
     * 隐藏title和底部布局
     */
    public void hideViews() {
        // Slides the title bar up by its measured height and the bottom bar down by its own,
        // moving both off screen. A height of 0 before layout would leave them in place.
        mToorTitleBar.animate().translationY(-mToorTitleBar.getMeasuredHeight()).setInterpolator(new AccelerateInterpolator(2));
        mButtonLayout.animate().translationY(mButtonLayout.getMeasuredHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    /**
     * 显示title和底部布局
     */
    public void showViews() {
        // Moves both bars back to their resting position. Each page change calls this, so bars
        // hidden on one page show again on the next.
        mToorTitleBar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
        mButtonLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    /**
     * 根据标题的可见区域设置标题栏文字
     */
    public void getTitleTop() {
        Rect rect = new Rect();
        // getLocalVisibleRect gives the part of the title text that is visible in its own
        // coordinates. A nonzero top means its upper part has scrolled out of view, so the full
        // title moves into the title bar. Otherwise the bar shows the fixed label 回答.
        mTitleTxt.getLocalVisibleRect(rect);
        //可以被滑动的区域
        if (rect.top != 0) {
            mToorTitleBar.setTitle(mTitle);
        } else {
            mToorTitleBar.setTitle("回答");
        }
    }

    @OnClick({R.id.collect_question_txt, R.id.agree_question_txt, R.id.comment_question_txt})
    @Instrumented
    public void onClick(View pView) {
        VdsAgent.onClick(this, pView);
        switch (pView.getId()) {
            case R.id.collect_question_txt: {
                TCAgent.onEvent(mContext, "社区-答案详情页-收藏点击（次数）");
                // Collect and agree need a logged-in user and open the login page if there is
                // none. Comment has no such check and goes straight to the comment screen.
                if (!mAuthManager.isLoggedIn()) {
                    Login.startLoginPage(mContext);
                    return;
                }
                setTxtStatus(mCollectQuestionTxt, 1);
                break;
            }
            case R.id.agree_question_txt:
                TCAgent.onEvent(mContext, "社区-答案详情页-赞同点击（次数）");
                if (!mAuthManager.isLoggedIn()) {
                    Login.startLoginPage(mContext);
                    return;
                }
                setTxtStatus(mAgreeQuestionTxt, 2);

                break;
            case R.id.comment_question_txt:
                TCAgent.onEvent(mContext, "社区-答案详情页-评论点击（次数）");
                // The comment screen gets the current answer ID and whatever details model that
                // page has, which may be null if its details have not loaded.
                if (!ListUtils.isEmpty(mAnswerIDList)) {
                    AnswerInfoModel post = mAnswerIDList.get(mCurrentAnswer).infoModel;
                    AnswerCommentListActivity.showCommentActivity(mContext, mAnswerID, post);
                }
                break;
        }
    }

    /**
     * 设置点击item的状态
     *
     * @param txt  被点击的textview
     * @param type 1收藏 2赞同
     */
    private void setTxtStatus(TextView txt, int type) {
        //得到当前显示的model
        if (ListUtils.isEmpty(mAnswerIDList)) {
            return;
        }
        AnswerIDListModel idModel = mAnswerIDList.get(mCurrentAnswer);
        if (idModel == null || idModel.infoModel == null) {
            return;
        }

        AnswerListModel listModel = idModel.infoModel.dataAnswer;
        if (listModel == null) {
            return;
        }

        // The state is toggled on screen at once. The new count is worked out from the stored
        // count before the request is sent. For example, collectCount 4 and unselected becomes
        // selected with count 5 and label 收藏5, while selected with 4 becomes 3.
        txt.setSelected(!txt.isSelected());
        int count;
        if (type == 1) {
            count = txt.isSelected() ? listModel.collectCount + 1 : listModel.collectCount - 1;
            mAnswerIDList.get(mCurrentAnswer).infoModel.dataAnswer.isCollected = txt.isSelected();
            mAnswerIDList.get(mCurrentAnswer).infoModel.dataAnswer.collectCount = count;
            mCollectQuestionTxt.setText(setCount(count, "收藏"));

        } else {
            count = txt.isSelected() ? listModel.likeCount + 1 : listModel.likeCount - 1;
            mAnswerIDList.get(mCurrentAnswer).infoModel.dataAnswer.isLiked = txt.isSelected();
            mAnswerIDList.get(mCurrentAnswer).infoModel.dataAnswer.likeCount = count;
            mAgreeQuestionTxt.setText(setCount(count, "赞同"));
        }

        // The request sends the type (1 collect, 2 agree), the answer ID and the new selected
        // state, with no callback, so the local change stands whatever the server returns.
        ApiManager.getInstance(mContext).doAnswerLikeOrCollect(type, idModel.infoModel.dataAnswer.id, txt.isSelected(), null);
    }

    /**
     * 获取当前显示item的索引
     */
    private int getCurrentIndex(List<Integer> list) {
        // Falls back to position 0 when mAnswerID is not in the list.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            int indexID = list.get(i);
            if (indexID == mAnswerID) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void loadIDList(int id, int order, ApiManager.ResultCallBack callBack) {
        // All ID loads go through here. The callback passed in decides whether the result is a
        // first load or an extra batch.
        ApiManager.getInstance(mContext).getAnswerIDList(id, order, callBack);
    }

    // Handles extra ID batches. It splices the new IDs into both lists at the end named by
    // mOrderType, updates that end's flag ID, and gives the adapter the grown list.
    class AnswerIdListCallback implements ApiManager.ResultCallBack {

        @Override
        public void onTaskSuccess(Object result) {
            AnswerIDModel idModel = (AnswerIDModel) result;
            if (idModel == null) {
                return;
            }
            // The in-flight guard is cleared after a successful, non-null result or a failure.
            // After a null fetch no further IDs load in either direction for the life of the screen.
            mIsLoadIds = false;
            if (mOrderType == ORDERTYPE_ASC) {
                if (!ListUtils.isEmpty(idModel.ascIDList)) {
                    mAscLoadFlagID = getShouldLoadFlagID(idModel.ascIDList, true);
                    // Putting ascending IDs at the front moves every page that is already showing
                    // to a higher index. The pager is then put back on the shown answer, whose
                    // onPageSelected call moves mCurrentAnswer and the header with it.
                    mIDList.addAll(0, idModel.ascIDList);
                    // Both lists are prepended with the same IDs in the same order, so they stay
                    // in step.
                    mAnswerIDList.addAll(0, getData(idModel.ascIDList));
                }
                // The list is marked as able to load further when it comes back empty or holds
                // exactly 10 IDs. If the response list is null, the short-circuit || skips the
                // size check.
                mCanAscLoad = ListUtils.isEmpty(idModel.ascIDList) || idModel.ascIDList.size() == 10;
            } else if (mOrderType == ORDERTYPE_DESC) {
                if (!ListUtils.isEmpty(idModel.descIDList)) {
                    mDescLoadFlagID = getShouldLoadFlagID(idModel.descIDList, false);
                    // Descending IDs go at the end, so the positions of existing pages do not
                    // change.
                    mIDList.addAll(idModel.descIDList);
                    mAnswerIDList.addAll(getData(idModel.descIDList));
                }
                mCanDescLoad = ListUtils.isEmpty(idModel.descIDList) || idModel.descIDList.size() == 10;
            }
            mAdapter.setGroups(mAnswerIDList);
            mAdapter.notifyDataSetChanged();
            // Goes back to the page of mAnswerID without animation. After a prepend its index has
            // grown by the batch size. If mAnswerID is not in the list, indexOf gives -1.
            mViewpager.setCurrentItem(mIDList.indexOf(mAnswerID), false);
        }

        @Override
        public void onTaskFailed(GsonModel model) {
            // A failed request clears the guard so that a later page selection can retry the load.
            mIsLoadIds = false;
        }

        @Override
        public void onTaskFinish() {

        }
    }
}
