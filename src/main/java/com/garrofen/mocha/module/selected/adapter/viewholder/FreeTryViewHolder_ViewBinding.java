/*
 * Connects a FreeTryViewHolder to its row views. The constructor finds each of the five ids in the
 * source view and stores the cast view in the matching holder field. unbind clears those fields
 * and the stored target.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class FreeTryViewHolder_ViewBinding<T extends FreeTryViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public FreeTryViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws, naming the field, when the id is absent or the view is of
		// another type, so a layout missing any of these ids fails here at binding time.
		target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.free_try_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
		target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.free_try_txt_name, "field 'mNameTxt'", TextView.class);
		target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.free_try_txt_price, "field 'mPriceTxt'", TextView.class);
		target.mCountTxt = Utils.findRequiredViewAsType(source, R.id.free_try_txt_count, "field 'mCountTxt'", TextView.class);
		target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.free_try_txt_time, "field 'mTimeTxt'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind works only once: a second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mCoverImg = null;
		target.mNameTxt = null;
		target.mPriceTxt = null;
		target.mCountTxt = null;
		target.mTimeTxt = null;

		// Clearing target last is what marks this binding as already cleared.
		this.target = null;
	}
}
