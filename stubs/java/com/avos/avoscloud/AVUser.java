// Stand-in for the LeanCloud user (com.avos.avoscloud.AVUser): accounts are kept in this process;
// log-in finds an account by name and password, sign-up adds one unless the name is taken.
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

public class AVUser {
    private static final Map<String, AVUser> ACCOUNTS = new HashMap<>();

    private String username;
    private String password;
    private final Map<String, Object> fields = new HashMap<>();

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void put(String key, Object value) {
        fields.put(key, value);
    }

    /**
     * A signed-up user is itself the stored account; another instance of the same name merges its
     * fields into it.
     */
    public void saveInBackground() {
        synchronized (ACCOUNTS) {
            AVUser stored = ACCOUNTS.get(username);
            if (stored != null && stored != this) {
                stored.fields.putAll(fields);
            }
        }
    }

    public void signUpInBackground(final SignUpCallback callback) {
        final AVException error;
        synchronized (ACCOUNTS) {
            if (username == null || ACCOUNTS.containsKey(username)) {
                error = new AVException(AVException.USERNAME_TAKEN, "Username has already been taken.");
            } else {
                ACCOUNTS.put(username, this);
                error = null;
            }
        }
        AVOSCloud.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(error);
            }
        });
    }

    public static void logInInBackground(String username, String password, final LogInCallback<AVUser> callback) {
        final AVUser user;
        synchronized (ACCOUNTS) {
            AVUser stored = ACCOUNTS.get(username);
            user = stored != null && stored.password != null && stored.password.equals(password) ? stored : null;
        }
        AVOSCloud.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(user, user == null
                        ? new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user") : null);
            }
        });
    }
}
