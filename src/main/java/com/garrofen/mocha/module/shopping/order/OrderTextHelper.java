/*
 * Builds the display text for the order screen: a one-line summary of the chosen coupons and two
 * strings that start with a grey label, one for the delivery address and one for the receiver.
 * Each method is static and independent. The methods need only a Context to resolve string and
 * colour resources, and they keep no state between calls.
 */
package com.garrofen.mocha.module.shopping.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.PriceFormatter;

import java.util.List;

public class OrderTextHelper {

	/**
	 * With no coupons it returns the plain prompt string; otherwise it sums couponPrice over every
	 * entry and fills the format with the count and the formatted total, e.g. coupons of 5 and 10
	 * give count 2 and PriceFormatter.format(15.0).
	 */
	public static String getCouponSummary(Context context, List<Coupon> selectedList) {
		if (selectedList == null || selectedList.isEmpty()) {
			return context.getString(R.string.order_detail_use_coupon);
		}

		double couponPrice = 0;
		for (Coupon coupon : selectedList) {
			couponPrice += coupon.couponPrice;
		}
		String couponText = String.format(context.getString(R.string.order_format_coupon_selected),
				selectedList.size(), PriceFormatter.format(couponPrice));
		return couponText;
	}

	/**
	 * 收货地址
	 */
	public static CharSequence getAddressText(Context context, UserLinkModel link) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(context.getString(R.string.order_addr));
		// The span is applied over the label's range before any address part is appended, so its
		// range is only the label text.
		ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mocha_text_grey)),
				0, ssb.length(), 0);

		if (ParseUtils.isNotEmpty(link.province)) {
			ssb.append(link.province);
		}
		// The city is skipped when it equals the province, so a place whose two fields hold the
		// same name is printed once.
		if (ParseUtils.isNotEmpty(link.city) && !link.city.equals(link.province)) {
			ssb.append(link.city);
		}
		// The street address is appended with no emptiness check, unlike province and city.
		ssb.append(link.address);
		return ssb;
	}

	/**
	 * 收货人
	 */
	public static CharSequence getReceiverText(Context context, String receiver) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(context.getString(R.string.recv_people));
		ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mocha_text_grey)),
				0, ssb.length(), 0);

		ssb.append(receiver);
		return ssb;
	}
}
