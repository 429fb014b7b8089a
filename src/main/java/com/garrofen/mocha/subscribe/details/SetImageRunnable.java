/*
 * Runs on the adapter handler's thread. It sets the loaded icon only when the ImageView's tag
 * still equals the requested URL, so a row recycled for another item never gets this icon.
 */
package com.garrofen.mocha.subscribe.details;

import android.graphics.drawable.Drawable;

final class SetImageRunnable implements Runnable {

	private final DetailsImageCallback owner;

	private final Drawable drawable;

	SetImageRunnable(DetailsImageCallback owner, Drawable drawable) {
		this.owner = owner;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		if (owner.imageView != null && owner.url.equals(owner.imageView.getTag())) {
			owner.imageView.setImageDrawable(this.drawable);
		} 
	}
}
