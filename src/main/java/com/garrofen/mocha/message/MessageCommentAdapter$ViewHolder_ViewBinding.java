/*
 * Fills a comment row holder's view fields from its item view, then releases them. The constructor
 * finds each view by id under `source`, and ButterKnife throws if a required id is missing.
 * `unbind` runs at most once: it drops `target` first, then nulls each bound field, so a repeated
 * call throws instead of touching a released holder.
 */
package com.garrofen.mocha.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

public class MessageCommentAdapter$ViewHolder_ViewBinding<T extends MessageCommentAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public MessageCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.headView = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'headView'", UserInfoView.class);
		target.userFans = Utils.findRequiredViewAsType(source, R.id.user_fans, "field 'userFans'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
		// `content` must be an `EmojiconTextView` in the row layout; the typed lookup fails on any
		// other view class.
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmojiconTextView.class);
		target.fromText = Utils.findRequiredViewAsType(source, R.id.post_from_text, "field 'fromText'", TextView.class);
		target.replyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'replyText'", TextView.class);
		target.divider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'divider'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.headView = null;
		target.userFans = null;
		target.time = null;
		target.content = null;
		target.fromText = null;
		target.replyText = null;
		target.divider = null;
	}
}
