/*
 * Lets the keyboard's action key send the reply with the same login, length and mode routing as
 * the send button. Unlike the send button, it leaves any stored draft in place.
 */
package com.garrofen.mocha.forum;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.util.ToastUtil;

final class EditorActionListener implements TextView.OnEditorActionListener {
    final ReplyBar replyBar;

    EditorActionListener(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only action id 4 sends. Other ids are not handled here; the method returns true only for
        // 0, so that id is consumed without sending.
        if (actionId != 4) {
            return actionId == 0;
        }
        if (!this.replyBar.account.hasAccount()) {
            Login.startLoginPage(this.replyBar.activity);
        } else {
            String replyText = this.replyBar.editText.getText().toString().trim();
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
        // Returns true after every send attempt, even a refused one, so the editor's default
        // handling does not also run.
        return true;
    }
}
