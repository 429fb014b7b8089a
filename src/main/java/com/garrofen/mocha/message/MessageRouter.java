/*
 * Opens the screen that matches a tapped message. route switches on the message type: some types
 * open a fixed screen, some do nothing, and groups of types go to helper openers. Types that are
 * not listed fall through to routeByDataType, which switches on the data type instead. Data IDs
 * arrive as strings and are parsed as decimal integers. DataIDParam, when present, gives the page
 * to open. Data type 13 first fetches report details over the network, and only ReportDetailTask's
 * success callback opens the chat.
 */
package com.garrofen.mocha.message;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garrofen.mocha.Home;
import com.garrofen.mocha.coin.MyCoinsActivity;
import com.garrofen.mocha.danpin.DanPinDetails;
import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.product.details.ProductDetailsActivity;
import com.garrofen.mocha.profile.EditProfileActivity;
import com.garrofen.mocha.profile.NewProfileActivity;
import com.garrofen.mocha.selfie.SelfieActivity;
import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;
import com.garrofen.mocha.selfie.rank.SelfieRankPage;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.shopping.ShoppingActivity;
import com.garrofen.mocha.shopping.order.MyOrderActivity;
import com.garrofen.mocha.shopping.order.OrderDetailActivity;
import com.garrofen.mocha.util.AppStoreUtils;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.youpin.newalbum.NewAlbum;
import com.garrofen.mocha.youpin.newalbum.OldAlbumActivity;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class MessageRouter {
	/**
	 * 获取被举报会话的信息后打开私聊
	 */
	private static final class ReportDetailTask extends JsonRequestTask {
		/**
		 * Kept so that onSuccess2 can start the chat activity after the request finishes.
		 */
		private Context launchContext;
		/**
		 * Set in fetchRawResponse and read in onSuccess2, so the success path relies on the
		 * request step having run first.
		 */
		private MessageModel model;

		protected ReportDetailTask(Context context, Dialog dialog) {
			super(context, dialog);
			this.launchContext = context;
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			// params[0] must be the MessageModel; routeByDataType passes exactly that to execute.
			model = (MessageModel) params[0];
			AppPrefs prefs = AppPrefs.getInstance(launchContext);
			return MochaApi.reportConversationInfo(
					prefs.getUid(),
					prefs.getString("accountId"),
					model.getDataID(),
					model.getDataIDParam());
		}

		@Override
		protected Type getResultType() {
			return null;
		}

		@Override
		protected void onErrorCode(int errCode) {
		}

		@Override
		protected void onSuccess2(Object result) {
			try {
				// onSuccess2 casts the result to a String of JSON. A missing key or a non-integer
				// be_report_uid throws, which is caught below, and then no chat opens.
				JSONObject jsonObject = new JSONObject((String) result);
				String convId = jsonObject.getString("conv_id");
				String client_id = jsonObject.getString("client_id");
				String client_accountId = jsonObject.getString("client_accountId");
				int be_report_id = jsonObject.getInt("be_report_uid");
				String report_time = jsonObject.getString("report_time");
				Bundle bundle = new Bundle();
				bundle.putString("client_id", client_id);
				bundle.putString("client_accountId", client_accountId);
				bundle.putInt("be_report_id", be_report_id);
				bundle.putString("report_time", report_time);
				// These two values come from the message, not from the response, so the chat
				// screen gets both server data and the original IDs.
				bundle.putString("conv_pk_id", model.getDataID());
				bundle.putString("history_id", model.getDataIDParam());
				PrivateChatActivity.startWithBundle(launchContext, convId, bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null message is ignored.
	 */
	public static void route(Activity context, MessageModel msgModel) {
		if (msgModel != null) {
			int msgType = msgModel.getMessageType();
			new StringBuilder("消息类型 = ").append(msgModel.getMessageType());
			new StringBuilder("消息内容 = ").append(msgModel.getMessageContent());
			switch (msgType) {
			case 1:
				routeByDataType(context, msgModel);
				break;
			case 2://进应用商店
				AppStoreUtils.openAppStore(context,context.getPackageName());
				break;
			case 3:
			case 5:
			case 6:
			case 18:
				// These types deliberately open nothing.
				break;
			case 4://打开钱包
				context.startActivity(new Intent(context, MyCoinsActivity.class));
				break;
			case 7:
				routeByDataType(context, msgModel);
				break;
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 20:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 45:
			case 46:
				openPost(context, msgModel);
				break;
			case 19: //打开资料页
				NewProfileActivity.start(context, msgModel.getSendUserID());				
				break;
			case 21:
				Home.openForum(context);
				// Finishes the calling activity after the forum is opened.
				context.finish();
				break;
			case 27:
				routeByDataType(context, msgModel);
				break;
			case 28:
				routeByDataType(context, msgModel);
				break;
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 35:
			case 47:
			case 55:
			case 56:
				openDanPinVideo(context, msgModel);
				break;
			case 34:
				// Nothing happens when the data ID is null; otherwise it must parse as an integer.
				if(msgModel.getDataID()!=null) {
					DanPinDetails.start2(context, Integer.parseInt(msgModel.getDataID()));
				}
				break;
			case 36:
				if(msgModel.getDataID()!=null) {
					OldAlbumActivity.start10(context, Integer.parseInt(msgModel.getDataID()));
				}
				break;
			case 37:
			case 38:
				if(msgModel.getDataID()!=null) {
					SelfieImagePreviewActivity.startById(context, Integer.parseInt(msgModel.getDataID()));
				}
				break;
			case 39:
			case 42:
			case 43:
				if(msgModel.getDataID()!=null) {
					SelfieActivity.startByTargetId(context, Integer.parseInt(msgModel.getDataID()));
				}
				break;
			case 40://进榜单
				if(msgModel.getDataID()!=null) {
					SelfieRankPage.launchNewTask(context, Integer.parseInt(msgModel.getDataID()));
				}
				break;
			case 41:
				routeByDataType(context, msgModel);
				break;
			case 44:
				// Opens the selfie screen with target 0 instead of an ID from the message.
				SelfieActivity.startByTargetId(context, 0);
				break;
			case 48:
				routeByDataType(context, msgModel);
				break;
			case 49://进个人信息
				context.startActivity(new Intent(context, EditProfileActivity.class));
				break;
			case 50:
			case 51:
			case 52:
			case 53:
			case 57:
			case 58:
				openNewAlbum(context, msgModel);
				break;
			case 62://打开商城
				openShopping(context, msgModel);
				break;
			// Any type not listed is routed by its data type.
			default:
				routeByDataType(context, msgModel);
				break;
			}
		}
	}

	private static void routeByDataType(Activity context, MessageModel msgModel) {
		// Returns early when the data type is 0 or the data ID is null, so every case below can
		// parse the ID.
		if(msgModel.getDataType()==0 || msgModel.getDataID()==null)
			return;
		
		switch (msgModel.getDataType()) {
		case 1:  //商品
		{
			int productId = Integer.parseInt(msgModel.getDataID());
			Intent intent = new Intent(context,ProductDetailsActivity.class);
			intent.putExtra("productID", productId);
			context.startActivity(intent);			
		}
		break;
		case 2: //  文章
		{
			openPost(context, msgModel);
		}
		break;
		case 3: {//讲课
			openDanPinVideo(context, msgModel);
		}
		break;
		case 4://单品
		{
			DanPinDetails.start2(context, Integer.parseInt(msgModel.getDataID()));
		}
		break;
		case 5://美图
		{
			OldAlbumActivity.start10(context, Integer.parseInt(msgModel.getDataID()));
		}
		break;
		case 6:
		{//专辑
			SelfieActivity.startByTargetId(context, Integer.parseInt(msgModel.getDataID()));
		}
		break;
		case 7://秀图
		{
			SelfieImagePreviewActivity.startById(context, Integer.parseInt(msgModel.getDataID()));
		}
		break;
		case 8://用户资料
			NewProfileActivity.start(context, Integer.parseInt(msgModel.getDataID()));
		break;
		case 9://发表美图
		{
			openNewAlbum(context, msgModel);
		}
		break;
		case 10://订单详情
			if(msgModel.getDataID()!=null){
				OrderDetailActivity.launch((Context) context, Integer.parseInt(msgModel.getDataID()));
			}
		break;
		case 11:
		{
			openShopping(context, msgModel);
		}
		break;
		case 12://进入我的订单
			context.startActivity(new Intent(context, MyOrderActivity.class));
		break;
		case 13://私聊
			// The loading dialog is handed to the task along with the context; the chat opens only
			// from the task's success callback.
			ProgressDialog progressDialog = DialogUtils.createLoadingDialog(context);
			new ReportDetailTask(context, progressDialog).execute(msgModel);
			break;
		default:
			break;
		}
	}

	/**
	 * Page defaults to 0 when DataIDParam is null. For example, dataID "120" with param "3" opens
	 * post 120 at floor 3; with no param it opens at floor 0.
	 */
	private static void openPost(Activity context, MessageModel msgModel) {
		int page = 0;
		if(msgModel.getDataIDParam()!=null) {
			page = Integer.parseInt(msgModel.getDataIDParam());
		}
		if(msgModel.getDataID()!=null) {
			PostDetailsActivity.startPostAtFloor(context, Integer.parseInt(msgModel.getDataID()),page);
		}
	}
	/**
	 * Same parsing rules as openPost: the ID is required, and the page defaults to 0.
	 */
	private static void openDanPinVideo(Activity context, MessageModel msgModel) {
		int page = 0;
		if(msgModel.getDataIDParam()!=null) {
			page = Integer.parseInt(msgModel.getDataIDParam());
		}
		if(msgModel.getDataID()!=null) {
			DanPinVideoDetails.startVideoAtFloor(context, Integer.parseInt(msgModel.getDataID()),page);
		}
	}

	/**
	 * Same parsing rules as openPost, for the album screen.
	 */
	private static void openNewAlbum(Activity context, MessageModel msgModel) {
		int page=0;
		if(msgModel.getDataIDParam()!=null) {
			page = Integer.parseInt(msgModel.getDataIDParam());
		}
		if(msgModel.getDataID()!=null) {
			NewAlbum.startAlbumAtFloor(context, Integer.parseInt(msgModel.getDataID()),page);
		}
	}

	/**
	 * Opens the mall with the parsed data ID; a null ID does nothing.
	 */
	private static void openShopping(Activity context, MessageModel msgModel) {
		if(msgModel.getDataID()!=null){
			ShoppingActivity.launch(context, Integer.parseInt(msgModel.getDataID()));
		}
	}
	
}
