/*
 * Looks up the activity's title bar and refreshable interaction list under the content view and
 * stores them in its fields. Unbind nulls those fields and then the target, so the second call
 * throws.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class InteractionListActivity_ViewBinding<T extends InteractionListActivity> implements Unbinder {

    protected T target;

    @UiThread
    public InteractionListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or its view has the wrong class.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_interaction, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target doubles as the "still bound" flag, which makes unbinding possible only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
