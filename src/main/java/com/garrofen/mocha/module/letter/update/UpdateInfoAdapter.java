package com.garrofen.mocha.module.letter.update;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.letter.UpdateInfoItemModel;

import java.util.List;

/**
 * Rows of the subscription upgrade notes: each row shows one title and its description.
 */
public class UpdateInfoAdapter extends BaseRecyclerAdapter<UpdateInfoAdapter.UpdateInfoVH, UpdateInfoItemModel> {

    public UpdateInfoAdapter(List<UpdateInfoItemModel> list) {
        super(list);
    }

    @Override
    public UpdateInfoVH onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpdateInfoVH(parent);
    }

    @Override
    public void onNewBindViewHolder(UpdateInfoVH holder, int position) {
        super.onNewBindViewHolder(holder, position);
        holder.showViewContent(getItem(position));
    }

    static class UpdateInfoVH extends DataRecyclerViewHolder<UpdateInfoItemModel> {
        private TextView mTitleTxt;
        private TextView mDesTxt;

        UpdateInfoVH(ViewGroup parent) {
            super(parent, R.layout.letter_item_list_update_info);
            mTitleTxt = (TextView) itemView.findViewById(R.id.update_info_txt_title);
            mDesTxt = (TextView) itemView.findViewById(R.id.update_info_txt_des);
        }

        @Override
        public void showViewContent(UpdateInfoItemModel model) {
            super.showViewContent(model);
            mTitleTxt.setText(model.title);
            mDesTxt.setText(model.des);
        }
    }
}
