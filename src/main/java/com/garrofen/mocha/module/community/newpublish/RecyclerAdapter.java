/*
 * Adapter that puts one header row from answer_actionbar at position 0, followed by one
 * answer_detail_item row for each string in the list.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;
    private List<String> mItemList;
    public RecyclerAdapter(List<String> itemList){
        mItemList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        // Only TYPE_HEADER gets the header holder; any other view type gets a TextViewHolder.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.answer_actionbar, parent, false);
            viewHolder = new RecyclerHeaderViewHolder(view);
        }else {
            viewHolder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_detail_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public int getBasicItemCount(){
        // A null list counts as zero items, so the adapter still shows the header alone.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra position holds the header: a list of 3 strings gives 4 rows, with the strings'
        // rows at positions 1 to 3.
        return getBasicItemCount() + 1;
    }

    private boolean isPositionHeader(int position) {
        // Only position 0 is the header, so data item i sits at adapter position i + 1.
        return position == 0;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        public TextViewHolder(View itemView) {
            super(itemView);
        }
    }

}
