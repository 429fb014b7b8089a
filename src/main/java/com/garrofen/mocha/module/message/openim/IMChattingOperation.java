/*
 * Customizes the chat page of the Alibaba IM kit by overriding its page-operation hooks. The hooks
 * supply reply bar icons and labels, open tapped links in the app browser, and leave record,
 * fast-reply and message clicks to the kit. Long-pressing an audio message opens a dialog that
 * toggles a static flag. useInCallMode reports that flag, so the choice applies to every instance.
 * getShowName builds the dialog title from group or contact profile data held by the IM kit
 * fetched at construction.
 */
package com.garrofen.mocha.module.message.openim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.module.settings.Browser;

public class IMChattingOperation extends IMChattingPageOperateion {

    private static YWConversation mConversation;//会话
    public static int count = 1;
    /**
     * This field is static, so a mode chosen in one chat page still applies in every later page
     * until it is toggled again.
     */
    private static boolean mUserInCallMode = false;
    private YWIMKit mIMKit;

    public IMChattingOperation(Pointcut pointcut) {
        super(pointcut);
        // The kit can be null. In that case long presses return false and getShowName returns an
        // empty string.
        mIMKit = IMLoginChatHelper.getInstance().getImKit();
    }

    @Override
    public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    @Override
    public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        boolean isLongClick = false;
        // sub type 2: audio message, offer switching between speaker and earpiece
        if (message.getSubType() == 2) {
            // The single item offers the opposite of the current mode. In call mode it offers
            // speaker mode; otherwise it offers earpiece mode.
            String[] sets = null;
            if (mUserInCallMode) {
                sets = new String[1];
                sets[0] = "使用扬声器模式";
            } else {
                sets = new String[1];
                sets[0] = "使用听筒模式";
            }
            if (mIMKit != null) {
                // The message's conversation is looked up again only to title the dialog. If the
                // lookup returns null, the title is an empty string.
                YWConversation conv = mIMKit.getConversationService().getConversationByConversationId(message.getConversationId());
                WxAlertDialog.Builder sendReportDialogBuilder = new WxAlertDialog.Builder(fragment.getActivity()).setTitle(getShowName(conv))
                        .setItems(sets, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // The list holds one entry, so any tap on it flips the flag, and
                                // the index is not checked.
                                if (mUserInCallMode) {
                                    mUserInCallMode = false;
                                } else {
                                    mUserInCallMode = true;
                                }
                            }

                        }).setNegativeButton("取消", new AlertDialog.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = sendReportDialogBuilder.create();
                // alertDialog is typed as AlertDialog, so a non-null dialog always goes through
                // VdsAgent.showDialog.
                if(!(alertDialog instanceof AlertDialog)){
                    alertDialog.show();
                }else{
                    VdsAgent.showDialog(alertDialog);
                }
                // The return is true only when a dialog was built. Audio messages with no kit, and
                // all other sub types, return false.
                isLongClick = true;
            }
        }
        return isLongClick;
    }

    @Override
    public boolean onUrlClick(Fragment fragment,YWMessage ywMessage, String url,
            YWConversation conversation) {
        // Returning true reports the link as handled after it opens in the app's browser with the
        // hosting activity.
        Browser.openUrl(url,fragment.getActivity());
        return true;
    }

    /**
     * Group chats return the group name. For one-to-one chats, the cross-app profile callback
     * (user id plus app key) is tried if set; otherwise the plain profile callback is tried. Only
     * one of the two is used. Next comes the IM core's contact manager. The first non-empty show
     * name wins; if none is found, the raw user id is returned. For example, if the callback
     * yields an empty name but the contact manager has "Li", the result is "Li".
     */
    public String getShowName(YWConversation conversation) {
        String userName = "";
        if (conversation == null || mIMKit == null) {
            return userName;
        }
        YWConversationType conversationType = conversation.getConversationType();
        if (conversationType == YWConversationType.Tribe) {
            YWTribeConversationBody conversationBody = (YWTribeConversationBody) conversation.getConversationBody();
            userName = conversationBody.getTribe().getTribeName();
        } else {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) (conversation.getConversationBody());
            IYWContact contact = conversationBody.getContact();
            userName = contact.getUserId();
            String appKey = contact.getAppKey();
            IYWCrossContactProfileCallback crossProfileCallback = mIMKit.getCrossProfileCallback();
            if (crossProfileCallback != null) {
                IYWContact contactProfileInfo = crossProfileCallback.onFetchContactInfo(userName, appKey);
                if (contactProfileInfo != null) {
                    if (!TextUtils.isEmpty(contactProfileInfo.getShowName())) {
                        return contactProfileInfo.getShowName();
                    }
                }
            } else {
                IYWContactProfileCallback profileCallback = mIMKit.getProfileCallback();
                if (profileCallback != null) {
                    IYWContact contactProfileInfo = profileCallback.onFetchContactInfo(userName);
                    if (contactProfileInfo != null) {
                        if (!TextUtils.isEmpty(contactProfileInfo.getShowName())) {
                            return contactProfileInfo.getShowName();
                        }
                    }
                }
            }
            IYWContact wxIMContact = mIMKit.getIMCore().getContactManager().getWXIMContact(userName);
            if (wxIMContact != null) {
                if (!TextUtils.isEmpty(wxIMContact.getShowName())) {
                    return wxIMContact.getShowName();
                }
            }
        }
        return userName;
    }

    @Override
    public int getRecordResId(final YWConversation conversation) {
        // Returning 0 supplies no drawable for the record button.
        return 0;
    }

    @Override
    public int getFastReplyResId(final YWConversation ywConversation) {
        // The fast-reply button shows the app's emoji drawable.
        return R.drawable.post_emoji_icon;
    }

    @Override
    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        // The result reflects the last toggle made from the long-press dialog, whichever message
        // it was opened from.
        return mUserInCallMode;
    }

    @Override
    public boolean enableDoubleClickEnlargeMessageText(Fragment fragment) {
        return false;
    }

    @Override
    public ReplyBarItem getCustomPhotoReplyBarItem() {
        // The camera item is labelled "拍照" (take photo) and uses the app's add-camera drawable.
        ReplyBarItem item = new ReplyBarItem();
        item.setItemImageRes(R.drawable.post_addcamera_icon);
        item.setItemLabel("拍照");
        return item;
    }

    @Override
    public ReplyBarItem getCustomAlbumReplyBarItem() {
        // The album item is labelled "图片" (pictures) and uses the add-image drawable.
        ReplyBarItem item = new ReplyBarItem();
        item.setItemImageRes(R.drawable.post_addimg_icon);
        item.setItemLabel("图片");
        return item;
    }
}
