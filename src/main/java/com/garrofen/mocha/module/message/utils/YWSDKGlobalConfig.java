package com.garrofen.mocha.module.message.utils;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * Global settings of the IM SDK, bound to YWSDK_GLOBAL_CONFIG_POINTCUT by IMAdviceBinder; the SDK
 * keeps its defaults.
 */
public class YWSDKGlobalConfig {
    private final Pointcut mPointcut;

    public YWSDKGlobalConfig(Pointcut pointcut) {
        mPointcut = pointcut;
    }
}
