/*
 * Extends DetailAdapter for post pages, whose list holds a title marker, the reply floors, a
 * recommends marker and the recommended floors, in the order setList builds them. The two marker
 * model classes map to view types 201 and 202 and their own holders; every other item is typed,
 * created and bound by DetailAdapter. The marker holders are filled from the PostDetailModel given
 * to setPostDetailModel; until one is set, only the base binding runs.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.community.PostDetailModel;
import com.garrofen.mocha.model.community.PostDetailRecommendsItemModel;
import com.garrofen.mocha.model.community.PostDetailTitleItemModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.module.community.adapter.viewholder.PostDetailRecommendsViewHolder;
import com.garrofen.mocha.module.community.adapter.viewholder.PostDetailTitleViewHolder;

import java.util.List;

public class PostDetailAdapter extends DetailAdapter {
    /**
     * Kept only to pass to the recommends holder when it is created.
     */
    private FragmentActivity mFragmentActivity;

    public PostDetailAdapter(FragmentActivity activity, List<FloorModel> list) {
        super(list);
        mFragmentActivity = activity;
    }

    private PostDetailModel mPostDetailModel;

    public void setPostDetailModel(PostDetailModel detailModel) {
        mPostDetailModel = detailModel;
    }

    @Override
    public int getNewItemViewType(int position) {
        FloorModel floorModel = getItem(position);
        // The type is decided by the marker's class, not by its position in the list.
        if (floorModel instanceof PostDetailTitleItemModel)
            return 201;
        else if (floorModel instanceof PostDetailRecommendsItemModel)
            return 202;
        return super.getNewItemViewType(position);
    }

    @Override
    public DataRecyclerViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        DataRecyclerViewHolder dataRecyclerViewHolder;
        switch (viewType) {
            case 201:
                dataRecyclerViewHolder = new PostDetailTitleViewHolder(parent);
                break;
            case 202:
                dataRecyclerViewHolder = new PostDetailRecommendsViewHolder(mFragmentActivity, parent);
                break;
            default:
                // All other types are built by DetailAdapter.
                dataRecyclerViewHolder = super.onNewCreateViewHolder(parent, viewType);
                break;
        }

        return dataRecyclerViewHolder;
    }

    @Override
    public void onNewBindViewHolder(DataRecyclerViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // Without a detail model the marker rows get only the base binding; setting the model
        // later fills them only when those rows are bound again.
        if (mPostDetailModel == null)
            return;

        if (holder instanceof PostDetailTitleViewHolder) {
            ((PostDetailTitleViewHolder) holder).showViewContent(mPostDetailModel.articleInfo);
        } else if (holder instanceof PostDetailRecommendsViewHolder)
            ((PostDetailRecommendsViewHolder) holder).showViewContent(mPostDetailModel);

    }

    public void setList(List<ReplyDataModel> replyList, List<FloorModel> recommendsList) {
        // The list returned by getList is cleared and refilled in place: title marker, replies
        // translated by DetailAdapter.translateToFloorList, recommends marker, then the
        // recommended floors.
        this.getList().clear();
        this.getList().add(new PostDetailTitleItemModel());
        this.getList().addAll(DetailAdapter.translateToFloorList(replyList));
        this.getList().add(new PostDetailRecommendsItemModel());
        this.getList().addAll(recommendsList);
        // A full refresh, since the whole list content has been replaced.
        this.notifyDataSetChanged();
    }
}
