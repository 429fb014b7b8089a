/*
 * Gson type token that carries the generic type List<MessageModel>, which a plain Class object
 * cannot express, for deserializing message lists; it also holds a reference to a loading task.
 */
package com.garrofen.mocha.message;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.message.MessageModel;

import java.util.List;

final class MessageListTypeToken extends TypeToken<List<MessageModel>> {
    final OtherMessageActivity.LoadMessagesTask adapter;

    MessageListTypeToken(OtherMessageActivity.LoadMessagesTask task) {
        adapter = task;
    }
}
