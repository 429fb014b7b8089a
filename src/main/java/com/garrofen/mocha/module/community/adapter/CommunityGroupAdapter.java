/*
 * Feeds the community group list, optionally headed by one row of joined groups, or a group picker
 * when fromChooseGroup is set. getNewItemViewType picks the row type from the position, the header
 * flag and the picker flag, and the create and bind steps follow that type, skipping the header
 * when indexing the list. The header holder lists the joined groups and opens one on tap. On a
 * confirmed long press it asks the API to leave that group and removes its row.
 */
package com.garrofen.mocha.module.community.adapter;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.group.BaseGroupModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.module.community.adapter.viewholder.ChooseGroupVH;
import com.garrofen.mocha.module.community.adapter.viewholder.CommunityGroupVH;
import com.garrofen.mocha.module.community.group.GroupDetailActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.event.TalkingDataReporter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

import java.util.List;

public class CommunityGroupAdapter
        extends BaseRecyclerAdapter<RecyclerView.ViewHolder, GroupListModel> {
    public final static int TYPE_COMMUNITY_GROUP = 312;
    public final static int TYPE_CHOOSE_GROUP = 5;

    private final static int TYPE_JOINED_GROUP = 1;

    /**
     * Joined groups shown inside the header row; handed to the header holder on each bind, and set
     * to null by removeHeader.
     */
    private List<BaseGroupModel> myGroupList;

    /**
     * When true the adapter reports one extra row at position 0, and every group row is read from
     * list index position minus one.
     */
    private boolean mHasHeader;
    /**
     * Written by getNewItemViewType. Binding recomputes the type of the row being bound.
     */
    private int mType;

    private boolean mFromChooseGroup;

    /**
     * Copied into header and group holders when they are created, so a later change reaches only
     * holders created afterwards.
     */
    private String mLogPageName;

    public CommunityGroupAdapter(List<GroupListModel> list) {
        super(list);
    }

    /**
     * 设置圈子头部列表
     */
    public void setHeaderList(List<BaseGroupModel> list) {
        // Only stores the list and the flag; the caller has to trigger a refresh for the extra row
        // to appear.
        myGroupList = list;
        mHasHeader = true;
    }

    /**
     * 设置类型
     */
    public void setType(@IntRange int type) {
        mType = type;
    }

    public CommunityGroupAdapter fromChooseGroup(boolean fromChooseGroup) {
        mFromChooseGroup = fromChooseGroup;
        return this;
    }

    public String getLogPageName() {
        return mLogPageName;
    }

    public void setLogPageName(String logPageName) {
        this.mLogPageName = logPageName;
    }

    @Override
    public int getNewItemViewType(int position) {
        // 增加type类型区分圈子列表和投稿选择圈子
        if (!mFromChooseGroup) {
            if (position == 0 && mHasHeader) {// 判断是否是已加入圈子的header
                mType = TYPE_JOINED_GROUP;
            } else {
                mType = TYPE_COMMUNITY_GROUP;
            }
        } else {
            mType = TYPE_CHOOSE_GROUP;
        }
        return mType;
    }

    @Override
    public int getAdapterItemCount() {
        // With a header the count is one more than the base count, e.g. a base count of 3 gives 4
        // rows, positions 0 to 3.
        return mHasHeader ? super.getAdapterItemCount() + 1 : super.getAdapterItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Header and group holders get the page name used for event logging; the picker holder
        // uses the group_post_choose layout and gets none, and any unknown type falls back to a
        // group holder.
        switch (viewType) {
            case TYPE_JOINED_GROUP: {
                CommunityGroupHeader header = new CommunityGroupHeader(parent);
                header.setLogPageName(getLogPageName());
                holder = header;
                break;
            }
            case TYPE_COMMUNITY_GROUP: {
                CommunityGroupVH vh = new CommunityGroupVH(parent);
                vh.setLogPageName(getLogPageName());
                holder = vh;
                break;
            }
            case TYPE_CHOOSE_GROUP: {
                holder = new ChooseGroupVH(parent, R.layout.group_post_choose);
                break;
            }
            default:
                holder = new CommunityGroupVH(parent);
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This switches on the type computed for the position being bound.
        switch (getNewItemViewType(position)) {
            case TYPE_JOINED_GROUP:
                CommunityGroupHeader header = (CommunityGroupHeader) holder;
                // The header row does not call the base bind and gets the whole joined list rather
                // than one item.
                header.showViewContent(this, myGroupList);
                break;
            case TYPE_CHOOSE_GROUP:
                ChooseGroupVH chooseGroupVH = (ChooseGroupVH) holder;
                chooseGroupVH.showViewContent(this, getList().get(position));
                break;
            case TYPE_COMMUNITY_GROUP:
                // Example with a header and three groups: position 2 becomes index 1, so the
                // second group fills that row; the shifted position also goes to the base bind.
                if (mHasHeader) {
                    position --;
                }
                super.onNewBindViewHolder(holder, position);
                CommunityGroupVH vh = (CommunityGroupVH) holder;
                vh.showViewContent(getList().get(position));
                break;
        }
    }

    public void setHeader(boolean hasHeader) {
        mHasHeader = hasHeader;
    }

    public boolean hasHeader () {
        return mHasHeader;
    }

    /**
     * 删除header类型
     */
    public void removeHeader() {
        // Clearing the flag drops the count by one, and the notify rebinds every row, so each
        // group row is read from its own position again.
        myGroupList = null;
        setHeader(false);
        notifyDataSetChanged();
    }

    /**
     * 增加header
     */
    public void addHeader() {
        // The joined list is left as it was, so after removeHeader it stays null until
        // setHeaderList supplies a new one.
        setHeader(true);
        notifyDataSetChanged();
    }

    /**
     * 加入圈子显示的header
     */
    static class CommunityGroupHeader extends DataRecyclerViewHolder<List<BaseGroupModel>> {
        @BindView(R.id.group_container)
        RecyclerView mContainer;

        @BindView(R.id.fl_group_none)
        View mGroupNone;
        private GroupCategoryAdapter mCategoryAdapter;
        private int mSelectGroupId;// 退出的group id
        private CommunityGroupAdapter mCommunityAdapter;

        private String mLogPageName;

        public CommunityGroupHeader(@NonNull ViewGroup parent) {
            super(parent, R.layout.community_item_group_header);
        }

        public String getLogPageName() {
            return mLogPageName;
        }

        public void setLogPageName(String logPageName) {
            this.mLogPageName = logPageName;
        }

        public void showViewContent(CommunityGroupAdapter communityAdapter, final List<BaseGroupModel> groups) {
            // With no joined groups the nested list is hidden and the empty view shown; the outer
            // adapter reference is not updated in this case.
            if(ListUtils.isEmpty(groups)){
                mContainer.setVisibility(View.GONE);
                mGroupNone.setVisibility(View.VISIBLE);
            }else {
                mContainer.setVisibility(View.VISIBLE);
                mGroupNone.setVisibility(View.GONE);
                mCommunityAdapter = communityAdapter;
                // Each bind builds a fresh nested adapter and a vertical layout manager for the
                // list given to this bind.
                mCategoryAdapter = new GroupCategoryAdapter(groups);
                mContainer.setLayoutManager(new LinearLayoutManager(mContainer.getContext(), LinearLayoutManager.VERTICAL, false));
                mContainer.setAdapter(mCategoryAdapter);
                mCategoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        GroupDetailActivity.startActivity(view.getContext(), groups.get(position).id);
                        TalkingDataReporter.trackEvent(view.getContext(), getLogPageName(), "圈子feed", "点击","次数");
                    }

                    @Override
                    public void onItemLongClick(View view, final int position) {
                        // The id is stored in a field for quitGroup, while the position travels
                        // with the dialog callback.
                        mSelectGroupId = groups.get(position).id;
                        showConfirmDialog(view.getContext(), position);
                    }
                });
            }
        }
        /**
         * 询问框
         *
         * @param context
         */
        private void showConfirmDialog(final Context context, final int position) {
            DecideDialogFragment dialog = new DialogFactory(context)
                    .newDecideDialog("退出圈子?", "确认退出圈子?", new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment) {
                            quitGroup(dialogFragment.getContext(), position);
                            dialogFragment.dismiss();
                        }
                    });
            // The view's context must be an AppCompatActivity, since the dialog is shown through
            // its support fragment manager; any other context makes this cast throw.
            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(fragmentManager, "dsd");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, "dsd");
            }
        }

        /**
         * 退出圈子
         */
        private void quitGroup(Context context, final int position) {
            // A null context, as when the dialog fragment is no longer attached, skips the request
            // entirely.
            if (context != null) {
                // Sends the request for the group id stored at long press; only success changes
                // the lists, and a failure leaves them as they are.
                ApiManager.getInstance(context).operateGroup(mSelectGroupId, false, new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object data) {
                        // The count is checked before deletion: when this is the last joined
                        // group, the outer adapter is also notified so the header row is bound
                        // again; otherwise only the nested row is removed.
                        if (mCategoryAdapter.getAdapterItemCount() == 1
                                && mCommunityAdapter != null) {
                            mCategoryAdapter.deleteItem(position);
                            mCommunityAdapter.notifyDataSetChanged();
                        } else {
                            mCategoryAdapter.deleteItem(position);
                        }
                    }

                    @Override
                    public void onTaskFailed(GsonModel errorData) {

                    }

                    @Override
                    public void onTaskFinish() {

                    }
                });
            }

        }
    }
}
