/*
 * Shows one community group's detail screen: a collapsing header with the group's info,
 * contribution avatars and pinned posts, above two paged lists ("all" and "hot") fed by the same
 * response. The group id comes from the launch intent, loadData sends it to ApiManager with this
 * activity as the callback, and onTaskSuccess hands the lists to the two fragments and fills the
 * header. The header views live in the inner GroupHeadContainer, bound separately from the
 * activity's own fields, and its click handlers read the shared mGroupDetailModel. Pull-to-refresh
 * repeats the same request, and the collapse offset decides whether refresh is allowed.
 */
package com.garrofen.mocha.module.community.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.OperateGroupModel;
import com.garrofen.mocha.model.group.GroupDetailModel;
import com.garrofen.mocha.model.group.SimpleUserModel;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.newpublish.PublishQuestionFirstActivity;
import com.garrofen.mocha.module.find.search.SearchActivity;
import com.garrofen.mocha.module.live.TotalPraiseActivity;
import com.garrofen.mocha.module.profile.achieve.AchieveFlowHelper;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TabIndicatorView;
import com.garrofen.mocha.widget.VSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 圈子详情
 */

public class GroupDetailActivity extends BaseInitActivity {
    /**
     * Intent key shared by startActivity, which writes the id, and initData, which reads it back.
     */
    private static final String EXTRA_GROUP_ID = "group_id";

    /**
     * 圈子Id
     */
    private int mGroupId;
    /**
     * 是否刷新
     */
    private boolean mIsRefresh;
    /**
     * 标题切换
     */
    @BindView(R.id.group_tab_view)
    TabIndicatorView mTabIndicator;
    /**
     * 视图切换
     */
    @BindView(R.id.group_view_pager)
    ViewPager mGroupViewPager;
    /**
     * 下拉刷新
     */
    @BindView(R.id.group_refresh_layout)
    VSwipeRefreshLayout mRefreshLayout;

    /**
     * 圈子数据
     */
    private GroupDetailModel mGroupDetailModel;
    /**
     * 全部和热门两个Fragment
     */
    private GroupDetailFragment mAllFragment;
    /**
     * Created in generateData and filled in onTaskSuccess, so both must exist before the first
     * response arrives.
     */
    private GroupDetailFragment mHotFragment;
    /**
     * Holder for the header views and their click handlers; initView binds it against this
     * activity's layout, so it must be bound before initListener touches mAppBar.
     */
    private GroupHeadContainer mGroupHeadContainer;
    /**
     * 图片加载
     */
    private MyImageLoader mImageLoader;
    /**
     * Header Toolbar 是否展开
     */
    private boolean mIsExpand;
    /**
     * 标题切换监听
     */
    private TabIndicatorView.PageChangeListener mPageChangeListener;

