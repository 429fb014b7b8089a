/*
 * Binds LiveItemModel items to LiveViewHolder rows and uses one holder type whatever the view
 * type. It also passes window-detach events on to holders that implement IViewDetach.
 */
package com.garrofen.mocha.module.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.module.community.adapter.viewholder.IViewDetach;

import java.util.List;

/**
 * @description：直播adapter
 */
public class LiveRecyclerAdapter extends BaseRecyclerAdapter<LiveViewHolder,LiveItemModel> {

    public LiveRecyclerAdapter(List<LiveItemModel> list) {
        super(list);
    }


    @Override
    public LiveViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        LiveViewHolder viewHolder = new LiveViewHolder(parent);
        return viewHolder;
    }

    @Override
    public void onNewBindViewHolder(LiveViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        LiveItemModel liveItemModel = getItem(position);
        // LiveViewHolder.showViewContent returns at once on a null item, so a null entry leaves
        // the holder showing whatever it was bound to before.
        holder.showViewContent(liveItemModel);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof IViewDetach){
            ((IViewDetach) holder).onViewDetachedFromWindow();
        }
    }
}
