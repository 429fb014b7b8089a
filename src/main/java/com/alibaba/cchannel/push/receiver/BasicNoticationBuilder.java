/*
 * Default notification builder, used when no custom builder is set: it produces a
 * NotificationCompat notification with the application's icon as the small icon and the builder's
 * title and summary as its texts.
 */
package com.alibaba.cchannel.push.receiver;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class BasicNoticationBuilder extends CPushNotificationBuilder {

    /**
     * Rounds by adding 0.5 before truncating; for example, 10 dp at density 1.5 gives 15.5, which
     * truncates to 15.
     */
    private int dp2px(Context context , float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int getAppIcon(Context context) {
        return context.getApplicationInfo().icon;
    }

    @Override
    public Notification buildNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(getAppIcon(context));
        builder.setContentTitle(getTitle());
        builder.setContentText(getSummary());
        return builder.build();
    }
}
