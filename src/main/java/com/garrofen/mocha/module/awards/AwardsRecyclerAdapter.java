/*
 * Adapter for the awards feed. It flattens every tag's video list into one list for the parent
 * SelectedRecyclerAdapter. It then adds a header divider row at position 0 and a title row at the
 * start of each tag group. Positions are translated in two layers: subtracting 1 removes the
 * header, and AwardsGroupManager decides which of the remaining positions start a group, which tab
 * they belong to, and which feed item a position maps to. View type, holder creation and binding
 * follow the same layout and hand video rows back to the parent with the shifted position.
 */
package com.garrofen.mocha.module.awards;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.awards.Awards;
import com.garrofen.mocha.model.Tab;
import com.garrofen.mocha.model.awards.AwardsTag;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AwardsRecyclerAdapter extends SelectedRecyclerAdapter {

    /**
     * Row types for the header divider and the group titles; AwardsDivider also hides dividers on
     * both.
     */
    public static final int ITEM_TYPE_DIVIDER_HEADER = 2044;
    public static final int ITEM_TYPE_GROUP_TITLE = 2045;

    private Awards mAwards;
    /**
     * Held here because setVideoHeight and getVideoHeight are overridden to use this field.
     */
    private int mVideoHeight;

    private AwardsGroupManager mGroupManager;

    public AwardsRecyclerAdapter(Awards awards) {
        // The parent receives the flattened list, so its own item positions count videos only,
        // with no header or title rows.
        super(assembleFeed(awards.tagList));
        mAwards = awards;
        mGroupManager = new AwardsGroupManager(mAwards);
    }

    /**
     * Concatenates each tag's feedList in tag order; for example, tags with 3 and 2 videos give 5
     * items. An empty tag list, as ListUtils.isEmpty judges it, gives an empty list. Each tag's
     * feedList must be non-null, since addAll rejects null.
     */
    private static List<VideoListModel> assembleFeed(List<AwardsTag> tagList) {
        List<VideoListModel> feedList = new ArrayList<>();
        if (ListUtils.isEmpty(tagList)) {
            return feedList;
        }

        int size = tagList.size();
        for (int i = 0; i < size; i++) {
            AwardsTag tag = tagList.get(i);
            feedList.addAll(tag.feedList);
        }

        return feedList;
    }


    public AwardsGroupManager getGroupManager() {
        return mGroupManager;
    }

    @Override
    public int getAdapterItemCount() {
        // 头部分割条 + 每组的标题
        return super.getAdapterItemCount() + ListUtils.sizeOf(mAwards.tagList) + 1;
    }

    @Override
    public int getNewItemViewType(int position) {
        // Position 0 is always the header divider, decided before the group manager is consulted.
        if (position == 0) {
            return ITEM_TYPE_DIVIDER_HEADER;
        } else {
            int itemPos = position - 1; // 减去头部的分割条
            // The group manager works in positions that do not include the header.
            if (mGroupManager.isGroupStart(itemPos)) {
                return ITEM_TYPE_GROUP_TITLE;
            } else {
                return super.getNewItemViewType(itemPos);
            }
        }
    }

    @Override
    public VideoListModel getItem(int position) {
        // Unlike the other methods, this passes the raw position to the group manager without
        // subtracting the header. A negative result returns null instead of reading the parent's
        // list.
        int itemPos = mGroupManager.toItemPosition(position);
        if (itemPos < 0) {
            return null;
        }
        return super.getItem(itemPos);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_DIVIDER_HEADER:
                return new DividerHeaderViewHolder(parent);

            case ITEM_TYPE_GROUP_TITLE:
                return new GroupTitleViewHolder(parent);

            default:
                return super.onNewCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // 头部分割条无需绑定
        } else {
            int itemPos = position - 1; // 减去头部的分割条

            // Dispatch is by holder class rather than by view type; title rows bind the tab name
            // and every other row goes to the parent with the header-free position.
            if (holder instanceof GroupTitleViewHolder) {
                // getTab must return a non-null tab for a group-start position, because its name
                // is read directly.
                Tab tab = mGroupManager.getTab(itemPos);
                GroupTitleViewHolder titleHolder = (GroupTitleViewHolder) holder;
                titleHolder.mTitleTxt.setText(tab.name);
            } else {
                super.onNewBindViewHolder(holder, itemPos);
            }
        }
    }


    @Override
    public void setVideoHeight(int videoHeight) {
        mVideoHeight = videoHeight;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    static class DividerHeaderViewHolder extends RecyclerView.ViewHolder {

        public DividerHeaderViewHolder(ViewGroup parent) {
            // The view is inflated without attaching it to the parent; the parent only supplies
            // layout params.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.v_divider, parent, false));
        }
    }

    static class GroupTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_title_txt_title)
        TextView mTitleTxt;

        public GroupTitleViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.awards_item_recycler_group_title, parent, false));

            // Fills mTitleTxt through the generated GroupTitleViewHolder ViewBinding, which
            // requires the view to exist in the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
