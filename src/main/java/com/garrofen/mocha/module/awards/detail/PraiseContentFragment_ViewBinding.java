/*
 * Binds the fragment's ButterKnife fields to views found by id in the given view, and clears them
 * again in unbind. findRequiredView throws when an id is missing, so the layout must contain both
 * views. After unbind the fields are null, and a second unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.awards.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class PraiseContentFragment_ViewBinding<T extends PraiseContentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PraiseContentFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.praise_recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
        target.mDataNon = Utils.findRequiredView(source, R.id.data_non, "field 'mDataNon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mDataNon = null;

        this.target = null;
    }
}
