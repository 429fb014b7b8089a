/*
 * Dispatches taps on the reply toolbar by view id. The text box hides the panels, the add and
 * emoji buttons toggle their panels, and send passes the typed text for the current conversation
 * to the message manager.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;

final class ToolbarClickListener implements View.OnClickListener {
    final PrivateChatActivity activity;

    ToolbarClickListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.reply_edit:
            activity.hidePanels();
            activity.scrollToLatest();
            break;

        case R.id.reply_add:
            // A visible grid is simply hidden. Otherwise, the keyboard and all panels are hidden
            // first, and the grid is shown 20 ms later through the handler.
            if (activity.addActionGrid.getVisibility() == View.VISIBLE) {
                activity.addActionGrid.setVisibility(View.GONE);
            } else {
                CommonUtils2.hideKeyboard(activity);
                activity.hidePanels();
                activity.handler.postDelayed(new ShowImagePanelTask(this), 20L);
            }
            break;

        case R.id.reply_add_emoji:
            // Same toggle, applied to the emoji panel.
            if (activity.emojiconsPanel.getVisibility() == View.VISIBLE) {
                activity.emojiconsPanel.setVisibility(View.GONE);
            } else {
                CommonUtils2.hideKeyboard(activity);
                activity.hidePanels();
                activity.handler.postDelayed(new ShowEmojiPanelTask(this), 20L);
            }
            break;

        case R.id.reply_send:
            // Sends the box text to the current conversation and hands over the activity's
            // messageListener.
            activity.messageManager.sendText(PrivateChatActivity.convId, activity.replyEdit.getText().toString(), activity.messageListener);
            break;

        default:
            break;
        }
    }
}
