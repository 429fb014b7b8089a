/*
 * Shares the product behind a list row. The adapter's ShareManager is created on the first click
 * and reused afterwards.
 */
package com.garrofen.mocha.skintest.result;

import android.app.Activity;
import android.view.View;

import com.garrofen.mocha.share.ShareManager;

final class ShareClickListener implements View.OnClickListener {
    final SkinResultListAdapter adapter;
    final View itemView;

    ShareClickListener(SkinResultListAdapter adapter,
            View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.shareHelper == null)
            adapter.shareHelper = new ShareManager((Activity) adapter.context);
        // The row view's id is used as the index into products, so it must have been set to the
        // row's position.
        adapter.shareHelper.shareProduct(adapter.products
                .get(itemView.getId()).getId());
    }
}
