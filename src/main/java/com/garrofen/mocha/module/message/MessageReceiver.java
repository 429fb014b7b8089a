/*
 * Handles push SDK callbacks for this app. When a register command succeeds, it saves the
 * registration id, uploads it to the server at most once a day on a background thread, drops old
 * VERSION_ and CHANNEL_ topics, then sets the alias, the version and channel topics, and the
 * accept window. Other command results and incoming messages only overwrite the last-seen fields,
 * and notification arrivals are logged and sent as an analytics event. The upload throttle lives
 * in the "data" SharedPreferences under "device_token_time". shouldUpdateDeviceToken writes that
 * key, and the upload thread removes it when the upload fails.
 */
package com.garrofen.mocha.module.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.web.WebServiceHelper;

import java.util.List;

/**
 * Every field keeps the latest value reported by a callback, and each new callback overwrites it.
 */
public class MessageReceiver extends PushMessageReceiver {
    private String mTopic;                          //订阅标签
    private String mAlias;                          //设置别名
    private String mRegId;                          //注册id
    private String mStartTime;                      //设置接收消息开始时间
    private String mEndTime;                        //设置接收消息结束时间
    private String mMessage;
    private long mResultCode;
    private String mReason;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils2.debug(this, "onCommandResult()-----------------------------------");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // With a null argument list, no command branch runs, but the result code and reason below
        // are still recorded.
        if (arguments != null) {
            if ("register".equals(command)) { // 注册
                // Registration is handled only when exactly one argument, the registration id,
                // comes back.
                if (arguments.size() == 1) {
                    // 要订阅标签就在这里喽
                    mRegId = arguments.get(0);
                    // The token is saved and possibly uploaded before any topic or alias calls are
                    // made.
                    uploadDeviceToken(mRegId, context);
                    List<String> topics = MiPushClient.getAllTopic(context);
                    for (String item : topics) {
                        // 清除老版本订阅的标签
                        if (item.startsWith("VERSION_") || item.startsWith("CHANNEL_")) {
                            MiPushClient.unsubscribe(context, item, null);
                        }
                    }
                    // 用户id
                    MiPushClient.setAlias(context, DeviceInfo.getDeviceId(context), null);
                    //版本号
                    MiPushClient.subscribe(context, "VERSION_7.5.1", null);
                    //订阅渠道
                    MiPushClient.subscribe(context, "CHANNEL_" + DeviceInfo.getChannelName(context), null);
                    // 接收消息时间
                    MiPushClient.setAcceptTime(context, 0, 0, 23, 59, null);
                }
            } else if ("set-alias".equals(command) || "unset-alias".equals(command)) {
                if (arguments.size() == 1) {
                    mAlias = arguments.get(0);
                }
            } else if ("subscribe-topic".equals(command) || "unsubscibe-topic".equals(command)) {
                if (arguments.size() == 1) {
                    mTopic = arguments.get(0);
                }
            } else if ("accept-time".equals(command)) {
                if (arguments.size() == 2) {
                    mStartTime = arguments.get(0);
                    mEndTime = arguments.get(1);
                }
            }
        }
        // These are recorded for every command, including ones none of the branches above handle.
        mResultCode = message.getResultCode();
        mReason = message.getReason();
    }

    /**
     * 上传设备号
     */
    private void uploadDeviceToken(String registrationId, Context context) {
        LogUtils2.debug(this, "------------------------uploadDeviceToken");
        // A null or empty id skips both the local save and the upload.
        if (registrationId != null && !registrationId.equals("")) {
            final String token = registrationId;
            // The token is saved locally before the throttle check, so a throttled call still
            // refreshes the stored value.
            PreferenceStore.getInstance(context).setDeviceToken(token);
            // shouldUpdateDeviceToken has already committed the new timestamp by the time it
            // returns true, and the network call runs off the callback thread.
            if (shouldUpdateDeviceToken(context)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed upload clears its time, so the next register sends the token again.
                        if (WebServiceHelper.registerDeviceToken(token) == null) {
                            context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().remove("device_token_time").commit();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Return true if the token should be uploaded **
     */
    private boolean shouldUpdateDeviceToken(Context context) {
        boolean bFlag;
        String spKey = "data";
        String timeKey = "device_token_time";
        SharedPreferences prefs = context.getSharedPreferences(spKey, Context.MODE_PRIVATE);
        // The key is stored as a string. A missing key reads as "0", so on first use now - 0
        // exceeds the interval and an upload happens.
        long lastTime = Long.parseLong(prefs.getString(timeKey, "0"));
        long now = System.currentTimeMillis();
        LogUtils2.debug(this, "lastTime = " + lastTime);
        LogUtils2.debug(this, "now = " + now);
        LogUtils2.debug(this, "time = " + (now - lastTime));
        // 1 days
        final long interval = 24 * 60 * 60 * 1000L;
        // Uploads at most once per 86,400,000 ms, and only an upload resets the clock (a failed
        // one clears it again). For example, a call 23 hours after the last upload returns false
        // and leaves it as it is.
        if (now - lastTime < interval) {
            LogUtils2.debug(this, "-----------------------------don't upload");
            bFlag = false;
        } else {
            // The timestamp is committed synchronously before returning true, so a second register
            // callback right after this one sees it and skips the upload.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(timeKey, String.valueOf(now));
            editor.commit();
            bFlag = true;
        }
        return bFlag;

    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        // Only one of topic or alias is updated: the topic when it is non-empty, otherwise the
        // alias.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        LogUtils2.log("push_debug", "onReceiveMessage()-----------------------------------");
        LogUtils2.log("push_debug", "mMessage = " + mMessage);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils2.log("push_debug", "onReceivePassThroughMessage()-----------------------------------");
        LogUtils2.log("push_debug", "mMessage = " + message.getContent());
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // The empty-string concatenation turns a null description into the text "null" instead of
        // passing null.
        TCAgent.onEvent(context, "APP外部消息通知到达次数", "" + message.getDescription());
        LogUtils2.log("push_debug", "onNotificationMessageArrived()-----------------------------------");
        LogUtils2.log("push_debug", "mMessage = " + message.getDescription());
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
    }
}
