/*
 * Handles the send button. It removes any stored draft for the current target, then sends the text
 * with an account or opens login without one.
 */
package com.garrofen.mocha.forum;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.util.ToastUtil;

import android.view.View;

final class ClearReplyClickListener implements View.OnClickListener {
    final ReplyBar replyBar;

    ClearReplyClickListener(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void onClick(View view) {
        // The draft is removed first, whatever the login and length checks below decide.
        if (this.replyBar.mode == 1 && this.replyBar.textByFloor != null) {
            this.replyBar.textByFloor.remove(Integer.valueOf(this.replyBar.floorId));
        } else if (!(this.replyBar.mode != 2 || this.replyBar.textByReply == null || this.replyBar.textByReply.get(Integer.valueOf(this.replyBar.floorId)) == null)) {
            this.replyBar.textByReply.get(Integer.valueOf(this.replyBar.floorId)).remove(Integer.valueOf(this.replyBar.replyUserId));
        }
        if (!this.replyBar.account.hasAccount()) {
            Login.startLoginPage(this.replyBar.activity);
        } else {
            String replyText = this.replyBar.editText.getText().toString().trim();
            // Trimmed text that is empty or longer than 801 characters is refused with a toast,
            // but the untrimmed text is what gets sent. Mode 0 sends plain text and modes 1 and 2
            // send a ReplyFloorModel; with no listener nothing is sent.
            if (replyText.length() == 0 || replyText.length() > 801) {
                ToastUtil.showShortToast(this.replyBar.activity, "请输入内容");
            } else if (this.replyBar.listener != null) {
                switch (this.replyBar.mode) {
                    case 0:
                        this.replyBar.listener.onTextSubmit(this.replyBar.editText.getText().toString());
                        break;
                    case 1:
                    case 2:
                        this.replyBar.submitReply();
                        break;
                }
            }
        }
    }
}
