/*
 * Binds a list of LiveAdvanceModel items into LiveAdvanceHolder rows. A follow/head click listener
 * set by the caller is passed to each holder when it is bound. The field is read on every bind, so
 * setting the listener later only reaches rows bound after that.
 */
package com.garrofen.mocha.module.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.live.LiveAdvanceModel;
import com.garrofen.mocha.module.live.holder.LiveAdvanceHolder;

import java.util.List;

/**
 * @description：预告adapter
 */
public class LiveAdvanceAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder,LiveAdvanceModel> {

    /**
     * Null until setOnFollowClickListener is called; it is handed to each holder as is.
     */
    private OnFollowClickListener mOnItemClickListener;
    public void setOnFollowClickListener(OnFollowClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }


    public LiveAdvanceAdapter(List<LiveAdvanceModel> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        LiveAdvanceHolder viewHolder = new LiveAdvanceHolder(parent);
        return viewHolder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        LiveAdvanceModel liveItemModel = getItem(position);
        // Only LiveAdvanceHolder instances get content; any other holder is left as it was.
        if(holder instanceof LiveAdvanceHolder){
            LiveAdvanceHolder liveViewHolder = (LiveAdvanceHolder) holder;
            liveViewHolder.showViewContent(liveItemModel,mOnItemClickListener,position);
        }
    }

    /**
     * Callbacks take the clicked view and the row's user; onFollowClick also gets a text view and
     * the row position.
     */
    public interface  OnFollowClickListener{
        void onFollowClick(View v, TextView TextView, UserModel userModel,int pos);
        void onHeadClick(View v, UserModel userModel);
    }
}
