/*
 * Scrolls the list over 500 ms by the header's bottom minus the product layout's height. For
 * example, a bottom of 900 and a height of 120 scroll 780 pixels.
 */
package com.garrofen.mocha.danpin.video;

/**
 * Task to scroll the list so the bottom of the header lines up with the
 * bottom of the product layout.
 */
final class ScrollToReplyRunnable implements Runnable
{
	final DanPinVideoDetails details;

	ScrollToReplyRunnable(DanPinVideoDetails details)
	{
		this.details = details;
	}

	@Override
	public void run()
	{
		int compensation = details.productLayout.getHeight();
		details.listView.smoothScrollBy(details.headerView.getBottom() - compensation, 500);
	}
}
