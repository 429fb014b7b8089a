/*
 * Opens NewProductLibActivity with the boolean extra "focus" set to true when the search text is
 * tapped, starting it from the sale activity.
 */
package com.garrofen.mocha.sale;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.found.NewProductLibActivity;

final class SearchClickListener implements View.OnClickListener {

	final TodaySaleActivity activity;
	
	SearchClickListener(TodaySaleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context,NewProductLibActivity.class);
	    intent.putExtra("focus", true);
	    activity.startActivity(intent);
	}

}
