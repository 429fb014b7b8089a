/*
 * Builds the notification shown for a pushed notice from its title and summary. Apps may set their
 * own builder on CloudChannel; BasicNoticationBuilder is the default.
 */
package com.alibaba.cchannel.push.receiver;

import android.app.Notification;
import android.content.Context;

public abstract class CPushNotificationBuilder {

    private String title;
    private String summary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public abstract Notification buildNotification(Context context);
}
