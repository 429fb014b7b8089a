// Stand-in for the LeanCloud IM signature source (com.avos.avoscloud.SignatureFactory), which the
// app implements to have its server sign IM actions.
package com.avos.avoscloud;

import java.util.List;

public interface SignatureFactory {
    class SignatureException extends Exception {
        public SignatureException(int code, String message) {
            super(message);
        }
    }

    Signature createSignature(String clientId, List<String> members) throws SignatureException;

    Signature createConversationSignature(String conversationId, String clientId, List<String> targetIds,
                                          String action) throws SignatureException;

    Signature createGroupSignature(String clientId, String conversationId, List<String> targetIds,
                                   String action) throws SignatureException;
}
