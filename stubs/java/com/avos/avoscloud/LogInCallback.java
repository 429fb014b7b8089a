// Stand-in for the LeanCloud log-in callback (com.avos.avoscloud.LogInCallback).
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {
    public abstract void done(T user, AVException e);
}
