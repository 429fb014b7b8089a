/*
 * Binds TotalPraiseActivity's pager and tab fields to views found in the given source view, and
 * wires the back view to onBackClick through a debouncing click listener. unbind undoes each of
 * these steps. Construct it after the layout is set, because the views are looked up as required.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

public class TotalPraiseActivity_ViewBinding<T extends TotalPraiseActivity> implements Unbinder {
    protected T target;

    private View backView;


    @UiThread
    public TotalPraiseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_post_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", FontTabLayout.class);
        view = Utils.findRequiredView(source, R.id.intimacy_img_back, "method 'onBackClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mTabLayout = null;

        // The listener is removed because the anonymous listener captures the target activity.
        this.backView.setOnClickListener(null);
        this.backView = null;

        this.target = null;
    }
}
