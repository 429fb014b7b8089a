/*
 * Selects a data position in the list by adding the header count; for example, position 3 with 2
 * headers selects row 5. It is skipped until both the adapter and the list exist.
 */
package com.garrofen.mocha.danpin.video;

/**
 * Task to select a particular list item by position, accounting for any extra
 * headers.
 */
final class SelectHeaderRunnable implements Runnable
{
	final DanPinVideoDetails details;
	final int position;

	SelectHeaderRunnable(DanPinVideoDetails details, int position)
	{
		this.details = details;
		this.position = position;
	}

	@Override
	public void run()
	{
		if (details.replyAdapter != null && details.listView != null)
		{
			details.listView.setSelection(position + details.listView.getHeaderViewsCount());
		}
	}
}
