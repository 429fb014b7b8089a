/*
 * Shows one interaction entry as a cover image, a title and a description, and sends a tap on the
 * whole row to InteractionRouter. Views are bound in the constructor, so showViewContent can run
 * right after construction and again each time the holder is reused.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.Interaction;
import com.garrofen.mocha.utils.InteractionRouter;

/**
 * 运营互动ViewHolder
 */
public class InteractionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cover)
    SimpleDraweeView mCover;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;

    public InteractionViewHolder(View itemView) {
        super(itemView);

        // Binding here fills the three view fields once for the holder's whole life.
        ButterKnife.bind(this, itemView);
    }

    /**
     * 显示view内容
     *
     * @param interaction
     * @param position
     */
    public void showViewContent(final Interaction interaction, int position) {
        // The pixel size of the item_interaction_cover dimension is the width passed to
        // loadResized for the cover picture.
        int lineWidth = itemView.getResources().getDimensionPixelOffset(R.dimen.item_interaction_cover);

        MyImageLoader.getInstance(itemView.getContext()).loadResized(mCover, interaction.picURL, lineWidth);
        mTitle.setText(interaction.title);
        mContent.setText(interaction.des);

        // The listener is replaced on each bind, so a tap opens the interaction currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                InteractionRouter.openInteraction(view.getContext(), interaction);
            }
        });
    }
}
