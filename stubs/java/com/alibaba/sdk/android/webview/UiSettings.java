/*
 * Stand-in for the Alibaba (Baichuan) SDK's web page UI settings.
 */
package com.alibaba.sdk.android.webview;

import java.io.Serializable;

public class UiSettings implements Serializable {

    public String title;
}
