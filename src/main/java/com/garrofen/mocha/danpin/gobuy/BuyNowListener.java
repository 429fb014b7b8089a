/*
 * Handles the buy-now click. A user with no account is sent to login. Otherwise it builds a
 * one-item order request from the loaded product and the stored uid and accountId, shows a loading
 * dialog, and runs the owning BuyProDetails' PlaceOrderTask with that request. All state it reads
 * or sets lives on that BuyProDetails.
 */
package com.garrofen.mocha.danpin.gobuy;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.model.shopping.PlaceOrderReqModel;
import com.garrofen.mocha.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

// 点击立即购买
final class BuyNowListener implements View.OnClickListener {
	final BuyProDetails details;
	
	BuyNowListener(BuyProDetails details) {
		this.details = details;
	}

	@Override
	public final void onClick(View v) {
		if (!details.prefs.hasAccount()) {
			Login.startLoginPage(details.context);
		} else {
			TCAgent.onEvent(details.context, "购了宝贝详情立即购买点击次数");
			// The click event is logged before this check, so a click with no product or topic
			// item loaded is still counted but does nothing else.
			if (details.productModel == null
					|| details.productModel.getTopicItemModel() == null) {
				return;
			}
			BoughtItemModel itemModel = new BoughtItemModel();
			itemModel.setUserId(details.prefs.getUid());
			itemModel.setDataType(2);
			itemModel.setDataInfo(String.valueOf(details.productModel
					.getTopicItemModel().getId()));
			itemModel.setDataNum(1);
			itemModel.setDataPrice((float) details.productModel
					.getTopicItemModel().getItemPrice());
			itemModel
					.setDataName(details.productModel.getTopicItemModel().getEntityName());
			// Only the first picture's URL is copied; with a null or empty picture list the item
			// gets no picture URL.
			if (details.productModel.getTopicItemModel().getPicList() != null
					&& details.productModel.getTopicItemModel().getPicList()
							.size() > 0) {
				itemModel.setDataPicURL(details.productModel
						.getTopicItemModel().getPicList().get(0).getPicURL());
			}

			List<BoughtItemModel> itemList = new ArrayList<BoughtItemModel>();
			itemList.add(itemModel);

			PlaceOrderReqModel orderReqModel = new PlaceOrderReqModel();
			orderReqModel.setCur_uid(details.prefs.getUid());
			orderReqModel
					.setAccountId(details.prefs.getString("accountId"));
			orderReqModel.setItemList(itemList);
			
			if(details.progressDialog == null) {
				details.progressDialog = DialogUtils.createLoadingDialog(details.context);
			} else {
				details.progressDialog.show();
			}
			details.new PlaceOrderTask(details.context, details.progressDialog).execute(orderReqModel);
		}
	}
}
