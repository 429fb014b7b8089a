/*
 * Binds SearchRecordFragment's hot and recent word layouts and routes clicks on the clear-recent
 * view to target.onClick. unbind nulls both fields, detaches that listener and clears target. Both
 * lookups throw if a view is missing or has the wrong type, and a second unbind throws.
 */
package com.garrofen.mocha.module.find.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.tag.WordsLayout;

/**
 * 搜索历史显示
 */
public class SearchRecordFragment_ViewBinding<T extends SearchRecordFragment> implements Unbinder {
    protected T target;

    private View clearRecentView;

    @UiThread
    public SearchRecordFragment_ViewBinding(final T target, View view) {
        this.target = target;

        target.mWordsLayoutHot = Utils.findRequiredViewAsType(view, R.id.searchrecord_wordslayout_hot, "field 'mWordsLayoutHot'", WordsLayout.class);
        target.mWordsLayoutRecent = Utils.findRequiredViewAsType(view, R.id.searchrecord_wordslayout_recent, "field 'mWordsLayoutRecent'", WordsLayout.class);
        // Kept in a field so that unbind can detach the listener later; the string names the bound
        // method in the error raised when the view is missing.
        clearRecentView = Utils.findRequiredView(view, R.id.searchrecord_txt_clearrecent, "method 'onClick'");
        // The debouncing listener drops a click that follows another too closely, so one tap does
        // not clear the history twice.
        clearRecentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mWordsLayoutHot = null;
        target.mWordsLayoutRecent = null;

        // Removing the listener means the view no longer calls into the fragment after unbind.
        clearRecentView.setOnClickListener(null);
        clearRecentView = null;

        this.target = null;
    }
}
