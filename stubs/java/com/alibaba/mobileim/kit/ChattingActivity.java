/*
 * Stand-in for the OpenIM SDK: the chat screen that YWIMKit.getChattingActivityIntent opens. It hosts a
 * ChattingFragment and gives it the back key first.
 */
package com.alibaba.mobileim.kit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

public class ChattingActivity extends FragmentActivity {
    private static final int CONTAINER_ID = 0x7f7f0001;
    private ChattingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            fragment = new ChattingFragment();
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
        } else {
            fragment = (ChattingFragment) getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
