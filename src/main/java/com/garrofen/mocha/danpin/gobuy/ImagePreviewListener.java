/*
 * Click handler that copies the stored raw list into a new ArrayList of strings and passes it,
 * with the clicked view's id, to ImagePreviewActivity.start. The list must hold only strings, because
 * the copy is unchecked.
 */
package com.garrofen.mocha.danpin.gobuy;

import android.view.View;

import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

final class ImagePreviewListener implements View.OnClickListener {
	
	final BuyProDetails details;
	final List items;
	
	ImagePreviewListener(BuyProDetails details, List items) {
		this.details = details;
		this.items = items;
	}

	@Override
	public final void onClick(View v) {
		ArrayList<String> images = new ArrayList<String>();
		images.addAll(items);
		ImagePreviewActivity.start(details.context, v.getId(), images);
	}
}
