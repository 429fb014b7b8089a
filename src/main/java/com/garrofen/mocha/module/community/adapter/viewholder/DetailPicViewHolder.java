/*
 * Binds a detail-page picture row: it passes the model to the base bind, then loads the model's
 * picture URL into the image view.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.postphoto.data.PicDataModel;
import com.garrofen.mocha.utils.reply.ReplyViews;

/**
 * 详情页图片对应的viewholder
 */
public class DetailPicViewHolder extends DataRecyclerViewHolder<PicDataModel> {
    @BindView(R.id.detail_img)
    SimpleDraweeView mPicImg;

    public DetailPicViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.community_item_list_detail_pic);
    }

    @Override
    public void showViewContent(PicDataModel data) {
        // The base bind runs first, then picURL is read from data, so data must be non-null.
        super.showViewContent(data);
        ReplyViews.loadPic(data.picURL, mPicImg);
    }
}
