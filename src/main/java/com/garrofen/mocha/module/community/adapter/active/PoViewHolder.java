/*
 * Reuses the post row logic for a liked photo post. It supplies its own layout and points
 * getContentModel at dataPostPhoto, so every field PostViewHolder fills comes from the photo post.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.FeedPostModel;
import com.garrofen.mocha.model.subscribe.ActiveModel;

/**
 * 赞了图片帖子
 */
public class PoViewHolder extends PostViewHolder {

    public PoViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.active_item_list_po);
        // Sets the unviewed content color at creation; this needs the views to be bound already
        // when the super constructor returns.
        mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
    }

    @Override
    protected FeedPostModel getContentModel(ActiveModel model) {
        return model.dataPostPhoto;
    }

    @Override
    public void setAlreadyShow(boolean alreadyShow) {
        // Overrides the post version so that only the content line is recolored and the title is
        // left untouched.
        if (alreadyShow) {
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
        } else {
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
        }
    }
}
