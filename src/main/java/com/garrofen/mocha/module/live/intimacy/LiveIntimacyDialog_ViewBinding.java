/*
 * Connects LiveIntimacyDialog to its inflated layout. The constructor looks up each annotated view
 * by id, stores it in the dialog's fields, and attaches debounced click listeners that call
 * onCurrantClick, onTotalClick and onCloseClick. unbind reverses this by clearing the fields and
 * the listeners, so the dialog no longer holds the views. Each binding can be unbound only once.
 */
package com.garrofen.mocha.module.live.intimacy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class LiveIntimacyDialog_ViewBinding<T extends LiveIntimacyDialog> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the dialog's
     * own fields have been cleared.
     */
    private View viewCurrentRanking;

    private View viewTotalRanking;

    private View viewClose;

    @UiThread
    public LiveIntimacyDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field if the id is missing from the
        // layout or the view has a different type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.intimacy_view_pager, "field 'mViewPager'", ViewPager.class);
        // current_ranking is both the mCurRanking field and a click target, so it is found once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.current_ranking, "field 'mCurRanking' and method 'onCurrantClick'");
        target.mCurRanking = Utils.castView(view, R.id.current_ranking, "field 'mCurRanking'", TextView.class);
        viewCurrentRanking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCurrantClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.total_ranking, "field 'mTotalRanking' and method 'onTotalClick'");
        target.mTotalRanking = Utils.castView(view, R.id.total_ranking, "field 'mTotalRanking'", TextView.class);
        viewTotalRanking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTotalClick(clicked);
            }
        });
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.intimacy_head_view, "field 'mHeadView'", UserHeadView.class);
        target.mHostname = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_hostname, "field 'mHostname'", TextView.class);
        target.mIntimacyRank = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_rank, "field 'mIntimacyRank'", TextView.class);
        target.mIntimacyValue = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_value, "field 'mIntimacyValue'", TextView.class);
        target.mWatcherView = Utils.findRequiredViewAsType(source, R.id.item_watcher, "field 'mWatcherView'", LinearLayout.class);
        // The close button has no field; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.live_intimacy_close, "method 'onCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mCurRanking = null;
        target.mTotalRanking = null;
        target.mHeadView = null;
        target.mHostname = null;
        target.mIntimacyRank = null;
        target.mIntimacyValue = null;
        target.mWatcherView = null;

        // Removing the listeners stops late clicks from calling into a dialog whose fields are
        // already null.
        viewCurrentRanking.setOnClickListener(null);
        viewCurrentRanking = null;
        viewTotalRanking.setOnClickListener(null);
        viewTotalRanking = null;
        viewClose.setOnClickListener(null);
        viewClose = null;

        this.target = null;
    }
}
