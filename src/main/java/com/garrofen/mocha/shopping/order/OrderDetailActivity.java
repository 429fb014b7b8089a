/*
 * Shows one order's details and lets the user cancel or pay for it while it is unpaid. The order
 * id arrives in the "order_id" extra. onCreate either rebinds a model restored from saved state or
 * fetches one with LoadOrderDetailTask, whose success stores orderDetail and calls bindOrderDetail
 * to fill the header, prices, tracking rows and product rows. The bottom cancel and pay buttons go
 * through OrderActionClickListener: cancelling runs CancelOrderTask, which sets a result and
 * reloads, while paying builds parameters in payOrder and hands them to PayOrderTask. orderDetail
 * is the state shared with the helper listener classes, and they change its pay type in place.
 */
package com.garrofen.mocha.shopping.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.model.shopping.order.MyOrderItemModel;
import com.garrofen.mocha.model.shopping.order.OrderDetailModel;
import com.garrofen.mocha.model.shopping.order.ShippingFlowModel;
import com.garrofen.mocha.model.shopping.pay.AliPayReqParModel;
import com.garrofen.mocha.model.shopping.pay.AliPayRequestModel;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.shopping.pay.AliPayManager;
import com.garrofen.mocha.shopping.pay.PayOrderTask;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单详细页。
 *
 */
public class OrderDetailActivity extends BaseActivity {
	Handler handler = new Handler();
	/**
	 * Request code used by launchForResult; after a successful cancel the caller receives
	 * RESULT_OK with "order_changed" set to true under this code.
	 */
	private final static int REQUEST_CODE = 100;
	
	/**
	 * Read from the "order_id" extra, and 0 when the extra is absent; the load and cancel requests
	 * both send it.
	 */
	int orderId;
	/**
	 * Null until it is loaded or restored. The pay dialog listeners write the chosen pay type into
	 * its order, and payOrder and PayDispatcher read that value back.
	 */
	OrderDetailModel orderDetail;

	private View badNetworkLayout;
	private TextView orderIdText;
	private TextView orderNameText;
	private TextView orderNumberText;
	private TextView addressText;
	private TextView payStatusText;
	private TextView payHintText;
	private LinearLayout trackLayout;
	private LinearLayout productLayout;
	private TextView totalPriceText;
	private TextView mochaBillText;
	private TextView shippingFeeText;
	private TextView totalPayText;
	
	private View bottomButtons;
	private View bottomDivider;
	private View loadingView;
	
	/**
	 * 以startActivityForResult方式打开订单详情。
	 */
	public static void launchForResult(Activity act, int id) {
		Intent intent = new Intent(act, OrderDetailActivity.class);
		intent.putExtra("order_id", id);
		// The result reaches act.onActivityResult with REQUEST_CODE; CancelOrderTask is what sets
		// RESULT_OK.
		act.startActivityForResult(intent, REQUEST_CODE);
	}
	
