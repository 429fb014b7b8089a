/*
 * Stand-in for the OpenIM SDK: the UI kit of one account: login, conversations, contacts and the chat screen
 * (com.alibaba.mobileim.kit.ChattingActivity). Everything is kept in memory on this device.
 */
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.ContactService;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.ConversationService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.ChattingActivity;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.IYWLoginService;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil;
import com.alibaba.wxlib.util.SysUtil;

public class YWIMKit {
    public static final String EXTRA_KIT_USER_ID = "com.alibaba.mobileim.kit_user_id";
    public static final String EXTRA_KIT_APP_KEY = "com.alibaba.mobileim.kit_app_key";
    public static final String EXTRA_CONVERSATION_ID = "com.alibaba.mobileim.conversation_id";

    private final String userId;
    private final String appKey;
    private final ContactService contactService = new ContactService();
    private final ConversationService conversationService;
    private final YWIMCore imCore;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private YWLoginState loginState = YWLoginState.idle;
    private boolean enableNotification = true;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        conversationService = new ConversationService(userId, appKey, new ConversationService.ProfileSource() {
            @Override
            public IYWCrossContactProfileCallback getCrossProfileCallback() {
                return contactService.getCrossContactProfileCallback();
            }
        });
        imCore = new YWIMCore(contactService, conversationService);
    }

    /** The kit a ChattingActivity intent was made by. */
    public static YWIMKit fromIntent(Intent intent) {
        return YWAPI.findKit(intent.getStringExtra(EXTRA_KIT_USER_ID), intent.getStringExtra(EXTRA_KIT_APP_KEY));
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWCrossContactProfileCallback getCrossProfileCallback() {
        return contactService.getCrossContactProfileCallback();
    }

    public IYWContactProfileCallback getProfileCallback() {
        return contactService.getContactProfileCallback();
    }

    public void setEnableNotification(boolean enable) {
        enableNotification = enable;
    }

    public boolean isEnableNotification() {
        return enableNotification;
    }

    public Intent getChattingActivityIntent(String targetUserId) {
        return getChattingActivityIntent(targetUserId, appKey);
    }

    /** Opens (creating if needed) the one-to-one conversation with the user. */
    public Intent getChattingActivityIntent(String targetUserId, String targetAppKey) {
        String key = TextUtils.isEmpty(targetAppKey) ? appKey : targetAppKey;
        IYWContact contact = contactService.getContactProfileInfo(targetUserId, key);
        if (contact == null || contact.getUserId() == null) {
            contact = new Contact(targetUserId, key);
        }
        YWConversation conversation = conversationService.getP2PConversation(contact);
        Context context = SysUtil.getApplication();
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra(EXTRA_KIT_USER_ID, userId);
        intent.putExtra(EXTRA_KIT_APP_KEY, appKey);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversation.getConversationId());
        return intent;
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(final YWLoginParam param, final IWxCallback callback) {
                loginState = YWLoginState.logining;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the user id is checked in this stub: the password, password type
                        // and server type in param are ignored and nothing goes over the network.
                        // Any login whose user id equals this kit's therefore succeeds after one
                        // main-thread post. The real SDK instead authenticates the account with
                        // its IM server.
                        if (param == null || TextUtils.isEmpty(param.getUserId()) || !param.getUserId().equals(userId)) {
                            loginState = YWLoginState.fail;
                            if (callback != null) callback.onError(-1, "no user id for this account");
                            return;
                        }
                        loginState = YWLoginState.success;
                        IMAutoLoginInfoStoreUtil.save(userId, appKey);
                        for (IYWConnectionListener l : imCore.getConnectionListeners()) {
                            l.onReConnected();
                        }
                        if (callback != null) callback.onSuccess();
                    }
                });
            }

            @Override
            public void logout(final IWxCallback callback) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginState = YWLoginState.logout;
                        IMAutoLoginInfoStoreUtil.clear();
                        for (IYWConnectionListener l : imCore.getConnectionListeners()) {
                            l.onDisconnect(0, "logout");
                        }
                        if (callback != null) callback.onSuccess();
                    }
                });
            }

            @Override
            public YWLoginState getLoginState() {
                return loginState;
            }
        };
    }
}
