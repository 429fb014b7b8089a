/*
 * Binds a feed ad row: it loads the ad picture, shows the hard-ad label only for hard ads, and
 * records an impression on each bind call.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.FeedAdvModel;
import com.garrofen.mocha.utils.ImageViewUtils;

/**
 * 茶社Feed流里广告对应的holder
 */
public class AdvVH extends BaseCommunityFeedVH<FeedAdvModel> {
    @BindView(R.id.adv_img_pic)
    SimpleDraweeView mPicImg;
    @BindView(R.id.adv_txt_hard)
    TextView mHardTxt;

    public AdvVH(@NonNull ViewGroup parent) {
        super(parent, R.layout.community_item_list_feed_ad);
    }

    /**
     * The position is passed so the impression record carries where the ad appeared. Each call
     * records one impression, so binding the same ad again records another.
     */
    public void showViewContent(int position, FeedAdvModel data) {
        ImageViewUtils.displayImage(data.adPicURL, mPicImg);
        // GONE rather than INVISIBLE, so a soft ad leaves no space for the label. Setting the
        // state both ways also clears a label left over from a recycled hard-ad row.
        mHardTxt.setVisibility(data.isHardAD() ? View.VISIBLE : View.GONE);
        // 埋点统计广告曝光
        data.recordCpm("茶社Feed流广告曝光次数", position);
    }
}
