/*
 * Assigns QuestionFeedFragment's recycler view and back-to-top view from the inflated layout by
 * id, and fails if either view is missing or of the wrong type. unbind clears both fields again
 * and may run only once.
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

public class QuestionFeedFragment_ViewBinding<T extends QuestionFeedFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionFeedFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
        target.mBackTop = Utils.findRequiredViewAsType(source, R.id.ques_back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mBackTop = null;

        this.target = null;
    }
}
