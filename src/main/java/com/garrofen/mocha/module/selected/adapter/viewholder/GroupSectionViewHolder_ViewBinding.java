/*
 * Connects a GroupSectionViewHolder to its RecyclerView by id; unbind clears the field and the
 * stored target.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class GroupSectionViewHolder_ViewBinding<T extends GroupSectionViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public GroupSectionViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Throws if group_recycler is missing or is not a RecyclerView, before the holder's
		// constructor body uses it.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mRecyclerView = null;

		this.target = null;
	}
}
