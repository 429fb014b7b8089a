/*
 * Forwards channel status changes and push messages to apps as Android broadcasts.
 * BroadcastListener builds a table from sid to appID and packageName out of the AppConfig app
 * list. On each push it finds the package whose appID matches and broadcasts the content to that
 * package only. A push whose appID matches no entry is not delivered; queryChannel is called for
 * that appID instead, which sends a DetachMessage.
 */
package com.alibaba.cchannel.kernel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.alibaba.cchannel.kernel.config.AppConfig;
import com.alibaba.cchannel.kernel.config.AppInfo;
import com.alibaba.cpush.client.ChannelClient;
import com.alibaba.cpush.client.ChannelStatus;
import com.alibaba.cpush.codec.PushMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 以广播转发渠道状态及推送消息
 * 
 *
 */
public final class BroadcastHelper {

    /**
     * Non-static inner class, so creating one needs a BroadcastHelper instance.
     */
    public final class BroadcastListener implements ChannelEventHandler {
        private Map<String, Map<String, String>> appMapping;

        public BroadcastListener(Map<String, Map<String, String>> mapping, AppConfig appConfig) {
            this.appMapping = buildAppMapping(mapping, appConfig);
        }

        private Map<String, Map<String, String>> buildAppMapping(
                Map<String, Map<String, String>> initializeValues, AppConfig config) {

            // A non-null map passed in is filled in place and kept, so the caller's map and
            // appMapping are the same object.
            Map<String, Map<String, String>> mapping =
                    initializeValues == null ? new HashMap<String, Map<String, String>>()
                                            : initializeValues;

            List<AppInfo> appInfos = config.getAppSetting().getAppInfos();
            if (appInfos != null && appInfos.size() > 0) {
                for (AppInfo appInfo : appInfos) {
                    Map<String, String> value = new HashMap<String, String>();
                    // appID is stored as a string, and an app whose sid is already a key
                    // overwrites that entry.
                    value.put("appID", "" + appInfo.getAppId());
                    value.put("packageName", appInfo.getPackageName());
                    mapping.put("" + appInfo.getSid(), value);
                }
            }

            return mapping;
        }

        @Override
        public final void onStatusChanged(Context context, ChannelStatus status) {
            Intent intent = new Intent("com.alibaba.cchannel.action.CHANNEL_STATUS");
            // Any status other than the three named ones puts a null extra.
            intent.putExtra("channel_status",
                            ChannelStatus.CONNECTED == status ? "connected"
                                                             : ChannelStatus.CONNECTING == status ? "connecting"
                                                                                                 : ChannelStatus.DISCONNECTED == status ? "disconnected"
                                                                                                                                       : null);
            context.sendBroadcast(intent);
        }

        @Override
        public final void onMessage(PushMessage message, Context context, ChannelClient channel) {
            Intent intent = new Intent();
            intent.setAction("com.alibaba.cchannel.action.NOTIFICATION");
            String packageName = null;

            // Scans every entry and keeps the last match, so entries {appID 5, a.b} and {appID 5,
            // c.d} send to whichever the map iterates last; each non-null entry needs a numeric
            // appID string or parseInt throws.
            for (Map.Entry<String, Map<String, String>> entry : appMapping.entrySet()) {
                Map<String, String> value = entry.getValue();
                packageName =
                        value == null
                                || message.appID != Integer.parseInt(value
                                        .get("appID")) ? packageName
                                                       : value
                                .get("packageName");
            }

            if (packageName != null) {
                intent.setPackage(packageName);
                intent.putExtra("message_data", message.content);
                intent.putExtra("appID", message.appID);
                intent.putExtra("messageId",
                                message.messageID);
                // From API 12 on, broadcasts skip stopped apps unless this flag is set; setFlags
                // replaces any flags already on the intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                }
                context.sendBroadcast(intent);
            } else {
                if (Log.isLoggable("CCP:MBHFactory", Log.WARN)) {
                    Log.w("CCP:MBHFactory", "can't find AppId:" + message.appID + " from appMapping:"
                            + appMapping + " and detach it!");
                }

                try {
                    // A failure here is only logged, and the push is dropped.
                    channel.queryChannel(message.appID);
                } catch (Exception e) {
                    Log.e("CCP:MBHFactory", "detach", e);
                }
            }
        }
    }
}
