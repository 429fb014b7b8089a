/*
 * On back-to-top, sets the activity's adapter on its list view again when both exist. Setting an
 * adapter resets the ListView to its first row, which returns the list to the top without
 * scrolling through it.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;

import com.garrofen.mocha.view.BackTop;

final class SearchTopListener implements BackTop.OnBackTopListener {
	
	final SelfieSearchActivity activity;

	SearchTopListener(SelfieSearchActivity selfieSearchActivity) {
		this.activity = selfieSearchActivity;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onBackTop() {
		if (activity.listView != null) {
			if (activity.adapter != null) {
				activity.listView.setAdapter(activity.adapter);
			}
		}
	}
}
