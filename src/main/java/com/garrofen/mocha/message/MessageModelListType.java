/*
 * Gson type token for List<MessageModel> so JSON arrays parse into typed models; the owning
 * MessageLoadTask is only stored.
 */
package com.garrofen.mocha.message;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.message.MessageModel;

import java.util.List;

final class MessageModelListType extends TypeToken<List<MessageModel>> {

    final MessageActivity.MessageLoadTask owner;

    MessageModelListType(MessageActivity.MessageLoadTask owner) {
        this.owner = owner;
    }
}
