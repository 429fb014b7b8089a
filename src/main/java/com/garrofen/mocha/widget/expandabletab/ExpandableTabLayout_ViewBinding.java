/*
 * Assigns the four views of the expandable tab layout to its fields and forwards taps on the
 * expand cell to onClickExpand. It is created when the layout's init calls ButterKnife.bind, so
 * the views must already be inflated by then. unbind clears the fields and the listener and can
 * run only once.
 */
package com.garrofen.mocha.widget.expandabletab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ExpandableTabLayout_ViewBinding <T extends ExpandableTabLayout> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;
    private View expandLayoutView;

    @UiThread
    public ExpandableTabLayout_ViewBinding(final T target, View source) {
        this.target = target;
        target.mTabsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_tabs, "field 'mTabsRecycler'", RecyclerView.class);
        target.mExpandTxt = Utils.findRequiredViewAsType(source, R.id.txt_expand, "field 'mExpandTxt'", TextView.class);
        target.mExpandImg = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'mExpandImg'", ImageView.class);
        // Kept as a plain View because the field needs no cast; the same reference is held
        // separately so unbind can detach its listener.
        View viewSource = Utils.findRequiredView(source, R.id.layout_expand, "field 'mExpandLayout' and method 'onClickExpand'");
        target.mExpandLayout = viewSource;
        expandLayoutView = viewSource;
        // Debounced, so a rapid double tap does not toggle twice.
        expandLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExpand(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a repeated unbind instead of failing on the cleared view reference below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabsRecycler = null;
        target.mExpandTxt = null;
        target.mExpandImg = null;
        target.mExpandLayout = null;
        // The listener captures the target, so it is detached before the reference is dropped.
        expandLayoutView.setOnClickListener(null);
        expandLayoutView = null;
        this.target = null;
    }
}
