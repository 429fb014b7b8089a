/*
 * Connects a PicViewHolder to its image and marker views by id; unbind clears both fields and the
 * stored target.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class PicViewHolder_ViewBinding<T extends PicViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public PicViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.mPhotoImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'mPhotoImg'", SimpleDraweeView.class);
		// findRequiredView does no cast, since the field is a plain View; it still throws if
		// hard_adv is absent.
		target.mHardAdvView = Utils.findRequiredView(source, R.id.hard_adv, "field 'mHardAdvView'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mPhotoImg = null;
		target.mHardAdvView = null;

		this.target = null;
	}
}
