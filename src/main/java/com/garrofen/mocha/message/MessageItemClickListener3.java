/*
 * Handles taps on the notification list. It maps the tapped row to a MessageModel, logs an ad
 * click for its CPM URL and routes to the message's target. An unread message is marked read, and
 * the list is redrawn one second later.
 */
package com.garrofen.mocha.message;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.net.MochaApi;

final class MessageItemClickListener3 implements AdapterView.OnItemClickListener {
    MessageItemClickListener3(XiaoChaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows first, so they are shifted back. Taps on headers or
        // past the last message fall outside the range and are ignored.
        int index = position - this.activity.listView.getHeaderViewsCount();
        if (index >= 0 && index < this.activity.msgModel.getMsgs().size()) {
            MessageModel model = (MessageModel) this.activity.msgModel.getMsgs().get(index);
            MochaApi.logAdClick(model.getCpmURL(), "通知列表", this.activity.getApplicationContext());
            MessageRouter.route(this.activity, model);
            if (!model.isRead()) {
                model.setRead(true);
                this.activity.handler.postDelayed(new ItemRefreshRunnable(this), 1000L);
            }
        }

    }

    final XiaoChaMessageActivity activity;
}
