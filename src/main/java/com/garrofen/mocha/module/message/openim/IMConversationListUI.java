package com.garrofen.mocha.module.message.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * Look of the IM conversation list, bound to CONVERSATION_FRAGMENT_UI_POINTCUT by IMAdviceBinder; the list keeps the SDK's default look.
 */
public class IMConversationListUI {
    private final Pointcut mPointcut;

    public IMConversationListUI(Pointcut pointcut) {
        mPointcut = pointcut;
    }
}
