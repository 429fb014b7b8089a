/*
 * Stand-in for the WeChat SDK request base (com.tencent.mm.sdk.modelbase.BaseReq): every request
 * carries a transaction id that the reply echoes.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
