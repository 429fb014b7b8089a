/*
 * Opens SimpleVideoSaleActivity for the clicked label, passing its id and name as extras and using
 * the owning adapter's context to build and launch the intent.
 */
package com.garrofen.mocha.vtao;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.model.vtao.VideoLableModel;

final class LabelClickListener implements View.OnClickListener {
	private final VideoLableModel model;

	final LabelGridAdapter owner;

	LabelClickListener(LabelGridAdapter adapter, VideoLableModel model) {
		this.owner = adapter;
		this.model = model;
	}

	@Override
	public final void onClick(View v) {
		Intent in = new Intent(owner.context, SimpleVideoSaleActivity.class);
		// NEW_TASK lets the launch succeed even when owner.context is not an Activity context.
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putExtra("lable_id", this.model.getId());
		in.putExtra("title", model.getLabelName());
		owner.context.startActivity(in);
	}
}
