/*
 * Connects a MoreViewHolder to its image by id; unbind clears the field and the stored target.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class MoreViewHolder_ViewBinding<T extends MoreViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public MoreViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Runs before the holder's constructor body, which reads this view's layout params, and
		// throws if the id is absent.
		target.mMoreImg = Utils.findRequiredViewAsType(source, R.id.more_img_more, "field 'mMoreImg'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mMoreImg = null;

		this.target = null;
	}
}
