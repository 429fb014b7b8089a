package com.garrofen.mocha.forum.post.vote;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Positive-button handler of the delete dialog. It dismisses the dialog and ends EditVoteActivity
 * with result code -1 (RESULT_OK) and a "delete" extra set to true, with no vote model attached.
 */
final class DeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final EditVoteActivity activity;

    DeleteConfirmListener(EditVoteActivity editVoteActivity)
    {
        activity = editVoteActivity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("delete", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
