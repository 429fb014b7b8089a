/*
 * Platform codes 0 to 3 with a reverse map filled once in the static block; from returns null for
 * any unlisted code, e.g. 7.
 */
package com.alibaba.cchannel;

import java.util.HashMap;
import java.util.Map;

public enum Platform {
    CCP(0), TAOBAO(1), ALIYUN(2), ALIPAY(3);

    private static Map<Integer, Platform> map = new HashMap<Integer, Platform>();
    private int code;

    static {
        for (Platform platform : values())
            map.put(Integer.valueOf(platform.code), platform);
    }

    Platform(int code) {
        this.code = code;
    }

    public final int code() {
        return this.code;
    }

    public static Platform from(int code) {
        return map.get(Integer.valueOf(code));
    }
}
