/*
 * Base for the selected-feed holders. It passes the parent and layout to DataRecyclerViewHolder
 * and keeps a page name that callers set for logging.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.DataRecyclerViewHolder;

public abstract class BaseSelectedItemVH<T> extends DataRecyclerViewHolder<T>{
    
    private String mLogPageName;

    public BaseSelectedItemVH(@NonNull ViewGroup itemView, int layoutRes) {
        super(itemView, layoutRes);
    }

    public String getLogPageName() {
        return mLogPageName;
    }

    /**
     * 在记录日志的时候需要传入对应的页面名称
     */
    public void setLogPageName(String pageName) {
        mLogPageName = pageName;
    }
    
    /**
     * Empty here, so a call has no effect unless a subclass overrides it.
     */
    public void setAlreadyShow(boolean show){
        
    }
}
