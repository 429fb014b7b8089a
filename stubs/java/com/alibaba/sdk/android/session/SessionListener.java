/*
 * Stand-in for the Alibaba (Baichuan) SDK's SessionListener.
 */
package com.alibaba.sdk.android.session;

import com.alibaba.sdk.android.session.model.Session;

public interface SessionListener {

    void onStateChanged(Session session);
}
