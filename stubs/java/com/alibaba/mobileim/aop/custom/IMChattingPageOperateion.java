/*
 * Stand-in for the OpenIM SDK: the chat screen's actions, which the app's subclass (bound to
 * CHATTING_FRAGMENT_OPERATION_POINTCUT) takes over; a method returning true has handled the event.
 */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMChattingPageOperateion {
    private final Pointcut pointcut;

    public IMChattingPageOperateion(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public Pointcut getPointcut() {
        return pointcut;
    }

    public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }

    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        return false;
    }

    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return false;
    }

    public int getRecordResId(YWConversation conversation) {
        return 0;
    }

    public int getFastReplyResId(YWConversation conversation) {
        return 0;
    }

    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        return false;
    }

    public boolean enableDoubleClickEnlargeMessageText(Fragment fragment) {
        return true;
    }

    public ReplyBarItem getCustomPhotoReplyBarItem() {
        return null;
    }

    public ReplyBarItem getCustomAlbumReplyBarItem() {
        return null;
    }
}
