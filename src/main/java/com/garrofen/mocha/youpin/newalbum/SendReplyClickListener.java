/*
 * Handles the send button. It drops the current target's draft, then checks login and text length,
 * and hands the reply to ReplyCallback: as plain text in mode 0, or as a SubjectReplyFloorModel in
 * modes 1 and 2. The edit box is not cleared here.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.subject.reply.SubjectReplyFloorModel;
import com.garrofen.mocha.util.ToastUtil;

final class SendReplyClickListener implements OnClickListener {
	final ReplyInputPanel owner;
	SendReplyClickListener(ReplyInputPanel inputPanel) {
		this.owner = inputPanel;
	}
	public final void onClick(View v) {
		// The draft is removed before the login and length checks, so it is gone even when nothing
		// gets sent.
		if (owner.mode == 1 && owner.floorDrafts != null) {
			owner.floorDrafts.remove(Integer.valueOf(owner.floorId));
		} else
			if (owner.mode == 2 && owner.replyDrafts != null
					&& owner.replyDrafts.get(owner.floorId) != null) {
				owner.replyDrafts.get(owner.floorId).remove(Integer
						.valueOf(owner.replyUserId));
			}

		if (!owner.session.hasAccount()) {
			Login.startLoginPage(owner.activity);
		} else {
			String content = owner.editText.getText().toString().trim();
			// Length is measured after trim, but the untrimmed text is sent. Trimmed lengths from
			// 1 to 801 pass; empty and longer text get the same toast.
			if (content.length() == 0 || content.length() > 801) {
				ToastUtil.showShortToast(owner.activity, "请输入内容");
			} else if (owner.replyCallback != null) {
				// With no callback set, the text is checked but nothing is sent.
				switch (owner.mode) {
				case 0:
					owner.replyCallback.onSubjectReplySubmit(owner.editText
							.getText().toString());
					break;
				case 1:
				case 2:
					// floorId and replyUserId come from the last replyToFloor or replyToSubReply
					// call, accountId and uid from the session, and albumId is sent as the subject
					// id.
					SubjectReplyFloorModel floorModel = new SubjectReplyFloorModel();
					floorModel.setContent(owner.editText.getText().toString());
					floorModel.setAccountId(owner.session
							.getString("accountId"));
					floorModel.setFloorId(owner.floorId);
					floorModel.setUid(owner.session.getUid());
					floorModel.setSubjectId(owner.albumId);
					if (owner.mode == 2 || owner.mode == 1) {
						floorModel.setReplyUserId(owner.replyUserId);
					}
					owner.replyCallback.onFloorReplySubmit(floorModel);
					break;
				}
			}
		}
	}
}
