/*
 * Search button handler. It saves the current search text as searchKeyword first, then runs
 * performSearch with that same keyword.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class AddAtSearchClickListener implements View.OnClickListener
{
	AddAtSearchClickListener( AddAtActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( View v )
	{
		activity.searchKeyword = activity.searchEditText.getText().toString();
		activity.searchUser( activity.searchKeyword );
	}

	final AddAtActivity activity;
}
