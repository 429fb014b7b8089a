/*
 * Holds the app-wide IM kit and drives its life cycle: startup, login by user id, logout, opening
 * a chat and refreshing pinned custom conversations. init restores a kit from saved auto-login
 * data, logs in again when the app's own preferences say a user is signed in, and then enables the
 * blacklist. Every kit creation re-registers a connection listener, which keeps the connected flag
 * current, and a push listener, which forwards incoming messages to one refresh callback. Most
 * public methods do nothing while no kit exists.
 */
package com.garrofen.mocha.module.message.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageLifeCycleListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomConversationUpdateModel;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.message.cache.ChatRoom;
import com.garrofen.mocha.module.profile.ProfileActicvity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * IM聊天相关方法
 */
public class IMLoginChatHelper {
    /**
     * Static key used by init, login2 and contact profiles; login2 always uses this value, not the
     * key restored from auto-login data.
     */
    public static String appKey = "YOUR_OPENIM_APP_KEY";
    /**
     * Eagerly created singleton; all state below is shared through it.
     */
    private static IMLoginChatHelper instance = new IMLoginChatHelper();
    /**
     * Null until initImKit runs; replaced on every initImKit call, including each login2.
     */
    private YWIMKit imKit;
    private Application application;
    /**
     * A single instance, so the removal in registerConnectionListener finds the same object it
     * added earlier.
     */
    private ConnectionStateListener connectionListener = new ConnectionStateListener();
    /**
     * Starts false; only a completed reconnect sets it true, while a disconnect or reconnect
     * attempt sets it false.
     */
    private boolean connected;
    private List<Integer> cachedIds = new ArrayList<>();
    /**
     * At most one refresh callback; setPushReceiveListener replaces any earlier one.
     */
    private OnPushReceiveListener pushListener;
    private List<Map<YWTribe, YWTribeMember>> tribeMembers = new ArrayList<>();
    private YWLoginState loginState = YWLoginState.idle;

