/*
 * Finishes the rank activity on tap; one instance serves both the back and close buttons.
 */
package com.garrofen.mocha.coin.rank;

import android.view.View;

final class CloseClickListener implements View.OnClickListener{
	final RankActivity activity;
	
	CloseClickListener(RankActivity act){
		activity = act;
	}

	@Override
	public final  void onClick(View v) {
		activity.finish();
	}

}
