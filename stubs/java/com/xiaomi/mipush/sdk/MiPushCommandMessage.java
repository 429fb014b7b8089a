// Stand-in for the Mi Push command result (com.xiaomi.mipush.sdk.MiPushCommandMessage): the
// command, its arguments, result code and reason; the scrambled fields a..d are the same values.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    public String a;
    public long b;
    public String c;
    public List<String> d;

    public MiPushCommandMessage(String command, List<String> arguments, long resultCode, String reason) {
        a = command;
        d = arguments;
        b = resultCode;
        c = reason;
    }

    public String getCommand() {
        return a;
    }

    public List<String> getCommandArguments() {
        return d;
    }

    public long getResultCode() {
        return b;
    }

    public String getReason() {
        return c;
    }
}
