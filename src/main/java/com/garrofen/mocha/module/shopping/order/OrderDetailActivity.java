/*
 * Shows a shop order in one of two modes: a confirmation screen built from an OrderInfoModel
 * passed in the intent, or a detail screen that loads the order by id through ApiManager and
 * rebuilds it after each refresh. setOrderConfirmData and setData turn the model into a list of
 * typed OrderDetailItemModel rows for OrderDetailAdapter, then set up the bottom pay bar. Two
 * Timers post a tick every second to the main thread through mHandler to drive the payment and
 * group-buy countdowns. Adapter callbacks change the bill, coupon, wallet or box-card selection
 * and call syncOrderPrice. payOrder sends the same selection to the pay API, then hands off to
 * MCPay or onPayNotify. gotoOrderDetail turns a confirmation screen into a detail screen, or
 * refreshes a detail screen, when a countdown expires or payment ends.
 */
package com.garrofen.mocha.module.shopping.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.model.shopping.OrderPrice;
import com.garrofen.mocha.model.shopping.order.AuthIDCardResult;
import com.garrofen.mocha.model.shopping.order.OrderDetailItemModel;
import com.garrofen.mocha.model.shopping.order.OrderInfoModel;
import com.garrofen.mocha.model.shopping.order.OrderStatusModel;
import com.garrofen.mocha.model.shopping.order.PackageModel;
import com.garrofen.mocha.model.shopping.order.PayNotifyResult;
import com.garrofen.mocha.model.shopping.order.ShippingFlowModel;
import com.garrofen.mocha.model.shopping.order.groupbuy.GroupBuyInfo;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.module.beautyletter.SkinTestMainActivity;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.shopping.PriceRules;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;
import com.garrofen.mocha.module.shopping.order.adapter.RecyclerBillAdapter;
import com.garrofen.mocha.module.shopping.order.adapter.RecyclerCouponAdapter;
import com.garrofen.mocha.module.shopping.pay.mcpay.MCPay;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.PriceMath;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;
import com.garrofen.mocha.widget.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Row actions from OrderDetailAdapter arrive through OperationListener: selecting a bill or
 * coupon, toggling the wallet or box card, sharing, and confirming the address. The order-detail
 * request itself reports back through the overridden onTaskSuccess, onTaskFailed and onTaskFinish,
 * because loadData passes this activity as the callback.
 */
public class OrderDetailActivity extends BaseNetActivity implements OrderDetailAdapter.OperationListener{


    /**
     * Detail-mode launch that carries only the id, so init finds mOrderInfo null and calls
     * loadData. The start goes through NavigationHelper.startSafely instead of calling
     * context.startActivity directly.
     */
    public static void openOrderDetail(Context context, int orderId){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);

