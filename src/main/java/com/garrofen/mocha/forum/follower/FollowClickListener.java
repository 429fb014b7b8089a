/*
 * Handles the follow button of one grid cell for the user bound to it at bind time.
 */
package com.garrofen.mocha.forum.follower;

import android.view.View;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.c.FollowButtons;
import com.garrofen.mocha.c.FollowTask;
import com.garrofen.mocha.model.forum.FameUserModel;

final class FollowClickListener implements View.OnClickListener
{
    final FameUserAdapter adapter;
    final FameUserAdapter.ViewHolder holder;
    final FameUserModel user;

    FollowClickListener(FameUserAdapter outer, FameUserAdapter.ViewHolder viewHolder, FameUserModel _user)
    {
        adapter = outer;
        holder = viewHolder;
        user = _user;
    }

    public final void onClick(View view)
    {
        // Without an account the tap only opens login; the button and followPending stay
        // unchanged.
        if(!adapter.accountManager.hasAccount()) {
            Login.startLoginPage(adapter.context);
            return;
        }
        // The button is switched to the opposite state before the request runs, and followPending
        // makes FameHall return RESULT_OK when it closes.
        FollowButtons.applyInvertedFollowState(holder.followView, user.getFollowType());
        adapter.followPending = true;
        FollowTask followTask = new FollowTask(adapter.context, adapter);
        followTask.execute(user);
    }
}
