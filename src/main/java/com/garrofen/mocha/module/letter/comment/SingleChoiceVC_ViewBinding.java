/*
 * Assigns SingleChoiceVC's title and option container from views found by id under source. The
 * lookup fails if a view is missing or has the wrong type. unbind clears both fields and allows
 * only one call.
 */
package com.garrofen.mocha.module.letter.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SingleChoiceVC_ViewBinding<T extends SingleChoiceVC> implements Unbinder {
    protected T target;

    @UiThread
    public SingleChoiceVC_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.single_txt_title, "field 'mTitleTxt'", TextView.class);
        target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.single_layout_option, "field 'mOptionLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind call throws, because target was already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTitleTxt = null;
        target.mOptionLayout = null;

        // Dropping target marks this binding as used up.
        this.target = null;
    }
}
