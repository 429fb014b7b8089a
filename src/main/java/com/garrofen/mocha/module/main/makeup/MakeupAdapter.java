/*
 * A RecyclerView adapter that shows one FindTag per row, with its icon and name. The base adapter
 * holds the list and calls onNewCreateViewHolder and onNewBindViewHolder. Each holder inflates
 * makeup_item_home and binds its two views.
 */
package com.garrofen.mocha.module.main.makeup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.find.FindTag;

import java.util.List;

public class MakeupAdapter extends BaseRecyclerAdapter<MakeupAdapter.ViewHolder,FindTag> {
    public MakeupAdapter(List<FindTag> list) {
        super(list);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        // The base class's bind runs first, before this row's fields are filled in.
        super.onNewBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        FindTag tag = getItem(position);
        // Clearing the drawable first stops a recycled holder from showing the previous tag's icon
        // while the new one loads.
        holder.mPic.setImageDrawable(null);
        MyImageLoader.getInstance(context).loadMicro(holder.mPic,tag.iconURL);
        holder.mTitle.setText(tag.name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tab_icon)
        SimpleDraweeView mPic;
        @BindView(R.id.tab_title)
        TextView mTitle;

        public ViewHolder(Context context) {
            // The item is inflated with no parent, so the item root's layout_ attributes are
            // ignored.
            super(View.inflate(context, R.layout.makeup_item_home, null));
            // Binding runs after super(), because itemView is set only once the base constructor
            // has run.
            ButterKnife.bind(this, itemView);
        }
    }
}
