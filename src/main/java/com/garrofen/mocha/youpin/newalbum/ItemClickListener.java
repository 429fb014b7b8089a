/*
 * Forwards a row click to the adapter's listener, using the position captured when this listener
 * was built; if no listener is set, the tap does nothing.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  final PostFloorAdapter adapter;
  final int position;

  ItemClickListener(PostFloorAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    if (adapter.listener != null) {
      adapter.listener.onOptionClick(view, position);
    }
  }
}
