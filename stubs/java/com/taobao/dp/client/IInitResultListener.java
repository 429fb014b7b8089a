/*
 * Stand-in for the Taobao device-security SDK callback (com.taobao.dp.client.IInitResultListener):
 * the security token and a result code, 200 on success.
 */
package com.taobao.dp.client;

public interface IInitResultListener {
    void onInitFinished(String securityToken, int resultCode);
}
