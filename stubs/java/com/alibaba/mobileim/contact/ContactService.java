/*
 * Stand-in for the OpenIM SDK: the in-memory contact service of one account: profile callbacks, head click
 * listener and black list.
 */
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashSet;
import java.util.Set;

public class ContactService implements IYWContactService {
    private final Set<String> blackList = new HashSet<>();
    private boolean blackListEnabled;
    private IYWContactHeadClickListener headClickListener;
    private IYWCrossContactProfileCallback crossProfileCallback;
    private IYWContactProfileCallback profileCallback;

    private static String key(String userId, String appKey) {
        return appKey + "/" + userId;
    }

    @Override
    public void enableBlackList() {
        blackListEnabled = true;
    }

    @Override
    public void addBlackContact(String userId, String appKey, IWxCallback callback) {
        if (!blackListEnabled) {
            if (callback != null) callback.onError(-1, "black list not enabled");
            return;
        }
        blackList.add(key(userId, appKey));
        if (callback != null) callback.onSuccess();
    }

    @Override
    public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
        if (!blackListEnabled) {
            if (callback != null) callback.onError(-1, "black list not enabled");
            return;
        }
        blackList.remove(key(userId, appKey));
        if (callback != null) callback.onSuccess();
    }

    @Override
    public boolean isBlackContact(String userId, String appKey) {
        return blackListEnabled && blackList.contains(key(userId, appKey));
    }

    @Override
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        if (crossProfileCallback != null) {
            return crossProfileCallback.onFetchContactInfo(userId, appKey);
        }
        return profileCallback != null ? profileCallback.onFetchContactInfo(userId) : null;
    }

    @Override
    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        headClickListener = listener;
    }

    public IYWContactHeadClickListener getContactHeadClickListener() {
        return headClickListener;
    }

    @Override
    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        crossProfileCallback = callback;
    }

    public IYWCrossContactProfileCallback getCrossContactProfileCallback() {
        return crossProfileCallback;
    }

    public void setContactProfileCallback(IYWContactProfileCallback callback) {
        profileCallback = callback;
    }

    public IYWContactProfileCallback getContactProfileCallback() {
        return profileCallback;
    }
}
