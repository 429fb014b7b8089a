/*
 * One method, quiteLiveByPurpose, with no arguments and no result value.
 */
package com.garrofen.mocha.module.live;

/**
 * 退出直播接口
 */
public interface IQuitLive {
    void quiteLiveByPurpose();
}
