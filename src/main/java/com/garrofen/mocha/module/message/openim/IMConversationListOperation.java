package com.garrofen.mocha.module.message.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * Actions of the IM conversation list, bound to CONVERSATION_FRAGMENT_OPERATION_POINTCUT by IMAdviceBinder; the list keeps the SDK's default actions.
 */
public class IMConversationListOperation {
    private final Pointcut mPointcut;

    public IMConversationListOperation(Pointcut pointcut) {
        mPointcut = pointcut;
    }
}
