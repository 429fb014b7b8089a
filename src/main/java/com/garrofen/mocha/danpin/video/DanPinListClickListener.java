/*
 * Click handler that opens or closes the owner's single-item list for the loaded video, and does
 * nothing until video data exists.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

/**
 * <p/>单品列表展开/收起点击
 */
final class DanPinListClickListener implements View.OnClickListener {
	final DanPinVideoDetails owner;

	DanPinListClickListener(DanPinVideoDetails danPinVideoDetails) {
		super();
		owner = danPinVideoDetails;
	}

	@Override
	public final void onClick(View view) {
		if (owner.currentVideoData != null) {
			// The container's child count is the only state read: exactly three children passes
			// true, and any other count, including zero, passes false.
			if (3 == owner.danpinContainer.getChildCount()) {
				owner.showDanpinList(owner.danpinContainer, owner.currentVideoData.getDanpinList(), true);
			} else {
				owner.showDanpinList(owner.danpinContainer, owner.currentVideoData.getDanpinList(), false);
			}
		}
	}
}
