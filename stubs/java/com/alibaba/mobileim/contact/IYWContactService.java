/*
 * Stand-in for the OpenIM SDK: contact profiles, the head click listener and the black list.
 */
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWContactService {
    void enableBlackList();

    void addBlackContact(String userId, String appKey, IWxCallback callback);

    void removeBlackContact(String userId, String appKey, IWxCallback callback);

    boolean isBlackContact(String userId, String appKey);

    IYWContact getContactProfileInfo(String userId, String appKey);

    void setContactHeadClickListener(IYWContactHeadClickListener listener);

    void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback);
}
