/*
 * A click opens the Home screen on its forum page and, 800 ms later, runs OpenPostRunnable to open
 * the post editor.
 */
package com.garrofen.mocha.skintest.result;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.garrofen.mocha.Home;

final class ForumClickListener implements View.OnClickListener {
    final SkinResultActivity activity;

    ForumClickListener(SkinResultActivity skinResultActivity) {
        activity = skinResultActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), Home.class);
        intent.putExtra("page", "forum");
        // If Home is already in the task, CLEAR_TOP closes the activities above it instead of
        // stacking a new Home on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // new Handler() binds to the looper of the thread running onClick, the UI thread, so the
        // runnable runs there too.
        new Handler().postDelayed(new OpenPostRunnable(activity), 800L);
    }
}
