/*
 * Gathers the four interaction slot views of an InteractionsController into one list, in id order,
 * and nulls that list on unbind. A second unbind call throws.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class InteractionsController_ViewBinding<T extends InteractionsController> implements Unbinder {

    protected T target;

    @UiThread
    public InteractionsController_ViewBinding(T target, View source) {
        this.target = target;

        // The list order follows the ids, interaction1 through interaction4, so index 0 is
        // interaction1. Any missing id throws before the field is assigned.
        target.mInteractionVList = Utils.listOf(
                Utils.findRequiredView(source, R.id.interaction1, "field 'mInteractionVList'"),
                Utils.findRequiredView(source, R.id.interaction2, "field 'mInteractionVList'"), Utils.findRequiredView(source, R.id.interaction3, "field 'mInteractionVList'"), Utils.findRequiredView(source, R.id.interaction4, "field 'mInteractionVList'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInteractionVList = null;

        this.target = null;
    }
}
