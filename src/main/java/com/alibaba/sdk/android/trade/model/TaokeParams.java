/*
 * Taoke parameters. Only pid is checked by the detail tasks.
 */
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {

    /**
     * 淘客的媒体id，淘客商品详情要求不为空
     */
    public String pid;

    /**
     * 用来标识第三方app
     */
    public String unionId;

    /**
     * 用来标识媒体下面的推广位等
     */
    public String subPid;
}