        NavigationHelper.startSafely(context,intent);
    }

    /**
     * Detail-mode launch for a result. The caller receives RESULT_OK with the "order_changed"
     * extra whenever setOrderChanged runs after a cancel, delete or receipt confirmation.
     */
    public static void openOrderDetail(Activity context, int orderId, int requestCode){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Confirmation-mode launch that carries the whole model as a Serializable extra, so opening
     * the screen makes no request. init turns off pull-to-refresh while this flag is set, because
     * no id exists to reload yet.
     */
    public static void openOrderConfirm(Context context, OrderInfoModel orderInfo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_IS_CONFIRM, true);
        intent.putExtra(EXTRA_ORDER_INFO, orderInfo);

        NavigationHelper.startSafely(context,intent);
    }

    @BindView(R.id.order_detail_titlebar) TitleBar mTitleBar;
    @BindView(R.id.order_detail_listview) RefreshListView mListView;
    @BindView(R.id.order_detail_total_price) TextView mTotalPrice;
    @BindView(R.id.order_detail_save) TextView mSave;
    @BindView(R.id.order_detail_pay) TextView mOrderPay;
    @BindView(R.id.order_detail_cancel) TextView mOrderCancel;
    @BindView(R.id.share_text)  TextView mShareText;
    @BindView(R.id.order_detail_layout_root)
    ViewGroup mLayoutRoot;

    @BindView(R.id.order_detail_pay_divider)
    View mBottomBarDivider;

    private OrderDetailAdapter mAdapter;
    /**
     * mTimer drives the payment countdown and mGroupBuyTimer drives the group-buy countdown.
     * onPause and onDestroy cancel both, and onResume recreates both, so neither ticks while the
     * screen is in the background.
     */
    private Timer mTimer;
    private Timer mGroupBuyTimer;
    /**
     * Each countdown is stored as a wall-clock start plus a total duration in milliseconds, not as
     * a counter that is decremented. Every tick recomputes the time left as total minus elapsed,
     * so a late or skipped Timer tick never makes the display drift.
     */
    private long mCountDownStart;
    private long mCountDownTotal;
    private long mGroupBuyStart;
    private long mGroupBuyTotal;
    /**
     * Created on the thread that constructs the activity, which is the main thread. Timer tasks
     * run on the Timer's own background thread and post through this handler, so view updates
     * happen on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Blocks a second pay request while one is in flight. Only the pay call's onTaskFinish clears
     * it, so it is cleared on both success and failure.
     */
    private boolean mIsPayRequesting = false;

    /**
     * 0 means no id was supplied, which is the case for a confirmation launch. In that case init
     * takes mDataID from mOrderInfo.id instead.
     */
    private int mOrderId;
    private boolean mIsOrderConfirm;
    private OrderInfoModel mOrderInfo;

    /**
     * Rows currently shown. setOrderConfirmData and setData rebuild the list from scratch, and the
     * item-click handler maps list positions back into it.
     */
    private List<OrderDetailItemModel> mItems;

    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_ORDER_INFO = "order_info";
    public static final String EXTRA_IS_CONFIRM = "order_confirm";

    /**
     * Keys for the saved Bundle. SAVE_ORDER_ID has the same string value as EXTRA_ORDER_ID, but it
     * is read from savedInstanceState, not from the intent.
     */
    public static final String SAVE_ORDER_ID = "order_id";
    public static final String SAVE_ORDER_DETAIL = "order_detail";
    public static final String SAVE_IS_CONFIRM = "is_order_confirm";

    /**
     * Request codes handled in onActivityResult. An edited address is sent to the server through
     * updateOrderAddress, and returning from the skin test reloads the order.
     */
    public static final int REQUEST_CODE_EDIT_ADDRESS = 10001;
    public static final int REQUEST_CODE_SKIN = 10011;
    /**
     * Both sheets are created on first use and then kept, so the checked item survives a reopen.
     * onBackPressed closes an open sheet before leaving the screen.
     */
    SelectItemSheet mSelectBillItemSheet;
    SelectItemSheet mSelectCouponItemSheet;

    /**
     * The same button pays or deletes. setData relabels it to delete when isDeletable(), so the
     * click tests that same condition to pick the action. needAuthIDCardDialog also calls this
     * again after a successful ID check, which reruns every payment gate.
     */
    @OnClick(R.id.order_detail_pay)
    void onPayClick(){
        if(mOrderInfo == null || mAdapter == null) {
            return;
        }

        if(mOrderInfo.isDeletable()) {
            deleteOrder();
        } else {
            payOrder();
        }
    }

    /**
     * Logs a TCAgent event, then asks for confirmation in cancelOrder. The button is only
     * reachable when setCancelShow made it visible.
     */
    @OnClick(R.id.order_detail_cancel)
    void onOrderCancel(){
        TCAgent.onEvent(this,"取消订单次数");
        cancelOrder();
    }

    /**
     * Same detail-mode launch, but routed through an IUIContainer, so the result goes back to
     * whichever container owns requestCode.
     */
    public static void startForResult(IUIContainer container, int requestCode, int orderId) {
        Intent intent = new Intent(container.getContext(), OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        container.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the model, id and mode, so init can restore the screen without a network call. A null
     * mOrderInfo is stored as null, and init then falls back to loadData.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable(SAVE_ORDER_DETAIL, mOrderInfo);
        outState.putInt(SAVE_ORDER_ID, mOrderId);
        outState.putBoolean(SAVE_IS_CONFIRM, mIsOrderConfirm);
    }

    /**
     * Each press closes at most one thing. It closes the bill sheet first, then the coupon sheet,
     * and leaves the activity only when neither is open.
     */
    @Override
    public void onBackPressed() {
        if(mSelectBillItemSheet != null && !mSelectBillItemSheet.isDismissed()) {
            mSelectBillItemSheet.dismiss();
        } else if(mSelectCouponItemSheet != null && !mSelectCouponItemSheet.isDismissed()) {
            mSelectCouponItemSheet.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created on the first payment and released in onDestroy. onActivityResult forwards every
     * result to it, so a payment flow that returns through another activity can finish.
     */
    private MCPay mMCPay;
    /**
     * On success the server is told through onPayNotify. On any error code, gotoOrderDetail
     * reloads the order so the screen shows the state the server holds.
     */
    private void invokePay(PayParamsModel paramsModel) {
        if (mMCPay == null) {
            mMCPay = new MCPay(this);
        }
        mMCPay.pay(paramsModel, new MCPay.Callback() {
            @Override
            public void onSuccess() {
                onPayNotify();
            }

            @Override
            public void onError(int errorCode) {
                gotoOrderDetail();
            }
        });
    }

    /**
     * Cancelling both timers stops ticks from being posted to a destroyed activity, and the pay
     * client is then freed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mTimer != null){
            mTimer.cancel();
        }
        if(mGroupBuyTimer != null){
            mGroupBuyTimer.cancel();
        }

        if (mMCPay != null) {
            mMCPay.destroy();
            mMCPay = null;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.order_detail_activity;
    }

    /**
     * Intent values are read first and then overwritten by savedInstanceState when one exists. A
     * restored instance therefore keeps its later state: after gotoOrderDetail has turned a
     * confirmation into a detail screen, the saved flag is false and the saved id is the real one.
     * On restore, setCurrentOrderInfoModel runs twice, so the box-card check can run twice.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // setData later uses this store to decide whether to show the group-buy share tip.
        mAuthManager = PreferenceStore.getInstance(this);

        Intent intent = getIntent();
        mOrderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
        mIsOrderConfirm = intent.getBooleanExtra(EXTRA_IS_CONFIRM, false);
        setCurrentOrderInfoModel((OrderInfoModel) intent.getSerializableExtra(EXTRA_ORDER_INFO));
        if (savedInstanceState != null) {
            setCurrentOrderInfoModel((OrderInfoModel) savedInstanceState.getSerializable(SAVE_ORDER_DETAIL));
            mOrderId = savedInstanceState.getInt(SAVE_ORDER_ID);
            mIsOrderConfirm = savedInstanceState.getBoolean(SAVE_IS_CONFIRM);
        }

        if(mIsOrderConfirm) {
            mTitleBar.setTitle(R.string.order_confirm);
        } else {
            mTitleBar.setTitle(R.string.order_detail);
        }

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });

        // Pull-to-refresh only works in detail mode. gotoOrderDetail turns it on once a confirmed
        // order has an id to reload.
        mListView.setIsCanRefresh(!mIsOrderConfirm);
        // The footer is added as a non-selectable view with null data. It sits after the rows, so
        // it does not shift row positions, but any header views do.
        mListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.listview_footer_20dp, mListView, false), null, false);
        mAdapter = new OrderDetailAdapter(this);
        mAdapter.setOperationListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                VdsAgent.onItemClick(this, adapterView, view, position, l);
                // Converts a ListView position to an mItems index. For example, with one header
                // view, clicked position 3 maps to mItems index 2. Clicks on a header or the
                // footer fall outside 0..size-1 and return early.
                int pos = position - mListView.getHeaderViewsCount();
                if(mItems == null || pos < 0 || pos >= mItems.size()) {
                    return;
                }

                // Only type 4 rows, which carry a BoughtItemModel product, respond to clicks.
                // dataType picks the destination: dataInfo is parsed as an int id for 1, 4 and 5
                // and used as a URL for 3. Any other dataType does nothing.
                if(mItems.get(pos).type == 4) {
                    BoughtItemModel itemModel = mItems.get(pos).product;
                    // A dataInfo that is not numeric makes parseInt throw. The catch only prints
                    // the stack trace, so that click simply does nothing.
                    try{
                        switch (itemModel.dataType){
                            case 1: //local product detail
                                ProductDetailsActivity.showProductDetails(mContext, Integer.parseInt(itemModel.dataInfo));
                                break;
                            case 3: //html link
                                BrowserActivity.openUrl(itemModel.dataInfo, true, mContext, getString(R.string.pay_success), true);
                                break;
                            case 4: //mall product detail
                                ShoppingDetailActivity.openDetail(mContext, Integer.parseInt(itemModel.dataInfo),"我的-订单详情页");
                                break;
                            case 5: //seckill product detail
                                ShoppingDetailActivity.openSeckill(mContext, Integer.parseInt(itemModel.dataInfo));
                                break;
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        // A pull-to-refresh calls loadData. The result reaches onTaskSuccess, which rebuilds every
        // row, and onTaskFinish stops the refresh indicator.
        mListView.setListViewListener(new RefreshListViewListener() {
            @Override
            public void onBeforeChangeHeight() {

            }

            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });



        // Confirmation mode shows the passed-in model at once. Detail mode shows a passed or
        // restored model if there is one, and otherwise fetches it by id.
        if(mIsOrderConfirm){ //订单确认页面
            hideLoadingLayout();

            setOrderConfirmData();
        }else{
            if(mOrderInfo != null){ //展现，不需要在拉取数据
                setData();
            }else{
                loadData();
            }
        }

        // mDataID falls back to the model's id when no id extra was given. For example, mOrderId 0
        // with a model whose id is 812 gives "812"; otherwise it is mOrderId as text.
        if (mOrderId == 0 && mOrderInfo != null) {
            mDataID = String.valueOf(mOrderInfo.id);
        } else {
            mDataID = String.valueOf(mOrderId);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both timers restart on every resume, even when no countdown was set. With total 0 and
        // start 0, the first tick computes a negative time left, cancels the timer and skips
        // gotoOrderDetail.
        startTimer();
        startGroupBuyTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mTimer != null){
            mTimer.cancel();
        }
        if(mGroupBuyTimer != null){
            mGroupBuyTimer.cancel();
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new one is made. Cancelling the old
     * one first keeps just one ticking, even when setData and onResume both call this. The first
     * tick runs at once, then one every 1000 ms.
     */
    private void startTimer() {
        if(mTimer != null){
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Time left is total minus elapsed. For example, expireSecond 900 gives
                        // 900 000 ms; after 61 000 ms the tick passes 839 000.
                        updateTopBar(mCountDownTotal - (System.currentTimeMillis() - mCountDownStart));
                    }
                });
            }
        }, 0, 1000);
    }

    private void updateTopBar(long leftTime){
        // Expiry cancels the timer. It reloads through gotoOrderDetail only if a real countdown
        // was set (total > 0) and a model exists, so a screen without a countdown just stops
        // ticking.
        if(leftTime <= 0){
            mTimer.cancel();
            if (mCountDownTotal > 0 && mOrderInfo != null) {
                gotoOrderDetail();
            }
        }else{
            // For example, 839 000 ms gives 839 s, so min 13 and sec 59. Values under 10 get a
            // leading zero, so 5 becomes "05". Minutes are not capped, so 7 200 000 ms shows 120
            // minutes.
            long min = leftTime / 1000 / 60;
            long sec = leftTime / 1000 % 60;

            String time = (min < 10 ? "0" + min : min) + getString(R.string.min) + (sec < 10 ? "0" + sec : sec) + getString(R.string.sec);

            // The confirmation screen fills the left_time template. The detail screen prefixes the
            // left string instead. The adapter draws the text in whichever row shows the
            // countdown.
            String text = mIsOrderConfirm ? String.format(getString(R.string.left_time), time) : getString(R.string.left) + time;
            mAdapter.setCountDownText(text);
        }
    }

    /**
     * Same cancel-then-recreate pattern as startTimer, with its own start and total fields.
     */
    private void startGroupBuyTimer() {
        if(mGroupBuyTimer != null) {
            mGroupBuyTimer.cancel();
        }

        mGroupBuyTimer = new Timer();
        mGroupBuyTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateGroupBuyTime(mGroupBuyTotal - (System.currentTimeMillis() - mGroupBuyStart));
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Expiry follows the same rule as updateTopBar: cancel, and reload only when a group-buy total
     * was set and a model exists.
     */
    private void updateGroupBuyTime(long leftTime) {
        if(leftTime <= 0){
            mGroupBuyTimer.cancel();
            if (mGroupBuyTotal > 0 && mOrderInfo != null) {
                gotoOrderDetail();
            }
        }else{
            // For example, 3 723 000 ms gives 3723 s, so hour 1, min (3723 % 3600) / 60 = 2 and
            // sec 3. Each part is zero-padded to "01", "02", "03". Hours are not capped, so 100 or
            // more shows three digits.
            long hour = leftTime / 1000 / 3600;
            long min = leftTime / 1000 % 3600 / 60;
            long sec = leftTime / 1000 % 60;
            String hours = hour < 10? "0" + hour + "" : hour + "";
            String minText = min < 10 ? "0" + min + "" : min + "";
            String secText = sec < 10 ? "0" + sec + "" : sec + "";

            mAdapter.setGroupBuyText(hours, minText, secText);
        }
    }

    /**
     * Builds the confirmation rows. It differs from setData in four ways: it always adds a type 9
     * status row and the logistics row, it never adds type 8 rows, and it adds the price-detail
     * row regardless of status. With no model there is nothing to show, so the screen closes.
     */
    private void setOrderConfirmData() {
        if(mOrderInfo == null){
            finish();
        }else{
            // The countdown starts only when orderStatus is 0 and orderStatusDetail exists.
            // expireSecond is in seconds, and multiplying by 1000L keeps the product in long
            // range.
            if(mOrderInfo.orderStatus == 0) { //未支付
                OrderStatusModel status = mOrderInfo.orderStatusDetail;
                if(status != null){
                    mCountDownStart = System.currentTimeMillis();
                    mCountDownTotal = status.expireSecond * 1000L;

                    startTimer();
                }else{
                    mCountDownStart = 0;
                }
            }else{
                mCountDownStart = 0;
            }

            // Rows are added in display order, and the adapter picks each row's layout from its
            // type.
            mItems = new ArrayList<>();

            OrderDetailItemModel status = new OrderDetailItemModel();
            status.type = 9;
            status.orderInfo = mOrderInfo;
            mItems.add(status);

            // A group-buy row is added unless groupInfo is null or groupBuyStatus is -1.
            if (mOrderInfo.groupInfo != null && mOrderInfo.groupInfo.groupBuyStatus != -1){
                OrderDetailItemModel groupBuyItem = new OrderDetailItemModel();
                groupBuyItem.type = 12;
                groupBuyItem.orderInfo = mOrderInfo;
                mItems.add(groupBuyItem);
            }

            OrderDetailItemModel receiver = new OrderDetailItemModel();
            receiver.type = 0;
            receiver.orderInfo = mOrderInfo;
            mItems.add(receiver);

            OrderDetailItemModel logistics = new OrderDetailItemModel();
            logistics.type = 1;
            logistics.orderInfo = mOrderInfo;
            mItems.add(logistics);

            List<ShippingFlowModel> tracks = mOrderInfo.flowList;
            if(tracks != null){
                // The first and last track rows are flagged. A list with a single track sets both
                // flags on the same row.
                for(int i = 0; i < tracks.size(); i++){
                    OrderDetailItemModel track = new OrderDetailItemModel();
                    track.type = 2;
                    track.shippingInfo = tracks.get(i);

                    if(i == 0){
                        track.isTrackFirst = true;
                    }

                    if(i == tracks.size() - 1){
                        track.isTrackLast = true;
                    }

                    mItems.add(track);
                }
            }

            List<PackageModel> packages = mOrderInfo.packageList;
            if(packages != null){
                for(int i = 0; i < packages.size(); i++){

                    PackageModel item = packages.get(i);

                    OrderDetailItemModel packageItem = new OrderDetailItemModel();
                    packageItem.type = 3;
                    packageItem.packageModel = item;
                    // This method only runs from init when mIsOrderConfirm is true, so every
                    // package row here gets hidePackageStatus.
                    if(mIsOrderConfirm){
                        packageItem.hidePackageStatus = true;
                    }
                    mItems.add(packageItem);

                    List<BoughtItemModel> products = item.detailList;
                    // The first product of each package gets hideDivider. The flag is set after
                    // add(), but on the same object, so the adapter still sees it.
                    for(int j = 0; j < products.size(); j++){
                        OrderDetailItemModel productItem = new OrderDetailItemModel();
                        productItem.type = 4;
                        productItem.product = products.get(j);

                        mItems.add(productItem);
                        if(j == 0){
                            productItem.hideDivider = true;
                        }
                    }

                    OrderDetailItemModel packageFooter = new OrderDetailItemModel();
                    packageFooter.type = 6;
                    packageFooter.packageModel = item;

                    mItems.add(packageFooter);
                }
            }

            // The price-detail row appears only when the server has not locked the price.
            if (!mOrderInfo.priceLocked) {
                OrderDetailItemModel priceDetail = new OrderDetailItemModel();
                priceDetail.type = 10;
                priceDetail.orderInfo = mOrderInfo;
                mItems.add(priceDetail);
            }

            // The discount row appears only when discountList has entries.
            if (!ListUtils.isEmpty(mOrderInfo.discountList)) {
                OrderDetailItemModel priceDiscount = new OrderDetailItemModel();
                priceDiscount.type = 11;
                priceDiscount.orderInfo = mOrderInfo;
                mItems.add(priceDiscount);
            }

            OrderDetailItemModel totalPrice = new OrderDetailItemModel();
            totalPrice.type = 7;
            totalPrice.orderInfo = mOrderInfo;
            mItems.add(totalPrice);

            mAdapter.setData(mItems, mOrderInfo);
            mAdapter.notifyDataSetChanged();

            // The grey span covers only the label. The amount appended afterwards lies outside the
            // span, because SPAN_EXCLUSIVE_EXCLUSIVE does not grow over appended text, so the
            // amount keeps the TextView's own colour.
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.shopping_cart_total_pay));
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mocha_text_dark_grey)),
                    0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The total is orderPrice + orderShipping − discountPrice, computed with PriceMath.
            // For example, 99.9 + 10 − 15 shows "￥94.9". The "0.##" pattern drops trailing zeros,
            // so 95.00 shows "95", and rounds to two decimals.
            double priceTotal = PriceMath.add(mOrderInfo.orderPrice, mOrderInfo.orderShipping);
            priceTotal = PriceMath.sub(priceTotal, mOrderInfo.discountPrice);
            DecimalFormat df = new DecimalFormat("0.##");
            builder.append("￥").append(df.format(priceTotal));
            mTotalPrice.setText(builder);

            // Confirmation uses savePrice alone. An invalid saving hides the line and sets both
            // margins to 22dp. A valid one shows it with a 30dp price margin and a 14dp divider
            // margin, so the bar holds one or two text lines.
            double save = mOrderInfo.savePrice;
            if (PriceRules.isInvalidPrice(save)) {
                mSave.setVisibility(View.GONE);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTotalPrice.getLayoutParams();
                lp.bottomMargin = ViewUtil.dpToPx(this, 22);
                mTotalPrice.setLayoutParams(lp);

                lp = (RelativeLayout.LayoutParams) mBottomBarDivider.getLayoutParams();
                lp.bottomMargin = ViewUtil.dpToPx(this, 22);
                mBottomBarDivider.setLayoutParams(lp);
            } else {
                mSave.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTotalPrice.getLayoutParams();
                lp.bottomMargin = ViewUtil.dpToPx(this, 30);
                mTotalPrice.setLayoutParams(lp);

                mSave.setText(String.format(getString(R.string.shopping_cart_save), df.format(save)));

                lp = (RelativeLayout.LayoutParams) mBottomBarDivider.getLayoutParams();
                lp.bottomMargin = ViewUtil.dpToPx(this, 14);
                mBottomBarDivider.setLayoutParams(lp);
            }

            // The pay button gets its pay label and wide padding, and cancel stays hidden on a
            // confirmation screen.
            mOrderPay.setText(R.string.order_detail_pay);
            int padH = ViewUtil.dpToPx(this, 27);
            int padV = ViewUtil.dpToPx(this, 9);
            mOrderPay.setPadding(padH, padV, padH, padV);
            setCancelShow(false);
        }



    }

    /**
     * Asks the user to confirm first. On success, startRefresh(true) reloads the order through
     * onRefresh and loadData, and setOrderChanged tells the caller. onTaskFailed is empty here, so
     * a failure only removes the loading layer in onTaskFinish.
     */
    private void cancelOrder(){
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage(R.string.cancel_order_alert)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        if(mOrderInfo != null){
                            showLoadingLayout();
                            ApiManager.getInstance(mContext).cancelOrder(mOrderInfo.id, new ApiManager.ResultCallBack() {
                                @Override
                                public void onTaskSuccess(Object data) {
                                    mListView.startRefresh(true);
                                    setOrderChanged();
                                }

                                @Override
                                public void onTaskFailed(GsonModel error) {

                                }

                                @Override
                                public void onTaskFinish() {
                                    hideLoadingLayout();
                                }
                            });
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Builds the detail-mode rows from the latest model and sets up the bottom bar. It returns
     * early when no model exists. The order of visibility calls matters:
     * setBottomBarVisibility(true) shows everything, and the later branches hide parts again.
     */
    private void setData(){

        if(mOrderInfo == null){
            return;
        }

        // The adapter reports an address confirmation through onConfirmAddressChanged. Copying it
        // here keeps a freshly loaded model from losing it, and only true is ever copied.
        if (mIsConfirmedAddress) {
            mOrderInfo.setConfirmedAddress(mIsConfirmedAddress);
        }

        if(mOrderInfo.orderStatus == 0) { //未支付
            OrderStatusModel status = mOrderInfo.orderStatusDetail;
            if(status != null){
                mCountDownStart = System.currentTimeMillis();
                mCountDownTotal = status.expireSecond * 1000L;

                startTimer();
            }else{
                mCountDownStart = 0;
            }
        }else{
            mCountDownStart = 0;
        }

        // Only group-buy status 5 starts the group-buy countdown, taken from leftSeconds. For any
        // other status groupStatus stays 0, so later checks treat the order like one without a
        // group buy.
        GroupBuyInfo groupBuyInfo = mOrderInfo.groupInfo;
        int groupStatus = 0;
        if (groupBuyInfo != null && groupBuyInfo.groupBuyStatus == 5){
            mGroupBuyStart = System.currentTimeMillis();
            mGroupBuyTotal = groupBuyInfo.leftSeconds * 1000L;
            startGroupBuyTimer();
            groupStatus = groupBuyInfo.groupBuyStatus;
        }

        mItems = new ArrayList<>();

        if (mOrderInfo.groupInfo != null && mOrderInfo.groupInfo.groupBuyStatus != -1){
            OrderDetailItemModel groupBuyItem = new OrderDetailItemModel();
            groupBuyItem.type = 12;
            groupBuyItem.orderInfo = mOrderInfo;
            mItems.add(groupBuyItem);
        }

        OrderDetailItemModel receiver = new OrderDetailItemModel();
        receiver.type = 0;
        receiver.orderInfo = mOrderInfo;
        mItems.add(receiver);

        OrderDetailItemModel logistics = new OrderDetailItemModel();
        // When groupStatus is 5, the logistics, track, package-header and package-footer rows are
        // all skipped, so each package shows only its product rows.
        if (groupStatus != 5){
            logistics.type = 1;
            logistics.orderInfo = mOrderInfo;
            mItems.add(logistics);

            List<ShippingFlowModel> tracks = mOrderInfo.flowList;
            if(tracks != null){
                for(int i = 0; i < tracks.size(); i++){
                    OrderDetailItemModel track = new OrderDetailItemModel();
                    track.type = 2;
                    track.shippingInfo = tracks.get(i);

                    if(i == tracks.size() - 1){
                        track.isTrackLast = true;
                    }

                    // Only the first track row of an order with status 0 is asked to show the
                    // countdown text.
                    if(i == 0){
                        track.isTrackFirst = true;
                        if (mOrderInfo.orderStatus == 0) {
                            track.isTrackShowCountDown = true;
                        }
                    }

                    mItems.add(track);
                }
            }
        }

        List<PackageModel> packages = mOrderInfo.packageList;
        if(packages != null){
            for(int i = 0; i < packages.size(); i++){
                PackageModel item = packages.get(i);

                if (groupStatus != 5){
                    OrderDetailItemModel packageItem = new OrderDetailItemModel();
                    packageItem.type = 3;
                    packageItem.packageModel = item;
                    mItems.add(packageItem);
                }



                List<BoughtItemModel> products = item.detailList;
                for(int j = 0; j < products.size(); j++){
                    OrderDetailItemModel productItem = new OrderDetailItemModel();
                    productItem.type = 4;
                    productItem.product = products.get(j);

                    mItems.add(productItem);
                    if(j == 0){
                        productItem.hideDivider = true;
                    }
                }

                if (groupStatus != 5){
                    OrderDetailItemModel packageFooter = new OrderDetailItemModel();
                    packageFooter.type = 6;
                    packageFooter.packageModel = item;
                    mItems.add(packageFooter);
                }


                // Orders with status 3 or 4 get one type 8 row per package, placed after that
                // package's footer.
                if(mOrderInfo.orderStatus == 3
                        || mOrderInfo.orderStatus == 4) {
                    OrderDetailItemModel shipping = new OrderDetailItemModel();
                    shipping.type = 8;
                    shipping.packageModel = item;

                    mItems.add(shipping);
                }


            }
        }

        // Unlike the confirmation screen, the price-detail row also needs status 0. The total row
        // below needs status 0 as well.
        if (!mOrderInfo.priceLocked && mOrderInfo.orderStatus == 0) {
            OrderDetailItemModel priceDetail = new OrderDetailItemModel();
            priceDetail.type = 10;
            priceDetail.orderInfo = mOrderInfo;
            mItems.add(priceDetail);
        }
        if (!ListUtils.isEmpty(mOrderInfo.discountList)) {
            OrderDetailItemModel priceDiscount = new OrderDetailItemModel();
            priceDiscount.type = 11;
            priceDiscount.orderInfo = mOrderInfo;
            mItems.add(priceDiscount);
        }

        if(mOrderInfo.orderStatus == 0){
            OrderDetailItemModel totalPrice = new OrderDetailItemModel();
            totalPrice.type = 7;
            totalPrice.orderInfo = mOrderInfo;
            mItems.add(totalPrice);
        }

        // A group-buy footer row is added for group statuses 5, 10 and 15.
        if (groupBuyInfo != null && (groupBuyInfo.groupBuyStatus == 5 || groupBuyInfo.groupBuyStatus == 10
                || groupBuyInfo.groupBuyStatus == 15)){
            OrderDetailItemModel groupFooter = new OrderDetailItemModel();
            groupFooter.type = 13;
            groupFooter.orderInfo = mOrderInfo;
            mItems.add(groupFooter);
        }

        mAdapter.setData(mItems, mOrderInfo);
        mAdapter.notifyDataSetChanged();

        // Status 4 hides the whole bottom bar. Any other status shows it, and then the branches
        // below adjust single views.
        if(mOrderInfo.orderStatus == 4){
            setBottomBarVisibility(false);
        }else{
            setBottomBarVisibility(true);

            // For a deletable order, total and saving become INVISIBLE, so they still hold their
            // space, cancel is hidden and the pay button is relabelled as delete. onPayClick then
            // routes the click to deleteOrder.
            if(mOrderInfo.isDeletable()) {
                mTotalPrice.setVisibility(View.INVISIBLE);
                mSave.setVisibility(View.INVISIBLE);
                setCancelShow(false);
                mOrderPay.setText(R.string.delete_roder);
                int padH = ViewUtil.dpToPx(this, 12);
                int padV = ViewUtil.dpToPx(this, 9);
                mOrderPay.setPadding(padH, padV, padH, padV);
            } else {
                mTotalPrice.setVisibility(View.VISIBLE);
                mSave.setVisibility(View.VISIBLE);

                SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.shopping_cart_total_pay));
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mocha_text_dark_grey)),
                        0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                double pricTotal = PriceMath.add(mOrderInfo.orderPrice, mOrderInfo.orderShipping);
                pricTotal = PriceMath.sub(pricTotal, mOrderInfo.discountPrice);
                DecimalFormat df = new DecimalFormat("0.##");
                builder.append("￥").append(df.format(pricTotal));
                mTotalPrice.setText(builder);

                double save = mOrderInfo.savePrice;
                // Here the saving shown is savePrice + discountPrice. For example, 20 + 15 shows
                // 35. The confirmation screen shows savePrice alone.
                save = PriceMath.add(save, mOrderInfo.discountPrice);
                if (PriceRules.isInvalidPrice(save)) {
                    mSave.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTotalPrice.getLayoutParams();
                    lp.bottomMargin = ViewUtil.dpToPx(this, 22);
                    mTotalPrice.setLayoutParams(lp);

                    lp = (RelativeLayout.LayoutParams) mBottomBarDivider.getLayoutParams();
                    lp.bottomMargin = ViewUtil.dpToPx(this, 22);
                    mBottomBarDivider.setLayoutParams(lp);
                } else {
                    mSave.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTotalPrice.getLayoutParams();
                    lp.bottomMargin = ViewUtil.dpToPx(this, 30);
                    mTotalPrice.setLayoutParams(lp);

                    mSave.setText(String.format(getString(R.string.shopping_cart_save), df.format(save)));

                    lp = (RelativeLayout.LayoutParams) mBottomBarDivider.getLayoutParams();
                    lp.bottomMargin = ViewUtil.dpToPx(this, 14);
                    mBottomBarDivider.setLayoutParams(lp);
                }

                // Only status 0 keeps pay and cancel visible. Every other status hides the pay
                // button and cancel.
                switch (mOrderInfo.orderStatus){
                    case 0:
                        mOrderPay.setVisibility(View.VISIBLE);
                        setCancelShow(true);
                        mOrderPay.setText(R.string.order_detail_pay);
                        int padH = ViewUtil.dpToPx(this, 27);
                        int padV = ViewUtil.dpToPx(this, 9);
                        mOrderPay.setPadding(padH, padV, padH, padV);
                        break;
                    default:
                        mOrderPay.setVisibility(View.GONE);
                        setCancelShow(false);
                }
            }

            // For group status 5 the total is hidden and the share text is shown, and tapping it
            // shares the group. The overlay tip appears only when
            // mAuthManager.markGroupBuyShared() returns true.
            if(groupStatus == 5){
                mTotalPrice.setVisibility(View.INVISIBLE);
                mShareText.setVisibility(View.VISIBLE);
                mShareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        shareGroupBuy(mOrderInfo.groupInfo.id);
                    }
                });

                if (mAuthManager.markGroupBuyShared()){
                    showShareGroupBuyTips();
                }
            } else {
                mTotalPrice.setVisibility(View.VISIBLE);
                mShareText.setVisibility(View.GONE);
            }

            // Runs last, so group status 0 always ends with cancel hidden, whatever was set above.
            if (groupBuyInfo != null && groupBuyInfo.groupBuyStatus == 0){
                setCancelShow(false);
            }
        }
    }

    /**
     * Created on the first group share and kept for later ones. onClickShare makes its own
     * instance instead.
     */
    private ShareManager mShareManager;
    private void shareGroupBuy(int groupId) {
        if (mShareManager == null) {
            mShareManager = new ShareManager(this);
        }
        mShareManager.shareGroupBuy(groupId);
    }

    /**
     * Shows or hides the divider, pay, cancel, total and saving together. setData calls it before
     * setting any single view, so its own choices win. setCancelShow can still keep cancel hidden
     * for exchange orders.
     */
    private void setBottomBarVisibility(boolean isShow) {
        if(isShow) {
            mBottomBarDivider.setVisibility(View.VISIBLE);
            mOrderPay.setVisibility(View.VISIBLE);
            setCancelShow(true);
            mTotalPrice.setVisibility(View.VISIBLE);
            mSave.setVisibility(View.VISIBLE);
        } else {
            mBottomBarDivider.setVisibility(View.GONE);
            mOrderPay.setVisibility(View.GONE);
            setCancelShow(false);
            mTotalPrice.setVisibility(View.GONE);
            mSave.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // This activity is the callback, so the response runs onTaskSuccess and then onTaskFinish.
        ApiManager.getInstance(this).loadOrderDetailData(mOrderId, this);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);

        // Replaces the model, which also runs the box-card check, then rebuilds all rows and the
        // bottom bar. The data is cast to OrderInfoModel.
        setCurrentOrderInfoModel((OrderInfoModel)data);
        setData();
    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
    }

    @Override
    public void onTaskFinish() {
        // Runs after both success and failure, so the refresh indicator and the loading layer are
        // always cleared.
        super.onTaskFinish();

        mListView.stopRefresh();
        hideLoadingLayout();
    }

    /**
     * Sets RESULT_OK with "order_changed" but does not finish, so callers that started this screen
     * for a result see the change whenever it closes.
     */
    private void setOrderChanged(){
        Intent intent = new Intent();
        intent.putExtra("order_changed", true);
        setResult(RESULT_OK, intent);
    }

    /**
     * Stops both countdowns. A confirmation screen switches to detail mode, takes the model's id,
     * reloads it and turns on refresh. A detail screen just triggers a pull refresh. setData
     * restarts whichever timers the new data needs.
     */
    private void gotoOrderDetail(){
        if (mOrderInfo != null) {
            if(mTimer != null){
                mTimer.cancel();
            }
            if(mGroupBuyTimer != null){
                mGroupBuyTimer.cancel();
            }

            if (mIsOrderConfirm){
                mIsOrderConfirm = false;
                mTitleBar.setTitle(R.string.order_detail);
                mListView.setIsCanRefresh(true);
                mOrderId = mOrderInfo.id;
                mDataID = String.valueOf(mOrderId);
                showLoadingLayout();
                loadData();
            } else {
                mListView.startRefresh(true);
            }
        }
    }

    /**
     * 支付完成后广播支付事件并通知服务端，根据返回结果刷新订单或跳转结果页
     */
    private void onPayNotify() {
        // The "action_order_pay" broadcast goes out before the server call, so it is sent whatever
        // payNotify returns.
        if (mOrderInfo != null) {
            Intent intent = new Intent();
            intent.setAction("action_order_pay");
            sendBroadcast(intent);
            showLoadingLayout();
            ApiManager.getInstance(mContext).payNotify(mOrderInfo.id, new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object data) {
                    PayNotifyResult result = (PayNotifyResult) data;

                    if (result != null) {
                        // The next loadData uses the order id the server returned.
                        mOrderId = result.orderID;
                        // An empty detailURL reloads the order in place. Otherwise, if the order
                        // has a mochaBoxCard, the skin test opens for a result and the order
                        // reloads on return; if not, the URL opens in the browser and this screen
                        // finishes.
                        if (TextUtils.isEmpty(result.detailURL)) {
                            loadData();
                        } else {
                            if (mOrderInfo.mochaBoxCard != null) { // 购买VIP卡之后进入测试入口
                                SkinTestMainActivity.Companion.start(OrderDetailActivity.this, REQUEST_CODE_SKIN);
                            } else {
                                BrowserActivity.openUrl(result.detailURL, true, OrderDetailActivity.this, getString(R.string.pay_success), true);
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onTaskFailed(GsonModel gsonModel) {
                }

                @Override
                public void onTaskFinish() {
                    hideLoadingLayout();
                }
            });
        }
    }

    /**
     * Checks three gates before any request: an editable but unconfirmed address, a required ID
     * check, and a pay type of -1. Each gate returns without calling the server. Only the address
     * gate shows a message, and it also scrolls back to the top row.
     */
    private void payOrder() {
        if (mOrderInfo.isCanEditAddress() && !mOrderInfo.confirmedAddress) { // 收货地址不确认不能支付
            ToastUtils.show(this, R.string.order_detail_confirm_address);
            mListView.smoothScrollToPosition(0);
            return;
        }

        // Shows the ID dialog and stops this attempt. After a successful check the dialog calls
        // onPayClick, which reruns every gate.
        if (needAuthIDCardDialog()) {
            return;
        }

        final int payType = getPayType();
        if (payType == -1) {
            return;
        }
        TCAgent.onEvent(this, "支付按钮点击次数");
        if (!mIsPayRequesting) {
            mIsPayRequesting = true;
            LogUtils2.debug("Double Pay", "Click pay");
            showLoadingLayout();
            final List<Coupon> bills;
            final List<Coupon> coupons;

            // At most one bill is sent, wrapped in a one-item list. Coupons are sent as the
            // adapter's selected list, which may be null.
            OrderDetailItemModel discountItem = mAdapter.getDiscountInfoItem();
            if (discountItem != null && discountItem.selectedBill != null) {
                bills = new ArrayList<>();
                bills.add(discountItem.selectedBill);
                TCAgent.onEvent(this, "茶妖币折扣次数");
            } else {
                bills = null;
            }
            if (discountItem != null) {
                coupons = discountItem.selectedCouponList;
                TCAgent.onEvent(this, "优惠券使用次数");
            } else {
                coupons = null;
            }

            boolean useWallet;
            // When the price is locked, the wallet and box-card flags are forced to false whatever
            // the adapter toggles say. syncOrderPrice does not make this check.
            if (!mOrderInfo.priceLocked && mAdapter != null) {
                useWallet = mAdapter.isUseWallet();
            } else {
                useWallet = false;
            }

            boolean useBoxCard; // 使用VIP卡
            if (!mOrderInfo.priceLocked && mAdapter != null) {
                useBoxCard = mAdapter.isUseBoxCard();
            } else {
                useBoxCard = false;
            }
            ApiManager.getInstance(this).pay(mOrderInfo.id, payType, bills, coupons, useWallet, useBoxCard, new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object data) {
                    if(data != null && data instanceof PayParamsModel) {
                        PayParamsModel paramsModel = (PayParamsModel) data;

                        // A payType of 0 from the server means no outside payment, so the order
                        // goes straight to onPayNotify. Any other value is handed to MCPay.
                        switch (paramsModel.getPayType()) {
                            case 0:
                                onPayNotify();
                                break;

                            default:
                                invokePay(paramsModel);
                        }
                    }

                }

                @Override
                public void onTaskFailed(GsonModel gsonModel) {
                }

                @Override
                public void onTaskFinish() {
                    // Cleared on both success and failure, so the button works again once the call
                    // ends.
                    mIsPayRequesting = false;
                    hideLoadingLayout();
                }
            });
        }
    }

    /**
     * Asks the user to confirm. On success it marks the order changed and closes the screen. On
     * failure it only removes the loading layer.
     */
    private void deleteOrder() {
        if(mOrderInfo != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.delete_order_alert)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            showLoadingLayout();
                            ApiManager.getInstance(OrderDetailActivity.this).deleteOrder(mOrderInfo.id,
                                    new ApiManager.ResultCallBack() {
                                        @Override
                                        public void onTaskSuccess(Object data) {
                                            setOrderChanged();
                                            finish();
                                        }

                                        @Override
                                        public void onTaskFailed(GsonModel gsonModel) {

                                        }

                                        @Override
                                        public void onTaskFinish() {
                                            hideLoadingLayout();
                                        }
                                    });
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
        }
    }

    /**
     * Uses the orderId passed in, not mOrderInfo.id. On success it marks the order changed and
     * refreshes the list so the new status appears.
     */
    public void confirmReceiving(final int orderId) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage(R.string.confirm_receiving)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);

                        showLoadingLayout();
                        ApiManager.getInstance(OrderDetailActivity.this).confirmReceiving(orderId, new ApiManager.ResultCallBack() {
                            @Override
                            public void onTaskSuccess(Object data) {
                                setOrderChanged();
                                mListView.startRefresh(true);
                            }

                            @Override
                            public void onTaskFailed(GsonModel gsonModel) {

                            }

                            @Override
                            public void onTaskFinish() {
                                hideLoadingLayout();
                            }
                        });
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    public void jumpService() {
        // Opens after-sale service for this order number. It reads mOrderInfo directly, so it
        // needs a loaded model.
        NavigationHelper.openPostSaleService(this, "售后客服", mOrderInfo.orderNO);
    }

    @Override
    public void onClickSelectBill(final List<Coupon> bills) {
        TCAgent.onEvent(this,"使用茶妖币折扣点击次数");
        // The sheet is built once from the bills passed in on the first call. Later calls reopen
        // that same sheet, so a different list passed later is not used.
        if (mSelectBillItemSheet == null) {
            RecyclerBillAdapter adapter = new RecyclerBillAdapter(bills);
            mSelectBillItemSheet = new SelectItemSheet(this, adapter);
            mSelectBillItemSheet.setTitle(getString(R.string.order_detail_use_bill));
            mSelectBillItemSheet.setOnItemSelectListener(new SelectItemSheet.OnItemSelectListener() {
                @Override
                public void onItemSelected(View v, int position) {
                    // Position 0 is the no-bill entry, and position p maps to bills.get(p - 1). An
                    // invalid bill is ignored, and the sheet stays open.
                    if(position <= 0 || bills.get(position-1).valid) {
                        RecyclerBillAdapter adapter = (RecyclerBillAdapter) mSelectBillItemSheet.getAdapter();
                        adapter.setCheckedItem(position);
                        // For example, position 2 selects bills.get(1), while position 0 clears
                        // the bill to null.
                        Coupon bill = position > 0 ? bills.get(position - 1) : null;
                        mAdapter.getDiscountInfoItem().selectedBill = bill;
                        // Picking a bill clears the coupon selection and resets the coupon sheet,
                        // if one exists, to item 0. Clearing the bill leaves the coupons as they
                        // are.
                        if (bill != null) {
                            mAdapter.getDiscountInfoItem().selectedCouponList = null; //选择了茶妖币，清除红包选项
                            if(mSelectCouponItemSheet != null) {
                                RecyclerCouponAdapter couponAdapter = (RecyclerCouponAdapter)mSelectCouponItemSheet.getAdapter();
                                couponAdapter.setCheckedItem(0);
                            }
                        }

                        mAdapter.notifyDataSetChanged();

                        mSelectBillItemSheet.dismiss();
                        // The sheet closes first, then the server reprices the order with the new
                        // selection.
                        syncOrderPrice();
                    }
                }
            });
        }
        mSelectBillItemSheet.show(mLayoutRoot);
    }

    @Override
    public void onClickSelectCoupon() {
        TCAgent.onEvent(this,"使用优惠券点击次数");

        List<Coupon> list = null;
        // Sends the current coupon selection to CouponsActivity. The new selection is read back in
        // onActivityResult case 320 from "extra_coupon_list".
        final OrderDetailItemModel itemModel = mAdapter == null ? null : mAdapter.getDiscountInfoItem();
        if(itemModel != null) {
            list = itemModel.selectedCouponList;
        }
        CouponsActivity.startActivityForResult(this, mOrderInfo.id, list);
    }

    @Override
    public void onClickUseWallet() {
        // Flips the adapter's wallet flag, redraws the rows, then asks the server for the new
        // price.
        mAdapter.setUseWallet(!mAdapter.isUseWallet());
        mAdapter.notifyDataSetChanged();

        syncOrderPrice();
    }

    @Override
    public void onClickUseBoxCard() {
        // Same flip-and-reprice pattern for the box-card flag.
        mAdapter.setUseBoxCard(!mAdapter.isUseBoxCard());
        mAdapter.notifyDataSetChanged();

        syncOrderPrice();
    }

    @Override
    public void onClickShare() {
        TCAgent.onEvent(this, "订单详情_分享");
        // Logs a TCAgent event and shares the order gift with a new ShareManager on each tap.
        new ShareManager(this).shareOrderGift(mOrderInfo.id);
    }

    /**
     * Set by the adapter through onConfirmAddressChanged. setData copies a true value into each
     * newly loaded model.
     */
    private boolean mIsConfirmedAddress = false;

    @Override
    public void onConfirmAddressChanged(boolean mIsConfirmedAddress) {
        this.mIsConfirmedAddress = mIsConfirmedAddress;
    }

    /**
     * 支付方式判定
     */
    @SuppressWarnings("ConstantConditions")
    private int getPayType() {
        int payType;

        // syncOrderPrice sets this when the repriced total is zero, and a fully offset order then
        // pays with type 0.
        boolean isFullOffset = mAdapter.isFullOffset();

        if(isFullOffset){
            payType = 0;
        }else{
            // When the adapter returns -1, a positive payType from the order is used. For example,
            // adapter -1 and order 2 give 2. If both give nothing, -1 is returned and payOrder
            // stops without a message.
            payType = mAdapter.getPayType();
            if (payType == -1 && mOrderInfo != null && mOrderInfo.payType > 0) {
                payType = mOrderInfo.payType;
            }
        }

        return payType;
    }

    /**
     * Gathers the same bill, coupon, wallet and box-card selection as payOrder and sends it to
     * syncOrderPrice, but without payOrder's priceLocked check. The response updates the total
     * text, the model's wallet and the adapter's full-offset flag.
     */
    private void syncOrderPrice() {
        showLoadingLayout();
        List<Coupon> bills = null;
        OrderDetailItemModel discountItem = mAdapter.getDiscountInfoItem();
        if (discountItem != null && discountItem.selectedBill != null) {
            bills = new ArrayList<>();
            bills.add(discountItem.selectedBill);
        }

        List<Coupon> coupons = null; //优惠券 多选
        if (discountItem != null) {
            coupons = discountItem.selectedCouponList;
        }

        boolean useWallet;
        if (mAdapter != null) {
            useWallet = mAdapter.isUseWallet();
        } else {
            useWallet = false;
        }

        boolean useBoxCard;
        if (mAdapter != null) {
            useBoxCard = mAdapter.isUseBoxCard();
        } else {
            useBoxCard = false;
        }



        ApiManager.getInstance(OrderDetailActivity.this).syncOrderPrice(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                OrderPrice price = (OrderPrice)data;

                // This replaces the whole text, including the grey label set in setData, with
                // PriceFormatter's output for the new price.
                mTotalPrice.setText(PriceFormatter.format(OrderDetailActivity.this, price.orderPrice));
                mOrderInfo.setWallet(price.wallet);
                // 订单价格为0时视为全额抵扣
                mAdapter.setFullOffset(price.orderPrice == 0.00 ? true : false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, mOrderInfo.id, bills, coupons, useWallet, useBoxCard);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // MCPay gets every result before the RESULT_OK check, so it also sees cancelled or failed
        // payment returns.
        if (mMCPay != null) {
            mMCPay.handleActivityResult(requestCode, resultCode, data);
        }

        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The chosen coupon list comes back in "extra_coupon_list". It becomes the adapter's
            // selection and the order is repriced. Nothing happens if no discount row exists.
            case 320:
                if(mAdapter != null && mAdapter.getDiscountInfoItem() != null) {
                    List<Coupon> list = (List<Coupon>) data.getSerializableExtra("extra_coupon_list");
                    mAdapter.getDiscountInfoItem().selectedCouponList = list;
                    mAdapter.notifyDataSetChanged();

                    syncOrderPrice();
                }
                break;
            case REQUEST_CODE_EDIT_ADDRESS:
                // The edited address is sent to the server and then applied to the order.
                handleOKEditAddressResult(data);
                break;
            case REQUEST_CODE_SKIN:
                // Returning from the skin test reloads the order behind a loading layer.
                showLoadingLayout();
                loadData();
                break;
        }

    }

    /**
     * Sets isUserLinkExist right away and redraws the rows. The contact fields on the model change
     * only once the server accepts the update, and a failure shows a toast.
     */
    private void handleOKEditAddressResult(Intent data) {
        if (data != null) {
            final UserLinkModel address = (UserLinkModel) data.getSerializableExtra("extra_address");
            if (address != null && mOrderInfo != null) {
                if (!mOrderInfo.isUserLinkExist) {
                    mOrderInfo.setUserLinkExist(true);
                    mAdapter.notifyDataSetChanged();
                }
                ApiManager.getInstance(mContext).updateOrderAddress(new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object data) {
                        mOrderInfo.contactName = address.name;
                        mOrderInfo.contactPhone = address.phoneNo;
                        mOrderInfo.contactAddress = address.address;
                        mOrderInfo.contactIDCardNO = address.idCard;
                        mOrderInfo.addressID = address.id;
                        mOrderInfo.setIdCardValidByAddress(address.isIDCardValid);
                        mOrderInfo.setConfirmedAddress(true); // 更新一次收货地址，就认为用户确认了
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onTaskFailed(GsonModel gsonModel) {
                        ToastUtils.show(OrderDetailActivity.this, "更新订单地址失败");
                    }

                    @Override
                    public void onTaskFinish() {
                        hideLoadingLayout();
                    }
                }, mOrderInfo.id, address);
            }
        }
    }

    /**
     * Adds a full-screen semi-transparent layer to the root, with the image pinned bottom-centre.
     * A tap anywhere on the layer hides it and removes it from the root.
     */
    public  void showShareGroupBuyTips(){
        final RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.trans_50));
        ViewGroup.LayoutParams layoutParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayoutRoot.addView(relativeLayout,layoutParams);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.shared_bomb);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        relativeLayout.addView(imageView,params);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                relativeLayout.setVisibility(View.GONE);
                mLayoutRoot.removeView(relativeLayout);
            }
        });

    }

    private boolean needAuthIDCardDialog() {
        // The dialog appears only when a contact name exists and the order needs an ID check. It
        // is pre-filled with the current name and ID number.
        if (!TextUtils.isEmpty(mOrderInfo.contactName) && mOrderInfo.needAuthIDCard()) {
            AuthDialogFragment fragment = new AuthDialogFragment();
            fragment.setName(mOrderInfo.contactName);
            fragment.setIDCard(mOrderInfo.contactIDCardNO);
            fragment.setOnClickCommitListener(new AuthDialogFragment.OnClickCommitListener() {
                @Override
                public void onClickCommit(AuthDialogFragment dialog, String name, String idCard) {
                    dialog.dismiss();

                    showLoadingLayout();
                    // Sends addressID, the entered name and ID, and the order id. On success the
                    // model takes the verified name and number, is marked valid, and payment is
                    // retried through onPayClick.
                    ApiManager.getInstance(mContext).authIDCard(new ApiManager.ResultCallBack() {
                        @Override
                        public void onTaskSuccess(Object data) {
                            AuthIDCardResult result = (AuthIDCardResult) data;
                            mOrderInfo.setIdCardValidByAddress(true);
                            mOrderInfo.contactName = result.name;
                            mOrderInfo.contactIDCardNO = result.idNum;
                            mAdapter.notifyDataSetChanged();

                            onPayClick();
                        }

                        @Override
                        public void onTaskFailed(GsonModel gsonModel) {

                        }

                        @Override
                        public void onTaskFinish() {
                            hideLoadingLayout();
                        }
                    }, mOrderInfo.addressID, name, idCard, mOrderInfo.id);
                }
            });
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A DialogFragment is shown through VdsAgent.showDialogFragment, and any other
            // fragment through its own show. Either way this method returns true, so payOrder
            // stops.
            if (!(fragment instanceof DialogFragment)) {
                fragment.show(fragmentManager, "AuthIDCard");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) fragment, fragmentManager, "AuthIDCard");
            }
            return true;
        }
        return false;
    }

    /**
     * Every model change goes through here, so each non-null model runs the box-card check once.
     */
    private void setCurrentOrderInfoModel(OrderInfoModel orderInfo) {
        mOrderInfo = orderInfo;
        if (mOrderInfo != null) {
            delayCheckUseBoxCard();
        }
    }

    /**
     * Runs at once, with no delay. It shows a toast only when the "showMochaBoxVip" preference is
     * true, the order supports the box card, and the card has 0 uses left.
     */
    private void delayCheckUseBoxCard() {
        boolean checked = PreferenceUtils.getBoolean(this, "showMochaBoxVip", false);
        if (checked && mOrderInfo.isSupportUseBoxCard()) {
            if (mOrderInfo.mochaBoxCard != null && mOrderInfo.mochaBoxCard.leftTimes == 0) {
                ToastUtils.show(mContext, this.getString(R.string.order_detail_no_vip_times));
            }
        }
    }

    /**
     * Exchange orders never show cancel, whatever value is passed. The method reads mOrderInfo, so
     * callers must have a model set.
     */
    private void setCancelShow(boolean b) {
        if (mOrderInfo.isExchange()) {
            b = false;
        }
        mOrderCancel.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
