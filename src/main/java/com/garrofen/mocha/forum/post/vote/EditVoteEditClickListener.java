package com.garrofen.mocha.forum.post.vote;

import android.content.Intent;
import android.view.View;

/**
 * Edit button handler: when the preview holds a vote, it opens VoteActivity with that model and
 * "edit" set to true, using request code 1100. EditVoteActivity.onActivityResult forwards that
 * result to its own caller. With no model, the click does nothing.
 */
final class EditVoteEditClickListener
    implements android.view.View.OnClickListener
{

    final EditVoteActivity activity;

    EditVoteEditClickListener(EditVoteActivity editVoteActivity)
    {
        activity = editVoteActivity;
    }

    public final void onClick(View view)
    {
        if (activity.voteModel != null)
        {
            Intent intent = new Intent(activity, VoteActivity.class);
            intent.putExtra("vote_model", activity.voteModel);
            intent.putExtra("edit", true);
            activity.startActivityForResult(intent, 1100);
        }
    }
}
