/*
 * Wires the comment screen's views into its fields and later clears them. The constructor looks up
 * each view by id under `source` and stores it on `target`. ButterKnife's `findRequired*` helpers
 * throw if an id is absent from the layout. `unbind` nulls every field it set and can run only
 * once per binding.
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

public class MessageCommentActivity_ViewBinding<T extends MessageCommentActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MessageCommentActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
		target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
		// The title bar id comes from the `com.alibaba.mobileim` R class, not the app's own R, so
		// the inflated layout must contain a view with that library id.
		target.mTitleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
		target.mLoginText = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginText'", TextView.class);
		target.mLoginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout'");
		target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_main_layout, "field 'mReplyLayout'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second `unbind` call fails here, because the first call already set `target` to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mBackTop = null;
		target.mTitleBar = null;
		target.mLoginText = null;
		target.mLoginLayout = null;
		target.mReplyLayout = null;
	}
}
