/*
 * Displays one GroupEntryModel as a cover image and a title. The constructor inflates the row
 * layout and keeps the parent's context; showViewContent loads groupIcon and sets groupName.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.selected.GroupEntryModel;

public class GroupViewHolder extends DataRecyclerViewHolder<GroupEntryModel> {
    @BindView(R.id.group_img_cover)
    SimpleDraweeView mCoverImg;
    @BindView(R.id.group_txt_title)
    TextView mTitleTxt;

    /**
     * Kept for the image loader and resource lookup in showViewContent.
     */
    private Context mContext;

    public GroupViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_group);
        this.mContext = parent.getContext();

    }

    @Override
    public void showViewContent(GroupEntryModel model) {
        super.showViewContent(model);
        // Requests the icon resized to the selected_special_width dimension in whole pixels, the
        // same size FreeTryViewHolder uses for its cover.
        MyImageLoader.getInstance(mContext).loadResized(mCoverImg, model.groupIcon, mContext.getResources().getDimensionPixelOffset(R.dimen.selected_special_width));
        mTitleTxt.setText(model.groupName);
    }
}
