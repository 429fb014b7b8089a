/*
 * Routes taps on task buttons of the upgrade screen, choosing the target from the Integer tag that
 * UpgradeItemViews.createTaskView sets from each task's jump type. Every tap first marks the
 * welfare data for a reload when the screen resumes (needToRefresh), then starts the matching activity or
 * launches WeChat.
 */
package com.garrofen.mocha.bonus;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.Home;
import com.garrofen.mocha.coin.MyCoinsActivity;
import com.garrofen.mocha.selfie.SelfieActivity;
import com.garrofen.mocha.share.WeChatLauncher;
import com.garrofen.mocha.sign.SignActivity;

final class UpgradeClickListener implements View.OnClickListener {
    final UpgradeActivity activity;
    UpgradeClickListener(UpgradeActivity ac) { this.activity = ac; }
    
    @Override
    public final void onClick(View v) {
        activity.needToRefresh = true;
        // A tag with no case here, anything but 1, 2, 3, 5 and 14, still triggers the refresh
        // above but opens nothing.
        switch ((Integer)v.getTag()) {
        case 1:
            activity.startActivity(new Intent(activity,
                    SignActivity.class));
            break;
        case 2:
            Intent postIntent = new Intent(activity.getApplicationContext(),
                    Home.class);
            postIntent.putExtra("page", "forum");
            postIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(postIntent);
            break;
        case 3:
            activity.startActivity(new Intent(activity,
                    SelfieActivity.class));
            break;
        case 5:
            WeChatLauncher.launchWeChat(activity);
            break;
        case 14:
            activity.startActivity(new Intent(activity, MyCoinsActivity.class));
            break;
        }
    }
}
