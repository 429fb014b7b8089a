/*
 * Dispatches broadcasts by action. Push deliveries are reported, deduplicated by message id and
 * decoded, then either shown as a system notification or handed to onMessage. Open, remove and
 * channel-status events go to abstract callbacks, app sync events update AppStatusSyncHelper, and
 * a user-present event wakes the service container. Notifications come from the custom builder or
 * BasicNoticationBuilder. Their click and dismiss PendingIntents both target the SERVICE_CONTAINER
 * action, carrying action_type and the sender's package name.
 */
package com.alibaba.cchannel.push.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.cchannel.CloudChannel;
import com.alibaba.cchannel.CloudChannelInitializeProvider;
import com.alibaba.cchannel.utils.JsonUtils;
import com.alibaba.cpush.client.ChannelStatus;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    /**
     * Fetched again on every notification before use.
     */
    private NotificationManager notificationManager;
    /**
     * Threshold for the dedup store's count at which addMessage calls remove before saving.
     */
    private static final int  MAX_NUM = 100;
    private static final String TAG = "CCP:BBReceiver";

    /**
     * Returns false for an already seen id, so the caller drops the message. Otherwise, when count
     * + 1 reaches 100 (a count of 99 or more), remove() is called before the id is saved, and the
     * method returns true.
     */
    private static boolean addMessage (Context context,long messageid) {
        if(MsgDuplicateService.getInstance(context).contains(messageid)) {
            return false;
        }else {
            if(MsgDuplicateService.getInstance(context).getCount() + 1 >=  MAX_NUM) {
                MsgDuplicateService.getInstance(context).remove();
            }
            MsgDuplicateService.getInstance(context).save(messageid);
            return true;
        }
    }

    /**
     * The launch intent travels as the "realIntent" extra of the service intent, together with
     * title, summary, msgId, appID and extraMap as a JSON string. The request code is the message
     * id cast to int; with FLAG_UPDATE_CURRENT, a repeat of the same code updates the existing
     * PendingIntent's extras instead of creating a separate one.
     */
    private PendingIntent buildContentPendingIntent(Context context , NotificationData data , Intent intent) {
        Intent service = new Intent();
        service.setAction("com.alibaba.cchannel.action.SERVICE_CONTAINER");
        service.putExtra("action_type","notification_open");
        service.putExtra("action_from",context.getPackageName());

        service.putExtra("realIntent",intent);
        intent.putExtra("title",data.getTitle());
        intent.putExtra("summary",data.getSummary());
        if(data.getExtraMap() != null) {
            JSONObject json = new JSONObject(data.getExtraMap());
            intent.putExtra("extraMap", json.toString());
        }
        intent.putExtra("msgId", data.getMessageId());
        intent.putExtra("appID", data.getAppId());

        PendingIntent pendingIntent = PendingIntent.getService(context, (int) data.getMessageId(), service, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * The request code comes from uptimeMillis cast to int, so dismiss intents from different
     * moments do not share a PendingIntent; msgId and appID let the service identify the removed
     * message.
     */
    private PendingIntent buildDeletePendingIntent (Context context , NotificationData data) {
        Intent service = new Intent();
        service.setAction("com.alibaba.cchannel.action.SERVICE_CONTAINER");
        service.putExtra("action_type","notification_delete");
        service.putExtra("action_from",context.getPackageName());
        service.putExtra("msgId", data.getMessageId());
        service.putExtra("appID", data.getAppId());
        PendingIntent pendingIntent = PendingIntent.getService(context,(int) SystemClock.uptimeMillis(), service, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * notifyType 1 vibrates, 2 plays the default notification sound, 3 does both, and any other
     * value leaves the notification's feedback as built. The pattern alternates off and on
     * durations in milliseconds, starting with a 100 ms wait, giving three 250 ms pulses.
     */
    private void buildNoticeFeedback(NotificationData data,Notification n) {
        long[] pattern = {100,250,100,250,100,250};
        switch(data.getNotifyType()) {
            case 2:
                n.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                break;
            case 1:
                n.vibrate = pattern;
                break;
            case 3:
                n.vibrate = pattern;
                n.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                break;
        }
    }

    /**
     * Missing fields fall back to notifyType 2 (sound only) and openType 1 (launch by package).
     * Each extraMap value is turned into a string; org.json's get never returns null, so a JSON
     * null becomes the text "null". An absent or empty extraMap leaves the map null.
     */
    private NotificationData convert(JSONObject obj) throws JSONException {
        NotificationData data = new NotificationData();
        data.setNotifyType(JsonUtils.getInt(obj,"notifyType",2));
        data.setOpenType(JsonUtils.getInt(obj,"openType",1));
        data.setOpenUrl(JsonUtils.getString(obj,"openUrl"));
        data.setSound(JsonUtils.getString(obj,"sound"));
        data.setTitle(JsonUtils.getString(obj,"title"));
        data.setSummary(JsonUtils.getString(obj, "summary"));
        data.setClear(JsonUtils.getBoolean(obj, "clear"));
        data.setContentText(JsonUtils.getString(obj, "contentText"));
        JSONObject extra = JsonUtils.getJSONObject(obj,"extraMap");
        if(extra!= null && extra.length() >0) {
            Map<String,String> extraMap = new HashMap<>();
            Iterator<String> keys = extra.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                extraMap.put(key,extra.get(key) == null ? null : extra.get(key).toString());
            }
            data.setExtraMap(extraMap);
        }
        return data;
    }

    /**
     * Any other string, including null, maps to null and is passed on as such to
     * onChannelStatusChanged.
     */
    private ChannelStatus convertStatus(String v) {
        if("connected".equals(v)) {
            return ChannelStatus.CONNECTED;
        }
        if("connecting".equals(v)) {
            return ChannelStatus.CONNECTING;
        }
        if("disconnected".equals(v)) {
            return ChannelStatus.DISCONNECTED;
        }
        return null;
    }

    /**
     * Builds and posts the system notification, then calls the subclass callback. Any Throwable,
     * including one from that callback, is logged and swallowed.
     */
    private void onNotification(Context context , NotificationData data) {
        try {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            CPushNotificationBuilder builder = CloudChannel.getInstance().getCustomNotificationBuilder();
            if(builder == null) {
                builder = new BasicNoticationBuilder();
            }

            builder.setTitle(data.getTitle());
            builder.setSummary(data.getSummary());
            Notification n = builder.buildNotification(context);
            // Falls back to a bare notification with a stock chat icon when the builder returns
            // null.
            if(n == null) {
                n = new Notification(android.R.drawable.stat_notify_chat, "", System.currentTimeMillis());
            }

            // The default intent carries appID and msgId; FLAG_ACTIVITY_NEW_TASK is needed to
            // start an activity from a non-activity context.
            Intent intent = new Intent();
            intent.putExtra("appID" , data.appId);
            intent.putExtra("msgId",  data.getMessageId());
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // 1 replaces the intent with the launch intent of the package named by openUrl,
                // dropping the extras and flags set above (buildContentPendingIntent adds msgId
                // and appID again); with no launcher the default intent, which has no target, is
                // kept. 2 targets the class named by openUrl, and 3 views openUrl as a URI. Other
                // values leave the intent unchanged.
                switch(data.getOpenType()){
                    case 1:
                        Intent launch = context.getPackageManager().getLaunchIntentForPackage(data.getOpenUrl());
                        if(launch != null) {
                            intent = launch;
                        }
                        break;
                    case 2:
                        intent.setClass(context, Class.forName(data.getOpenUrl()));
                        break;
                    case 3:
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri  = Uri.parse(data.getOpenUrl());
                        intent.setData(uri);
                        break;
                }
            }catch(Throwable e) {
                Log.e("notification", "openType", e);
            }
            buildNoticeFeedback(data, n);

            // clear false lets a tap dismiss the notification; clear true keeps it from being
            // cleared by the user.
            if(!data.isClear()) {
                n.flags |= Notification.FLAG_AUTO_CANCEL;
            }else {
                n.flags |= Notification.FLAG_NO_CLEAR;
            }

            PendingIntent intentPend = buildContentPendingIntent(context, data, intent);
            n.contentIntent = intentPend;

            n.deleteIntent = buildDeletePendingIntent(context,data);
            // setLatestEventInfo runs only when the builder set no custom content view, so a
            // custom layout is not overwritten.
            if(n.contentView == null) {
                n.setLatestEventInfo(context, data.getTitle(), data.getSummary(), intentPend);
            }
            // The id is the current time cast to int, so each message normally posts a new
            // notification instead of replacing an earlier one.
            notificationManager.notify((int) System.currentTimeMillis(), n);
            this.onNotification(context, data.title, data.summary, data.extraMap);
        }catch(Throwable e) {
            Log.e("onNotification", "onNotification", e);
        }
    }

    /**
     * syncType "add" stores the attachJson extra and "remove" deletes by appID, defaulting to -1;
     * any other value is ignored.
     */
    private void syncAppStatus(Context context, Intent intent) {
        final String opType = intent.getStringExtra("syncType");
        if ("add".equals(opType)) {
            AppStatusSyncHelper.save(intent.getStringExtra("attachJson"), context);
        } else if ("remove".equals(opType)) {
            AppStatusSyncHelper.removeByAppId(intent.getIntExtra("appID", -1), context);
        }
    }

    /**
     * The content bytes are passed through undecoded. The title is decoded as UTF-8 for charset 0
     * and GBK for 1; any other charset leaves the title null, but onMessage is still called. An
     * encoding failure skips onMessage.
     */
    private void trigMessage(Context context,long messageid ,int appID, CPushMessageCodec.PushMessage message) {
        CPushMessage msg = new CPushMessage();
        msg.setMessageId(messageid);
        msg.setAppId(appID);
        msg.setContent(message.getContextBody());

        try {
            if( message.getCharSet() == 0 ) {
                msg.setTitle( new String(message.getTitle(),"utf-8"));
            }else if( 1 == message.getCharSet() ){
                msg.setTitle(new String(message.getTitle(),"gbk"));
            }
            this.onMessage(context,msg);
        } catch (UnsupportedEncodingException e) {
            Log.e("AliPush", "code", e);
        }
    }

    /**
     * The body is decoded with the same charset rule as trigMessage and parsed as JSON into
     * NotificationData. Decode or parse failures are logged and the notification is dropped, after
     * addMessage has already recorded the id as seen.
     */
    private void trigNotification(Context context, long messageid, int appID, CPushMessageCodec.PushMessage message) {
        try {

            JSONObject json = null;
            if( message.getCharSet() == 0 ) {
                json = new JSONObject(new String(message.getContextBody(),"utf-8"));
            }else if( 1 == message.getCharSet() ){
                json = new JSONObject(new String(message.getContextBody(), "gbk"));
            }
            NotificationData data = convert(json);
            data.setMessageId(messageid);
            data.setAppId(Integer.valueOf(appID));
            this.onNotification(context, data);
        }catch (UnsupportedEncodingException e) {
            Log.e("AliPush", "encode", e);
        } catch (JSONException e) {
            Log.e("AliPush", "json", e);
        }
    }

    public abstract void onChannelStatusChanged(final Context context, final ChannelStatus channelStatus);

    protected abstract void onMessage(Context context,CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);
    /**
     * extraMap arrives as the JSON string written by buildContentPendingIntent, or null when the
     * notification had none.
     */
    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);
    /**
     * messageId is -1 when the broadcast carries no messageId extra.
     */
    protected abstract void onNotificationRemoved(Context context, long messageId);

    /**
     * Final, so subclasses only react through the abstract callbacks and cannot change the
     * dispatch.
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {

        if (Log.isLoggable(TAG, Log.INFO)) Log.i(TAG, "onReceive,intent:" + intent);

        if(intent == null){
            return;
        }
        final String action = intent.getAction();
        if(action == null){
            return;
        }

        if ("com.alibaba.cchannel.action.NOTIFICATION".equals(action)) {

            final byte[] data = intent.getByteArrayExtra("message_data");
            final long msgID = intent.getLongExtra("messageId", -1L);
            final int appID = intent.getIntExtra("appID", -1);
            // A delivery without a non-negative appID is dropped before anything is reported or
            // recorded.
            if(appID < 0){
                return;
            }
            try {
                // Reported before the dedup check, so repeated deliveries are reported too; a
                // report failure does not stop handling.
                CloudChannel.getInstance().report(msgID, false, (byte) 3);
            }catch(Throwable e) {
                Log.e(TAG, "report", e);
            }
            // addMessage also records the id, so every later delivery with the same id stops here.
            if(!addMessage(context,msgID)) {
                return;
            }
            CPushMessageCodec.PushMessage message = CPushMessageCodec.decodeMessage(data);
            // 0: notification, 1: pass-through message
            if(message.getMsgType() == 0){
                trigNotification(context,msgID,appID,message);
            } else if(message.getMsgType() == 1){
                trigMessage(context,msgID,appID,message);
            }

        } else if ("com.alibaba.cchannel.action.NOTIFICATION_OPENED".equals(action)) {
            this.onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), intent.getStringExtra("extraMap"));

        }else if ("com.alibaba.cchannel.action.NOTIFICATION_REMOVED".equals(action)) {
            this.onNotificationRemoved(context, intent.getLongExtra("messageId", -1L));

        }else if ("com.alibaba.cchannel.action.APP_INFO_SYNC".equals(action)) {
            this.syncAppStatus(context, intent);

        }else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            Log.d(TAG, "onBootCompleted ...");

        }else if (Intent.ACTION_USER_PRESENT.equals(action)) {

            final CloudChannelInitializeProvider cloudChannelInitializeProvider = CloudChannel.getInstance().getInitializeProvider();
            if (Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, "on ACTION_USER_PRESENT,initializeProvider:" + cloudChannelInitializeProvider);
            }
            if (cloudChannelInitializeProvider == null) {
                if (Log.isLoggable(TAG, Log.WARN)) {
                    Log.w(TAG, "initializeProvider is null by ACTION_USER_PRESENT!");
                }
            } else {
                // Only wakes the service container when an initialize provider has been set.
                Intent service = new Intent();
                service.setAction("com.alibaba.cchannel.action.SERVICE_CONTAINER");
                service.putExtra("action_type","action_wakeup");
                service.putExtra("action_from",context.getPackageName());
                context.startService(service);
            }

        } else if ("com.alibaba.cchannel.action.CHANNEL_STATUS".equals(action)) {
            this.onChannelStatusChanged(context, convertStatus(intent.getStringExtra("channel_status")));
        }
    }

    private final class NotificationData {
        private String sound;

        private String openUrl;

        private String title;

        private String summary;

        private String contentText;

        private Map<String,String> extraMap;

        private long messageId;

        private boolean clear;

        private int openType;

        private int notifyType;

        private int appId;

        public final int getOpenType() {
            return openType;
        }

        public final void setOpenType(int openType) {
            this.openType = openType;
        }

        public final void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public final void setSound(String sound) {
            this.sound = sound;
        }

        public final void setExtraMap(Map<String, String> extraMap) {
            this.extraMap = extraMap;
        }

        public final void setClear(boolean clear) {
            this.clear = clear;
        }


        public final  String getTitle() {
            return title;
        }

        public final void setNotifyType(int notifyType) {
            this.notifyType = notifyType;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getSummary() {
            return summary;
        }

        public final void setAppId(int appId) {
            this.appId = appId;
        }

        public final int getNotifyType() {
            return notifyType;
        }

        public final void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public final String getOpenUrl() {
            return openUrl;
        }

        public final void setSummary(String summary) {
            this.summary = summary;
        }

        public final Map<String, String> getExtraMap() {
            return extraMap;
        }

        public final void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public final boolean isClear() {
            return clear;
        }

        public final long getMessageId() {
            return messageId;
        }

        public final int getAppId() {
            return appId;
        }
    }

}
