/*
 * Links the cover cell's picture and check-mark views into ChooseCoverAdapter.NewViewHolder and
 * releases them on unbind.
 */
package com.garrofen.mocha.module.community.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class ChooseCoverAdapter$NewViewHolder_ViewBinding<T extends ChooseCoverAdapter.NewViewHolder> implements Unbinder {
    protected T target;

    /**
     * Both ids must exist in the cell layout with the expected view types, or the lookup throws
     * and names the field.
     */
    @UiThread
    public ChooseCoverAdapter$NewViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemPic = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'itemPic'", SimpleDraweeView.class);
        target.chooseImg = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'chooseImg'", ImageView.class);
    }

    /**
     * Unbinding twice throws IllegalStateException, since target is set to null the first time.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemPic = null;
        target.chooseImg = null;

        this.target = null;
    }
}
