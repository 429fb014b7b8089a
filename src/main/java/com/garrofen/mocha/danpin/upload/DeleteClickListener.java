/*
 * Click listener for a row's delete button. It reports the bound model's type to the adapter's
 * OnDeleteListener, which must be non-null and does the actual removal.
 */
package com.garrofen.mocha.danpin.upload;

import android.view.View;

import com.garrofen.mocha.model.danpin.UpdateInfoModel;

final class DeleteClickListener implements android.view.View.OnClickListener {
    final UpdateInfoAdapter adapter;
	private final UpdateInfoModel model;

    DeleteClickListener(UpdateInfoAdapter adapter, UpdateInfoModel model) {
        this.adapter = adapter;
        this.model = model;
    }

	@Override
	public void onClick(View v) {
		adapter.listener.onDelete(model.getType());
	}
}
