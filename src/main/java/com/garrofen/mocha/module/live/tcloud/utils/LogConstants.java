package com.garrofen.mocha.module.live.tcloud.utils;

/**
 * 直播日志的关键字: 动作 | 用户 | 说明 | 状态 | 参数, 以 SEPARATOR 分隔
 */
public class LogConstants {
    public static final String SEPARATOR = "|";
    public static final String OPEN_CAMERA = "openCamera";
    public static final String CLOSE_CAMERA = "closeCamera";

    public static class STATUS {
        public static final String SUCCEED = "succeed";
        public static final String FAILED = "failed";
    }
}
