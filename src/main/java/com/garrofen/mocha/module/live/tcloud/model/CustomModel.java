package com.garrofen.mocha.module.live.tcloud.model;

import com.garrofen.mocha.model.live.LiveMsgModel;

/**
 * 一条自定义直播消息 (回放消息列表中的一项), 与 LiveMsgModel 同一结构: userAction, userInfo, actionParam
 */
public class CustomModel extends LiveMsgModel {
    private static final long serialVersionUID = 1L;
}
