/*
 * Second step of SelectPositionRunnable: records the selected position on the reply adapter,
 * redraws its rows, then calls resetFloorIndex.
 */
package com.garrofen.mocha.danpin.video;

final class NotifyAdapterRunnable implements Runnable
{
	final SelectPositionRunnable parent;

	NotifyAdapterRunnable(SelectPositionRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.details.replyAdapter.highlightPosition = parent.position;
		parent.details.replyAdapter.notifyDataSetChanged();
		parent.details.resetFloorIndex();
	}
}
