/*
 * Opens DanPinDetails when any list row except position 0 is tapped. The intent carries no extras,
 * so the tapped product is not passed on.
 */
package com.garrofen.mocha.sale;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.danpin.DanPinDetails;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final TodaySaleActivity activity;
	
	ItemClickListener(TodaySaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(position != 0){
			Intent intent = new Intent(activity, DanPinDetails.class);
			activity.startActivity(intent);
		}
	}

}
