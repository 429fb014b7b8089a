/*
 * Renders a group category in the feed. The title opens the full category screen. The nested
 * list's rows each open their group's detail page and log a tap event tagged with the page name
 * the owner set. showViewContent keeps the model so the title click can read its tag id later.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.module.community.adapter.GroupCategoryAdapter;
import com.garrofen.mocha.module.community.group.GroupCategoryActivity;
import com.garrofen.mocha.module.community.group.GroupDetailActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.event.TalkingDataReporter;

/**
 * 茶社Feed流圈子对应的holder
 */
public class CommunityGroupVH extends DataRecyclerViewHolder<GroupListModel> {
    @BindView(R.id.group_txt_name)
    TextView mGroupName;
    @BindView(R.id.group_container)
    RecyclerView mContainer;

    private GroupListModel mGroupListModel;

    private String mLogPageName;

    public CommunityGroupVH(@NonNull ViewGroup parent) {
        super(parent, R.layout.community_item_group_holder);
    }

    /**
     * The model is final so the row listener reads the groupList from this bind. Each bind with a
     * non-empty list builds a new adapter and a new listener.
     */
    @Override
    public void showViewContent(final GroupListModel model) {
        mGroupListModel = model;
        mGroupName.setText(model != null ? model.groupTagName : "");
        // An empty list hides the nested list entirely, so no stale rows from a recycled holder
        // show.
        if (ListUtils.isEmpty(model.groupList)) {
            mContainer.setVisibility(View.GONE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            GroupCategoryAdapter categoryAdapter = new GroupCategoryAdapter(model.groupList);
            mContainer.setLayoutManager(new LinearLayoutManager(mContainer.getContext(), LinearLayoutManager.VERTICAL, false));
            mContainer.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    GroupDetailActivity.startActivity(view.getContext(), model.groupList.get(position).id);
                    // The page name is whatever setLogPageName stored; it is null if that was
                    // never called.
                    TalkingDataReporter.trackEvent(view.getContext(), getLogPageName(), "圈子feed", "点击", "次数");
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }

    @OnClick(R.id.group_txt_name)
    void onClickMore(View view) {
        // This guards against a click before the first bind, when no model is stored yet.
        if (mGroupListModel != null) {
            GroupCategoryActivity.startActivity(view.getContext(), mGroupListModel.groupTagID);
        }
    }

    public String getLogPageName() {
        return mLogPageName;
    }

    public void setLogPageName(String logPageName) {
        mLogPageName = logPageName;
    }
}
