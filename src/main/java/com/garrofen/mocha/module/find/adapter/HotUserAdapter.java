/*
 * Shows a list of HotUser items in a RecyclerView, one row per item with a head picture and a
 * name. The base adapter drives creation and binding through onNewCreateViewHolder and
 * onNewBindViewHolder, and each holder is bound to its views once, when it is constructed.
 */
package com.garrofen.mocha.module.find.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.find.HotUser;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

public class HotUserAdapter extends BaseRecyclerAdapter<HotUserAdapter.ViewHolder, HotUser> {

    public HotUserAdapter(List<HotUser> data) {
        super(data);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        HotUser item = getItem(position);
        holder.mHead.setHeadImage(item.headUrl);
        holder.mHead.setUserBadge(item.roleImg, item.levelPicURL);
        holder.mName.setText(item.name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head)
        UserHeadView mHead;
        @BindView(R.id.name)
        TextView mName;

        public ViewHolder(ViewGroup parent) {
            // Inflating with parent but attachToRoot false gives the row the parent's layout
            // params while leaving it to RecyclerView to add the row to the list.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.find_item_hot_user, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }
}
