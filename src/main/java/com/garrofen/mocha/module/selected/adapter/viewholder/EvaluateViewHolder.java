/*
 * Fills one evaluation card with a resized cover, a title and, when the model has one, the
 * author's head view and name. showViewContent resets every author-related view in both branches,
 * so a recycled holder never shows the previous author or keeps an old profile tap.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.widget.UserHeadView;

public class EvaluateViewHolder extends DataRecyclerViewHolder<VideoListModel> {
    private Context mContext;

    @BindView(R.id.evaluate_img_cover)
    SimpleDraweeView mCoverImg;
    @BindView(R.id.evaluate_txt_title)
    TextView mTitleTxt;
    @BindView(R.id.evaluate_head)
    UserHeadView mHeadView;
    @BindView(R.id.evaluate_txt_name)
    TextView mNameTxt;
    public EvaluateViewHolder(@NonNull ViewGroup itemView) {
        super(itemView, R.layout.selected_item_list_evaluate);
        mContext = itemView.getContext();
    }

    @Override
    public void showViewContent(final VideoListModel o) {
        super.showViewContent(o);
        // The cover is requested at the selected_evaluate_width dimension, in whole pixels.
        MyImageLoader.getInstance(mContext).loadResized(mCoverImg,
                o.picURL, mContext.getResources().getDimensionPixelOffset(R.dimen.selected_evaluate_width));
        mTitleTxt.setText(o.title);
        // Without an author, the head is hidden and the name and profile tap are cleared for this bind.
        if (o.authorUser == null) {
            // INVISIBLE, unlike GONE, keeps the head's space in the layout.
            mHeadView.setVisibility(View.INVISIBLE);
            mHeadView.setOnClickListener(null);
            mNameTxt.setText(null);
            return;
        }
        // Visibility is restored here because an earlier authorless bind may have hidden this same
        // view.
        mHeadView.setVisibility(View.VISIBLE);
        mHeadView.setHeadInfo(o.authorUser);
        mNameTxt.setText(o.authorUser.name);
        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // o is final, so the listener keeps this bind's model and reads its authorUser
                // when tapped.
                ProfileActicvity.viewUserProfile(v.getContext(), o.authorUser.uid);
            }
        });
    }
}
