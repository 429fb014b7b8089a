/*
 * Shows a paged list of live broadcast notices, lets an anchor publish new ones, and lets
 * logged-in users delete a notice by long press or follow the user on a row. On start it asks the
 * server whether the user may publish, and on a yes it shows the publish text in the title bar.
 * List pages arrive in the activity's own onTaskSuccess, where mBeginIndex, the number of rows
 * held, decides between replacing and appending. Pull-to-refresh resets that offset to zero,
 * load-more sends the current count, and onTaskFinish ends both spinners. The list, offset and
 * permission result are kept across recreation in the saved-instance bundle.
 */
package com.garrofen.mocha.module.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.FollowResultModel;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.live.LiveAdvanceModel;
import com.garrofen.mocha.model.live.PublishLiveAuthority;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.module.live.adapter.LiveAdvanceAdapter;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.settings.FollowButtonHelper;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播预告
 */

public class LiveAdvanceActivity extends BaseNetActivity{

    private static final String LIVE_ADVANCE_LIST_DATA = "list_data";
    private static final String LIVE_ADVANCE_BEGIN_INDEX = "begin_index";
    private static final String LIVE_ADVANCE_IS_ANCHOR = "anchor"; //是否是主播
    private static final int LIVE_ADVANCE_LOGIN = 0x38f; //登录界面返回的requestCode
    /**
     * mIsLiveAnchor holds one of three values: NOT_CHECK_USER until the server has answered, then
     * IS_NOT_ANCHOR or IS_ANCHOR.
     */
    private static final int IS_NOT_ANCHOR = 1;
    private static final int IS_ANCHOR = 2;
    private static final int NOT_CHECK_USER = 0;
    /**
     * The TYPE_ values tell checkUserEvent which action to run once permission or login is known.
     */
    private static final int TYPE_PUBLISH = 1 ;//用来验证用户权限
    private static final int TYPE_LONG_CLICK = 2 ;
    private static final int TYPE_ITEM_CLICK = 3 ;

    @BindView(R.id.live_advance_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.live_advance_recycler)
    CZRefreshRecyclerView mRecycler;
    @BindView(R.id.back_to_top)
    RecyclerViewBackTop mBackTop; //返回顶部按钮
    @BindView(R.id.empty_tip)
    TextView mEmptyTip;
    private List<LiveAdvanceModel> mList;
    /**
     * Offset sent with each page request. After a page is applied it equals the adapter's row
     * count, and 0 means the next page replaces the list.
     */
    private int mBeginIndex = 0;
    private LiveAdvanceAdapter mAdapter;
    private int mIsLiveAnchor = NOT_CHECK_USER; //判断用户权限
    public static final int LIVE_ADVANCE_PUBLISH_REQUSET_CODE = 0x457; //直播预告发布
    /**
     * Set by the last long press; the delete dialog reads it only when the user confirms.
     */
    private int mPosition; //删除对应行的预告Item

    @Override
    protected int getContentViewId() {
        return R.layout.live_activity_advance;
    }

    /**
     * 入口
     * @param context
     */
    public static void start(Context context){
        Intent intent = new Intent(context, LiveAdvanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The cast needs the adapter's list and its LiveAdvanceModel items to be Serializable at
        // runtime, or saving state fails.
        outState.putSerializable(LIVE_ADVANCE_LIST_DATA, (Serializable) mAdapter.getList());
        outState.putInt(LIVE_ADVANCE_BEGIN_INDEX, mBeginIndex);
        outState.putInt(LIVE_ADVANCE_IS_ANCHOR, mIsLiveAnchor);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState != null) {
            // A bundle without these keys gives null, 0 and 0, so the activity then behaves as on
            // a fresh start.
            mList = (List<LiveAdvanceModel>) savedInstanceState.getSerializable(LIVE_ADVANCE_LIST_DATA);
            mBeginIndex = savedInstanceState.getInt(LIVE_ADVANCE_BEGIN_INDEX);
            mIsLiveAnchor = savedInstanceState.getInt(LIVE_ADVANCE_IS_ANCHOR);
        }

        // The permission check is skipped when a restored state already holds its result, and also
        // when nobody is logged in. A restored anchor result shows the publish button again.
        if (mIsLiveAnchor == NOT_CHECK_USER && PreferenceStore.getInstance(this).isLoggedIn()){
            checkUser(TYPE_PUBLISH);
        } else if (mIsLiveAnchor == IS_ANCHOR) {
            checkUserEvent(TYPE_PUBLISH);
        }
        // initRecyclerView hands a list restored from the bundle to the adapter, so it is shown
        // again; otherwise the adapter starts empty.
        initRecyclerView();
        initTitleBar();
        // A restored non-zero offset means rows were restored too, so no request is made. A fresh
        // start or a restored empty list loads the first page.
        if (mBeginIndex == 0) {
            loadData();
        }
    }

