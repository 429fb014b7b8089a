/*
 * Stand-in for the Alibaba (Baichuan) SDK's web cookie service; the app only looks it up.
 */
package com.alibaba.sdk.android.web;

public interface CookieService {
}
