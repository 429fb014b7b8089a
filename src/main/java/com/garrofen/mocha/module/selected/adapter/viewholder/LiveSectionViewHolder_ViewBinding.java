/*
 * Connects a LiveSectionViewHolder to its RecyclerView by id; unbind clears the field and the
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

public class LiveSectionViewHolder_ViewBinding<T extends LiveSectionViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public LiveSectionViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Throws if live_recycler is missing or not a RecyclerView, so the holder's constructor
		// never sees a null list view.
		target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'mLiveRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mLiveRecyclerView = null;

		this.target = null;
	}
}
