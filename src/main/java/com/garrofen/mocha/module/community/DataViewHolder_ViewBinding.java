/*
 * Looks up the nested feed RecyclerView for a DataViewHolder under the row's root view, then nulls
 * it in unbind. The second unbind call throws because the target is cleared.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class DataViewHolder_ViewBinding<T extends DataViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public DataViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if feed_list is absent or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        this.target = null;
    }
}
