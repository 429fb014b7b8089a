/*
 * A ServiceConnection that also supplies the action, account, version bounds and tag that
 * SharedServiceManager uses when binding to it.
 */
package com.alibaba.cchannel.core;

import android.content.ServiceConnection;

public abstract interface ServiceTarget
        extends ServiceConnection
{
    public abstract String getAction();

    public abstract int getMaxVersion();

    public abstract int getMinVersion();

    public abstract String getAccount();

    public abstract String getTag();
}