    /**
     * Single entry point that packs the group id into the intent; a caller that skips it leaves
     * initData with the default id 0.
     */
    public static void startActivity(Context act, int groupId) {
        Intent intent = new Intent(act, GroupDetailActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);

        NavigationHelper.startSafely(act, intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.group_activity_group_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState){
        super.init(savedInstanceState);
        // Starts the first request right after the base setup, so the fragments built in initView
        // already exist when the response arrives.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields 0, and that id is still sent to the server and passed to both
        // fragments.
        mGroupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
    }

    @Override
    public void initView(View contentView) {
        mGroupHeadContainer = new GroupHeadContainer();
        // Binds the header fields and @OnClick methods onto the holder object while looking up
        // views in this activity's layout.
        ButterKnife.bind(mGroupHeadContainer, this);
        // Title order must match the fragment order from generateData: index 0 is the "all" list
        // and index 1 the "hot" list, which onPageSelected also assumes.
        mTabIndicator.setTabTitles(new int[]{R.string.all_text, R.string.trend});
        // generateData reads mGroupId, so the id has to be taken from the intent before this runs.
        mGroupViewPager.setAdapter(new PageFragAdapter(getSupportFragmentManager(), generateData()));
        mTabIndicator.setViewPager(mGroupViewPager, 0);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.mocha));
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    @Override
    public void initListener() {
        //展开
        mGroupHeadContainer.mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Nothing is shown until the first response, so offset changes before then are
                // ignored.
                if(mGroupDetailModel != null){
                    // The header counts as collapsed once it has scrolled past half its height;
                    // e.g. an app bar 600 px tall gives 300, so an offset of -300 or less shows
                    // the group name and the collapsed-state icons.
                    int maxScroll = appBarLayout.getHeight()/2;
                    if (-verticalOffset >= maxScroll) {
                        mGroupHeadContainer.mGroupTitle.setText(mGroupDetailModel.groupName);
                        mGroupHeadContainer.mImgBack.setImageResource(R.drawable.back_icon_white);
                        mGroupHeadContainer.mSearchView.setImageResource(R.drawable.search_white);
                    } else {
                        // A single space rather than an empty string keeps the title blank while
                        // expanded.
                        mGroupHeadContainer.mGroupTitle.setText(" ");
                        mGroupHeadContainer.mImgBack.setImageResource(R.drawable.back_white2);
                        mGroupHeadContainer.mSearchView.setImageResource(R.drawable.search_white_icon);
                    }
                    // Pull-to-refresh is enabled only at offset 0, when the header is fully
                    // expanded; any partial collapse turns it off so the swipe gesture goes to
                    // scrolling the header instead.
                    mIsExpand = verticalOffset == 0;
                    if (mIsExpand) {
                        mRefreshLayout.setEnabled(true);
                    } else {
                        mRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before reloading so showHeaderDetails skips reloading a non-empty background
                // image; it is never set back to false.
                mIsRefresh = true;
                loadData();
            }
        });
        mPageChangeListener = new TabIndicatorView.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    TCAgent.onEvent(mContext, "社区圈子-圈子详情页-全部点击（次数");
                }else{
                    TCAgent.onEvent(mContext, "社区圈子-圈子详情页-热门点击（次数");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mTabIndicator.setOnPageChangeListener(mPageChangeListener);
    }

    @Override
    protected void loadData() {
        // Passes this activity as the callback, so the result lands in onTaskSuccess, onTaskFailed
        // and onTaskFinish below.
        ApiManager.getInstance(mContext).getGroupInfo(mGroupId, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Stops the refresh spinner whenever a request finishes, whether it came from the initial
        // load or from a pull.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onTaskSuccess(Object object) {
        super.onTaskSuccess(object);
        // The result is cast without a check, so the request must return a GroupDetailModel.
        mGroupDetailModel = (GroupDetailModel) object;
        // Marked here, with this screen's context: the pages may not be attached yet.
        AlreadyManager.getInstance(mContext).refreshAlready(mGroupDetailModel.allDataList);
        AlreadyManager.getInstance(mContext).refreshAlready(mGroupDetailModel.hotDataList);
        //显示数据
        mAllFragment.setData(mGroupDetailModel.allDataList);
        // Replaces each fragment's data with the list from this response, which happens again on
        // every refresh.
        mHotFragment.setData(mGroupDetailModel.hotDataList);
        showHeaderDetails();
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    /**
     * 填充数据
     */
    public List<Fragment> generateData() {
        List<Fragment> frags = new ArrayList<>();
        // The second argument tells the two fragments apart: 1 for the "all" tab and 2 for the
        // "hot" tab.
        mAllFragment = GroupDetailFragment.newInstance(mGroupId, 1);
        mHotFragment = GroupDetailFragment.newInstance(mGroupId, 2);
        frags.add(mAllFragment);
        frags.add(mHotFragment);
        return frags;
    }

    /**
     * 设置头部数据
     */
    private void showHeaderDetails() {
        if (mGroupDetailModel != null) {
            mGroupHeadContainer.mGroupName.setText(mGroupDetailModel.groupName);
            // The counts are inserted into the people_watched and active_count format strings.
            mGroupHeadContainer.mGroupCount.setText(String.format(mContext.getString(R.string.people_watched), mGroupDetailModel.groupUserCount));
            mGroupHeadContainer.mGroupActivity.setText(String.format(mContext.getString(R.string.active_count), mGroupDetailModel.groupResourceCount));
            mGroupHeadContainer.mGroupSignature.setText(mGroupDetailModel.groupDes);
            // The follow button shows only for groups the user has not joined; joinGroup hides it
            // again after a successful join.
            mGroupHeadContainer.mGroupPayAttention.setVisibility(mGroupDetailModel.groupFollowed ? View.GONE : View.VISIBLE);
            // The avatar is requested at 50 dp worth of pixels rather than at full size.
            int uhWidth = ViewUtil.dpToPx(mContext, 50);
            mImageLoader.loadResized(mGroupHeadContainer.mGroupImg, mGroupDetailModel.groupPicURL, uhWidth);
            // The tint is applied on every call, including before the fallback image below is
            // loaded.
            mGroupHeadContainer.mGroupBg.setColorFilter(ContextCompat.getColor(mContext, R.color.trans_60));
            // An empty background URL falls back to the bundled profiles_bg3 image, and this
            // fallback is loaded even on refresh.
            if (TextUtils.isEmpty(mGroupDetailModel.groupBackPic)) {
                mImageLoader.loadResource(mGroupHeadContainer.mGroupBg, R.drawable.profiles_bg3);
            } else {
                // After any pull-to-refresh, a non-empty background URL is not reloaded, so the
                // first image stays; it is loaded at full screen width.
                if (!mIsRefresh) {
                  mImageLoader.loadResized(mGroupHeadContainer.mGroupBg, mGroupDetailModel.groupBackPic, ViewUtil.getScreenWidth(mContext));
                }
            }
            //组贡献排名
            showContributionRank(mGroupDetailModel.groupContributeList);
            //置顶消息
            showTopNews(mGroupDetailModel.topDataList);
        }
    }

    /**
     * 组贡献排名
     */
    private void showContributionRank(@Nullable List<SimpleUserModel> contributeList) {
        // Null or empty lists hide the whole contribution row.
        if (ListUtils.isEmpty(contributeList)) {
            mGroupHeadContainer.mContributionItem.setVisibility(View.GONE);
        } else if(mGroupHeadContainer.mContributionContainer.getChildCount() <= 0) {
            mGroupHeadContainer.mContributionItem.setVisibility(View.VISIBLE);
            //适配头像数量
            int screenWidth = ViewUtil.getScreenWidth(mContext) - ViewUtil.dpToPx(mContext, 82);
            int marginWidth = ViewUtil.dpToPx(mContext, 48);
            // Integer division gives the number of whole slots; e.g. a 1080 px screen at density 3
            // gives (1080 - 246) / 144 = 5 avatars.
            int adaptSize =  screenWidth / marginWidth;
            int iconSize = ViewUtil.dpToPx(mContext, 32);
            // Shows at most as many avatars as fit, and fewer if the list is shorter.
            int loopCount = contributeList.size() > adaptSize ? adaptSize : contributeList.size();
            for (int i = 0; i < loopCount; i++) {
                View headView = View.inflate(mContext, R.layout.group_detail_contribution_icon, null);
                SimpleDraweeView mHeadImg = (SimpleDraweeView) headView.findViewById(R.id.group_contribution_icon);
                MyImageLoader.getInstance(mContext).loadResized(mHeadImg, contributeList.get(i).headUrl, iconSize);
                mGroupHeadContainer.mContributionContainer.addView(headView);
            }
        }
    }

    /**
     * 置顶消息显示
     */
    private void showTopNews(@Nullable List<GroupDetailModel.TopDataList> dataLists) {
        // Null or empty lists hide the pinned-post block. The spacer above it is only ever made
        // visible, never hidden here.
        if (ListUtils.isEmpty(dataLists)) {
            mGroupHeadContainer.mTopContainer.setVisibility(View.GONE);
        } else if(mGroupHeadContainer.mTopContainer.getChildCount() <= 0) {
            mGroupHeadContainer.mTopContainer.setVisibility(View.VISIBLE);
            mGroupHeadContainer.mSpaceItem.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataLists.size(); i++) {
                // Held in a final local so each row's click handler opens its own item.
                final GroupDetailModel.TopDataList topData = dataLists.get(i);
                View topView = View.inflate(mContext, R.layout.group_detail_item_toplize, null);
                TextView topTxt = (TextView) topView.findViewById(R.id.group_txt_toplize);
                topTxt.setText(dataLists.get(i).Title);
                mGroupHeadContainer.mTopContainer.addView(topView);

                topTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the analytics agent before navigating.
                        VdsAgent.onClick(this, v);
                        // The destination is picked by the item's DataType and DataInfo.
                        ManagerUtil.jumpTo(v.getContext(), topData.DataType, topData.DataInfo);
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mTabIndicator != null){
            // Detaches the tab page listener in onStop; onRestart adds it back.
            mTabIndicator.removeOnPageChangeListener();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(mTabIndicator != null && mPageChangeListener != null){
            mTabIndicator.setOnPageChangeListener(mPageChangeListener);
        }
    }

    /**
     * 加入圈子
     */
    private void joinGroup() {
        // Sends the join request for the current group; the other two callbacks are left empty.
        ApiManager.getInstance(mContext).operateGroup(mGroupId, true, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFinish() {

            }

            @Override
            public void onTaskSuccess(Object data) {
                // Updates the model in place so onClickPost allows posting without reloading the
                // group.
                mGroupDetailModel.groupFollowed = true;
                ToastUtils.showToast(mContext, String.format(getString(R.string.join_succeed), mGroupDetailModel.groupName));
                mGroupHeadContainer.mGroupPayAttention.setVisibility(View.GONE);
                OperateGroupModel operateModel = (OperateGroupModel) data;
                // Shows the achievement flow only when the response carries an achievement list.
                if(operateModel.achieveList != null) {
                    showAchieveDialog(operateModel);
                }
            }

            @Override
            public void onTaskFailed(GsonModel model) {

            }
        });
    }

    /**
     * 提示成就
     */
    private void showAchieveDialog(final OperateGroupModel operateModel) {
        // Posts through the follow button's view and shows the achievements 2000 ms after the join
        // succeeds.
        mGroupHeadContainer.mGroupPayAttention.postDelayed(new Runnable() {
            @Override
            public void run() {
                AchieveFlowHelper helper = new AchieveFlowHelper();
                helper.showAchievesFrom(GroupDetailActivity.this, operateModel.achieveList, true, 7);
            }
        }, 2000);
    }

    /**
     * 头部视图
     */
    class GroupHeadContainer {
        /**
         * 组Toolbar
         */
        @BindView(R.id.collapsing_tool_bar)
        CollapsingToolbarLayout mCollapsingToolbar;

        /**
         * 圈子头像
         */
        @BindView(R.id.group_user_head)
        SimpleDraweeView mGroupImg;
        /**
         * 圈子背景
         */
        @BindView(R.id.group_detail_bg)
        SimpleDraweeView mGroupBg;
        /**
         * 组名
         */
        @BindView(R.id.group_txt_name)
        TextView mGroupName;
        /**
         * 关注人数
         */
        @BindView(R.id.group_txt_count)
        TextView mGroupCount;
        /**
         * 活跃数
         */
        @BindView(R.id.group_txt_activity)
        TextView mGroupActivity;
        /**
         * 关注
         */
        @BindView(R.id.group_txt_pay_attention)
        TextView mGroupPayAttention;
        /**
         * 圈子简介
         */
        @BindView(R.id.group_txt_signature)
        TextView mGroupSignature;
        /**
         * Toolbar 上的组名称
         */
        @BindView(R.id.group_txt_title)
        TextView mGroupTitle;
        /**
         * 向左图标
         */
        @BindView(R.id.group_img_back)
        ImageView mImgBack;
        /**
         * 贡献榜条目
         */
        @BindView(R.id.group_item_contribution)
        View mContributionItem;
        /**
         * 贡献榜排名
         */
        @BindView(R.id.group_contribution_container)
        LinearLayout mContributionContainer;
        /**
         * 置顶消息
         */
        @BindView(R.id.group_ll_top)
        LinearLayout mTopContainer;
        /**
         * 置顶消息上面的间隔
         */
        @BindView(R.id.group_item_space)
        Space mSpaceItem;
        /**
         * Appbar
         */
        @BindView(R.id.app_bar_layout)
        AppBarLayout mAppBar;
        /**
         * 右侧更多
         */
        @BindView(R.id.group_img_more)
        ImageView mSearchView;

        /**
         * 点击加入圈子
         */
        @OnClick(R.id.group_txt_pay_attention)
        void  onClickPayAttention(View view) {
            // Logs an analytics event on every tap, including taps from users who then fail the
            // login check.
            TCAgent.onEvent(mContext, "社区圈子-圈子详情页-加入点击（次数）");
            // The join request is sent only if the user is logged in.
            if (ViewUtil.ensureLoggedIn(view.getContext())) {
                joinGroup();
            }
        }

        /**
         * 返回
         */
        @OnClick(R.id.group_img_back)
        void onClickBack() {
            finish();
        }

        /**
         * 右侧更多
         */
        @OnClick(R.id.group_img_more)
        void onClickMore(View view) {
            SearchActivity.showSearch(view.getContext());
        }

        /**
         * 点击总贡献值
         */
        @OnClick(R.id.group_contribution_container)
        void OnClickContributionItem(View view) {
            // Opens the totals screen for this group; the constant 1 is passed through unchanged.
            TotalPraiseActivity.startActivity(view.getContext(), 1, mGroupId);
        }

        /**
         * 发表提问
         */
        @OnClick(R.id.group_img_post)
        void onClickPost(View view) {
            // Ignored until the group has loaded.
            if(mGroupDetailModel != null){
                // The user must follow the group before posting. A followed group whose groupType
                // is 1 does nothing and shows no message.
                if(!mGroupDetailModel.groupFollowed){
                    ToastUtils.showToast(mContext, getString(R.string.join_group_first));
                }else if(mGroupDetailModel.groupType != 1) {
                    PublishQuestionFirstActivity.showPublish(view.getContext(), mGroupId);
                }
            }
        }
    }

}
