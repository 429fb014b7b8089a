/*
 * Closes the fragment's grid tag popup when tapped, without changing any filter selection or
 * reloading.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

final class YouPinGridDismissListener implements View.OnClickListener {
  final YouPinListFragment fragment;
  
  YouPinGridDismissListener(YouPinListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View v) {
    fragment.mGridTagView.dismiss();
  }
}
