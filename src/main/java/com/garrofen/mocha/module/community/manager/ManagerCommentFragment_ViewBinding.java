/*
 * Connects ManagerCommentFragment's list and clear-button fields to views found in the source
 * view, and routes clicks on the clear button to onClearList. unbind removes the listener and
 * nulls the fields, and refuses to run a second time.
 */
package com.garrofen.mocha.module.community.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.CircleTextView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class ManagerCommentFragment_ViewBinding<T extends ManagerCommentFragment> implements Unbinder {
    protected T target;

    private View clearListView;

    @UiThread
    public ManagerCommentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mConfirmList = Utils.findRequiredViewAsType(source, R.id.manager_confirm_list, "field 'mConfirmList'", CZRefreshRecyclerView.class);
        // One view backs both the mClearList field and the click handler. castView verifies the
        // view is a CircleTextView before assigning it.
        view = Utils.findRequiredView(source, R.id.clear_list, "field 'mClearList' and method 'onClearList'");
        target.mClearList = Utils.castView(view, R.id.clear_list, "field 'mClearList'", CircleTextView.class);
        clearListView = view;
        // Quick repeat taps are dropped, so only one confirm dialog opens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClearList(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null last, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mConfirmList = null;
        target.mClearList = null;

        // Removing the listener releases the anonymous class's reference to the fragment.
        clearListView.setOnClickListener(null);
        clearListView = null;

        this.target = null;
    }
}
