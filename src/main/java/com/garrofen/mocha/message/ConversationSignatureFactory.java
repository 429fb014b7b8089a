/*
 * Signs LeanCloud IM operations for the client. Each request goes to
 * MochaApi.signLeanCloudConversation with the owner's currentUserId and accountId plus the
 * operation's own arguments. All three factory methods make the same call and differ only in what
 * fills the id, member and action slots. Any SignatureException from that call reaches the SDK
 * unchanged.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.Signature;
import com.avos.avoscloud.SignatureFactory;
import com.garrofen.mocha.net.MochaApi;

import java.util.List;

public final class ConversationSignatureFactory implements SignatureFactory {
    final ChatManager owner;

    public ConversationSignatureFactory(ChatManager chatManager) {
        this.owner = chatManager;
    }

    @Override
    public final Signature createConversationSignature(String conversationId, String clientId,
                                                       List<String> list, String action) throws SignatureFactory.SignatureException {
        return MochaApi.signLeanCloudConversation(owner.currentUserId, owner.accountId,
                conversationId, clientId, list, action);
    }

    @Override
    public final Signature createGroupSignature(String clientId, String conversationId,
                                                List<String> list, String action) throws SignatureFactory.SignatureException {
        // Forwards clientId and conversationId in the order this method receives them, which is
        // the reverse of createConversationSignature's parameter order.
        return MochaApi.signLeanCloudConversation(owner.currentUserId, owner.accountId,
                clientId, conversationId, list, action);
    }

    @Override
    public final Signature createSignature(String clientId, List<String> members) throws SignatureFactory.SignatureException {
        // No conversation id and no action are sent here, only the client id and the members list.
        return MochaApi.signLeanCloudConversation(owner.currentUserId, owner.accountId,
                clientId, null, members, null);
    }
}
