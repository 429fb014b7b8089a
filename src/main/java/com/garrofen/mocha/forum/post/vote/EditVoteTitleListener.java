package com.garrofen.mocha.forum.post.vote;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

/**
 * Title bar handler for EditVoteActivity: the left button closes the preview without setting a
 * result, and the right button does nothing.
 */
final class EditVoteTitleListener implements TitleBar.TitleBarListener {
    final EditVoteActivity activity;

    EditVoteTitleListener(EditVoteActivity editVoteActivity)
    {
        activity = editVoteActivity;
    }

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightBtnClick(View v) {
		
	}
}
