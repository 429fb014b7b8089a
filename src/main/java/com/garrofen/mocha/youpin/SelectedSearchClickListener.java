/*
 * Opens the search page from SelectedActivity's search button, passing no initial query and false,
 * using the application context.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.garrofen.mocha.search.SelectedSearchPage;

final class SelectedSearchClickListener implements View.OnClickListener {
  final SelectedActivity activity;
  
  SelectedSearchClickListener(SelectedActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    SelectedSearchPage.startSearch(null, false, activity.getApplicationContext());
  }
}
