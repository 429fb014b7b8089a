/*
 * Binds the payment hint and order status texts of an order detail row to
 * OrderDetailAdapter.PayHintViewHolder. unbind clears them and throws IllegalStateException if
 * called a second time.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$PayHintViewHolder_ViewBinding<T extends OrderDetailAdapter.PayHintViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OrderDetailAdapter$PayHintViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if pay_hint is missing from source or is not a TextView.
        // order_status below is checked the same way.
        target.payHint = Utils.findRequiredViewAsType(source, R.id.pay_hint, "field 'payHint'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payHint = null;
        target.orderStatus = null;

        this.target = null;
    }
}
