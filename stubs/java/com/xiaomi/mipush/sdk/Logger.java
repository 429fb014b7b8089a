// Stand-in for the Mi Push SDK's pluggable logger type, the one com.xiaomi.mipush.sdk.a_2.a(...)
// takes: receives the SDK's log lines.
package com.xiaomi.mipush.sdk;

public interface Logger {
    void log(String content);

    void log(String content, Throwable t);
}
