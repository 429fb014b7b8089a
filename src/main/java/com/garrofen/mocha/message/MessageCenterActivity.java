/*
 * Hosts a single message-centre fragment and tells ChatManager while it is on screen. init logs
 * launches from a push and adds the fragment under the tag "message_center", or shows the one the
 * fragment manager already holds under that tag, so recreation does not add a duplicate. onResume
 * and onPause toggle the static foreground flag and register or unregister this activity as
 * ChatManager's messageCenter. setConnectionPaused forwards the paused state to the fragment found
 * by the same tag.
 */
package com.garrofen.mocha.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseActivity;
import com.garrofen.mocha.manager.EventLogger;

public class MessageCenterActivity extends NewBaseActivity {
    /**
     * True while an instance is resumed; ChatManager shows no notification then.
     */
    private static boolean isForeground;

    public static boolean isInForeground() {
        return isForeground;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if ("push".equals(getIntent().getStringExtra("type"))) {
            EventLogger.logOpenedByPush(this);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment messageCenterFragment = fragmentManager.findFragmentByTag("message_center");
        // A new fragment is created only when none is registered under the tag, as on a first
        // launch.
        if (messageCenterFragment == null) {
            messageCenterFragment = MessageCenterFragment.newInstance(false);
        }
        // A fragment already added under the tag is only shown; a new one is added into
        // main_layout with the tag, so later lookups find it.
        if (messageCenterFragment.isAdded()) {
            transaction.show(messageCenterFragment);
        } else {
            transaction.add(R.id.main_layout, messageCenterFragment, "message_center");
        }
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // ChatManager's ConnectionEventHandler reports the connection state to the resumed one.
        ChatManager.getInstance(this).messageCenter = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        // Clearing the reference on pause stops ChatManager from reporting connection state to an
        // activity that is no longer resumed.
        ChatManager.getInstance(this).messageCenter = null;
    }

    public void setConnectionPaused(boolean paused) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("message_center");
        // instanceof is false for null, so a call made before the fragment is added does nothing.
        if (fragment instanceof MessageCenterFragment) {
            ((MessageCenterFragment) fragment).setConnectionPaused(paused);
        }
    }
}
