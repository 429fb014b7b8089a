/*
 * Drives another user's profile feed. Each ActiveModel's dataType is used directly as the
 * RecyclerView view type, onNewCreateViewHolder maps those types onto a few holder classes, and
 * onNewBindViewHolder hands the item, its type and the shared listener to whichever holder it got.
 * A "no more data" footer is an extra ActiveModel of type TYPE_DOWN_NONE_DATA appended to the same
 * list, which setDownNoneDataView adds or removes.
 */
package com.garrofen.mocha.module.profile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.profile.ActiveModel;
import com.garrofen.mocha.module.profile.adapter.holder.DownNoneDataHolder;
import com.garrofen.mocha.module.profile.adapter.holder.FollowHolder;
import com.garrofen.mocha.module.profile.adapter.holder.MonthHeightHolder;
import com.garrofen.mocha.module.profile.adapter.holder.MonthHolder;
import com.garrofen.mocha.module.profile.adapter.holder.PostsHolder;
import com.garrofen.mocha.module.profile.adapter.holder.VideoHolder;

import java.util.List;

public class OtherProfileAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, ActiveModel> {
    public static final int TYPE_LIVE = 24;

    public static final int TYPE_FOLLOW = 8; // 关注

    public static final int TYPE_SUBJECT = 9; // 文章

    public static final int TYPE_POSTS = 2; // 发帖

    public static final int TYPE_VIDEO = 3; // 发视频

    public static final int TYPE_POST_PHOTO = 14; // 印象

    /**
     * TYPE_FIRST_ITEM_MONTH gets a MonthHolder, which also receives the listener, while
     * TYPE_ITEM_MONTH gets a MonthHeightHolder.
     */
    public static final int TYPE_ITEM_MONTH = 1001;

    public static final int TYPE_FIRST_ITEM_MONTH = 1002;

    public static final int TYPE_DOWN_NONE_DATA = 911; // 下面没有更多数据的View

    private OtherProfileListener mListener;
    /**
     * Holds only the item of the latest bind; each bind overwrites it before passing it to the
     * holder.
     */
    private ActiveModel mData;
    private boolean isPublishBefore = true;


    public void setOtherProfileListener(OtherProfileListener otherProfileListener) {
        mListener = otherProfileListener;
    }

    public OtherProfileAdapter(List<ActiveModel> listDatas) {
        super(listDatas);
    }

    @Override
    public int getNewItemViewType(int position) {
        // The dataType has to be one of the TYPE_ constants here, since holders are created only
        // for those.
        return getItem(position).dataType;
    }

    /**
     * 滑倒底部了，判断到底没，到底了就显示一个View
     */
    public void setDownNoneDataView(boolean show) {
        List<ActiveModel> datas = getList();
        // An empty list gets no footer, so a profile with no items never shows the "no more data"
        // row.
        if (datas.size() == 0) {
            return;
        }

        if (show == true) {
            ActiveModel viewData = new ActiveModel();
            viewData.dataType = TYPE_DOWN_NONE_DATA;
            // The footer joins the adapter's own list, so it counts as an item and stays after the
            // real items until setDownNoneDataView(false) removes it.
            datas.add(viewData);

            notifyDataSetChanged();
        } else {
            // Only the last item is checked: with 10 real items plus a footer, index 10 has
            // TYPE_DOWN_NONE_DATA and is removed, leaving 10.
            ActiveModel none = datas.get(datas.size() - 1);
            int type = none.dataType;
            if (type == TYPE_DOWN_NONE_DATA) {
                datas.remove(datas.size() - 1);
                // The removed footer's old index equals the new size; its list position is one
                // more when there is a header.
                notifyItemRemoved(getRecyclerViewPosition(datas.size()));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Posts, subjects and photo posts share PostsHolder, and video and live share VideoHolder;
        // these holders get dataType at bind time to tell their types apart.
        switch (viewType) {
            case TYPE_POSTS:
            case TYPE_SUBJECT:
            case TYPE_POST_PHOTO:
                holder = new PostsHolder(parent);
                break;
            case TYPE_FOLLOW:
                holder = new FollowHolder(parent);
                break;
            case TYPE_VIDEO:
            case TYPE_LIVE:
                holder = new VideoHolder(parent);
                break;
            case TYPE_ITEM_MONTH:
                holder = new MonthHeightHolder(parent);
                break;
            case TYPE_FIRST_ITEM_MONTH:
                holder = new MonthHolder(parent);
                break;
            case TYPE_DOWN_NONE_DATA:
                holder = new DownNoneDataHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mData = getItem(position);
        int dataType = getNewItemViewType(position);
        // Holders are matched by class, so DownNoneDataHolder matches none of these checks and
        // gets no bind call.
        if (holder instanceof MonthHolder) {
            ((MonthHolder) holder).showViewContent(position, mData, mListener);
        }
        if (holder instanceof MonthHeightHolder) {
            ((MonthHeightHolder) holder).showViewContent(position, mData);
        }
        if (holder instanceof FollowHolder) {
            ((FollowHolder) holder).showViewContent(position, mData, mListener);
        }
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).showViewContent(position, mData, dataType, mListener);
        }
        if (holder instanceof PostsHolder) {
            ((PostsHolder) holder).showViewContent(position, mData, dataType, mListener);
        }

    }

    /**
     * 点击事件
     */
    public interface OtherProfileListener {

        void publishClick(boolean edit, ImageView view);

        void itemContentClick(int position, int type, boolean isSubject);

        void itemFollowHeaderView(int position);
    }
}
