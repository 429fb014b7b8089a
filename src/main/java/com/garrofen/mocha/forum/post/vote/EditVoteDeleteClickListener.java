package com.garrofen.mocha.forum.post.vote;

import android.view.View;

/**
 * Delete button handler that opens dialog id 0. EditVoteActivity.onCreateDialog builds the delete
 * confirmation for any id.
 */
final class EditVoteDeleteClickListener
    implements android.view.View.OnClickListener
{

    final EditVoteActivity activity;

    EditVoteDeleteClickListener(EditVoteActivity editVoteActivity)
    {
        activity = editVoteActivity;
    }

    public final void onClick(View view)
    {
        activity.showDialog(0);
    }
}
