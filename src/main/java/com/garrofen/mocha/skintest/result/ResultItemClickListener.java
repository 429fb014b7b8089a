/*
 * Forwards a click to the adapter's listener, passing the clicked view's id. Clicks are ignored
 * while that listener is null.
 */
package com.garrofen.mocha.skintest.result;

import android.view.View;

final class ResultItemClickListener implements View.OnClickListener {

    final SkinResultListAdapter adapter;

    ResultItemClickListener(SkinResultListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onPageSelected2(view.getId());
    }
}
