/*
 * Starts a search for the name of the tapped row's TagModel. The list is indexed by row position,
 * so it must be in the same order as the adapter's rows.
 */
package com.garrofen.mocha.found;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.selected.TagModel;
import com.garrofen.mocha.search.SelectedSearchPage;

import java.util.List;

final class TagItemClickListener implements AdapterView.OnItemClickListener {
	final NewProductLibActivity activity;
	final List tags;

	TagItemClickListener(NewProductLibActivity activity, List tags){
		this.activity = activity;
		this.tags = tags;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A null entry at the tapped position is skipped with no action.
		if (tags.get(position) != null) {
            SelectedSearchPage.startSearch(((TagModel)tags.get(position)).getName(), true, activity.context);
		}
	}
}
