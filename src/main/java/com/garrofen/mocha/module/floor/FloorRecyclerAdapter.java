/*
 * Feeds a RecyclerView with floors mixed with section title rows. mergeAdapterList builds that
 * list by putting a synthetic title model before the hot list and before the new list.
 * getNewItemViewType maps those titles to ITEM_TYPE_TITLE, and onNewCreateViewHolder picks
 * TitleViewHolder or FloorViewHolder to match. The adapter also carries the content author id, the
 * show style and the operation listener, which its view holders read back through IFloorAdapter.
 */
package com.garrofen.mocha.module.floor;

import android.content.Context;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorRecyclerAdapter extends BaseRecyclerAdapter<DataRecyclerViewHolder, FloorModel> implements IFloorAdapter {

    // 标题
    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_ARTICLE_TEXT = 101;
    public static final int ITEM_TYPE_ARTICLE_PIC = 102;
    public static final int ITEM_TYPE_ARTICLE_POST = 103;

    public static final int ITEM_TYPE_POST_TITLE = 201;
    public static final int ITEM_TYPE_POST_RECOMMENDS = 202;

    /**
     * The view holders compare this against floor authors. It stays 0 until it is set.
     */
    private int mResourceAuthorId;
    /**
     * FloorViewHolder reads this in its constructor, where 1 selects the dark style. Changing it
     * later does not restyle holders that already exist.
     */
    private int mShowType = 0;
    private IFloorOperationListener mFloorOperationListener;

    public FloorRecyclerAdapter(List<FloorModel> floorModels) {
        super(floorModels);
    }

    // 精彩与最新的列表通过非空判断进行合并
    public static List<FloorModel> mergeAdapterList(Context context, List<FloorModel> hotList, List<FloorModel> newList) {
        // Example: hot=[a,b] and new=[c] give [hot title, a, b, new title, c]. An empty list
        // contributes neither a title nor any items.
        List<FloorModel> list = new ArrayList<>();
        if (!ListUtils.isEmpty(hotList)) {
            FloorModel model = new FloorModel();
            model.setFilterTitle(context.getResources().getString(R.string.hot_recommend));
            model.setFilterType(ITEM_TYPE_TITLE);

            ListUtils.addIfNotNull(model, list);
            ListUtils.addAllIfNotNull(hotList, list);
        }
        if (!ListUtils.isEmpty(newList)) {
            FloorModel model = new FloorModel();
            model.setFilterTitle(context.getResources().getString(R.string.new_recommend));
            model.setFilterType(ITEM_TYPE_TITLE);
            ListUtils.addIfNotNull(model, list);
            ListUtils.addAllIfNotNull(newList, list);
        }
        return list;
    }

    /**
     * 内容发布者ID
     */
    public void setResourceAuthorId(int resourceAuthorId) {
        mResourceAuthorId = resourceAuthorId;
    }

    /**
     * 显示样式
     */
    public void setShowType(int showType) {
        mShowType = showType;
    }

    /**
     * 获取最新的标题位置
     */
    public int getNewestTitlePosition(Context context) {
        // A linear scan that returns the first row whose model reports isNewestTitle, or -1 when
        // there is none.
        int sizeOfList = ListUtils.sizeOf(getList());
        for (int i = 0; i < sizeOfList; i++) {
            FloorModel model = getList().get(i);
            if (model.isNewestTitle(context)) {
                return i;
            }
        }
        return -1;
    }

    public int getFirstFloorPosition() {
        int sizeOfList = ListUtils.sizeOf(getList());
        for (int i = 0; i < sizeOfList; i++) {
            // Title rows return ITEM_TYPE_TITLE here, so the first non-title row whose base type
            // is 0 is the one returned.
            int viewType = getNewItemViewType(i);
            // 0 为楼层类型
            if (viewType == 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getNewItemViewType(int position) {
        FloorModel floorModel = getItem(position);
        // Only the filterType set by mergeAdapterList marks a row as a title. Every other row
        // defers to the base adapter's type.
        if (floorModel.filterType == ITEM_TYPE_TITLE) {
            return ITEM_TYPE_TITLE;
        } else {
            return super.getNewItemViewType(position);
        }
    }

    @Override
    public DataRecyclerViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // 标题类型使用TitleViewHolder,其余为楼层
        if (viewType == ITEM_TYPE_TITLE) {
            // The adapter passes itself so each holder can read the author id, show type and
            // listener.
            return new TitleViewHolder(parent, FloorRecyclerAdapter.this);
        } else {
            return new FloorViewHolder(parent, FloorRecyclerAdapter.this);
        }
    }

    @Override
    public void onNewBindViewHolder(DataRecyclerViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // Floor holders also receive the position, which they hand to the reply callbacks.
        if (holder instanceof FloorViewHolder) {
            ((FloorViewHolder) holder).showViewContent(position, getItem(position));
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).showViewContent(getItem(position));
        }
    }

    @Override
    public int getResourceAuthorId() {
        return mResourceAuthorId;
    }

    public void setFloorOperationListener(IFloorOperationListener floorOperationListener) {
        mFloorOperationListener = floorOperationListener;
    }

    @Override
    public IFloorOperationListener getFloorOperationListener() {
        return mFloorOperationListener;
    }

    @Override
    public int getShowType() {
        return mShowType;
    }
}
