/*
 * Stand-in for the OpenIM SDK: the chat screen's look, which the app's subclass (bound to
 * CHATTING_FRAGMENT_UI_POINTCUT) changes. These defaults keep the stand-in chat screen plain.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMChattingPageUI {
    private final Pointcut pointcut;

    public IMChattingPageUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public Pointcut getPointcut() {
        return pointcut;
    }

    public void onActivityCreated(Bundle savedInstanceState, Fragment fragment, YWConversation conversation) {
    }

    public void onDestroy(Fragment fragment, YWConversation conversation) {
    }

    /** Returns true when the back key was handled. */
    public boolean onBackPressed(Fragment fragment) {
        return false;
    }

    /** The bubble drawable of a message; 0 or less keeps the default. */
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean fromSelf) {
        return 0;
    }

    public boolean needRoundChattingImage() {
        return true;
    }

    public float getRoundRadiusDps() {
        return 0f;
    }

    public int getChattingBackgroundResId() {
        return 0;
    }

    public Bitmap processBitmapOfLeftImageMsg(Bitmap bitmap) {
        return bitmap;
    }

    public Bitmap processBitmapOfRightImageMsg(Bitmap bitmap) {
        return bitmap;
    }

    /** A title view to show instead of the default title, or null. */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage message) {
        return false;
    }

    public String getImageSavePath(Fragment fragment, YWMessage message) {
        return null;
    }

    public void modifyRightItemParentViewAfterSetValue(YWMessage message, RelativeLayout rightTypeItemLayout, Fragment fragment,
                                                       YWConversation conversation) {
    }

    public void modifyLeftItemParentViewAfterSetValue(YWMessage message, RelativeLayout leftTypeItemLayout, Fragment fragment,
                                                      YWConversation conversation) {
    }

    public boolean needHideChattingReplyBar() {
        return false;
    }

    public int getSendButtonBgId() {
        return 0;
    }

    public int getCustomRightLinkTextColorId() {
        return 0;
    }

    public int getCustomLeftLinkTextColorId() {
        return 0;
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }
}
