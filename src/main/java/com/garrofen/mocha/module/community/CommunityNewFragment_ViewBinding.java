/*
 * Looks up a CommunityNewFragment's refreshable list and back-to-top widget under a root view and
 * stores them in the fragment's fields, then nulls them in unbind. The target itself is cleared at
 * the end of unbind, so a second unbind call throws.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class CommunityNewFragment_ViewBinding<T extends CommunityNewFragment> implements Unbinder {

    protected T target;

    @UiThread
    public CommunityNewFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing from the layout or its view is not
        // the expected class, so a layout change fails here at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
        target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mBackTop = null;

        this.target = null;
    }
}
