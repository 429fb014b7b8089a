/*
 * Shows a post with the community_item_list_po layout and tints its content text by whether the
 * post was already shown: the already-title color when true, dark grey when false. The content
 * view and the rest of the display come from PostViewHolder.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.FeedPostModel;

/**
 * 搭配秀ViewHolder
 */
public class PoViewHolder extends PostViewHolder {

    public PoViewHolder(@NonNull ViewGroup viewGroup, boolean alreadyShow) {
        super(viewGroup, R.layout.community_item_list_po, alreadyShow);
        // The content text starts dark grey, the same color setAlreadyShow(false) applies.
        mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
    }

    @Override
    public void showViewContent(final FeedPostModel post) {
        super.showViewContent(post);
    }

    @Override
    public void setAlreadyShow(boolean alreadyShow) {
        if(alreadyShow){
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
        }else {
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
        }
    }
}
