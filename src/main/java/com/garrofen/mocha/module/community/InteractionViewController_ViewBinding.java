/*
 * Looks up the cover, title and content views of an InteractionViewController under a root view
 * and stores them in its fields. Unbind nulls them and then the target.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class InteractionViewController_ViewBinding<T extends InteractionViewController> implements Unbinder {

    protected T target;

    @UiThread
    public InteractionViewController_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws here, before any of the later fields
        // are set.
        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", SimpleDraweeView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reached only on a second unbind, since the target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCover = null;
        target.mTitle = null;
        target.mContent = null;

        this.target = null;
    }
}
