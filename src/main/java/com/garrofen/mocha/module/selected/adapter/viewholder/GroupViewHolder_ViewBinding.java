/*
 * Connects a GroupViewHolder to its cover image and title views by id; unbind clears both fields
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

public class GroupViewHolder_ViewBinding<T extends GroupViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public GroupViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Throws, naming the field, if the id is absent or the view is not a SimpleDraweeView.
		target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.group_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
		target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.group_txt_title, "field 'mTitleTxt'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, which would otherwise silently do nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mCoverImg = null;
		target.mTitleTxt = null;

		this.target = null;
	}
}
