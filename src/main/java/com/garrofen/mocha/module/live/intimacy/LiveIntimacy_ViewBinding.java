/*
 * Binds LiveIntimacy's list and no-data text to the views in its layout, and unbind clears both
 * fields so the fragment releases them. A required lookup throws if either id is missing or has
 * the wrong type, and calling unbind twice throws.
 */
package com.garrofen.mocha.module.live.intimacy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

public class LiveIntimacy_ViewBinding<T extends LiveIntimacy> implements Unbinder {
    protected T target;

    @UiThread
    public LiveIntimacy_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CZRecyclerView.class);
        target.mNoDataTxt = Utils.findRequiredViewAsType(source, R.id.praise_txt_no_data, "field 'mNoDataTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mNoDataTxt = null;

        this.target = null;
    }
}
