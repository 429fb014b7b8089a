/*
 * Stand-in for the Alibaba (Baichuan) SDK's IOUtils.
 */
package com.alibaba.sdk.android.util;

import java.io.Closeable;

public final class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
