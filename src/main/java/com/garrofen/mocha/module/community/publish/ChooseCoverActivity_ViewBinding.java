/*
 * Links ChooseCoverActivity's three @BindView fields to views looked up by id in the inflated
 * layout, and nulls them again on unbind.
 */
package com.garrofen.mocha.module.community.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class ChooseCoverActivity_ViewBinding<T extends ChooseCoverActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: findRequiredViewAsType throws when the id is missing or the view
     * has another type. The error message names the field.
     */
    @UiThread
    public ChooseCoverActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cover_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.choosePlateTxt = Utils.findRequiredViewAsType(source, R.id.choose_plate_txt, "field 'choosePlateTxt'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    /**
     * Works once per binding. The fields are nulled so the activity no longer holds its views, and
     * a second call throws because target has already been cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.choosePlateTxt = null;
        target.titleBar = null;

        this.target = null;
    }
}
