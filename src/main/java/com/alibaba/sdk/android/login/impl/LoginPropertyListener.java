/*
 * Reacts to plugin configuration changes by logging each one and updating LoginManager's
 * useH5Login flag when that key changes.
 */
package com.alibaba.sdk.android.login.impl;

import com.alibaba.sdk.android.config.PropertyChangeListener;
import com.alibaba.sdk.android.util.TaeSdkLog;

final class LoginPropertyListener implements PropertyChangeListener {

    final LoginLifecycleAdapter adapter;

    LoginPropertyListener(LoginLifecycleAdapter login) {
        adapter = login;
    }

    @Override
    public final void propertyChanged(String key, String oldValue, String newValue) {
        TaeSdkLog.i(LoginLifecycleAdapter.TAG, (new StringBuilder()).append(key).append(" changed from ").append(oldValue).append(" to ").append(newValue).toString());
        if ("useH5Login".equals(key)) {
            // Boolean.valueOf yields true only for "true" in any letter case, so null or any other
            // text turns H5 login off.
            LoginManager.getInstance().useH5Login = Boolean.valueOf(newValue);
        }
    }
}
