/*
 * Common parent for activity-row holders: it passes the layout resource to DataRecyclerViewHolder
 * and gives setAlreadyShow an empty default, so holders without a viewed style, such as
 * LetterViewHolder, ignore it.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.subscribe.ActiveModel;

/**
 * 动态viewHolder父类
 */
public abstract class BaseActiveViewHolder extends DataRecyclerViewHolder<ActiveModel> {

    public BaseActiveViewHolder(@NonNull ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    /**
     * 已浏览显示
     */
    public void setAlreadyShow(boolean alreadyShow) {

    }
}
