/*
 * Shows one parent category with its child groups in a nested vertical list, and makes a tap
 * select exactly one child across every category in the outer adapter. showViewContent stores the
 * model and the outer adapter, which the click listener later reads, so binding must happen before
 * any tap. The listener clears every selection in the outer list, marks the tapped child and
 * redraws the whole outer list.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.group.BaseGroupModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.module.community.adapter.CommunityGroupAdapter;
import com.garrofen.mocha.module.community.adapter.GroupCategoryAdapter;

import java.util.Iterator;

/**
 * 选择创建圈子时大的category及里面的小的category
 */
public class ChooseGroupVH extends DataRecyclerViewHolder<GroupListModel> {
    @BindView(R.id.group_parent_txt_name)
    TextView mGroupParentName;
    // 列表
    @BindView(R.id.group_container)
    RecyclerView mContainer;

    private GroupListModel mGroupListModel;
    private CommunityGroupAdapter mCommunityAdapter;

    public ChooseGroupVH(@NonNull ViewGroup parent, @LayoutRes int resource) {
        super(parent, resource);
    }

    /**
     * A null model returns early and leaves the previous bind's text, list and stored references
     * in place. Each non-null bind builds a new child adapter and a new layout manager.
     */
    public void showViewContent(CommunityGroupAdapter adapter, GroupListModel data) {
        if (data == null) {
            return;
        }
        mGroupListModel = data;
        mCommunityAdapter = adapter;
        mGroupParentName.setText(data.groupTagName);
        GroupCategoryAdapter categoryAdapter = new GroupCategoryAdapter(data.groupList);
        categoryAdapter.setShowChooseIcon(true);
        mContainer.setLayoutManager(new LinearLayoutManager(mContainer.getContext(), LinearLayoutManager.VERTICAL, false));
        mContainer.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(clickListener);
    }

    BaseRecyclerAdapter.OnItemClickListener clickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // This uses a raw iterator and casts each outer item to GroupListModel, so the outer
            // adapter's list must hold only that type.
            Iterator iterator = mCommunityAdapter.getList().iterator();
            while (iterator.hasNext()) {
                GroupListModel groupListModel = (GroupListModel) iterator.next();
                for (BaseGroupModel baseGroupModel: groupListModel.groupList) {
                    if (baseGroupModel.isSelected) {
                        baseGroupModel.isSelected = false;
                    }
                }
            }
            // Example: with child 0 of category A selected, tapping child 2 of this category B
            // clears A's child 0 and sets B's child 2. notifyDataSetChanged then rebinds every
            // row, so the old mark disappears.
            mGroupListModel.groupList.get(position).isSelected = true;
            mCommunityAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };
}
