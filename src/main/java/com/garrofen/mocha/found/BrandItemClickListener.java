/*
 * Keeps one brand in the activity's brandList marked selected, and shows that brand's products
 * when a different row is tapped.
 */
package com.garrofen.mocha.found;

import android.view.View;
import android.widget.AdapterView;


final class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final NewProductLibActivity activity;
	/**
	 * Starts at 0, so a first tap on row 0 does nothing.
	 */
	int selectedPosition = 0;

	BrandItemClickListener(NewProductLibActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Example: tapping row 3 while row 0 is selected marks 3, clears 0, stores 3, refreshes
		// the list, then shows row 3's products.
		if (selectedPosition != position) {
            activity.brandList.get(position).setSelected(true); 
            if(activity.brandList.get(selectedPosition) != null){
                activity.brandList.get(selectedPosition).setSelected(false);
            }
            selectedPosition = position;
            activity.brandAdapter.notifyDataSetChanged();
			activity.showTagGrid(activity.infoModel, position, true);
		}
	}
}
