/*
 * Binds the like screen's views to its fields and clears them on `unbind`. It differs from the
 * comment screen binding only in having no reply layout. Each lookup is required, so the layout
 * must contain every listed id, including the title bar id from the `com.alibaba.mobileim` R
 * class. `unbind` drops `target` first and throws if it was already cleared.
 */
package com.garrofen.mocha.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class MessageLikeActivity_ViewBinding<T extends MessageLikeActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MessageLikeActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
		target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
		target.mTitleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
		target.mLoginText = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginText'", TextView.class);
		target.mLoginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds `target` null and throws instead of touching an unbound activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mBackTop = null;
		target.mTitleBar = null;
		target.mLoginText = null;
		target.mLoginLayout = null;
	}
}
