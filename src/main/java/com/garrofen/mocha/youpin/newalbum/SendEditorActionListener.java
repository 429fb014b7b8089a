/*
 * Lets the keyboard's send action submit the reply with the same login, length and mode checks as
 * the send button, but it leaves drafts untouched.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.subject.reply.SubjectReplyFloorModel;
import com.garrofen.mocha.util.ToastUtil;

final class SendEditorActionListener implements
		OnEditorActionListener {
	final ReplyInputPanel owner;
	SendEditorActionListener(ReplyInputPanel inputPanel) {
		this.owner = inputPanel;
	}
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean processed = true;
		// IME_NULL, as sent for the Enter key, is consumed so it neither sends nor falls through
		// to default handling. Any action other than IME_NULL and send returns false.
		switch (actionId) {
			case EditorInfo.IME_NULL:
				// 消费该事件，但不发送
				break;
			case EditorInfo.IME_ACTION_SEND:
				if (!owner.session.hasAccount()) {
					Login.startLoginPage(owner.activity);
				} else {
					String content = owner.editText.getText().toString().trim();
					// As with the send button: trimmed lengths from 1 to 801 pass, the untrimmed
					// text is sent, and with no callback nothing is sent.
					if (content.length() == 0 || content.length() > 801) {
						ToastUtil.showShortToast(owner.activity, "请输入内容");
					} else if (owner.replyCallback != null) {
						switch (owner.mode) {
							case 0:
								owner.replyCallback
										.onSubjectReplySubmit(owner.editText
												.getText().toString());
								break;
							case 1:
							case 2:
								// The model carries floorId and replyUserId from the panel,
								// accountId and uid from the session, and albumId as the subject
								// id.
								SubjectReplyFloorModel floorModel = new SubjectReplyFloorModel();
								floorModel.setContent(owner.editText.getText()
										.toString());
								floorModel.setAccountId(owner.session
										.getString("accountId"));
								floorModel.setFloorId(owner.floorId);
								floorModel.setUid(owner.session.getUid());
								floorModel.setSubjectId(owner.albumId);
								if (owner.mode == 2 || owner.mode == 1) {
									floorModel
											.setReplyUserId(owner.replyUserId);
								}
								owner.replyCallback.onFloorReplySubmit(floorModel);
								break;
						}
					}

				}
				break;
			default:
				processed = false;
				break;
		}
		return processed;
	}
}
