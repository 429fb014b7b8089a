/*
 * Singleton that runs one-to-one chat over the AVIM client and keeps local copies of rooms and
 * messages. login must run first: it binds client, userId and the per-user ChatRoomDao and
 * MessageStore that most other methods read, and it starts the push-state fetch that shouldNotify
 * depends on. Conversation lookup and creation go through background tasks that block on a
 * CountDownLatch until the IM query callback fills a one-element result array. Sending a text
 * first asks the backend and only then sends through the IM conversation, while images go straight
 * to the conversation. showNotification and loadMessages serve the UI with throttled system
 * notifications and paged message history.
 */
package com.garrofen.mocha.message;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.message.chat.ChatRoomDao;
import com.garrofen.mocha.message.chat.ConversationCache;
import com.garrofen.mocha.message.chat.MessageStore;
import com.garrofen.mocha.model.message.ChatRoom;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;
import com.garrofen.mocha.model.profile.UserPushState;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.BitmapUtil;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public  final  class ChatManager {
    private static ChatManager instance;

    private ChatManager(Context context) {
        this.context = context;
        appPrefs = AppPrefs.getInstance(context);
    }

    /**
     * Lazily creates the instance on first call and keeps that first context for the life of the
     * process; later calls ignore their context argument.
     */
    public static ChatManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChatManager(context);
        }
        return instance;
    }

    public Context context;
    /**
     * Set by login, null before it, so methods that query or create conversations depend on login
     * having run.
     */
    AVIMClient  client;
    EventBus eventBus = EventBus.getDefault();
    public AppPrefs appPrefs;

    /**
     * IM client id passed to login; it keys the per-user stores and is the second member of every
     * private conversation.
     */
    String userId;
    String accountId;
    int currentUserId;
    /**
     * Set only when the logged-in uid matches the configured xiaoCha account; for any other user
     * it keeps its previous value.
     */
    boolean needsWelcome;
    public ChatRoomDao conversationStore;
    MessageStore  messageStore;

    Handler handler     = new Handler();
    boolean pending;
    boolean connected;
    public boolean pushEnabled;

    MessageCenterActivity messageCenter;

    /**
     * A single handler instance bound to this manager, exposed so the IM message handler can be
     * registered with it.
     */
    public AVIMTypedMessageHandler messageHandler = new ClientMessageHandler(this);

    // A notification is shown only when push is on and neither the message center nor this chat is in front
    boolean shouldNotify(String chatId) {
        return pushEnabled && !MessageCenterActivity.isInForeground() && (chatId == null
                || !chatId.equals(PrivateChatActivity.getConvId()) || !PrivateChatActivity.isChatVisible());
    }

    /**
     * Order matters here: the uid and accountId are read before the push-state task and the
     * background login use them, and userId must be set before the stores keyed on it are opened.
     */
    public final void login(final String clientId, AVIMClientCallback callback) {
        currentUserId = appPrefs.getUid();
        accountId     = appPrefs.getString("accountId");
        new FetchPushStateTask(context).execute();
        AVUser.logInInBackground(String.valueOf(currentUserId), "PASSWORD_PLACEHOLDER", new AutoSignUpLoginCallback(this));

        // An already open client for the same id is reused; any other id replaces the client and
        // userId.
        if (client != null && userId != null && userId.equals(clientId)) {

        } else {
            client      = AVIMClient.getInstance(clientId);
            userId      = clientId;
        }

        conversationStore = ChatRoomDao.getInstance(context, userId);
        messageStore      = MessageStore.getInstance(context, userId);

        String xiaoChaAccountIdStr = MobclickAgent.getConfigParams(context, "xiaoChaID");
        // When the remote config param is empty, a built-in default account id is used instead; a
        // non-numeric value would throw NumberFormatException.
        int xiaoChaAccountId = Integer.parseInt(TextUtils.isEmpty(xiaoChaAccountIdStr) ? "236322" : xiaoChaAccountIdStr);
        // For that account, an empty room list marks the session as needing a welcome.
        if (xiaoChaAccountId == appPrefs.getUid()) {
            if (conversationStore.getRooms().size() == 0) {
                needsWelcome = true;
            } else {
                needsWelcome = false;
            }
        }
        client.open(new ClientOpenCallback3(this, callback));
    }

    public final AVIMConversationQuery newConversationQuery() {
        // Returns null until login has created a client, and callers must check for that.
        return client == null ? null : client.getQuery();
    }

    /**
     * Blocks the calling thread until the query callback or the delayed runnable releases the
     * latch. result starts as true and is changed only by ConversationSyncCallback; an empty or
     * null list, or no client, returns true at once.
     */
    public final boolean hasConversations(List<String> list) {
        boolean[] result = new boolean[1];
        result[0] = true;
        boolean restOk = true;
        AVIMConversationQuery conversationQuery = newConversationQuery();
        if ((conversationQuery != null) && (list != null) && (list.size() > 0)) {
            // the query is run in chunks of at most 100 ids
            if (list.size() > 100) {
                // For 250 ids the ids from index 100 onward are handled by a recursive call first
                // (which splits again at 100), and then this call queries ids 0 to 99; the
                // recursive call's return value is combined into the result.
                restOk = hasConversations(list.subList(100, list.size()));
                list = list.subList(0, 100);
            }
            CountDownLatch latch = new CountDownLatch(1);
            conversationQuery.whereContainsIn("objectId", list);
            conversationQuery.limit(list.size());
            conversationQuery.findInBackground(new ConversationSyncCallback(this, result, list, latch));
            // The latch is handed to a runnable posted on handler after 10 seconds, alongside the
            // query callback.
            handler.postDelayed(new LatchCountDownRunnable(this, latch), 10000L);
            try {
                latch.await();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        return result[0] && restOk;
    }

    public final  void logout() {
        if (client != null) {
            client.close(new ClientCloseCallback(this));
        }
    }

    /**
     * A null userInfo makes this a silent no-op and the callback is never called.
     */
    public final void createConversation(String userId, UserInfo userInfo,
                                         AVIMConversationCreatedCallback callback) {
        if (userInfo != null) {
            new CreateConversationTask().execute(userId, userInfo, callback);
        }
    }

    /**
     * Finds or creates the private conversation with a user: the remote lookup runs in
     * doInBackground because it blocks on a latch, and the result is handled on the UI thread.
     */
    final class CreateConversationTask extends AsyncTask {
        final ChatManager chatManager = ChatManager.this;

        String userId;
        UserInfo userInfo;
        AVIMConversationCreatedCallback callback;

        @Override
        protected final Object doInBackground(Object[] objects) {
            this.userId   = (String)objects[0];
            this.userInfo = (UserInfo)objects[1];
            callback= (AVIMConversationCreatedCallback)objects[2];
            return findConversationIdRemote(userId);
        }

        @Override
        protected final void onPostExecute(Object response) {
            String result = (String)response;
            // null means no conversation exists, so a new one is created with type 0 and a members
            // map of uid string to UserInfo, including the current user's own info when it is
            // stored.
            if (result == null) {
                List<String> members = new ArrayList<String>();
                members.add(userId);
                members.add(ChatManager.this.userId);
                Map<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("type", 0);
                    appPrefs.saveUserInfo(userInfo);
                UserInfo myInfo = appPrefs.getUserInfo(String.valueOf(appPrefs.getUid()));
                Map<String, Object> userInfos = new HashMap<String, Object>();
                userInfos.put(String.valueOf(userInfo.getUid()), userInfo);
                if (myInfo  != null) {
                    userInfos.put(String.valueOf(myInfo.getUid()), myInfo);
                }
                attributes.put("members", userInfos);
                client.createConversation(members, attributes, new ConversationCreatedCallback2(this));
            } else if (!"error".equals(result)) {
                if (callback != null) {
                    callback.done(ConversationCache.getConversation(result), null);
                }
                conversationStore.addRoomIfAbsent(result,
                        ConversationUtil.getOtherMemberId(ConversationCache.getConversation(result), ChatManager.this.userId));
                // The backend is told the conversation id and both member ids; its reply is
                // ignored.
                new NotifyMembersTask(context, new Dialog(context)).execute(result, userId);
            }
        }
    }

    /**
     * Needs a logged-in client and a target id different from the current user's id; otherwise
     * only a server-unavailable toast is shown.
     */
    public final void startPrivateChat(Activity activity, String userId, NewUserProfileModel profile) {
        if (!TextUtils.isEmpty(this.userId) && !TextUtils.isEmpty(userId)
            && client != null && !this.userId.equals(userId)) {
            new OpenConversationTask(activity, DialogUtils.createLoadingDialog(activity)).execute(userId, profile);
        } else {
            ToastUtil.showShortToast(context, R.string.server_unavailable);
        }
    }

    /**
     * Asks the backend for the private conversation between the two ids and opens the chat screen
     * with the returned conv_id.
     */
    private final class OpenConversationTask extends JsonRequestTask {

        String userId;
        NewUserProfileModel profile;

        protected OpenConversationTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final String fetchRawResponse(Object[] objects) {
            this.userId  = (String)objects[0];
            this.profile = (NewUserProfileModel)objects[1];
            List<String> userId = new ArrayList<String>();
            userId.add(this.userId);
            userId.add(ChatManager.this.userId);
            return MochaApi.getPrivateConversation(appPrefs.getUid(), appPrefs.getString("accountId"),
                     ChatManager.this.userId, userId);
        }

        @Override
        protected final void onSuccess2(Object result) {
            try {
                String convId = new JSONObject((String)result).getString("conv_id");
                PrivateChatActivity.startWithOtherId(this.context, convId, this.userId);
            } catch (Exception ex) {
                ex.printStackTrace();
                new CreatePrivateChatTask().execute(userId, profile);
            }
        }

        @Override
        protected final void onErrorCode(int code) {

        }
    }

    /**
     * Like CreateConversationTask, but it checks the local room list first and builds the stored
     * member info from a profile, then opens the chat screen.
     */
    final class CreatePrivateChatTask extends AsyncTask {
        final ChatManager chatManager = ChatManager.this;

        String userId;
        NewUserProfileModel profile;

        @Override
        protected final Object doInBackground(Object[] objects) {
            this.userId  = (String)objects[0];
            this.profile = (NewUserProfileModel)objects[1];
            return  findConversationIdLocal(userId);
        }

        @Override
        protected final void onPostExecute(Object response) {
            String result = (String)response;
            if (result == null) {
                List<String> members = new ArrayList<String>();
                members.add(userId);
                members.add(ChatManager.this.userId);
                Map<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("type", 0);
                // With a null profile the conversation is still created, only without the members
                // attribute.
                if (profile != null) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUid(profile.getUserID());
                    userInfo.setName(profile.getUserName());
                    userInfo.setHeadUrl(profile.getPhotoURL());
                    userInfo.setRole(profile.getRole());
                    userInfo.setRoleImg(profile.getRoleImg());
                    userInfo.setLevelName(profile.getLevelName());
                    userInfo.setLevelPicURL(profile.getLevelPicURL());
                    appPrefs.saveUserInfo(userInfo);
                    UserInfo myInfo = appPrefs.getUserInfo(String.valueOf(appPrefs.getUid()));
                    Map<String, Object> userInfos = new HashMap<String, Object>();
                    userInfos.put(String.valueOf(profile.getUserID()), userInfo);
                    if (myInfo  != null) {
                        userInfos.put(String.valueOf(myInfo.getUid()), myInfo);
                    }
                    attributes.put("members", userInfos);
                }
                client.createConversation(members, attributes, new PrivateConversationCreatedCallback(this));
              return;
            }

            // An existing id is recorded as a room before the chat screen opens and the backend is
            // told the members.
            conversationStore.addRoomIfAbsent(result,
                    ConversationUtil.getOtherMemberId(ConversationCache.getConversation(result), ChatManager.this.userId));
            PrivateChatActivity.startWithOtherId(context, result, userId);
            new NotifyMembersTask(context, new Dialog(context)).execute(result, userId);
        }
    }

    /**
     * Sends the conversation id and member ids to the backend; both success and error are ignored.
     */
    final class NotifyMembersTask extends JsonRequestTask {
        protected NotifyMembersTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final String fetchRawResponse(Object[] objects) {
            String convId = (String)objects[0];
            String otherId= (String)objects[1];
            List<String> ids = new ArrayList<String>();
            // This userId is the manager's own field, because the task declares none.
            ids.add(userId);
            ids.add(otherId);
            return MochaApi.syncConversationMembers(appPrefs.getUid(), appPrefs.getString("accountId"),
                       ChatManager.this.userId, convId, ids);
        }

        @Override
        protected final void onSuccess2(Object result) {

        }

        @Override
        protected final void onErrorCode(int code) {

        }
    }

    /**
     * Reads the user's push setting from the backend without a dialog; until it succeeds
     * pushEnabled stays false and shouldNotify returns false.
     */
    final class FetchPushStateTask extends JsonRequestTask {
        protected FetchPushStateTask(Context context) {
            super(context, null);
        }

        @Override
        protected final Type getResultType() {
            return UserPushState.class;
        }

        @Override
        protected final String fetchRawResponse(Object[] objects) {
            return MochaApi.getPushState(appPrefs.getUid(), appPrefs.getString("accountId"));
        }

        @Override
        protected final void onSuccess2(Object result) {
            UserPushState pushState = (UserPushState)result;
            pushEnabled = pushState.isPush();
        }

        @Override
        protected final void onErrorCode(int code) {

        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }
    }

    public final  void addMessage(AVIMTypedMessage message) {
        // Before login there is no message store and the message is dropped.
        if (messageStore != null) {
            messageStore.saveMessage(message);
        }
    }


    /**
     * Returns the conversation id from a local room whose other member matches, or else waits on a
     * remote query for a type-0 conversation with both members; null when nothing is found or the
     * id is empty.
     */
    public final String findConversationIdLocal(final String otherId) {
        if (conversationStore == null || TextUtils.isEmpty(otherId)) {
            return null;
        }
        for (ChatRoom room : conversationStore.getRooms()) {
            if (otherId.equals(room.getOtherId())) {
                return room.getConvId();
            }
        }
        List<String> members = new ArrayList<String>();
        members.add(otherId);
        members.add(this.userId);
        AVIMConversationQuery query = newConversationQuery();
        query.containsMembers(members);
        query.whereEqualTo("attr.type", 0);
        String[] result = new String[1];
        result[0] = null;
        CountDownLatch latch = new CountDownLatch(1);
        query.findInBackground(new ConversationIdQueryCallback(this, result, latch));
        try {
            latch.await();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result[0];
    }


    /**
     * Same remote query as findConversationIdLocal without the local check; an empty id returns
     * "error" instead of null, and CreateConversationTask treats the two differently.
     */
    public final String findConversationIdRemote(String otherId) {
        if (TextUtils.isEmpty(otherId)) {
            return "error";
        }
        List<String> members = new ArrayList<String>();
        members.add(otherId);
        members.add(this.userId);
        AVIMConversationQuery query = newConversationQuery();
        query.containsMembers(members);
        query.whereEqualTo("attr.type", 0);
        String[] result = new String[1];
        result[0] = null;
        CountDownLatch latch = new CountDownLatch(1);
        query.findInBackground(new ConversationIdOrErrorCallback(this, result, latch));
        try {
            latch.await();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result[0];
    }

    public final void updateConversationData(String convId, String otherId) {
        if (TextUtils.isEmpty(convId) || TextUtils.isEmpty(otherId) || conversationStore == null) {
            return ;
        } else {
            conversationStore.addRoomIfAbsent(convId, otherId);
        }
    }

    /**
     * The message is saved and handed to the listener before anything is sent, so the screen shows
     * it at once; the random messageId is the key later used to mark it failed.
     */
    public final void sendText(String convId, String text, PrivateChatActivity.MessageListener listener) {
        if (TextUtils.isEmpty(convId) || TextUtils.isEmpty(text)) {
            return ;
        } else {
            String messageId = CommonUtils2.generateRandomString();
            AVIMTextMessage textMessage = new AVIMTextMessage();
            textMessage.setText(text);
            textMessage.setConversationId(convId);
            textMessage.setTimestamp(System.currentTimeMillis());
            textMessage.setMessageId(messageId);
            messageStore.saveMessage(textMessage);
            listener.onMessage(textMessage);
            new SendTextMessageTask(context, new Dialog(context), textMessage).execute(convId, text, messageId);
        }
    }

    /**
     * Images are kept under the app cache dir in chatImgs, created on demand, named by the given
     * id.
     */
    public final String getImagePath(String uuid) {
        String dirPath = context.getCacheDir().getAbsolutePath() + "/chatImgs/";
        File    dir    = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath + uuid;
    }

    /**
     * Posts the text to the backend first and sends it over the IM conversation only when the
     * reply has isOK true.
     */
    final class SendTextMessageTask extends JsonRequestTask {
        final ChatManager chatManager = ChatManager.this;
        AVIMTextMessage message;
        private String text;
        String messageId;
        private AVIMConversation conversation;

        protected SendTextMessageTask(Context context, Dialog dialog, AVIMTextMessage message) {
            super(context, dialog);
            this.message = message;
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final String fetchRawResponse(Object[] objects) {
            String convId  = (String)objects[0];
            text           = (String)objects[1];
            messageId      = (String)objects[2];
            conversation   = ConversationCache.getConversation(convId);
            // When the conversation is not in ConversationCache no request is made and null is
            // returned.
            if (conversation == null) {
                return null;
            }
            return MochaApi.postTextMessage(appPrefs.getUid(), appPrefs.getString("accountId"),
                          userId, convId, new ArrayList<String>(conversation.getMembers()), text);
        }

        @Override
        protected final void onSuccess2(Object result) {
            try {
                JSONObject responseJson = new JSONObject((String)result);
                if (responseJson.getBoolean("isOK")) {
                    conversation.sendMessage(message, new ResendMessageCallback(this));
                } else {
                    message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
                    messageStore.updateMessage(message.getMessageId(), message);
                    eventBus.post(message);
                }
            } catch (Exception ex) {
                message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
                messageStore.updateMessage(message.getMessageId(), message);
                eventBus.post(message);
                ex.printStackTrace();
            }
        }

        @Override
        protected final void onErrorCode(int code) {
            message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
            messageStore.updateMessage(message.getMessageId(), message);
            eventBus.post(message);
        }
    }

    /**
     * Only sends when the conversation is in ConversationCache; unlike sendText, the image message
     * is not saved to the message store here.
     */
    public final void sendImage(String convId, final String path, final PrivateChatActivity.MessageListener listener) {
        if (TextUtils.isEmpty(convId) || TextUtils.isEmpty(path)) {
            return ;
        }
        AVIMConversation conversation = ConversationCache.getConversation(convId);
        if (conversation  != null) {
            String messageId = CommonUtils2.generateRandomString();
            // The compressed copy is written to the cache path named by the message id and sent
            // from there, not from the original path.
            String imageId   = getImagePath(messageId);
            BitmapUtil.compressImage(path, imageId);
            try {
                AVIMImageMessage message = new AVIMImageMessage(imageId);
                message.setMessageId(messageId);
                message.setTimestamp(System.currentTimeMillis());
                message.setConversationId(convId);
                listener.onMessage(message);
                conversation.sendMessage(message, new ImageSendCallback(this, message));
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastUtil.showShortToast(context, R.string.send_failed);
            }
        }
    }

    public final void scheduleWelcome() {
        // Posts a CloseChatTask to run on handler after 5 seconds.
        handler.postDelayed(new CloseChatTask(this), 5000L);
    }

    private long lastNotifyTime;

    /**
     * Throttled to one notification per second: calls at 0 ms and 600 ms show only the first,
     * while one at 1200 ms shows again.
     */
    public final void showNotification() {
        if (System.currentTimeMillis() - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = System.currentTimeMillis();
        int icon=context.getApplicationInfo().icon;

        Intent intent=new Intent(context,MessageCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A random request code gives each PendingIntent its own code; the intent opens the
        // message center with CLEAR_TOP.
        PendingIntent pe=PendingIntent.getActivity(context, new Random().nextInt(), intent, 0);

        NotificationManager  manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        String text=context.getResources().getString(R.string.new_message);
        String title=context.getResources().getString(R.string.app_name);
        Notification notification;
        // Before Honeycomb the old Notification constructor is used; from Honeycomb on it is built
        // with Notification.Builder, both auto-cancelling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            notification=new Notification(icon, title+"\n"+text,System.currentTimeMillis());

            notification.flags=Notification.FLAG_AUTO_CANCEL;
            notification.setLatestEventInfo(context, title, text, pe);
        } else {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentIntent(pe)
                    .setSmallIcon(icon)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(title+"\n"+text)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true);
            notification = builder.getNotification();
        }
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // The fixed id 2568 makes each new notification replace the previous one, so at most one
        // shows.
        manager.notify(2568, notification);
    }

    /**
     * Returns null when convId is null or no message store exists yet. For limit 20 and timestamp
     * T it picks the 20 newest messages with time strictly below T; passing the oldest loaded
     * message's time fetches the next older page without repeats.
     */
    public final List<AVIMTypedMessage> loadMessages(String convId, long timestamp, int limit) {
        List<AVIMTypedMessage> result = null;
        if (convId != null && messageStore != null) {
            result = new ArrayList<AVIMTypedMessage>();
            // newest messages before the timestamp, returned oldest first
            Cursor cursor = messageStore.dbHelper.getReadableDatabase()
                    .query("msgs", null, "convid=? and time<?", new String[]{convId, String.valueOf(timestamp)},
                            null, null, "time desc", String.valueOf(limit));
            while (cursor.moveToNext()) {
                result.add(MessageStore.readMessage(cursor));
            }
            cursor.close();
            Collections.reverse(result);
        }
        return result;
    }
}
