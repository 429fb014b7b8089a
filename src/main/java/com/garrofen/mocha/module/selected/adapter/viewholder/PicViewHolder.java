/*
 * Shows one feed picture scaled by a fixed ratio and switches an extra marker view on or off from
 * the model's isHardAD flag.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.utils.ImageViewUtils;

public class PicViewHolder extends BaseSelectedItemVH<VideoListModel> {
    @BindView(R.id.image)
    SimpleDraweeView mPhotoImg;
    @BindView(R.id.hard_adv)
    View mHardAdvView;

    public PicViewHolder(ViewGroup parent) {
        super(parent, R.layout.selected_fragment_feed_ad);
    }

    @Override
    public void showViewContent(VideoListModel model) {
        // 0.5625 equals 9/16 and is passed unchanged as the ratio argument.
        ImageViewUtils.setImageWithRatio(mPhotoImg, model.picURL, 0.5625d);
        // Visibility is set on every bind, both ways, so a recycled holder never keeps the
        // previous model's state.
        mHardAdvView.setVisibility(model.isHardAD() ? View.VISIBLE : View.GONE);
    }
}
