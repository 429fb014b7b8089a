/*
 * Completes a login attempt. A failed login leads to signing up a new user named after
 * owner.currentUserId, which SignUpInstallationCallback finishes. A successful login links the
 * current installation to the user under "installation" and saves the user in the background.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;

final class AutoSignUpLoginCallback extends LogInCallback<AVUser> {
    final ChatManager owner;

    AutoSignUpLoginCallback(ChatManager chatManager) {
        this.owner = chatManager;
    }

    @Override
    public final void done(AVUser user, AVException e) {
        if (e != null) {
            e.printStackTrace();
            // Login failed: register the account instead
            AVUser newUser = new AVUser();
            newUser.setUsername(String.valueOf(owner.currentUserId));
            newUser.setPassword("YOUR_PASSWORD");
            newUser.signUpInBackground(new SignUpInstallationCallback(owner, newUser));
        } else if (user != null) {
            user.put("installation", AVInstallation.getCurrentInstallation());
            user.saveInBackground();
        }
    }
}
