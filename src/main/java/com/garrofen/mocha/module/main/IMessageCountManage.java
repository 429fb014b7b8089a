/*
 * Lets callers read the current message count and reset it.
 */
package com.garrofen.mocha.module.main;

public interface IMessageCountManage {

    //获取当前的消息数目
    int getCurrentMessageCount();
    //清除消息
    void clearMessageCount();
}
