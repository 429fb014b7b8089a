/*
 * Loads the profile of the user whose uid is in the given prefs through UserInfoLoader, using the
 * login's app context and passing null as the last argument.
 */
package com.garrofen.mocha;

import com.garrofen.mocha.message.chat.UserInfoLoader;
import com.garrofen.mocha.session.AppPrefs;

final class SendLoginMessageTask implements Runnable {
    final Login login;
    final AppPrefs model;

    SendLoginMessageTask(Login paramLogin, AppPrefs paramPrefsHolder) {
        login = paramLogin;
        model = paramPrefsHolder;
    }

    @Override
    public final void run() {
        UserInfoLoader.fetchUserInfo(login.appContext, model.getUid(), null);
    }
}
