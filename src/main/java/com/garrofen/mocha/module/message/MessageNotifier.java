/*
 * Posts a notification that opens MainActivity. The notification is tagged with formatTag and
 * always uses id 0, so a newer notification with the same tag replaces the older one. The file
 * also holds a helper that converts long to int.
 */
package com.garrofen.mocha.module.message;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.meiqia.core.c.f;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.main.MainActivity;

public class MessageNotifier {

    // 获取 tag
    public static String formatTag(String clientId) {
        // Example: "abc" becomes "[abc]".
        return String.format("[%s]", clientId);
    }

    /**
     * The result of b() fills both the content text and the ticker, and the result of d() supplies
     * the tag; tapping the notification removes it because of setAutoCancel.
     */
    public static void showReplyNotification(Context context, f meiqiaMessage) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("start_meiqia", true);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.mocha_icon)
                .setContentTitle("抹茶回复了您")
                .setContentText(meiqiaMessage.b())
                .setTicker("抹茶回复了您: " + meiqiaMessage.b())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(MessageNotifier.formatTag(meiqiaMessage.d()), 0, builder.build());
    }

    public static int toIntValue(long longValue) {
        // In-range values are cast unchanged; otherwise MAX_VALUE is subtracted before the cast.
        // For example, 2147483648 gives 1, and -2147483649 gives -4294967296, which truncates to
        // 0.
        if (longValue >= (long) Integer.MIN_VALUE && longValue <= (long) Integer.MAX_VALUE) {
            return (int) longValue;
        } else {
            return (int) (longValue - Integer.MAX_VALUE);
        }
    }

}
