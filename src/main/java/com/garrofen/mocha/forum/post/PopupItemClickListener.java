/*
 * Item click handler for a popup list that only hides the reply panel. The clicked position, view
 * and id are ignored.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener implements AdapterView.OnItemClickListener
{
	PopupItemClickListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		activity.replyPanel.hidePanels();
	}

	final PostDetailsActivity activity;
}
