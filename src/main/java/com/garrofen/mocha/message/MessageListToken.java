/*
 * Gson TypeToken that captures List<MessageModel>, so a JSON array can be parsed into notification
 * messages; the LoadMessagesTask is only stored.
 */
package com.garrofen.mocha.message;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.message.MessageModel;

import java.util.List;

final class MessageListToken extends TypeToken<List<MessageModel>> {
    MessageListToken(XiaoChaMessageActivity.LoadMessagesTask holder) {
        this.holder = holder;
    }

    final XiaoChaMessageActivity.LoadMessagesTask holder;
}
