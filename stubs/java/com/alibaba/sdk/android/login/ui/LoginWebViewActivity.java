/*
 * Stand-in for the Alibaba (Baichuan) SDK's login web page. No sign-in service is served: it
 * returns RESULT_CANCELED at once, which the login flow reports as a failure.
 */
package com.alibaba.sdk.android.login.ui;

import android.app.Activity;
import android.os.Bundle;

public class LoginWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
