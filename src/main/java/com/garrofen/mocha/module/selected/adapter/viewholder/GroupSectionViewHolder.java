/*
 * Shows a horizontally scrolling two-row grid of group entries inside one section row. The
 * constructor builds one empty GroupRecyclerAdapter, a horizontal GridLayoutManager whose span
 * lookup asks that adapter for each position's view type, and a divider, then attaches them to the
 * bound RecyclerView. Each showViewContent call reports an analytics event, replaces the adapter's
 * list with the model's groupList and installs a click listener that opens the detail screen for
 * the tapped group's id.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.selected.GroupEntryModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.community.group.GroupDetailActivity;
import com.garrofen.mocha.module.selected.CourseSectionDivider;
import com.garrofen.mocha.module.selected.adapter.GroupRecyclerAdapter;
import com.garrofen.mocha.utils.event.TalkingDataReporter;

import java.util.ArrayList;

public class GroupSectionViewHolder extends BaseSelectedItemVH<VideoListModel> {
    @BindView(R.id.group_recycler)
    RecyclerView mRecyclerView;

    private Context mContext;
    /**
     * Created once per holder and reused across binds; only its list changes on each bind.
     */
    private GroupRecyclerAdapter mGroupAdapter;

    public GroupSectionViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_group_section);
        this.mContext = parent.getContext();

        mGroupAdapter = new GroupRecyclerAdapter(new ArrayList<>());

        // With HORIZONTAL orientation and span count 2, the two spans are the two rows stacked in
        // each column, so items fill the grid column by column.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Looked up per position against the adapter's current list, so span sizes follow
                // whatever groupList was last set.
                int itemViewType = mGroupAdapter.getNewItemViewType(position);
                // view types 1 and 2 take the full span
                if (itemViewType == 1 || itemViewType == 2) {
                    // Using both spans makes the item fill its whole column instead of sharing it
                    // with a second item.
                    return 2;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new CourseSectionDivider(mContext));
        mRecyclerView.setAdapter(mGroupAdapter);
    }

    @Override
    public void showViewContent(VideoListModel model) {
        super.showViewContent(model);
        // Fires on every bind, including when a recycled holder is bound again.
        TalkingDataReporter.trackEvent(getContext(), getLogPageName(), "推荐圈子曝光（次数）");
        mGroupAdapter.setList(model.groupList);
        //点击事件
        mGroupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                TalkingDataReporter.trackEvent(getContext(), getLogPageName(), "推荐圈子点击（次数）");
                // Read from the adapter at click time, so the opened id matches the entry now
                // shown at that position.
                GroupEntryModel item = mGroupAdapter.getItem(position);
                //跳转详情页
                GroupDetailActivity.startActivity(v.getContext(), item.id);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }
}
