/*
 * Stand-in for the OpenIM SDK: the IM core of one account: its services and connection listeners.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.ContactService;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactManager;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.ConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {
    private final ContactService contactService;
    private final ConversationService conversationService;
    private final List<IYWConnectionListener> connectionListeners = new ArrayList<>();

    YWIMCore(ContactService contactService, ConversationService conversationService) {
        this.contactService = contactService;
        this.conversationService = conversationService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    /** Knows the contacts of the account's one-to-one conversations. */
    public IYWContactManager getContactManager() {
        return new IYWContactManager() {
            @Override
            public IYWContact getWXIMContact(String userId) {
                for (YWConversation c : conversationService.getConversationList()) {
                    if (c.getConversationBody() instanceof YWP2PConversationBody) {
                        IYWContact contact = ((YWP2PConversationBody) c.getConversationBody()).getContact();
                        if (userId != null && userId.equals(contact.getUserId())) {
                            return contact;
                        }
                    }
                }
                return null;
            }
        };
    }

    public void addConnectionListener(IYWConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    List<IYWConnectionListener> getConnectionListeners() {
        return new ArrayList<>(connectionListeners);
    }
}
