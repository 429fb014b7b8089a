/*
 * Base for feed row holders: it carries a page name for event logging and an empty shown-state
 * hook that subclasses may override.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.DataRecyclerViewHolder;

/**
 * 茶社Feed流对应的所有viewholder对应的基类
 */
public class BaseCommunityFeedVH<T> extends DataRecyclerViewHolder<T> {
    /**
     * This stays null until setLogPageName is called.
     */
    private String mLogPageName;

    public BaseCommunityFeedVH(@NonNull ViewGroup parent, @LayoutRes int resource) {
        super(parent, resource);
    }

    /**
     * The body is empty, so calling this on a holder that does not override it has no effect.
     */
    public void setAlreadyShow(boolean alreadyShow){

    }

    public String getLogPageName() {
        return mLogPageName;
    }

    public void setLogPageName(String logPageName) {
        mLogPageName = logPageName;
    }
}
