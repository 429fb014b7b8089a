/*
 * Binds a LiveItemModel into a row of the top live list. The row shows a cover image, a status
 * label, the title, and the author's head and name. The status label appears only while liveStatus
 * is STATUS_LIVING. Tapping the head opens the author's profile. Every view is reset on each bind,
 * so recycled rows show no stale data.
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
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.live.LiveStatus;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.widget.UserHeadView;

public class TopLiveViewHolder extends DataRecyclerViewHolder<LiveItemModel> {
    @BindView(R.id.selected_live_img_cover)
    SimpleDraweeView mCoverImg;
    @BindView(R.id.selected_live_txt_status)
    TextView mStatusTxt;
    @BindView(R.id.selected_live_txt_title)
    TextView mTitleTxt;
    @BindView(R.id.selected_live_txt_author_name)
    TextView mAuthorNameTxt;
    @BindView(R.id.selected_live_head)
    UserHeadView mHeadView;

    public TopLiveViewHolder(ViewGroup parent) {
        super(parent, R.layout.selected_item_recycler_top_live);
    }

    @Override
    public void showViewContent(final LiveItemModel model) {
        super.showViewContent(model);
        Context context = itemView.getContext();
        // Pixel width taken from the selected_top_live_width dimension and passed to loadResized
        // with the cover URL.
        int width = context.getResources().getDimensionPixelOffset(R.dimen.selected_top_live_width);
        // Clears the cover first, so a recycled row does not show the previous item's picture
        // while the new one loads.
        mCoverImg.setImageBitmap(null);
        MyImageLoader.getInstance(context).loadResized(mCoverImg, model.picURL, width);
        // Any status other than STATUS_LIVING hides the label with GONE, so it takes no layout
        // space.
        mStatusTxt.setVisibility(model.liveStatus == LiveStatus.STATUS_LIVING
                ? View.VISIBLE
                : View.GONE);
        mTitleTxt.setText(model.title);
        // Without an author, the head is hidden and the name and click listener are cleared so a
        // recycled row does not keep the values from its last bind.
        if (model.authorUser != null) {
            mHeadView.setVisibility(View.VISIBLE);
            mHeadView.setHeadInfo(model.authorUser);
            mAuthorNameTxt.setText(model.authorUser.name);
            // The listener reads model.authorUser.uid from the captured model when the tap
            // happens.
            mHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ProfileActicvity.viewUserProfile(v.getContext(), model.authorUser.uid);
                }
            });
        } else {
            // INVISIBLE keeps the head's space in the layout, unlike GONE, so rows with and
            // without an author keep the same arrangement.
            mHeadView.setVisibility(View.INVISIBLE);
            mAuthorNameTxt.setText(null);
            mHeadView.setOnClickListener(null);
        }
    }
}
