/*
 * Opens the detail screen for a tapped order. ListView positions count header views, so the header
 * count is subtracted first: with one header, position 3 becomes order index 2. Taps that fall on
 * headers or past the end of the list are ignored. launchForResult lets the detail screen report a
 * cancelled order back.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;
import android.widget.AdapterView;


final class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderActivity activity;
	MyOrderItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		int realPos = position - activity.listView.getHeaderViewsCount();
		if (realPos >= 0 && realPos < activity.orderModel.getMyOrderList().size()) {
			OrderDetailActivity.launchForResult(activity, activity.orderModel.getMyOrderList()
					.get(realPos).getId());
		}
	}
}
