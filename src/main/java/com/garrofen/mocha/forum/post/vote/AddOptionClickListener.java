package com.garrofen.mocha.forum.post.vote;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * Add-option handler: it hides the keyboard, appends a row and posts a scroll so it runs after the
 * new row is laid out. If nine rows exist before the click, the add link is hidden (8 is
 * View.GONE), making the tenth row the last.
 */
final class AddOptionClickListener
    implements android.view.View.OnClickListener
{

    final VoteActivity activity;

    AddOptionClickListener(VoteActivity voteActivity)
    {
        activity = voteActivity;
    }

    public final void onClick(View view)
    {
    	CommonUtils2.hideKeyboard(activity);
        if (activity.optionContainer.getChildCount() == 9)
        {
            activity.addOptionView.setVisibility(View.GONE);
        }
        activity.optionContainer.addView(activity.createOptionView());
        activity.handler.post(new ScrollToBottomRunnable(this));
    }
}
