/*
 * Draws one outfit card in the horizontal wear row. Each bind loads the cover image at a fixed
 * pixel width and sets the title text.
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
import com.garrofen.mocha.model.selected.VideoListModel;

/**
 * Single outfit card with a cover and a title.
 */
public class WearViewHolder extends DataRecyclerViewHolder<VideoListModel> {
    /**
     * Taken from the parent ViewGroup. It is used to reach the image loader and the resources.
     */
    private Context mContext;

    @BindView(R.id.wear_img_cover)
    SimpleDraweeView mCoverImg;
    @BindView(R.id.wear_txt_title)
    TextView mTitleTxt;

    public WearViewHolder(@NonNull ViewGroup itemView) {
        super(itemView, R.layout.selected_item_list_wear);
        mContext = itemView.getContext();
    }

    @Override
    public void showViewContent(VideoListModel o) {
        super.showViewContent(o);
        // The width comes from the selected_evaluate_width dimension, which
        // getDimensionPixelOffset truncates to whole pixels. Every card therefore asks the loader
        // for the same resized width, whatever the laid-out size of the view.
        MyImageLoader.getInstance(mContext).loadResized(mCoverImg,
                o.picURL, mContext.getResources().getDimensionPixelOffset(R.dimen.selected_evaluate_width));
        // The title is set directly from the model.
        mTitleTxt.setText(o.title);
    }
}
