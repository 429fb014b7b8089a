/*
 * Binds SearchContentFragment's recycler view field by id from the inflated view and sets it back
 * to null on unbind. findRequiredViewAsType throws if no view with that id exists or if it has
 * another type.
 */
package com.garrofen.mocha.module.find.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

/**
 * 搜索内容显示
 */
public class SearchContentFragment_ViewBinding<T extends SearchContentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchContentFragment_ViewBinding(T target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.content_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once, because target is cleared at the end; a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecyclerView = null;

        this.target = null;
    }
}
