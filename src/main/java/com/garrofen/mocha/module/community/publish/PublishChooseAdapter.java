/*
 * List adapter for the board-choice dialog. Each row shows a board name, plus a check icon when
 * that board is selected. A tap first reports the row's position to the listener set through
 * setOnItemClickListener, then marks only that row as selected and redraws the list.
 */
package com.garrofen.mocha.module.community.publish;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.group.GroupListModel;

import java.util.List;

public class PublishChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GroupListModel> mDatas;
    private BaseRecyclerAdapter.OnItemClickListener mListener;

    public PublishChooseAdapter(List<GroupListModel> datas) {
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_publish_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GroupListModel model = mDatas.get(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            if (model != null) {
                viewHolder.title.setText(model.groupTagName);
                viewHolder.okImg.setVisibility(model.isSelected ? View.VISIBLE : View.GONE);
                // position is captured when the row is bound. Since every tap calls
                // notifyDataSetChanged, all rows are rebound and their captured positions
                // refreshed.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mListener != null) {
                            mListener.onItemClick(v, position);
                        }
                        // The listener has already run, so it sees the earlier flags. All flags
                        // are then cleared before the tapped model is set, leaving exactly one row
                        // with the icon.
                        for (GroupListModel listModel : mDatas) {
                            listModel.isSelected = false;
                        }
                        model.isSelected = true;
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty dialog.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Optional. Without a listener, a tap still moves the check icon but reports nothing.
     */
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView okImg;

        public ItemViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            okImg = (ImageView) itemView.findViewById(R.id.ok_icon);
        }
    }
}
