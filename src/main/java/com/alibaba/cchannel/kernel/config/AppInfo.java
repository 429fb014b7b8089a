/*
 * One app bound to the channel: its app id, package name and the sid (the uid of the app process)
 * the service knows it by.
 */
package com.alibaba.cchannel.kernel.config;

public class AppInfo {

    private final int appId;
    private final String packageName;
    private final String sid;

    public AppInfo(int appId, String packageName, String sid) {
        this.appId = appId;
        this.packageName = packageName;
        this.sid = sid;
    }

    public int getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSid() {
        return sid;
    }
}
