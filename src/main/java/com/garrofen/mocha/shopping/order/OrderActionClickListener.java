/*
 * Handles the two bottom buttons of the order detail screen, chosen by view id. Cancel opens a
 * confirmation dialog whose confirm button runs OrderDetailCancelListener. Pay opens a dialog with
 * Alipay and WeChat choices: tapping a choice writes it into the order's pay type, and the confirm
 * button runs ConfirmPayListener, which calls payOrder. In both dialogs the cancel button only
 * dismisses.
 */
package com.garrofen.mocha.shopping.order;

import android.app.AlertDialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.garrofen.mocha.R;

/**
 * 订单详情页底部按钮点击监听。
 */
final class OrderActionClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	OrderActionClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder dialog;
		switch (v.getId()) {
		case R.id.cancel_order:
			// The Builder constructor that takes a theme exists only from API 11, so older devices
			// get the default theme.
			if (Build.VERSION.SDK_INT > 10) {
				dialog = new AlertDialog.Builder(
						activity, R.style.dialog);
			} else {
				dialog = new AlertDialog.Builder(activity);
			}
			dialog.setTitle(activity.getString(R.string.hint))
				.setMessage(activity.getString(R.string.cancel_order_alert))
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(activity.getString(R.string.confirm),
						new OrderDetailActivity.OrderDetailCancelListener(activity))
				.setNegativeButton(activity.getString(R.string.cancel), null)
				.create()
				.show();
			break;
		case R.id.go_pay:
			if (Build.VERSION.SDK_INT > 10) {
				dialog = new AlertDialog.Builder(
						activity, R.style.dialog);
			} else {
				dialog = new AlertDialog.Builder(activity);
			}
			View dialogView = LayoutInflater.from(activity)
					.inflate(R.layout.pay_type_layout, null);
			final RadioButton alipayRadio = (RadioButton) dialogView.findViewById(R.id.alipay_radio);
			final RadioButton wechatRadio = (RadioButton) dialogView.findViewById(R.id.wechat_radio);
			View alipayPay = dialogView.findViewById(R.id.alipay_pay);
			View wechatPay = dialogView.findViewById(R.id.wechat_pay);
			// Pre-selects the order's current pay type; any value other than 2 is stored as 1, so
			// payOrder and PayDispatcher see either 1 or 2 from here on.
			if (activity.orderDetail.getOrder().getPayType() == 2) {
				alipayRadio.setChecked(false);
				wechatRadio.setChecked(true);
				activity.orderDetail.getOrder().setPayType(2);
			} else {
				alipayRadio.setChecked(true);
				wechatRadio.setChecked(false);
				activity.orderDetail.getOrder().setPayType(1);
			}
			// Tapping a whole row, not just its radio button, updates both buttons and the stored
			// pay type.
			alipayPay.setOnClickListener(new AlipaySelectListener(activity, alipayRadio, wechatRadio));
			wechatPay.setOnClickListener(new WechatSelectListener(activity, alipayRadio,
					wechatRadio));
			dialog.setView(dialogView)
				.setPositiveButton(activity.getString(R.string.confirm),
						new ConfirmPayListener(activity))
				.setNegativeButton(activity.getString(R.string.cancel), null)
				.create()
				.show();
			break;
		default:
			break;
		}
	}
}
