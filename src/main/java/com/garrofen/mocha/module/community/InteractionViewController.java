/*
 * Holds the cover image, title and content views for a single Interaction, filled in by its
 * binding class. The constructor passes null to BaseViewHolder, and the class adds no display
 * logic.
 */
package com.garrofen.mocha.module.community;

import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.Interaction;
import com.garrofen.mocha.widget.BaseViewHolder;

public class InteractionViewController extends BaseViewHolder<Interaction> {

    @BindView(R.id.cover) SimpleDraweeView mCover;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.content) TextView mContent;

    protected InteractionViewController() {
        super(null);
    }

}
