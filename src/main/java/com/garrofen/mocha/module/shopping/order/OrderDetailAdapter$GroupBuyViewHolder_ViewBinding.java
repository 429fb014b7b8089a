/*
 * Binds the single GroupBuyStepView of an order detail row to
 * OrderDetailAdapter.GroupBuyViewHolder and clears it on unbind, which may be called only once.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.shopping.GroupBuyStepView;

public class OrderDetailAdapter$GroupBuyViewHolder_ViewBinding<T extends OrderDetailAdapter.GroupBuyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OrderDetailAdapter$GroupBuyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if group_buy_view is absent from source or is not a
        // GroupBuyStepView.
        target.mGroupBuyView = Utils.findRequiredViewAsType(source, R.id.group_buy_view, "field 'mGroupBuyView'", GroupBuyStepView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGroupBuyView = null;

        this.target = null;
    }
}
