/*
 * Shows PraiseModel users in a list with one extra spacer at the front. Adapter position 0 is a
 * fixed-width empty view, and every later position p maps to data index p - 1, so the item count
 * is the data size plus one.
 */
package com.garrofen.mocha.module.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.awards.PraiseModel;

import java.util.List;

/**
 * @description：用户展示
 */
public class SupportRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder,PraiseModel> {

    /**
     * View type reserved for the spacer at position 0.
     */
    private final static int ITEM_TYPE_HEADER = 1;//用来做marginleft
    public SupportRecyclerAdapter(List<PraiseModel> list) {
        super(list);
    }

    @Override
    public int getAdapterItemCount() {
        // Example: three praises give a count of 4, with the spacer at 0 and the praises at 1 to
        // 3.
        return super.getAdapterItemCount() + 1;
    }


    @Override
    public int getNewItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else {
            return super.getNewItemViewType(position);
        }
    }
    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == ITEM_TYPE_HEADER){
            View view = new View(parent.getContext());
            // The spacer is margin_13dp wide and 1 pixel high.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(parent.getResources().getDimensionPixelOffset(R.dimen.margin_13dp), 1);
            view.setLayoutParams(lp);
            holder = new NullViewHolder(view) ;
        }else{
            holder = new SupportUserViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The spacer at position 0 gets no binding.
        if (position != 0) {
            //header 代表第一个， adapter应该减一
            int pos = position - 1;
            super.onNewBindViewHolder(holder, pos);
            PraiseModel praiseModel = getItem(pos);
            ((SupportUserViewHolder)holder).showViewContent(pos,praiseModel);
        }

    }

}
