package com.garrofen.mocha.forum.post.vote;

import android.view.MotionEvent;
import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * Touch handler on VoteActivity's scroll view that hides the keyboard on every touch event. It
 * returns false, so the scroll view still receives the touch and scrolls normally.
 */
final class HideKeyboardTouchListener
    implements android.view.View.OnTouchListener
{

    final VoteActivity activity;

    HideKeyboardTouchListener(VoteActivity voteActivity)
    {
        activity = voteActivity;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
    	CommonUtils2.hideKeyboard(activity);
        return false;
    }
}
