/*
 * Jumps the list to a raw row position, headers included. After 200 ms it posts
 * NotifyAdapterRunnable to mark that position in the reply adapter.
 */
package com.garrofen.mocha.danpin.video;

/**
 * Task to select a particular list item by position and prod the adapter into
 * processing the change later.
 */
final class SelectPositionRunnable implements Runnable
{
	final int position;
	final DanPinVideoDetails details;

	SelectPositionRunnable(DanPinVideoDetails details, int position)
	{
		this.details = details;
		this.position = position;
	}

	@Override
	public void run()
	{
		// Does nothing until the list view exists, and then no follow-up task is posted.
		if (details.listView != null)
		{
			details.listView.setSelection(position);
			details.handler.postDelayed(new NotifyAdapterRunnable(this), 200);
		}
	}
}
