/*
 * Inflates a fixed footer layout into a RecyclerView row; it has no fields and no bind method, so
 * the row looks the same every time it is used.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garrofen.mocha.R;

/**
 * 已加载完全部数据的时候，RecyclerView底部显示的View
 */

public class DownNoneDataHolder extends RecyclerView.ViewHolder {


    public DownNoneDataHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_other_info_down_none_data, parent, false));
        ButterKnife.bind(this, itemView);
    }
}