	/**
	 * Plain start with no result, so a cancellation made on the opened screen is not reported back
	 * to the caller.
	 */
	public static void launch(Context context, int orderId) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("order_id", orderId);
	    context.startActivity(intent);
	}
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
	 * because unregistering a receiver that was never registered throws.
	 */
	private BroadcastReceiver payReceiver = new OrderDetailWxPayReceiver(this);
	
	/**
	 * Given to AliPayManager by PayDispatcher when the pay type is 1.
	 */
	AliPayManager.PayCallback payCallback = new OrderDetailPayCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_layout);
		prefs = AppPrefs.getInstance(this);
		orderId = getIntent().getIntExtra("order_id", 0);
		// The filter has the "wx_pay" action and this class's simple name as its category; under
		// Android's matching rules, a broadcast with that action matches only if every category it
		// carries is in this filter.
		IntentFilter payFilter = new IntentFilter();
	    payFilter.addAction("wx_pay");
	    payFilter.addCategory(this.getClass().getSimpleName());
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	        registerReceiver(payReceiver, payFilter, Context.RECEIVER_NOT_EXPORTED);
	    } else {
	        registerReceiver(payReceiver, payFilter);
	    }
		// After a configuration change, the model saved in onSaveInstanceState is reused, so the
		// screen is bound without another network request.
		if (savedInstanceState != null) {
			orderDetail = (OrderDetailModel) savedInstanceState.getSerializable("order_detail");
		}
		TitleBar titleBar = (TitleBar) findViewById(R.id.order_detail_title);
		titleBar.setOnBtnClickListener(new OrderDetailTitleListener(this));
		
		badNetworkLayout = findViewById(R.id.bad_network_layout);
		View retry = findViewById(R.id.retry);
		retry.setOnClickListener(new ReloadClickListener(this));
		
		orderIdText = (TextView) findViewById(R.id.order_id);
		orderNameText = (TextView) findViewById(R.id.order_name);
		// Caps the contact name at five ninths of the screen width; on a 1080 px wide screen that
		// is at most 600 px.
		orderNameText.setMaxWidth(CommonUtils2.getScreenWidth(this) * 5 / 9);
		orderNumberText = (TextView) findViewById(R.id.order_number);
		addressText = (TextView) findViewById(R.id.order_addr);
		payStatusText = (TextView) findViewById(R.id.not_yet_pay);
		payHintText = (TextView) findViewById(R.id.order_pay_hint);
		
		trackLayout = (LinearLayout) findViewById(R.id.order_track);
		productLayout = (LinearLayout) findViewById(R.id.product_area);
		totalPriceText = (TextView) findViewById(R.id.mer_price_total);
		mochaBillText = (TextView) findViewById(R.id.use_mocha_bill);
		shippingFeeText = (TextView) findViewById(R.id.shipping_fee);
		totalPayText = (TextView) findViewById(R.id.total_pay);
		bottomButtons = findViewById(R.id.bottom_op_buts);
		bottomDivider = findViewById(R.id.bottom_op_buts_divider);
		
		View cancelOrder = findViewById(R.id.cancel_order);
		// Both buttons share one listener, which switches on the view id.
		cancelOrder.setOnClickListener(this.actionClickListener);
		View goPay = findViewById(R.id.go_pay);
		goPay.setOnClickListener(this.actionClickListener);
		
		loadingView = findViewById(R.id.loading);
		if (orderDetail != null) {
			loadingView.setVisibility(View.GONE);
			bindOrderDetail();
		} else {
			loadOrderDetail();
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(payReceiver);
		super.onDestroy();
	}

	/**
	 * 绑定订单详情。
	 */
	private void bindOrderDetail() {
		// Does nothing when orderDetail is null, and skips the header and price section when the
		// order inside it is null. The track and product containers are cleared before rows are
		// added, so rebinding after a reload replaces rows rather than appending duplicates.
		if (orderDetail != null) {
			MyOrderItemModel order = orderDetail.getOrder();
			if (order != null) {
				// Order types 1 to 4 put the order number into their type's label; any other type
				// shows the bare number.
				switch (order.getOrderType()) {
				case 1:
					orderIdText.setText(getString(R.string.order_type_buy, order.getOrderNO()));
					break;
				case 2:
					orderIdText.setText(getString(R.string.order_type_free, order.getOrderNO()));
					break;
				case 3:
					orderIdText.setText(getString(R.string.order_type_coin, order.getOrderNO()));
					break;
				case 4:
					orderIdText.setText(getString(R.string.order_type_prize, order.getOrderNO()));
					break;
				default:
					orderIdText.setText(order.getOrderNO());
					break;
				}
				
				// The hint text is always set but is shown only for status 0, the unpaid state.
				payHintText.setText(order.getTimeToPayHint());
				// Status codes 0 to 4, 99 and 100 each map to a status string; an unknown code
				// clears the status text and hides the hint.
				switch (order.getOrderStatus()) {
				case 0:
					payHintText.setVisibility(View.VISIBLE);
					payStatusText.setText(R.string.order_status_not_pay);
					break;
				case 1:
					payHintText.setVisibility(View.GONE);
					payStatusText.setText(R.string.order_status_paying);
					break;
				case 2:
					payHintText.setVisibility(View.GONE);
					payStatusText.setText(R.string.order_status_payed);
					break;
				case 3:
					payHintText.setVisibility(View.GONE);
					payStatusText.setText(R.string.order_status_shipping);
					break;
				case 4:
					payHintText.setVisibility(View.GONE);
					payStatusText.setText(R.string.order_status_finish);
					break;
				case 99:
					payHintText.setVisibility(View.GONE);
					payStatusText.setText(R.string.order_status_cancel);
					break;
				case 100:
					payHintText.setVisibility(View.GONE);
					payStatusText.setText(R.string.order_status_invalid);
					break;
				default:
					payHintText.setVisibility(View.GONE);
					payStatusText.setText((String) null);
					break;
				}
				
				// Cancel and pay are offered only while the status is 0.
				if (order.getOrderStatus() == 0) {
					setBottomButtonsVisible(true);
				} else {
					setBottomButtonsVisible(false);
				}
				// The grey colour covers only the label, because the span is set before the
				// contact name is appended and runs from 0 to the label's length.
				SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
				nameBuilder.append(getString(R.string.recv_people));
				nameBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mocha_text_grey)),
						0, nameBuilder.length(), 0);
				nameBuilder.append(order.getContactName());
				orderNameText.setText(nameBuilder);
				orderNumberText.setText(order.getContactPhone());
				addressText.setText(order.getContactAddress());// 联系地址
				totalPriceText.setText("￥" +
						(new DecimalFormat("0.00")).format(order.getOrderPrice()));
				// When getiSShippingMochaValue() is 1, shipping is shown as a deduction and left
				// out of the total. For example, price 99.00 with shipping 10.00 gives "-￥10.00"
				// and a total of "￥99.00"; with any other flag the deduction is "-￥0.00" and the
				// total is "￥109.00".
				mochaBillText.setText("-￥" + (new DecimalFormat("0.00")).format(
						(order.getiSShippingMochaValue() == 1 ? order.getOrderShipping() : 0)));
				shippingFeeText.setText("￥" + (new DecimalFormat("0.00")).format(order.getOrderShipping()));
				totalPayText.setText("￥" + (new DecimalFormat("0.00")).format(
						order.getOrderPrice() + ((order.getiSShippingMochaValue() == 1 ?
								0 : order.getOrderShipping()))
						));
			}
			
			// Cleared first so that each bind rebuilds the whole tracking list.
			trackLayout.removeAllViews();
			List<ShippingFlowModel> orderTracks = orderDetail.getShippingFlowList();
			if (orderTracks != null) {
				for (int i = 0; i < orderTracks.size(); i++) {
					ShippingFlowModel track = orderTracks.get(i);
					// The first entry gets the highlighted colour and the current-location icon;
					// the last entry gets extra bottom padding to close the list.
					boolean isLast = i == orderTracks.size()-1;
					boolean isFirst = i == 0;
					
					View trackItem = LayoutInflater.from(this).inflate(
							R.layout.order_track_item, null);
					TextView trackDecText = (TextView) trackItem.findViewById(R.id.track_desc);
					TextView trackTimeText = (TextView) trackItem.findViewById(R.id.track_time);
					ImageView trackIcon = (ImageView) trackItem.findViewById(R.id.track_icon);
					// Without a link movement method, the clickable span set below would not
					// receive taps.
					trackDecText.setMovementMethod(LinkMovementMethod.getInstance());
					String desc = track.getContent();
					SpannableStringBuilder strBuilder = new SpannableStringBuilder();
					// The text between the first and the last "#" becomes an underlined link that
					// copies that text to the clipboard, and the marks themselves are dropped. For
					// "No. #SF123# ok" the view shows "No. SF123 ok" with "SF123" linked.
					int firstMarkIndex = desc.indexOf("#");
					if (firstMarkIndex == -1 || firstMarkIndex == desc.lastIndexOf("#")) {
						strBuilder.append(desc);
					} else {
						String clipboardText = null;
						strBuilder.append(desc.substring(0, firstMarkIndex));
						int nextMarkIndex = desc.lastIndexOf("#");
						clipboardText = desc.substring(firstMarkIndex + 1, nextMarkIndex);
						strBuilder.append(clipboardText);
						// The prefix appended above has exactly firstMarkIndex characters, so a
						// span from there to the current end covers just the copied text.
						strBuilder.setSpan(new LinkSpan(OrderDetailActivity.this, clipboardText),
								firstMarkIndex, strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						strBuilder.append(desc.substring(nextMarkIndex + 1));
					}
					trackDecText.setText(strBuilder);
					trackTimeText.setText(track.getCreateTime());
					
					if (isFirst) {
						trackDecText.setTextColor(this.getResources().getColor(R.color.mocha));
						trackIcon.setImageResource(R.drawable.location_icon);
					} else {
						trackDecText.setTextColor(this.getResources().getColor(R.color.mocha_text_light_grey));
						trackIcon.setImageResource(R.drawable.location_before_icon);
					}
					if (isLast) {
						// Keeps the existing left, top and right padding and sets the bottom
						// padding to 14 dp.
						trackTimeText.setPadding(trackTimeText.getPaddingLeft(),
								trackTimeText.getPaddingTop(),
								trackTimeText.getPaddingRight(),
								CommonUtils2.dipToPx(this, 14));
					}
					
					trackLayout.addView(trackItem);
				}
			}
			
			List<BoughtItemModel> products = orderDetail.getItemList();
			// Cleared on every bind, then filled only when the item list is non-empty.
			productLayout.removeAllViews();
			if (products != null && products.size() > 0) {
				for (int i = 0; i < products.size(); i++) {
					View productItem = LayoutInflater.from(this).inflate(R.layout.product_item_layout, null);
					ImageView merImg = (ImageView) productItem.findViewById(R.id.order_mer_img);
					TextView merDec = (TextView) productItem.findViewById(R.id.mer_desc);
					TextView merPrice = (TextView) productItem.findViewById(R.id.mer_price);
					TextView merNum = (TextView) productItem.findViewById(R.id.mer_num);
					ProductImageLoader.getInstance(this).displayThumbnail300(merImg, products.get(i).getDataPicURL());
					merDec.setText(products.get(i).getDataName());
					// Item prices drop trailing zeros: 12.50 shows as "￥12.5" and 12.00 as "￥12".
					merPrice.setText("￥" + (new DecimalFormat("0.##")).format(products.get(i).getDataPrice()));
					merNum.setText("x" + products.get(i).getDataNum());
					// Every row shares itemClickListener, and the row's list index is stored as
					// its tag, which is the only per-item data attached to the view.
					productItem.setOnClickListener(itemClickListener);
					productItem.setTag(Integer.valueOf(i));
					productLayout.addView(productItem);
				}
			}
		}
	}
	
	/**
	 * 底部按钮出现或消失。
	 * @param visible
	 */
	/**
	 * After a successful pay result, shows the order as paying and hides cancel and pay until the
	 * check reloads the detail.
	 */
	void resetPayStatus() {
		payStatusText.setText(R.string.order_status_paying);
		payHintText.setVisibility(View.GONE);
		setBottomButtonsVisible(false);
	}

	private void setBottomButtonsVisible(boolean visible) {
		// The divider and the button row always change visibility together.
		if (visible) {
			bottomDivider.setVisibility(View.VISIBLE);
			bottomButtons.setVisibility(View.VISIBLE);
		} else {
			bottomButtons.setVisibility(View.GONE);
			bottomDivider.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Span used inside tracking text: a tap copies target to the clipboard, and updateDrawState
	 * paints it black and underlined instead of in the default link style.
	 */
	private static final class LinkSpan extends ClickableSpan {
		private Context context;
		private String target;
		
		private LinkSpan(Context context, String target) {
			super();
			this.context = context;
			this.target = target;
		}
		
		@Override
		public void onClick(View widget) {
			CommonUtils2.copyToClipboard(context, target);
		}
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(context.getResources().getColor(R.color.black));
			ds.setUnderlineText(true);
		}
	}
	
	/**
	 * Handles both the cancel_order and go_pay buttons wired in onCreate.
	 */
	private View.OnClickListener actionClickListener = new OrderActionClickListener(this);
	
	/**
	 * 取消订单提示框监听。
	 *
	 */
	static final class OrderDetailCancelListener implements DialogInterface.OnClickListener {
		final OrderDetailActivity activity;
		OrderDetailCancelListener(OrderDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Runs CancelOrderTask without a progress dialog, passing the current orderId as its
			// only parameter; the task reads it back from params[0].
			CancelOrderTask task = activity.new CancelOrderTask(activity,
					null);
			task.execute(Integer.valueOf(activity.orderId));
		}
	}
	
	/**
	 * Receives the generated pay parameters from PayOrderTask and starts the payment that matches
	 * the chosen pay type.
	 */
	PayOrderTask.PayParamsListener payListener = new PayDispatcher(this);
	
	/**
	 * 为当前订单生成支付参数并发起支付请求。
	 */
	final void payOrder() {
		// Returns without doing anything when there is no order or no items, since the subject and
		// body below come from the first item.
		if (orderDetail == null || orderDetail.getOrder() == null
				|| orderDetail.getItemList() == null
				|| orderDetail.getItemList().size() <= 0) {
			return;
		}
		
		AliPayRequestModel aliPayReq = new AliPayRequestModel();
		
		// Subject and body both use the first item's name, even when the order has several items.
		aliPayReq.setSubject(orderDetail.getItemList().get(0).getDataName());
		aliPayReq.setBody(orderDetail.getItemList().get(0).getDataName());
		aliPayReq.setAttach_info("");
		
		PayParamsModel orderProps = new PayParamsModel();
		orderProps.setRequestParams(aliPayReq);
		// Shipping, the shipping flag, the price and the item list are copied from the loaded
		// order, so they match what bindOrderDetail displayed.
		orderProps.setOrderShipping((float) orderDetail.getOrder().getOrderShipping());
		orderProps.setIsShippingMochaValue(orderDetail.getOrder().getiSShippingMochaValue());
		orderProps.setOrderPrice((float) orderDetail.getOrder().getOrderPrice());
		orderProps.setItemList(orderDetail.getItemList());
		
		AliPayReqParModel aliPayReqPar = new AliPayReqParModel();
		aliPayReqPar.setCur_uid(prefs.getUid());
		aliPayReqPar.setAccount_id(prefs.getString("accountId"));// 唯一标示
		aliPayReqPar.setOrderProperty(orderProps);
		
		// Marks the request as not creating an order, and sends this order's id together with the
		// pay type last chosen in the pay dialog.
		aliPayReqPar.setIs_create_order(false);
		aliPayReqPar.setOrder_id(orderDetail.getOrder().getId());
		aliPayReqPar.setPay_type(orderDetail.getOrder().getPayType());
		
		// progressDialog is created on first use and shown again on later calls; loadOrderDetail
		// uses the same dialog.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		} else {
			progressDialog.show();
		}
		PayOrderTask payOrderTask = new PayOrderTask(
				this, progressDialog, payListener);
		payOrderTask.execute(aliPayReqPar);
	}
	
	/**
	 * 加载订单详情的异步任务。
	 */
	private final class LoadOrderDetailTask extends JsonRequestTask {
		protected LoadOrderDetailTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			// Sends the saved account id and uid with this screen's orderId, so every reload
			// fetches the order the screen was opened for.
			return MochaApi.getOrderDetail(prefs.getString(
					"accountId"), prefs.getUid(), orderId);
		}

		@Override
		protected Type getResultType() {
			// Tells the base task to parse the response into an OrderDetailModel.
			return OrderDetailModel.class;
		}

		@Override
		protected void onSuccess2(Object result) {
			// Stores the result before binding, because bindOrderDetail and the pay and cancel
			// handlers all read orderDetail.
			orderDetail = (OrderDetailModel) result;
			loadingView.setVisibility(View.GONE);
			badNetworkLayout.setVisibility(View.GONE);
			bindOrderDetail();
		}

		@Override
		protected void onErrorCode(int errorCode) {
			// Only shows the retry layout; the loading view and any content already bound stay as
			// they are.
			badNetworkLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 加载订单详情。
	 */
	final void loadOrderDetail() {
		// Called from onCreate, from the retry button, after a cancel and from RefreshRunnable;
		// each call runs a new task that shares the activity's progress dialog.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(OrderDetailActivity.this);
		} else {
			progressDialog.show();
		}
		LoadOrderDetailTask task = new LoadOrderDetailTask(OrderDetailActivity.this,
				progressDialog);
		task.execute();
	}
	
	private View.OnClickListener itemClickListener = new OrderDetailProductClickListener(
			this);
	
	/**
	 * Cancels the current order on the server. A null result type means no body is parsed, and
	 * error codes are ignored, so a failed cancel leaves the screen unchanged.
	 */
	final class CancelOrderTask extends JsonRequestTask {
		protected CancelOrderTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			Integer orderId = (Integer) params[0];
			return MochaApi.cancelOrder(prefs.getString(
					"accountId"), prefs.getUid(), orderId);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}
		@Override
		protected final void onErrorCode(int errorCode) {}
		@Override
		protected final void onSuccess2(Object result) {
			// Marks the order as changed for a caller that used launchForResult, then reloads so
			// the new status appears and the bottom buttons are hidden.
			Intent data = new Intent();
			data.putExtra("order_changed", true);
			setResult(RESULT_OK, data);
			loadOrderDetail();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the loaded model, which may be null, so onCreate can rebind it without a network
		// request.
		outState.putSerializable("order_detail", orderDetail);
	}
}
