/*
 * Lets the user pick one group for a post or a question that is being published or updated, then
 * submits that item with the chosen group ID. Statuses 1 and 3 are post modes: they load groups
 * sorted under tag sections into a CommunityGroupAdapter, with a floating tag bar that follows
 * scrolling. Every other status is a question mode: it loads a flat group list into a
 * GroupCategoryAdapter, where a tap selects one row. The first page, each search and each
 * load-more go through loadData, with mBeginIndex as the paging offset, and the results arrive in
 * onTaskSuccess. The title bar's right button checks the selection and submits, and a result for
 * either publish request code closes the page.
 */
package com.garrofen.mocha.module.community.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.PublishPostModel;
import com.garrofen.mocha.model.group.BaseGroupModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.model.question.QuestionReplyDataModel;
import com.garrofen.mocha.module.community.adapter.CommunityGroupAdapter;
import com.garrofen.mocha.module.community.adapter.GroupCategoryAdapter;
import com.garrofen.mocha.module.community.newpublish.PublishHelper;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：选择圈子
 */
public class ChooseGroupActivity extends BaseInitActivity {
    /**
     * Intent extra keys shared by the start helpers and initData; only the post helper writes a
     * group ID, so question launches read the default 0.
     */
    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_QUESTION = "question";
    private static final String EXTRA_POST = "post";
    private static final String EXTRA_STATUS = "status";

    /**
     * 状态跳转到说说页面
     */
    public static final int PAGE_TYPE_POST = 1;
    /**
     * 状态跳转到提问页面
     */
    public static final int PAGE_TYPE_QUESTION = 2;

    /**
     * 如果是跳转至更新说说，会有该标识，更新完成在此页面中的点击完成后应该是更新说说
     */
    public static final int PAGE_UPDATE_POST = 3;
    /**
     * 如果是跳转至更新提问，会有该标识，更新完成在此页面中的点击完成后应该是更新提问
     */
    public static final int PAGE_UPDATE_QUESTION = 4;

    /**
     * 请求选择圈子的返回码（提问）
     */
    public static final int REQUEST_QUESTION = 290;

    /**
     * 普通说说类型
     */
    public static final int POST_TYPE_NORMAL = 1;

