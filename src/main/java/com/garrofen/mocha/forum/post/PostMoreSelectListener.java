/*
 * Item click handler for the more-options popup. It flips the clicked PostMoreStateModel's
 * selected flag, hands the list, position and new state to applyMoreSelection, then dismisses the
 * popup and clears morePopup.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.forum.PostMoreStateModel;

import java.util.List;

final class PostMoreSelectListener implements AdapterView.OnItemClickListener
{
	PostMoreSelectListener( PostDetailsActivity activity, List list )
	{
		this.activity = activity;
		items = list;
	}

	@Override
	public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		// Every element of the list given to the constructor must be a PostMoreStateModel, since
		// each access casts it unchecked.
		if( ( (PostMoreStateModel) items.get( position ) ).isSelected() )
			( (PostMoreStateModel) items.get( position ) ).setSelected( false );
		else
			( (PostMoreStateModel) items.get( position ) ).setSelected( true );
		PostDetailsActivity.onMoreItemSelected( activity, items, position, ( (PostMoreStateModel) items.get( position ) ).isSelected() );
		activity.morePopup.dismiss();
		activity.morePopup = null;
	}

	final PostDetailsActivity activity;
	final List items;

}
