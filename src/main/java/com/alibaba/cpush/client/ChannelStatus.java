/*
 * State of the push channel link as reported to the apps.
 */
package com.alibaba.cpush.client;

public enum ChannelStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