    /**
     * 验证用户权限
     */
    private void checkUser(final int type){
        hideLoadingLayout();
        // Stores the server's answer in mIsLiveAnchor, and only a positive answer goes on to
        // checkUserEvent with the given type. A failure or a null result leaves the field
        // unchanged, so an instance restored with NOT_CHECK_USER asks again.
        ApiManager.getInstance(this).checkPublishLive(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFailed(GsonModel model) {

            }

            @Override
            public void onTaskSuccess(Object result) {
                if (result != null) {
                    PublishLiveAuthority authority = (PublishLiveAuthority) result;
                    if (authority.isLiveUser) {
                        mIsLiveAnchor = IS_ANCHOR;
                        checkUserEvent(type);
                    } else {
                        mIsLiveAnchor = IS_NOT_ANCHOR;
                    }
                }
            }

            @Override
            public void onTaskFinish() {

            }
        });
    }

    /**
     * 验证权限事件
     * @param type
     */
    private void checkUserEvent(int type) {
        // TYPE_PUBLISH only shows the publish text. TYPE_LONG_CLICK asks for login or for
        // confirmation of the delete. Other types do nothing.
        switch (type){
            case TYPE_PUBLISH:
                setupTitleBar();
                break;

            case TYPE_LONG_CLICK:
                if (!mAuthManager.isLoggedIn()) {
                    Login.startLoginPage(this);
                } else {
                    DecideDialogFragment dialog = new DialogFactory(this).newDecideDialog("删除预告", "确定删除？", new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment) {
                            // The row is read when the user confirms, using the index stored at
                            // the long press.
                            if (mAdapter.getList().get(mPosition) == null) {
                                ToastUtils.show(LiveAdvanceActivity.this, "删除失败");
                                dialogFragment.dismiss();
                            }  else {
                                // The server identifies the notice by the row's liveTime value.
                                ApiManager.getInstance(LiveAdvanceActivity.this).deleteLiveAdvanceItem(mAdapter.getList().get(mPosition).liveTime, new ApiManager.ResultCallBack() {
                                    @Override
                                    public void onTaskFailed(GsonModel model) {

                                    }

                                    @Override
                                    public void onTaskSuccess(Object result) {
                                        ToastUtils.show(LiveAdvanceActivity.this, "删除成功");
                                        // The row is removed locally only after the server reports
                                        // success, and the empty tip is recomputed from the new
                                        // count.
                                        mAdapter.remove(mAdapter.getList(), mPosition);
                                        if (mAdapter.getAdapterItemCount() == 0) {
                                            mEmptyTip.setVisibility(View.VISIBLE);
                                        } else {
                                            mEmptyTip.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onTaskFinish() {
                                        dialogFragment.dismiss();
                                        mRecycler.stopLoadMore();
                                    }
                                });
                            }
                        }
                    });
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Both branches show the dialog under the tag LiveAdvance; the second goes
                    // through the GrowingIO VdsAgent helper.
                    if (!(dialog instanceof DialogFragment)) {
                        dialog.show(fragmentManager, "LiveAdvance");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, "LiveAdvance");
                    }
                }
                break;
        }
    }

    private void initTitleBar(){
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {
                // The request code lets onActivityResult scroll and refresh when the publish
                // screen returns RESULT_OK.
                LivePublishAdvanceActivity.start(LiveAdvanceActivity.this, LIVE_ADVANCE_PUBLISH_REQUSET_CODE); //直播预告发布
            }
        });
    }

    private void initRecyclerView() {
        // mList is non-null here only when init restored it, and the adapter is built on that
        // list.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new LiveAdvanceAdapter(mList);
        mRecycler.setAdapter(mAdapter);
        // For example, a restored list of 5 rows hides the tip, while a fresh empty list shows it
        // until the first page arrives.
        if (mAdapter.getAdapterItemCount() == 0) {
            mEmptyTip.setVisibility(View.VISIBLE);
        } else {
            mEmptyTip.setVisibility(View.GONE);
        }
        // The back-to-top button watches the inner RecyclerView, not the refresh wrapper.
        mBackTop.setView(mRecycler.getRecyclerView());
        mRecycler.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the offset makes the response replace the rows instead of being
                // appended to them.
                mBeginIndex = 0;
                loadData();
            }
        });
        mRecycler.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps mBeginIndex, so the server is asked for rows after those already
                // shown.
                loadData();
            }
        });
        //长按删除预告
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
                mPosition = position;
                checkUserEvent(TYPE_LONG_CLICK);
            }

            @Override
            public void onItemClick(View v, int position) {}
        });

        //关注功能
        mAdapter.setOnFollowClickListener(new LiveAdvanceAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(View followContainer,TextView followTxt, UserModel user, int pos) {
                // A user who is not logged in is sent to login with LIVE_ADVANCE_LOGIN. On
                // RESULT_OK, onActivityResult reruns the permission check and reloads the first
                // page.
                if (!PreferenceStore.getInstance(LiveAdvanceActivity.this).isLoggedIn()) {
                    Login.startLoginPage(LiveAdvanceActivity.this, LIVE_ADVANCE_LOGIN);
                } else {
                    // The tapped text view and its user are kept so that doFollow's failure
                    // callback can restore the button.
                    mFollowTxt = followTxt;
                    mUser = user;
                    TCAgent.onEvent(followContainer.getContext(),"直播预告list页面关注次数");
                    // The button changes before the request is sent; a failure reverts it in
                    // doFollow.
                    FollowButtonHelper.setFollowVisibility(followTxt, user.followType);
                    doFollow(user, pos);
                }
            }

            @Override
            public void onHeadClick(View v, UserModel user) {
                ProfileActicvity.viewUserProfile(LiveAdvanceActivity.this, user.id);
            }
        });
    }

    @Override
    protected void loadData() {
        // The activity itself is the callback, so the result arrives in its onTaskSuccess,
        // onTaskFailed and onTaskFinish below.
        ApiManager.getInstance(this).getLiveAdvance(mBeginIndex, this);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        if(result != null){
            // Example: with offset 0 and 20 rows returned, setList replaces the rows and the
            // offset becomes 20. A load-more then asks from 20, and 15 more rows go through
            // addList, making the offset 35.
            mList = (List<LiveAdvanceModel>) result;
            setupRecycler(mList);
            if (mAdapter.getAdapterItemCount() == 0) {
                mEmptyTip.setVisibility(View.VISIBLE);
            } else {
                mEmptyTip.setVisibility(View.GONE);
            }
            mBeginIndex = mAdapter.getAdapterItemCount();
        }
    }

    /**
     * 显示title bar
     */
    private void setupTitleBar() {
        String tips = getString(R.string.live_advance_publish);
        mTitleBar.showRightText(tips);
    }

    private void setupRecycler(List<LiveAdvanceModel> list){
        if(list != null){
            if(mBeginIndex == 0) {
                mAdapter.setList(list);
            } else {
                mAdapter.addList(list);
            }
            mBeginIndex = mAdapter.getAdapterItemCount();
        }
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // The same callback serves refresh and load-more, so both indicators are stopped on every
        // finish.
        mRecycler.refreshComplete();
        mRecycler.stopLoadMore();
    }

    /**
     * 关注
     */
    private void doFollow(final UserModel user, final int pos) {
        showLoadingLayout();
        // setFollowType runs while the arguments are evaluated, before followUser is called, so
        // mFollowType already holds the new state when any callback fires.
        ApiManager.getInstance(this).followUser(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFailed(GsonModel errInfo) {
                // mUser.followType still holds the old state here, since only the success path
                // changes it, so the button goes back to how it looked before the tap.
                if(mFollowTxt != null){
                    FollowButtonHelper.setFollowHiddenState(mFollowTxt, mUser.followType);
                }
            }

            @Override
            public void onTaskSuccess(Object result) {
                // The result comes parsed as a FollowResultModel. Its status is not checked.
                FollowResultModel object = (FollowResultModel) result;
                ToastUtils.show(mContext, object.info);
                if(user != null){
                    // Both the passed user and the user on row pos get the new state, and then the
                    // whole list is redrawn.
                    user.followType = mFollowType;
                }
                // pos is an adapter position, so the row is looked up in the adapter's list, which
                // holds every page loaded.
                mAdapter.getList().get(pos).user.followType = mFollowType;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, user.id, setFollowType(user));
    }

    /**
     * 改变当前关注状态
     * @param user
     * @return 关注的状态， true为关注， false 为取消关注
     */
    private boolean setFollowType(UserModel user) {
        // Maps the current relation to the one after tapping and stores it in mFollowType; the
        // return value tells the server whether to follow. For example, BE_FOLLOWED becomes BOTH
        // and returns true, and BOTH becomes BE_FOLLOWED and returns false. Any other value
        // returns false and leaves mFollowType as it was.
        boolean follow = true;
        switch (user.followType) {
            case FollowType.NONE:
                mFollowType = FollowType.FOLLOWED;
                follow = true;
                break;
            case FollowType.FOLLOWED:
                mFollowType = FollowType.NONE;
                follow = false;
                break;

            case FollowType.BE_FOLLOWED:
                mFollowType = FollowType.BOTH;
                follow = true;
                break;

            case FollowType.BOTH:
                mFollowType = FollowType.BE_FOLLOWED;
                follow = false;
                break;

            default:
                follow = false;
                break;
        }
        return follow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode){
            case LIVE_ADVANCE_LOGIN:
                // After login the permission check runs again and the offset is reset, so the
                // first page is reloaded for the logged-in user.
                checkUser(TYPE_PUBLISH);
                mBeginIndex = 0;
                loadData();
                break;

            case LIVE_ADVANCE_PUBLISH_REQUSET_CODE:
                if (mAdapter.getList() == null || mAdapter.getList().size() == 0) {
                } else {
                    // The list scrolls to the top only when rows exist, and a refresh starts in
                    // either case.
                    mRecycler.getRecyclerView().scrollToPosition(0);
                }
                mRecycler.refresh();
                break;
        }
    }

    private TextView mFollowTxt;
    private UserModel mUser;
    /**
     * Target relation computed by setFollowType; it is written to the user and the row only when
     * the follow request succeeds.
     */
    private int mFollowType;
}
