/*
 * Shows a checkout screen for the order passed in the intent. It lists the bought items, shows
 * totals with or without the shipping fee covered by mocha coins, and submits the first item as a
 * new order for payment. onCreate reads the order, binds the views, registers a receiver for
 * WeChat pay broadcasts and renders everything through refreshOrderViews. Most fields are
 * package-private, so the listener and callback objects built with this activity can read and
 * change them. onResume reloads the default address when needsRefresh is set, and onDestroy
 * unregisters the receiver registered in onCreate.
 */
package com.garrofen.mocha.shopping.order;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.model.shopping.order.PlaceOrderInfoModel;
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
import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity {
    private TextView receiverName;
    private TextView receiverPhone;
    private TextView receiverAddress;
    private LinearLayout productContainer;
    RadioButton alipayRadio;
    RadioButton wechatRadio;
    ImageView freeShippingSwitch;
    // 摩卡币
    TextView mochaBillText;
    // 商品总计
    private TextView merPriceTotalText;
    // 使用摩卡币抵运费
    TextView useMochaBillText;
    // 运费
    private TextView shippingFeeText;
    // 总计支付
    TextView totalPayText;
    // 应付总额
    TextView payableTotalText;
    int payMode;
    int orderId;
    /**
     * Whether shipping is paid with mocha coins. refreshOrderViews reads it for the totals, and
     * createOrder sends it as 1 or 0. switchFreeShipping does not set it.
     */
    boolean freeShipping;
    int quantity = 1;
    PlaceOrderInfoModel orderInfo;
    Handler handler = new Handler();
    // 是否需要刷新收货地址，从地址列表页进来的可能刷新页面
    boolean needsRefresh;
    // 监听事件
    private View.OnClickListener actionClickListener = new OrderClickListener(this);
    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts only while
     * the activity exists.
     */
    private BroadcastReceiver wxPayReceiver = new WxPayResultReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppPrefs.getInstance(this);
        setContentView(R.layout.order_layout);

        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay");
        // A wx_pay broadcast matches only if each of its categories is in this filter, so one
        // tagged with another class name is not delivered here.
        filter.addCategory(getClass().getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayReceiver, filter);
        }

        orderInfo = (PlaceOrderInfoModel) getIntent().getSerializableExtra("order_info");
        // finish() does not stop onCreate. The remaining setup still runs, and refreshOrderViews
        // and createOrder both skip their work while orderInfo is null.
        if (orderInfo == null) {
            finish();
        }

        TitleBar titleBar = (TitleBar) findViewById(R.id.order_title);
        titleBar.setOnBtnClickListener(new OrderTitleBarListener(this));

        receiverName = (TextView) findViewById(R.id.order_name);
        // Caps the name at half the screen width; for example, a 1080 px wide screen gives 540 px.
        receiverName.setMaxWidth(CommonUtils2.getScreenWidth((Context) this) / 2);
        receiverPhone = (TextView) findViewById(R.id.order_number);
        receiverAddress = (TextView) findViewById(R.id.order_addr);
        productContainer = (LinearLayout) findViewById(R.id.product_area);

        alipayRadio = (RadioButton) findViewById(R.id.alipay_radio);
        wechatRadio = (RadioButton) findViewById(R.id.wechat_radio);
        freeShippingSwitch = (ImageView) findViewById(R.id.free_shipping_switch);

        mochaBillText = (TextView) findViewById(R.id.my_mocha_bill);
        merPriceTotalText = (TextView) findViewById(R.id.mer_price_total);
        useMochaBillText = (TextView) findViewById(R.id.use_mocha_bill);
        shippingFeeText = (TextView) findViewById(R.id.shipping_fee);
        totalPayText = (TextView) findViewById(R.id.total_pay);
        payableTotalText = (TextView) findViewById(R.id.total_pay_2);

        // 监听
        findViewById(R.id.receiver_info).setOnClickListener(actionClickListener);
        findViewById(R.id.alipay_pay).setOnClickListener(actionClickListener);
        findViewById(R.id.wechat_pay).setOnClickListener(actionClickListener);
        findViewById(R.id.free_shipping).setOnClickListener(actionClickListener);
        findViewById(R.id.go_pay).setOnClickListener(actionClickListener);

        // First render. A later call redraws everything from orderInfo and freeShipping.
        refreshOrderViews();
    }

    /**
     * 刷新界面
     */
    void refreshOrderViews() {
        if (orderInfo != null) {
            // 地址
            showReceiver(orderInfo.getUserLink());

            // 购买条目
            List<BoughtItemModel> orderItem = orderInfo.getOrderItemList();
            // Clears old rows first, so calling this again replaces the item list instead of
            // appending to it.
            productContainer.removeAllViews();
            if (orderItem != null && orderItem.size() > 0) {
                int size = orderItem.size();
                for (int i = 0; i < size; i++) {
                    View itemView = LayoutInflater.from(this).inflate(R.layout.product_item_layout,
                            null);
                    ImageView productImg = (ImageView) itemView.findViewById(R.id.order_mer_img);
                    TextView productName = (TextView) itemView.findViewById(R.id.mer_desc);
                    TextView productPrice = (TextView) itemView.findViewById(R.id.mer_price);
                    TextView productNumber = (TextView) itemView.findViewById(R.id.mer_num);

                    ProductImageLoader.getInstance(this).displayThumbnail300(productImg,
                            orderItem.get(i).getDataPicURL());
                    productName.setText(orderItem.get(i).getDataName());
                    // "0.##" drops trailing zeros, so 12.50 shows as ¥12.5 and 12.00 as ¥12,
                    // unlike the "0.00" totals below.
                    productPrice.setText("\uffe5" + new DecimalFormat("0.##")
                            .format(orderItem.get(i).getDataPrice()));
                    productNumber.setText("x" + orderItem.get(i).getDataNum());

                    itemView.setOnClickListener(productClickListener);
                    // The row index stored as the tag is what productClickListener receives from
                    // the clicked view.
                    itemView.setTag(i);
                    productContainer.addView(itemView);
                }
            }
            // 摩卡币
            mochaBillText.setText(getString(R.string.my_mocha_bill) +
                    orderInfo.getMochaValue());
            // 商品总计
            merPriceTotalText.setText("\uffe5" + new DecimalFormat("0.00").format(
                    orderInfo.getTotalFee()));
            // 免运费
            useMochaBillText.setText("-\uffe5" + new DecimalFormat("0.00").format(freeShipping ?
                    orderInfo.getShippingPrice() : 0));
            // 运费
            shippingFeeText.setText("\uffe5" + new DecimalFormat("0.00").format(!freeShipping ?
                    orderInfo.getShippingPrice() : 0));

            // 总计支付
            totalPayText.setText("\uffe5" +
                    new DecimalFormat("0.00").format(orderInfo.getTotalFee() + (freeShipping ? 0 :
                            orderInfo.getShippingPrice())));
            // 应付总额
            payableTotalText.setText("\uffe5" +
                    new DecimalFormat("0.00").format(orderInfo.getTotalFee() + (!freeShipping ?
                            orderInfo.getShippingPrice() : 0)));
        }
    }

    /**
     * 显示收货地址
     */
    private void showReceiver(UserLinkModel userLink) {
        // Without an address only the grey label is set; the phone and address texts keep whatever
        // they showed before.
        if (userLink == null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(getString(R.string.recv_people));
            // 颜色
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mocha_text_light_grey)),
                    0, builder.length(), 0);

            receiverName.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(getString(R.string.recv_people));
            // 颜色
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mocha_text_light_grey)),
                    0, builder.length(), 0);
            // The span was set before this append and covers only the label, so the name keeps the
            // default text color.
            builder.append(userLink.getName());
            receiverName.setText(builder);

            receiverPhone.setText(userLink.getPhoneNo());
            receiverAddress.setText(userLink.getAddress());
        }
    }

    /**
     * 生成订单并发起支付，只提交第一个购买条目
     */
    void createOrder(int payType) {
        // Does nothing unless there is at least one item, and only the first item is ever
        // submitted.
        if (orderInfo != null && orderInfo.getOrderItemList() != null
                && orderInfo.getOrderItemList().size() > 0) {
            BoughtItemModel firstItem = orderInfo.getOrderItemList().get(0);

            AliPayRequestModel request = new AliPayRequestModel();
            request.setSubject(firstItem.getDataName());
            request.setBody(firstItem.getDataName());
            // The attach info is always sent as an empty string.
            request.setAttach_info("");

            PayParamsModel payParams = new PayParamsModel();
            payParams.setRequestParams(request);
            payParams.setOrderShipping(orderInfo.getShippingPrice());
            // Shipping is always sent; this 1/0 flag tells whether coins cover it.
            payParams.setIsShippingMochaValue(freeShipping ? 1 : 0);

            List<BoughtItemModel> itemList = new ArrayList<>();
            BoughtItemModel item = new BoughtItemModel();
            item.setUserId(firstItem.getUserId());
            item.setDataType(firstItem.getDataType());
            item.setDataInfo(firstItem.getDataInfo());
            item.setDataNum(firstItem.getDataNum());
            // Sends the item's original price rather than the dataPrice shown in the list.
            item.setDataPrice(firstItem.getOriginalPrice());
            item.setDataName(firstItem.getDataName());
            item.setDataPicURL(firstItem.getDataPicURL());
            itemList.add(item);
            payParams.setItemList(itemList);

            AliPayReqParModel reqParams = new AliPayReqParModel();
            reqParams.setCur_uid(prefs.getUid());
            reqParams.setAccount_id(prefs.getString("accountId"));
            reqParams.setOrderProperty(payParams);
            // Asks the server to create the order in the same request that prepares payment, using
            // the pay type passed in.
            reqParams.setIs_create_order(true);
            reqParams.setPay_type(payType);

            // The loading dialog is created on first use and shown again on later calls, so a
            // single instance is shared with onResume.
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            } else {
                progressDialog.show();
            }
            // The server's payment parameters come back through createOrderCallback.
            new PayOrderTask(this, progressDialog, createOrderCallback).execute(reqParams);
        }
    }

    /**
     * 切换免运费开关的显示
     */
    void switchFreeShipping(boolean on) {
        // Changes only the displayed figures. It does not set freeShipping, and shippingFeeText
        // keeps what refreshOrderViews wrote.
        freeShippingSwitch.setImageResource(on ? R.drawable.setting_open_icon : R.drawable.setting_close_icon);
        if (orderInfo != null) {
            if (on) {
                // The coin balance is shown reduced by 50 while the switch is on; for example, 120
                // is shown as 70.
                mochaBillText.setText(getString(R.string.my_mocha_bill) + (orderInfo.getMochaValue() - 50));
                useMochaBillText.setText("-\uffe5" + new DecimalFormat("0.00").format(orderInfo.getShippingPrice()));
                // With the switch on, both totals drop the shipping fee. For example, with
                // totalFee 99 and shipping 10 they show ¥99.00, and with it off they show ¥109.00.
                totalPayText.setText("\uffe5" + new DecimalFormat("0.00").format(orderInfo.getTotalFee()));
                payableTotalText.setText("\uffe5" + new DecimalFormat("0.00").format(orderInfo.getTotalFee()));
            } else {
                mochaBillText.setText(getString(R.string.my_mocha_bill) + orderInfo.getMochaValue());
                useMochaBillText.setText("-\uffe50.00");
                totalPayText.setText("\uffe5"
                        + new DecimalFormat("0.00").format(orderInfo.getTotalFee() + orderInfo.getShippingPrice()));
                payableTotalText.setText("\uffe5"
                        + new DecimalFormat("0.00").format(orderInfo.getTotalFee() + orderInfo.getShippingPrice()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; skipping it would leave the receiver registered
        // after the activity is destroyed.
        unregisterReceiver(wxPayReceiver);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 如果已经从地址列表页进来，刷新页面
        if (needsRefresh) {
            // Cleared before the request starts, so each flag set triggers a single reload.
            needsRefresh = false;
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            } else {
                progressDialog.show();
            }
            new LoadUserLinkTask(this, progressDialog).execute();
        }
    }

    /**
     * 异步加载默认地址的任务
     */
    final class LoadUserLinkTask extends JsonRequestTask {
        protected LoadUserLinkTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // Reads the uid and account id from prefs, the same keys createOrder sends.
            AppPrefs p = AppPrefs.getInstance(context);
            return MochaApi.getUserLink(p.getUid(), p.getString("accountId"));
        }

        @Override
        protected final Type getResultType() {
            // The raw response is parsed into a UserLinkModel, which onSuccess2 receives.
            return UserLinkModel.class;
        }

        @Override
        protected final void onSuccess2(Object model) {
            // A null result goes through the null branch of showReceiver and shows only the label.
            showReceiver((UserLinkModel) model);
        }

        @Override
        protected final void onErrorCode(int code) {
        }
    }

    /**
     * 支付流程的回调
     */
    AliPayManager.PayCallback payResultCallback = new OrderPayCallback(this);

    /**
     * 商品点击事件
     */
    private View.OnClickListener productClickListener = new OrderProductClickListener(this);
    /**
     * 生成订单请求的回调接口
     */
    PayOrderTask.PayParamsListener createOrderCallback = new PayParamsCallback(this);
}
