/*
 * Registers the app's customization classes with the SDK's pointcut mechanism, pairing each
 * pointcut with the class that implements it. The pairs cover the chat screen's UI and operations,
 * the conversation list's UI and operations, notifications and global SDK configuration.
 * IMInitializer calls this before the IM kit is created.
 */
package com.garrofen.mocha.module.message.utils;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.garrofen.mocha.module.message.openim.IMChattingOperation;
import com.garrofen.mocha.module.message.openim.IMChattingUI;
import com.garrofen.mocha.module.message.openim.IMConversationListOperation;
import com.garrofen.mocha.module.message.openim.IMConversationListUI;

/**
 * Advice绑定
 */
public class IMAdviceBinder {
    /**
     * Static and stateless; it hands over classes rather than instances.
     */
    public static void bindAdvices() {
        // 聊天Fragment界面和操作绑定
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, IMChattingUI.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, IMChattingOperation.class);
        // 会话列表Fragment界面和操作绑定
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, IMConversationListUI.class);
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, IMConversationListOperation.class);
        // 通知栏和全局配置绑定
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitHelper.class);
        AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, YWSDKGlobalConfig.class);
    }
}