    public static IMLoginChatHelper getInstance() {
        return instance;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void clearCachedIds() {
        if (cachedIds != null) cachedIds.clear();
    }

    public YWIMKit getImKit() {
        return imKit;
    }

    /**
     * Listeners are registered right after the kit is fetched, so both attach to the new kit.
     */
    public void initImKit(String userid, String appKey) {
        imKit = YWAPI.getIMKitInstance(userid, appKey);
        registerConnectionListener();
        registerP2PPushListener();
    }

    /**
     * The SDK is initialized with the static app key before any kit is requested.
     */
    public void init(Application application) {
        this.application = application;
        YWAPI.init(this.application, appKey);
        // Returns early while no kit exists, so on a fresh start this call changes nothing; the
        // second call below applies the settings once a kit has been restored.
        NotificationInitHelper.init(application);
        String savedUser = IMAutoLoginInfoStoreUtil.getLoginUserId();
        String savedKey = IMAutoLoginInfoStoreUtil.getAppkey();
        // Both saved values must be non-empty; with either missing, no kit is restored here.
        if (!TextUtils.isEmpty(savedUser) && !TextUtils.isEmpty(savedKey)) {
            getInstance().initImKit(savedUser, savedKey);
            NotificationInitHelper.init(application);
        }
        PreferenceStore store = PreferenceStore.getInstance(application);
        // The numeric uid is turned into a string and used as the IM user id; null means the login
        // result is not reported.
        if (store.isLoggedIn()) {
            login2("" + store.getUid(), null);
        }
        // 开启黑名单功能
        if (imKit != null) {
            // Reached after login2, so a kit created by that login also gets the blacklist
            // enabled.
            IYWContactService contactService = imKit.getIMCore().getContactService();
            contactService.enableBlackList();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Installs profile hooks on the current kit's contact service; login2 calls it only after a
     * kit exists, since getImKit() would otherwise return null here.
     */
    private void setupContactCallbacks() {
        IYWContactService contactService = getInstance().getImKit().getContactService();
        contactService.setContactHeadClickListener(new IYWContactHeadClickListener() {
            @Override
            public void onUserHeadClick(Fragment fragment, YWConversation ywConversation, String userId, String appKey, boolean isConversationListPage) {
                //点击头像跳转到用户主页
                Log.e("===", userId + "==" + appKey);
                // userId must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                fragment.startActivity(ProfileActicvity.createUserProfileIntent(fragment.getActivity(), Integer.valueOf(userId).intValue()));
            }

            @Override
            public void onTribeHeadClick(Fragment fragment, YWConversation ywConversation, long tribeId) {
            }

            @Override
            public void onCustomHeadClick(Fragment fragment, YWConversation ywConversation) {
            }
        });

        contactService.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {
            @Override
            public Intent onShowProfileActivity(String userId, String appKey) {
                return null;
            }

            @Override
            public void updateContactInfo(Contact contact) {

            }

            @Override
            public IYWContact onFetchContactInfo(String userId, String appKey) {
                // Profiles come only from users cached in PreferenceStore; an uncached id yields
                // null.
                AuthorUser result = PreferenceStore.getInstance(application).getAuthorUser(userId);
                if (result != null) {
                    // The contact always carries the static app key, not the appKey argument.
                    return new ChatRoom(result.name, result.headUrl, userId, IMLoginChatHelper.appKey);
                }
                return null;
            }
        });
    }

    /**
     * Builds a fresh kit for userId and the static key before logging in, replacing any earlier
     * kit reference.
     */
    public void login2(String userId, IWxCallback callback) {
        initImKit(userId, appKey);
        if (imKit != null) {
            setupContactCallbacks();
            // 密码与userId相同
            YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, userId);
            // Server type and password type are set only for an empty key or either listed key;
            // for any other key neither is set.
            if (TextUtils.isEmpty(appKey) || appKey.equals("cntaobao") || appKey.equals("cnhhupan")) {
                // 服务器集群选择
                loginParam.setServerType(0);
                // 密码类型选择
                loginParam.setPwdType(YWPwdType.pwd);
            }
            // init passes null as the callback.
            imKit.getLoginService().login(loginParam, callback);
        }
    }

    /**
     * Does nothing without a kit; the logout result is ignored and the kit reference is kept.
     */
    public void logout2() {
        if (imKit != null) {
            imKit.getLoginService().logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(int code, String info) {
                }
            });
        }
    }

    public void openChatting(Activity activity, String userId) {
        // Requires a kit and a non-empty user id; otherwise returns without opening anything.
        if (imKit != null && userId != null && !userId.equals("")) {
            Intent intent = imKit.getChattingActivityIntent(userId);
            // 设置消息生命周期回调
            IYWConversationService conversationService = imKit.getConversationService();
            // Set again on each chat opening; it returns every message unchanged and ignores send
            // results.
            conversationService.setMessageLifeCycleListener(new IYWMessageLifeCycleListener() {
                @Override
                public YWMessage onMessageLifeBeforeSend(YWConversation conversation, YWMessage message) {
                    return message;
                }

                @Override
                public void onMessageLifeFinishSend(YWMessage message, YWMessageType.SendState sendState) {
                }
            });
            activity.startActivity(intent);
        }
    }

    public void registerConnectionListener() {
        if (imKit != null) {
            YWIMCore imCore = imKit.getIMCore();
            if (imCore != null) {
                // Removing first keeps repeated initImKit calls from registering the same listener
                // twice on one core.
                imCore.removeConnectionListener(connectionListener);
                imCore.addConnectionListener(connectionListener);
            }
        }
    }

    /**
     * Ignores the contact and messages; it only asks the registered callback to refresh, and does
     * nothing when none is set.
     */
    private IYWP2PPushListener p2pPushListener = new IYWP2PPushListener() {
        @Override
        public void onPushMessage(IYWContact contact, List<YWMessage> msgs) {
            if (pushListener != null) pushListener.onRefresh();
        }
    };

    private void registerP2PPushListener() {
        if (imKit != null) {
            IYWConversationService conversationService = imKit.getConversationService();
            // Same remove-then-add pattern as the connection listener, so repeated calls leave one
            // registration.
            conversationService.removeP2PPushListener(p2pPushListener);
            conversationService.addP2PPushListener(p2pPushListener);
        }
    }

    public void setPushReceiveListener(OnPushReceiveListener listener) {
        this.pushListener = listener;
    }

    /**
     * Writes four counters into fixed custom conversations identified as "xiaocha", "newfans",
     * "like" and "comment", plus a "divider" entry, each stamped with the current time. Each call
     * sets the unread counts anew: calling with 3, 0, 5, 1 gives "like" an unread count of 5 and
     * "newfans" 0. Does nothing without a kit.
     */
    public void updateCustomConversations(int xiaochaUnReadCount, int newFansUnReadCount, int likeUnReadCount, int commentUnReadCount) {
        if (imKit != null) {
            //更新小茶最后一条消息的时间
            YWCustomConversationUpdateModel xiaochaconversationUpdateModel = new YWCustomConversationUpdateModel();
            xiaochaconversationUpdateModel.setIdentity("xiaocha");
            xiaochaconversationUpdateModel.setContent("小茶");
            xiaochaconversationUpdateModel.setUnreadCount(xiaochaUnReadCount);
            xiaochaconversationUpdateModel.setLastestTime(new Date().getTime());
            //更新新粉丝最后一条消息的时间
            YWCustomConversationUpdateModel newFanArrayconversationUpdateModel = new YWCustomConversationUpdateModel();
            newFanArrayconversationUpdateModel.setIdentity("newfans");
            newFanArrayconversationUpdateModel.setContent("新粉丝");
            newFanArrayconversationUpdateModel.setUnreadCount(newFansUnReadCount);
            newFanArrayconversationUpdateModel.setLastestTime(new Date().getTime());
            //更新点赞最后一条消息的时间
            YWCustomConversationUpdateModel likeconversationUpdateModel = new YWCustomConversationUpdateModel();
            likeconversationUpdateModel.setIdentity("like");
            likeconversationUpdateModel.setContent("点赞");
            likeconversationUpdateModel.setUnreadCount(likeUnReadCount);
            likeconversationUpdateModel.setLastestTime(new Date().getTime());
            //更新评论最后一条消息的时间
            YWCustomConversationUpdateModel conversationUpdateModel = new YWCustomConversationUpdateModel();
            conversationUpdateModel.setIdentity("comment");
            conversationUpdateModel.setContent("评论");
            conversationUpdateModel.setUnreadCount(commentUnReadCount);
            conversationUpdateModel.setLastestTime(new Date().getTime());

            YWCustomConversationUpdateModel dividerconversationUpdateModel = new YWCustomConversationUpdateModel();
            // The divider carries only its identity, with no content, count or time.
            dividerconversationUpdateModel.setIdentity("divider");


            IYWConversationService conversationService = imKit.getConversationService();

            conversationService.updateOrCreateCustomConversation(xiaochaconversationUpdateModel);//小茶
            conversationService.updateOrCreateCustomConversation(newFanArrayconversationUpdateModel);//新粉丝
            conversationService.updateOrCreateCustomConversation(likeconversationUpdateModel);// 赞
            conversationService.updateOrCreateCustomConversation(conversationUpdateModel);// 评论
            conversationService.updateOrCreateCustomConversation(dividerconversationUpdateModel);// 分割线

            // 设置自定义会话置顶
            YWConversation dividerconversation = conversationService.getCustomConversation("divider");
            // Pinning runs in the reverse of the creation order: divider first, xiaocha last.
            imKit.getConversationService().setTopConversation(dividerconversation);

            YWConversation commentconversation = conversationService.getCustomConversation("comment");
            imKit.getConversationService().setTopConversation(commentconversation);

            YWConversation likeconversation = conversationService.getCustomConversation("like");
            imKit.getConversationService().setTopConversation(likeconversation);

            YWConversation newfanconversation = conversationService.getCustomConversation("newfans");
            imKit.getConversationService().setTopConversation(newfanconversation);

            YWConversation xiaochaconversation = conversationService.getCustomConversation("xiaocha");
            imKit.getConversationService().setTopConversation(xiaochaconversation);
        }
    }

    /**
     * Called on every peer-to-peer push; registered through setPushReceiveListener.
     */
    public interface OnPushReceiveListener {
        public void onRefresh();
    }

    /**
     * Keeps the connected field in step with the kit's connection events.
     */
    private class ConnectionStateListener implements IYWConnectionListener {
        @Override
        public void onDisconnect(int code, String info) {
            connected = false;
        }

        @Override
        public void onReConnected() {
            connected = true;
        }

        @Override
        public void onReConnecting() {
            connected = false;
        }
    }
}
