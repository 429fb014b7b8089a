/*
 * Stand-in for the OpenIM SDK: the account's conversations.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;

public interface IYWConversationService {
    void addP2PPushListener(IYWP2PPushListener listener);

    void removeP2PPushListener(IYWP2PPushListener listener);

    void setMessageLifeCycleListener(IYWMessageLifeCycleListener listener);

    void updateOrCreateCustomConversation(YWCustomConversationUpdateModel model);

    YWConversation getCustomConversation(String identity);

    YWConversation getConversationByConversationId(String conversationId);

    void setTopConversation(YWConversation conversation);

    void deleteConversation(YWConversation conversation);
}
