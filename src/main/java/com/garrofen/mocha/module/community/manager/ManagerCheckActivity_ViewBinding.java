/*
 * Connects ManagerCheckActivity's tab layout and pager fields to views found in the source view,
 * and wires the back and record views to onClickBack and onClickRecord. unbind undoes every step.
 * It may run once only: a second call throws.
 */
package com.garrofen.mocha.module.community.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

public class ManagerCheckActivity_ViewBinding<T extends ManagerCheckActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View backView;
    private View recordView;

    @UiThread
    public ManagerCheckActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error thrown when the view is absent or of
        // the wrong type.
        target.mFontTabLayout = Utils.findRequiredViewAsType(source, R.id.manager_tab_layout, "field 'mFontTabLayout'", FontTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.manager_view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.manager_img_back, "method 'onClickBack'");
        backView = view;
        // The debouncing listener drops a click that closely follows another, so a quick double
        // tap does not run finish or the record transaction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.manager_operation_record, "method 'onClickRecord'");
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRecord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is set to null last, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFontTabLayout = null;
        target.mViewPager = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        recordView.setOnClickListener(null);
        recordView = null;

        this.target = null;
    }
}
