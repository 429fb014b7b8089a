/*
 * Applies reply-list changes to a floor adapter's backing list in place and then refreshes the
 * RecyclerView. A like count is updated by floor ID. A new floor is inserted under the
 * newest-replies title, which is created if absent, and the list scrolls to it. A new sub-floor is
 * appended to a floor's reply list. Each change ends in a full notifyDataSetChanged rather than a
 * ranged notification.
 */
package com.garrofen.mocha.module.floor;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.ReplySourceResultModel;
import com.garrofen.mocha.model.reply.SubFloorModel;
import com.garrofen.mocha.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层列表数据改变回调接口默认实现类
 */

public class FloorDataChangeHandler implements IFloorDataChangeListener {
    protected Context context;

    protected RecyclerView recyclerView;

    protected FloorRecyclerAdapter adapter;

    public FloorDataChangeHandler(RecyclerView recyclerView, FloorRecyclerAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        // The context comes from the RecyclerView, so recyclerView must be non-null here; it is
        // later used for the title string and the title lookup.
        this.context = this.recyclerView.getContext();
    }

    @Override
    public void onSupportCountChanged(int targetFloorId, int likeCount) {


        if(adapter != null){
            List<FloorModel> data = adapter.getList();
            int listSize = ListUtils.sizeOf(data);
            for(int i = 0; i< listSize;i++){
                FloorModel targetModel =  data.get(i);
                // Only the first floor whose id matches is updated; when nothing matches, the
                // adapter is not notified.
                if(targetModel.id == targetFloorId){
                    targetModel.setLikeCount(likeCount);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }


    }

    @Override
    public void onAddFloor(ReplySourceResultModel model) {
        List<FloorModel> list = adapter.getList();
        // A negative index is taken to mean the list has no newest-replies title yet.
        int index = adapter.getNewestTitlePosition(context);

        if (index < 0) {
            FloorModel title = new FloorModel();
            title.setFilterTitle(context.getResources().getString(R.string.new_recommend));
            title.setFilterType(1);
            ListUtils.addIfNotNull(title, list);
            // After the title is appended, the list size equals the position the new floor is
            // about to take: with 5 items the title goes to 5, index becomes 6 and the floor lands
            // at 6.
            index = ListUtils.sizeOf(list);
            ListUtils.addIfNotNull(model.targetFloor, list);
        } else {
            // With the title at index 2, the floor is inserted at 3, directly under it, and the
            // scroll below targets the title at 2.
            list.add(index + 1, model.targetFloor);
        }

        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The adapter converts index to a RecyclerView position, and that item is scrolled to the
        // top edge with offset 0.
        layoutManager.scrollToPositionWithOffset(adapter.getRecyclerViewPosition(index), 0);
    }

    @Override
    public void onAddSubFloor(int floorIndex, SubFloorModel newSubFloor) {
        // floorIndex must be a valid adapter item index; a null reply list is replaced by a new
        // list before the append.
        FloorModel targetFloor = adapter.getItem(floorIndex);

        List<SubFloorModel> replyList = targetFloor.replyList;
        if (replyList == null) {
            replyList = new ArrayList<SubFloorModel>();
        }
        replyList.add(newSubFloor);

        targetFloor.setReplyList(replyList);
        adapter.notifyDataSetChanged();
    }
}
