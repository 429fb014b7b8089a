/*
 * Shows RecommendType entries in a RecyclerView, preceded by one empty spacer item. The count is
 * the data size plus one. Position 0 gets view type 1 and a blank view, and every later position
 * uses type 2 and is shifted back by one to reach its data item.
 */
package com.garrofen.mocha.module.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.find.RecommendType;
import com.garrofen.mocha.module.find.MakeupCategory;

import java.util.List;

/**
 * Explain:  搜索首页推荐类型
 */
public class RecommendTypeAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, RecommendType> {

    public RecommendTypeAdapter(List<RecommendType> data) {
        super(data);
    }

    @Override
    public int getAdapterItemCount() {
        // Example: 3 data items give 4 positions, 0 for the spacer and 1 to 3 for items 0 to 2.
        return super.getAdapterItemCount() + 1;
    }

    @Override
    public int getNewItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = new View(parent.getContext());
            // The spacer is a plain View as wide as the left offset dimension and 1 px tall, held
            // in a NullViewHolder since it binds nothing.
            view.setLayoutParams(new ViewGroup.LayoutParams(parent.getResources().getDimensionPixelOffset(R.dimen.search_recommend_margin_left_offset), 1));
            holder = new NullViewHolder(view);
        } else {
            holder = new ViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            //占位
        } else {
            // Example: position 2 maps to realPosition 1; both the base binding and getItem
            // receive the shifted index.
            int realPosition = position - 1;
            super.onNewBindViewHolder(holder, realPosition);
            ViewHolder tmp = (ViewHolder) holder;
            Context context = holder.itemView.getContext();
            RecommendType item = getItem(realPosition);
            MyImageLoader.getInstance(context).loadResized(tmp.mPic, item.picURL, context.getResources().getDimensionPixelOffset(R.dimen.search_recommend_pic_size));
            // The label comes from MakeupCategory by the item's id, not from a name on the item.
            tmp.mName.setText(MakeupCategory.getCategoryName(item.id));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        SimpleDraweeView mPic;
        @BindView(R.id.name)
        TextView mName;

        public ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.find_item_recommend, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }

}