    /**
     * 请求选择圈子的返回码（说说）
     */
    public static final int REQUEST_POST = 300;
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.choose_group_recycler_view)
    CZRecyclerView mRecyclerView;
    @BindView(R.id.group_parent_txt_name)
    TextView mGroupParentName;
    @BindView(R.id.choose_group_edt)
    EditText mChooseGroupEdit;
    @BindView(R.id.space_item)
    View mSpaceItem;
    @BindView(R.id.choose_group_container)
    LinearLayout mGroupParentContainer;

    /**
     * Only one of these two adapters is created, chosen by mStatus in initData; the other stays
     * null, and onTaskSuccess and the load-more listener use that to tell the modes apart.
     */
    private GroupCategoryAdapter mGroupCategoryAdapter;
    private CommunityGroupAdapter mCommunityGroupAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Every tag section loaded so far in post mode, across pages; isSelectGroup and the floating
     * bar read this list rather than the adapter.
     */
    private List<GroupListModel> mGroupList;

    /**
     * First visible adapter position, also used as an index into mGroupList to pick the floating
     * bar's tag name.
     */
    private int mCurrentPosition;
    /**
     * Height of the floating bar, refreshed on each onScrolled call; it is 0 until the first
     * scroll.
     */
    private int mGroupParentHeight;
    private RecyclerScrollerListener mOnScrollListener;

    /**
     * Paging offset sent with each search; every text change resets it to 0, and load-more
     * recomputes it from what is already loaded.
     */
    private int mBeginIndex;
    private String mKeyWord;

    /**
     * Starts as the group ID from the extras, then isSelectGroup overwrites it with the checked
     * group just before submitting.
     */
    private int mGroupId;
    private int mStatus;
    /**
     * Index of the checked row in question mode, or -1 for none; the click listener uses it to
     * uncheck the old row without scanning the list.
     */
    private int mLastPosition = -1;

    private QuestionReplyDataModel mQuestionReplyModel;
    private PublishPostModel mPostModel;

    /**
     * 跳转到选择圈子页面（提问）
     * @param container
     * @param questionReplyModel
     * @param status
     * @param requestCode
     */
    public static void startWhenQuest(IUIContainer container, QuestionReplyDataModel questionReplyModel, int status, int requestCode) {
        // No group ID is passed here, so in question mode the preselected row comes from the
        // model's own groupID through setSelectGroup.
        Intent i = new Intent(container.getContext(), ChooseGroupActivity.class);
        i.putExtra(EXTRA_STATUS, status);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_QUESTION, questionReplyModel);
        i.putExtras(bundle);
        container.startActivityForResult(i, requestCode);
    }

    /**
     * 跳转到选择圈子页面（说说）
     * @param container
     * @param mPostModel
     * @param status
     * @param requestCode
     */
    public static void startWhenPost(IUIContainer container, PublishPostModel mPostModel, int status, int requestCode) {
        // Passes 0 as the group ID; post-mode preselection in onTaskSuccess compares each loaded
        // group's id against it.
        startWhenPost(container, mPostModel, 0, status, requestCode);
    }

    /**
     * 跳转到选择圈子页面（说说）
     * @param container
     * @param mPostModel
     * @param groupId
     * @param status
     * @param requestCode
     */
    public static void startWhenPost(IUIContainer container, PublishPostModel mPostModel, int groupId, int status, int requestCode) {
        // The group ID is stored so that the first page of results can mark the matching group as
        // selected.
        Intent i = new Intent(container.getContext(), ChooseGroupActivity.class);
        i.putExtra(EXTRA_STATUS, status);
        i.putExtra(EXTRA_GROUP_ID, groupId);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_POST, mPostModel);
        i.putExtras(bundle);
        container.startActivityForResult(i, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.community_activity_choose_group;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        //进圈子首页的ID
        mGroupId = intent.getIntExtra(EXTRA_GROUP_ID, 0);
        mStatus = intent.getIntExtra(EXTRA_STATUS, PAGE_TYPE_POST);

        // Each helper puts in only one of the two models, so the other lookup yields null;
        // handlePost tests both for null.
        mQuestionReplyModel = (QuestionReplyDataModel) intent.getExtras().getSerializable(EXTRA_QUESTION);
        mPostModel  = (PublishPostModel) intent.getExtras().getSerializable(EXTRA_POST);

        // The request is sent before the adapters below are set up; onTaskSuccess checks the
        // adapter for null before using it.
        loadData();

        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Post modes show sections with the floating tag bar; question modes hide that bar, show
        // the spacer in its place and use a flat list with a check icon.
        if(mStatus == PAGE_TYPE_POST || mStatus == PAGE_UPDATE_POST) {
            mGroupList = new ArrayList<>();
            mCommunityGroupAdapter = new CommunityGroupAdapter(new ArrayList<GroupListModel>()).
                    fromChooseGroup(true);
            mCommunityGroupAdapter.setType(5);
            mRecyclerView.setAdapter(mCommunityGroupAdapter);
        } else {
            mSpaceItem.setVisibility(View.VISIBLE);
            mGroupParentContainer.setVisibility(View.GONE);
            mGroupCategoryAdapter = new GroupCategoryAdapter(new ArrayList<BaseGroupModel>());
            mGroupCategoryAdapter.setShowChooseIcon(true);
            mRecyclerView.setAdapter(mGroupCategoryAdapter);
        }
    }

    @Override
    public void initListener() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {
                handlePost();
            }
        });

        // Scroll tracking for the floating bar is added only in post mode, and tap-to-select only
        // in question mode.
        if(mStatus == PAGE_TYPE_POST || mStatus == PAGE_UPDATE_POST) {
            mOnScrollListener = new RecyclerScrollerListener();
            mRecyclerView.addOnScrollListener(mOnScrollListener);
        } else {
            mGroupCategoryAdapter.setOnItemClickListener(clickListener);
        }
        // Each text change starts a new search; the watcher resets mBeginIndex first, so the
        // results replace the list instead of being appended.
        mChooseGroupEdit.addTextChangedListener(textWatcher);
        mRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    protected void loadData() {
        loadData("");
    }

    /**
     * Routes to the post or question search by status; the caller must set mBeginIndex beforehand.
     */
    private void loadData(String keyWord) {
        if(mStatus == PAGE_TYPE_POST || mStatus == PAGE_UPDATE_POST) {
            getSearchWhenPost(keyWord);
        } else {
            getSearchWhenQuestion(keyWord);
        }
    }

    /**
     * 提交选择圈子
     */
    private void handlePost() {
        // isSelectGroup also copies the chosen id into mGroupId, so it must run before the
        // branches below read it.
        if(!isSelectGroup()) {
            ToastUtils.showToast(mContext, getString(R.string.not_choose_group));
            return;
        }

        // Update modes only change the group of an existing item; every other status publishes
        // whichever model is non-null, and sends nothing if both are null. For example,
        // PAGE_TYPE_POST with a post model ends in publishPost2.
        if(mStatus == PAGE_UPDATE_POST && mPostModel != null) {
            mPostModel.groupID = mGroupId;
            PublishHelper.updatePost2(this, this, mPostModel);
        } else if(mStatus == PAGE_UPDATE_QUESTION && mQuestionReplyModel != null) {
            mQuestionReplyModel.groupID = mGroupId;
            PublishHelper.updateQuestion(this, this, mQuestionReplyModel);
        } else {
            if(mQuestionReplyModel != null) {
                mQuestionReplyModel.groupID = mGroupId;
                PublishHelper.publishQuestion2(this, this, mQuestionReplyModel);
            }

            if(mPostModel != null) {
                mPostModel.setGroupID(mGroupId);
                PublishHelper.publishPost2(this, this, mPostModel);
            }
        }
    }

    /**
     * 是否选择了圈子
     * @return
     */
    private boolean isSelectGroup() {
        // Takes the first selected group it finds: question modes scan the flat adapter list, and
        // post modes scan each section's groups in mGroupList.
        boolean isSelectGroup = false;
        if(mStatus == PAGE_TYPE_QUESTION || mStatus == PAGE_UPDATE_QUESTION) {
            for(BaseGroupModel model : mGroupCategoryAdapter.getList()) {
                if(model.isSelected) {
                    isSelectGroup = true;
                    this.mGroupId = model.id;
                    break;
                }
            }
        } else {
            for(GroupListModel model : mGroupList) {
                for(BaseGroupModel groupModel : model.groupList) {
                    if(groupModel.isSelected) {
                        isSelectGroup = true;
                        this.mGroupId = groupModel.id;
                        break;
                    }
                }

                // The inner break only leaves the loop over groups; this check also ends the loop
                // over sections.
                if(isSelectGroup) {
                    break;
                }
            }
        }
        return isSelectGroup;
    }

    private void getSearchWhenPost(String keyWord) {
        // In post mode onTaskSuccess casts the result to a list of tag sections.
        ApiManager.getInstance(mContext).postSearchGroup(1, mBeginIndex, keyWord, this);
    }

    private void getSearchWhenQuestion(String keyWord) {
        // In question mode onTaskSuccess casts the result to a flat list of groups.
        ApiManager.getInstance(mContext).searchGroup(2, mBeginIndex, keyWord, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Stops the load-more indicator whether the request succeeded or failed.
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        if(data == null) {
            return;
        }

        if(mStatus == PAGE_TYPE_POST || mStatus == PAGE_UPDATE_POST) {
            if(mCommunityGroupAdapter != null) {
                List<GroupListModel> listModels = (List<GroupListModel>) data;
                // Offset 0 means a new search or the first page, so the sections kept from before
                // are dropped; any later page is appended.
                if(mBeginIndex == 0) {
                    mGroupList.clear();
                }
                mGroupList.addAll(listModels);
                if(mBeginIndex == 0) {
                    // Groups are marked against the launch group ID on the first page only, so a
                    // match that arrives on a later page is not marked.
                    for(GroupListModel model : listModels) {
                        for(BaseGroupModel baseModel : model.groupList) {
                            if(baseModel.id == mGroupId) {
                                baseModel.isSelected = true;
                            }
                        }
                    }
                    mCommunityGroupAdapter.setList(listModels);
                    // Shows the floating bar only for a non-empty result, then fills in its text
                    // from mCurrentPosition.
                    displaySuspensionBar(listModels);
                    updateSuspensionBar();
                } else {
                    mCommunityGroupAdapter.addList(listModels);
                }
            }
        } else {
            if(mGroupCategoryAdapter != null) {
                List<BaseGroupModel> listModels = (List<BaseGroupModel>) data;

                if(mBeginIndex == 0) {
                    // A fresh list makes the old checked index invalid; setSelectGroup then marks
                    // the question's current group again and records its index.
                    mLastPosition = -1;
                    setSelectGroup(listModels);
                    mGroupCategoryAdapter.setList(listModels);
                } else {
                    mGroupCategoryAdapter.addList(listModels);
                }
            }
        }
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    /**
     * 展示悬浮的栏目
     * @param list
     */
    private void displaySuspensionBar(List<GroupListModel> list) {
        // An empty result hides the floating tag bar and shows the spacer in its place.
        if(ListUtils.isEmpty(list)) {
            mSpaceItem.setVisibility(View.VISIBLE);
            mGroupParentContainer.setVisibility(View.GONE);
        } else {
            mSpaceItem.setVisibility(View.GONE);
            mGroupParentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新悬浮动的栏目
     */
    private void updateSuspensionBar() {
        if(ListUtils.isEmpty(mGroupList)) {
            return;
        }

        // Guards against a stale position after a new search shrinks the list: position 4 with
        // only 3 sections leaves the old text as it is.
        if(mCurrentPosition >= 0 && mCurrentPosition < mGroupList.size()) {
            mGroupParentName.setText(mGroupList.get(mCurrentPosition).groupTagName);
        }
    }

    /**
     * 设置选中圈子
     * @param list
     */
    private void setSelectGroup(List<BaseGroupModel> list) {
        // Without a question model nothing is preselected; if several rows share the id, each one
        // is marked but mLastPosition keeps the last index.
        if(mQuestionReplyModel != null) {
            for(int i = 0; i < list.size(); i++) {
                if(mQuestionReplyModel.groupID == list.get(i).id) {
                    list.get(i).isSelected = true;
                    mLastPosition = i;
                }
            }
        }
    }

    /**
     * Pins the floating tag bar to the top and pushes it up as the next section's row reaches it.
     */
    private class RecyclerScrollerListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mGroupParentHeight = mGroupParentContainer.getHeight();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // The row after the first visible one starts the next section; once its top is within
            // the bar's height, the bar moves up by the overlap. For example, a bar height of 80
            // and a row top of 50 give setY(-30).
            View view = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentPosition + 1);
            if(view != null) {
                if(view.getTop() <= mGroupParentHeight) {
                    mGroupParentContainer.setY(-(mGroupParentHeight - view.getTop()));
                }  else {
                    mGroupParentContainer.setY(0);
                }
            }

            // Runs on scroll state changes, not on every onScrolled; when a new section becomes
            // the first visible row, the bar returns to 0 and shows that section's tag.
            if(mCurrentPosition != mLinearLayoutManager.findFirstVisibleItemPosition()) {
                mCurrentPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                mGroupParentContainer.setY(0);
                updateSuspensionBar();
            }
        }
    }

    /**
     * The offset is reset before the text changes, so the search started in afterTextChanged
     * begins at 0 and replaces the list.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            mBeginIndex = 0;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Kept so that load-more pages continue the same search.
            mKeyWord = editable.toString();
            loadData(mKeyWord);
        }
    };

    /**
     * In post mode the offset counts groups, not sections: two loaded sections of 10 and 4 groups
     * give an offset of 14.
     */
    CZRecyclerView.OnLoadMoreListener mLoadMoreListener = new CZRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if(mCommunityGroupAdapter != null) {
                List<GroupListModel> list = mCommunityGroupAdapter.getList();

                // 起始位置为已加载圈子的总数
                mBeginIndex = 0;
                for(int i = 0; i < mCommunityGroupAdapter.getAdapterItemCount(); i++) {
                    mBeginIndex += list.get(i).groupList.size();
                }
                loadData(mKeyWord);
            }

            if(mGroupCategoryAdapter != null) {
                // Question mode uses the row count directly as the offset.
                mBeginIndex = mGroupCategoryAdapter.getAdapterItemCount();
                loadData(mKeyWord);
            }
        }
    };

    /**
     * Single selection: unchecks the previous row, checks the tapped one and redraws; tapping the
     * row that is already checked changes nothing.
     */
    BaseRecyclerAdapter.OnItemClickListener clickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int i) {
            if(mLastPosition != i) {
                if(mLastPosition >= 0) {
                    mGroupCategoryAdapter.getList().get(mLastPosition).isSelected = false;
                }
                mGroupCategoryAdapter.getList().get(i).isSelected = true;
                mLastPosition = i;
                mGroupCategoryAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemLongClick(View v, int i) {
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        if(mOnScrollListener != null) {
            // Listeners are removed on stop and re-added in onRestart when returning to this page.
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        // The text watcher is detached too, so no search starts while the page is stopped.
        mChooseGroupEdit.removeTextChangedListener(textWatcher);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(mOnScrollListener != null) {
            mRecyclerView.addOnScrollListener(mOnScrollListener);
        }
        mChooseGroupEdit.addTextChangedListener(textWatcher);
    }

    /**
     * A result for either request code finishes this page with RESULT_OK, whatever resultCode the
     * child page returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //发布成功关闭选择圈子页面
        if (requestCode == ChooseGroupActivity.REQUEST_QUESTION || requestCode == ChooseGroupActivity.REQUEST_POST) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
