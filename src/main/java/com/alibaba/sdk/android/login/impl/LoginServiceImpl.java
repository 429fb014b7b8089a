/*
 * The login plugin's LoginService. showLogin runs a LoginRunnable once the SDK is ready; the
 * outcome arrives later through LoginActivityResultHandler, which stores the new session here.
 * Every change of the session is told to the session listener.
 */
package com.alibaba.sdk.android.login.impl;

import android.app.Activity;

import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.login.session.LoginSessionHolder;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.LoginResultData;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.User;
import com.alibaba.sdk.android.util.CommonUtils;

public class LoginServiceImpl implements LoginService {

    /**
     * Only ever set to non-null LoginSession objects, so getSession never returns null; volatile
     * makes a session written by updateSession visible to readers on other threads.
     */
    private static volatile Session session = new LoginSession(null);

    @Override
    public void showLogin(Activity activity, LoginCallback callback) {
        CommonUtils.startInitWaitTask(activity, callback, new LoginRunnable(this, callback, activity), "api_showLogin");
    }

    @Override
    public void logout(Activity activity, LogoutCallback callback) {
        // Logout only swaps in a logged-out session and notifies the listener, so onSuccess is
        // always reported and there is no failure path.
        updateSession(null);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public void setSessionListener(SessionListener listener) {
        // The listener lives in a static holder shared by every instance and is read at each
        // updateSession; setting null stops notifications.
        LoginSessionHolder.sessionListener = listener;
    }

    /**
     * Replaces the session with one built from the login data (logged out when null) and tells the
     * listener.
     */
    static Session updateSession(LoginResultData data) {
        // A new object is built on every change rather than mutating the old one, so a Session
        // handed out earlier keeps its old data.
        Session updated = new LoginSession(data);
        session = updated;
        SessionListener listener = LoginSessionHolder.sessionListener;
        if (listener != null) {
            // The listener runs on the caller's thread: the main thread when the login result
            // handler posts here, or whichever thread calls logout.
            listener.onStateChanged(updated);
        }
        return updated;
    }

    /**
     * Immutable snapshot; isLogin and every getter derive from whether data is null, so a null
     * data value gives false and null results throughout.
     */
    static final class LoginSession implements Session {

        private final LoginResultData data;
        private final User user;

        LoginSession(LoginResultData data) {
            this.data = data;
            if (data != null) {
                // The User is built once, copying id, nick and avatar URL, and getUser returns
                // that same object on every call.
                this.user = new User();
                this.user.id = data.userId;
                this.user.nick = data.nick;
                this.user.avatarUrl = data.avatarUrl;
            } else {
                this.user = null;
            }
        }

        @Override
        public boolean isLogin() {
            return data != null;
        }

        @Override
        public String getUserId() {
            return data == null ? null : data.userId;
        }

        @Override
        public String getAuthorizationCode() {
            return data == null ? null : data.authorizationCode;
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Long getLoginTime() {
            return data == null ? null : data.loginTime;
        }
    }
}
