/*
 * Runnable that passes one captured MochaBillModel to the activity's showBill when run, so the
 * display can be queued instead of done at once.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.model.coin.MochaBillModel;

final class MochaBillRunnable implements Runnable
{
	MochaBillRunnable( PostDetailsActivity activity, MochaBillModel bill )
	{
		this.activity = activity;
		this.bill = bill;
	}

	@Override
    public final void run()
    {
	    activity.gainCoins( bill );
    }

	final PostDetailsActivity activity;
	final MochaBillModel bill;
}
