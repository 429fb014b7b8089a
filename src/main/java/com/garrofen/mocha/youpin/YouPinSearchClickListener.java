/*
 * Opens the search page from YouPinPage_old's search button, passing no initial query and false,
 * using the application context.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.garrofen.mocha.search.SelectedSearchPage;

final class YouPinSearchClickListener implements View.OnClickListener {
  final YouPinPage_old page;
  
  YouPinSearchClickListener(YouPinPage_old page) {
    this.page = page;
  }
  
  @Override
  public final void onClick(View v) {
    SelectedSearchPage.startSearch(null, false, page.getApplicationContext());
  }
}
