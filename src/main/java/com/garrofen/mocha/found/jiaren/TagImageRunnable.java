/*
 * Applies a loaded type icon to its view.
 */
package com.garrofen.mocha.found.jiaren;

import android.graphics.drawable.Drawable;

/*
 * display the load result on UI thread
 */
final class TagImageRunnable implements Runnable
{
	private final TagImageCallback tagImageCallback;
	final Drawable drawable;

	TagImageRunnable(final TagImageCallback tagImageCallback, final Drawable drawable)
	{
		this.tagImageCallback = tagImageCallback;
		this.drawable = drawable;
	}

	@Override
	public void run()
	{
		// Applies the drawable only if the view's tag still equals the requested URL; a changed or
		// null tag drops it, so a late load cannot overwrite a newer icon.
		if (tagImageCallback.url.equals(tagImageCallback.imageView.getTag()))
			tagImageCallback.imageView.setImageDrawable(drawable);
	}
}
