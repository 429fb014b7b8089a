/*
 * Binds one VideoListModel into a feed card with an image, title, description and a marker view,
 * and sends a tap to a page chosen by the model's sourceType. The constructor passes the card
 * layout to BaseSelectedItemVH. showViewContent fills the bound views and sets a new item click
 * listener on each bind, so a recycled holder acts on the model it was last given.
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
import com.garrofen.mocha.bd.jiaren.JiarenActivity;
import com.garrofen.mocha.bd.vote.VotePageActivity;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.utils.ImageViewUtils;

public class ActivityViewHolder extends BaseSelectedItemVH<VideoListModel> {
    @BindView(R.id.image)
    SimpleDraweeView mPhotoImg;
    @BindView(R.id.title)
    TextView mTitleTxt;
    @BindView(R.id.description)
    TextView mDescriptionTxt;
    @BindView(R.id.hard_adv)
    View mHardAdvView;

    public ActivityViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.selected_fragment_feed_activity);
    }

    @Override
    public void showViewContent(final VideoListModel model) {
        final Context context = itemView.getContext();

        mTitleTxt.setText(model.title);
        mDescriptionTxt.setText(model.description);
        // The image gets a fixed ratio of 0.5625, which is 9/16, whatever the size of the picture
        // itself.
        ImageViewUtils.setImageWithRatio(mPhotoImg, model.picURL, 0.5625);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only sourceType 10 and 13 open a page, each after logging a TCAgent event; for
                // any other value the tap does nothing beyond the VdsAgent call.
                if (model.sourceType == 10) {
                    TCAgent.onEvent(context, "首页嘉人美妆百大赏展示位点击数");
                    JiarenActivity.startActivity(context, model.isTerminated);
                } else if (model.sourceType == 13) {//投票页面点击次数
                    // The model id is appended to the event name, so each vote page is counted
                    // under its own name.
                    TCAgent.onEvent(context, "投票页面点击次数" + model.id);
                    VotePageActivity.showVotePageActivity(context, model.id, model.isTerminated);
                }
            }
        });
        // Visibility is set on every bind in both directions, so a recycled card does not keep the
        // marker from an earlier model.
        mHardAdvView.setVisibility(model.isHardAD() ? View.VISIBLE : View.GONE);
    }
}
