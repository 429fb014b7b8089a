/*
 * Finishes the sign-up that follows a failed login. On success it stores the current installation
 * on the new user under "installation" and saves the user in the background. On failure it only
 * prints the error.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;

final class SignUpInstallationCallback extends SignUpCallback {
    final ChatManager owner;
    final AVUser user;

    SignUpInstallationCallback(ChatManager chatManager, AVUser user) {
        this.owner = chatManager;
        this.user = user;
    }

    @Override
    public final void done(AVException e) {
        if (e != null) {
            e.printStackTrace();
        } else {
            this.user.put("installation", AVInstallation.getCurrentInstallation());
            this.user.saveInBackground();
        }
    }
}
