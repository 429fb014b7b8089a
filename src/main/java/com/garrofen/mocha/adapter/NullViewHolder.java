package com.garrofen.mocha.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 不显示内容的占位项，宽高都只占给定的大小（横向列表里也不占满一行）
 */
public class NullViewHolder extends RecyclerView.ViewHolder {

    public NullViewHolder(View itemView) {
        super(itemView);
    }

    public NullViewHolder(ViewGroup parent, int height) {
        this(new View(parent.getContext()));
        // The one size sets both width and height: 20 gives a blank 20 by 20 item, whatever the
        // list's orientation.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(height, height));
    }
}
