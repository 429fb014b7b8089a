/*
 * Handles a tap on a store offer row: it logs an analytics event named from sourceName, then opens
 * the offer. An offer with a target id goes to the Baichuan item page when the online config
 * allows it, or else to dataInfo in the in-app browser. An offer without a target id is routed by
 * its dataType.
 */
package com.garrofen.mocha.forum.buylist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.danpin.DanPinDetails;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.ExceptionFormatter;
import com.garrofen.mocha.util.TaobaoLoginHelper;

final class StoreItemClickListener implements View.OnClickListener {

	final BuyStoreListView listView;
	final String sourceName;
	final VideoDanPinInfoModel item;
	final Activity activity;

	StoreItemClickListener(BuyStoreListView listView, String sourceName, VideoDanPinInfoModel item, Activity activity) {
		this.listView = listView;
		this.sourceName = sourceName;
		this.item = item;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The event name is sourceName followed by a fixed suffix, so clicks from each screen are
		// counted separately.
		TCAgent.onEvent(listView.context, sourceName + "-淘宝购买链接的点击数");

		if (item.getTargetID() != 0) {

			try {
				// 如果打开后使用百川打开taobaoItem.
				String isTaobao = MobclickAgent.getConfigParams(listView.context, "isBaichuan");
				if (!TextUtils.isEmpty(isTaobao) && isTaobao.equals("1")) {
					// When showTaobaoItemDetail returns false, the same link is opened in the
					// browser.
					if (!TaobaoLoginHelper.showTaobaoItemDetail(activity, item.getTargetID(), item.getTargetType())) {
						Browser.openUrl(item.getDataInfo(), listView.context);
					}
				}
				else {
					Browser.openUrl(item.getDataInfo(), listView.context);
				}
			}
			catch (Exception e) {
				// Any exception is reported through MochaApi.reportError and the browser is used
				// instead, so this branch always ends by opening a page.
				MochaApi.reportError("Failed to open Baichuan Taobao client :" + ExceptionFormatter.formatException(e));
				Browser.openUrl(item.getDataInfo(), listView.context);
			}
		}
		else if (item.getDataType() == 1) {
			// Without a target id, dataType 1 opens the product details by item id, 2 opens
			// dataInfo as a link, and any other type does nothing.
			DanPinDetails.start2(listView.context, item.getId());
		}
		else if (item.getDataType() == 2) {
			Browser.openUrl(item.getDataInfo(), listView.context);
		}
	}
}
