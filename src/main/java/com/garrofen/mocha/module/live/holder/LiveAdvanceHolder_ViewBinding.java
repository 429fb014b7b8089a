/*
 * Wires the five views of a LiveAdvanceHolder row to its fields by id and clears them again on
 * unbind.
 */
package com.garrofen.mocha.module.live.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class LiveAdvanceHolder_ViewBinding <T extends LiveAdvanceHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveAdvanceHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view is not of the given class, so a
        // layout change fails at bind time rather than as a later null field.
        target.mFollow = Utils.findRequiredViewAsType(source, R.id.live_advance_item_follow, "field 'mFollow'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.live_advance_item_name, "field 'mName'", TextView.class);
        target.mSubject = Utils.findRequiredViewAsType(source, R.id.live_advance_item_subject, "field 'mSubject'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.live_advance_item_time, "field 'mTime'", TextView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mHeaderView'", UserHeadView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFollow = null;
        target.mName = null;
        target.mSubject = null;
        target.mTime = null;
        target.mHeaderView = null;

        this.target = null;
    }
}
