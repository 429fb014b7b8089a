/*
 * Binds a VideoListModel into a tag row: a cover image sized by a fixed ratio, an involvement
 * count, a hard-ad marker, and a button that opens the post-publishing screen. Each of these views
 * is set on every bind, so a recycled row carries none of them over.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.community.publish.PublishPostActivity;
import com.garrofen.mocha.utils.ImageViewUtils;

/**
 * View Holder for a tag RecyclerView row.
 */
public class TagViewHolder extends BaseSelectedItemVH<VideoListModel> {

    @BindView(R.id.image)
    SimpleDraweeView mPhotoImg;
    @BindView(R.id.view_count)
    TextView viewCount;

    @BindView(R.id.make_photo)
    View makePhoto;

    @BindView(R.id.hard_adv)
    View mHardAdvView;

    public TagViewHolder(ViewGroup parent) {
        super(parent, R.layout.selected_fragment_feed_tag);
    }

    @Override
    public void showViewContent(final VideoListModel model) {
        // Taken once and declared final so the click listener below can capture it.
        final Context context = itemView.getContext();
        viewCount.setText(model.involvedCountDes);
        // ImageViewUtils.setImageWithRatio gets the picture URL together with the fixed ratio
        // 0.5625.
        ImageViewUtils.setImageWithRatio(mPhotoImg, model.picURL, 0.5625);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
        // The listener captures model, so the logged event carries the title that was bound when
        // the row was tapped.
        makePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TCAgent.onEvent(context, "\u9996\u9875\u8bdd\u9898\u70b9\u51fb\u6b21\u6570", model.title);
                PublishPostActivity.start(context);
            }
        });

        // The marker is set in both branches, so a recycled row never keeps the marker of an
        // earlier hard ad.
        mHardAdvView.setVisibility(model.isHardAD() ? View.VISIBLE : View.GONE);
    }
}
