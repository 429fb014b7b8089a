package com.garrofen.mocha.abs;

/**
 * 旧版带Fragment的页面基类
 */
public class BaseFragmentActivity extends BaseActivity {

    /**
     * 当前私聊会话的id，会话创建后写入
     */
    public static String externalDirPath;
}
