/*
 * Item click listener for the upload screen whose onItemClick does nothing, so clicking a list row
 * has no effect.
 */
package com.garrofen.mocha.danpin.upload;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final VideoUpload upload;

    EmptyItemClickListener(VideoUpload upload) {
        this.upload = upload;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
