/*
 * Renders an order's detail screen as a ListView whose rows are picked by the type field of each
 * OrderDetailItemModel, from receiver address, order number and shipping track through products,
 * package totals, pay method and discounts to group-buy progress. getView maps each type to a
 * layout and a holder kept in the row's tag, so recycled rows are rebound rather than inflated
 * again. While binding, the adapter keeps references to a few live rows (the pay-type row, one
 * countdown text, the group-buy clock fields and the discount row's index) so the screen can later
 * read the chosen pay type or push timer text without a rebind. Taps go back out through
 * OperationListener, or straight to OrderDetailActivity when that is the Context. setData,
 * followed by a list refresh, must come before rows that read the shared OrderInfoModel are drawn.
 */
package com.garrofen.mocha.module.shopping.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.model.shopping.order.OrderDetailItemModel;
import com.garrofen.mocha.model.shopping.order.OrderInfoModel;
import com.garrofen.mocha.model.shopping.order.OrderStatusModel;
import com.garrofen.mocha.model.shopping.order.PackageModel;
import com.garrofen.mocha.model.shopping.order.ShippingFlowModel;
import com.garrofen.mocha.model.shopping.order.groupbuy.GroupBuyInfo;
import com.garrofen.mocha.model.shopping.order.groupbuy.GroupBuyUserInfo;
import com.garrofen.mocha.module.settings.AddressDetailActivity;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.module.settings.ChooseAddressActivity;
import com.garrofen.mocha.module.shopping.GroupBuyStepView;
import com.garrofen.mocha.module.shopping.PriceRules;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.UserHeadView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description : 订单详情Listview Adapter
 */

public class OrderDetailAdapter extends BaseAdapter {
    /**
     * Row type codes read from OrderDetailItemModel.type. getViewTypeCount returns 14 to cover
     * codes 0 through 13, so a new row type must fit that range or the count must grow with it.
     */
    public static final int TYPE_HEADER_NOT_PAY = 0;
    public static final int TYPE_ORDER_NO = 1;
    public static final int TYPE_TRACK = 2;
    public static final int TYPE_PRODUCT_T = 3;
    public static final int TYPE_PRODUCT = 4;
    public static final int TYPE_SHIPPING_INFO = 5;
    public static final int TYPE_TOTAL_PRICE = 6;
    public static final int TYPE_PAY_TYPE_SELECT = 7;
    public static final int TYPE_PACKAGE_OPERATION = 8;
    public static final int TYPE_PAY_HINT = 9;
    public static final int TYPE_DISCOUNT_INFO = 10;        //优惠信息
    public static final int TYPE_SELECTED_DISCOUNT = 11;    //已选优惠信息
    public static final int TYPE_GROUP_BUY = 12;            //拼团
    public static final int TYPE_GROUP_BUY_BOTTOM = 13;     //拼团底部
    /**
     * The success, failed and in-progress codes are only compared with GroupBuyInfo.groupBuyStatus
     * in the group-buy bottom row, never returned as row types, so their reuse of 10 and 5 does
     * not clash with the discount-info and shipping-info rows in getView.
     */
    public static final int TYPE_GROUP_BUY_SUCCESS = 10;    //拼团成功
    public static final int TYPE_GROUP_BUY_FAILD = 15;      //拼团失败
    public static final int TYPE_GROUP_BUY_ING = 5;         //拼团中
    public static final int TYPE_NOT_GROUP_BUY = -1;        //非拼团订单

    /**
     * One entry per list position. getView indexes it directly, so its size must not change
     * without the list being told.
     */
    private List<OrderDetailItemModel> mData;
    private Context mContext;
    private MyImageLoader mImageLoader;
    /**
     * Last view bound as the pay-type row. getPayType reads the PayTypeViewHolder from its tag, so
     * it stays null until that row has been drawn once.
     */
    private View mPayView;
    /**
     * Flags set by the screen and read while binding: useWallet and useBoxCard drive the discount
     * row's checkboxes, fullOffset clears and locks the pay radios. A change shows only after the
     * affected rows are bound again.
     */
    private boolean useWallet = false;
    private boolean fullOffset = false;
    private boolean useBoxCard = false;
    /**
     * Set when the discount row is drawn and reset by setData, so getDiscountInfoItem returns null
     * until that row has been bound for the current data.
     */
    private int mPositionDiscountInfo = -1;//数据源中 优惠信息 的索引
    /**
     * Text view that setCountDownText writes into. The pay-hint row, or a track row flagged
     * isTrackShowCountDown, claims it when bound, and whichever was bound last wins.
     */
    private TextView mCountTextView;
    /**
     * Order-wide model for rows that need fields outside their own item, such as orderType in the
     * package operation row and isUserLinkExist in the address row; those rows dereference it
     * without a null check.
     */
    private OrderInfoModel mOrderInfoModel;

    private OperationListener mOperationListener;

    private int mGroupBuyStatus;
    /**
     * Clock fields of the most recently bound group-buy bottom row, kept so setGroupBuyText can
     * update the countdown without a rebind.
     */
    private TextView mHours;
    private TextView mMinute;
    private TextView mSecond;

    /**
     * Replaces the rows and the shared order model and forgets the discount row index. It does not
     * refresh the list, so the caller follows it with notifyDataSetChanged. The group-buy status
     * changes only when the new order carries groupInfo; otherwise the previous value stays.
     */
    public void setData(List<OrderDetailItemModel> data, OrderInfoModel orderInfoModel) {
        mData = data;
        mPositionDiscountInfo = -1;
        mOrderInfoModel = orderInfoModel;
        if (orderInfoModel != null && orderInfoModel.groupInfo != null) {
            mGroupBuyStatus =  orderInfoModel.groupInfo.groupBuyStatus;
        }
    }

    /**
     * The Context inflates every row and supplies resources; address and package actions only act
     * when it is an OrderDetailActivity.
     */
    public OrderDetailAdapter(Context context) {
        mContext = context;
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    /**
     * Maps the checked radio of the pay-type row to a pay code: alipay 1, wechat 2, cmbRBtn 4.
     * When none is checked, as after fullOffset clears them, it returns 0; -1 means the pay row
     * has not been bound yet.
     */
    public int getPayType() {
        if (mPayView == null) {
            return -1;
        }
        PayTypeViewHolder payTypeViewHolder = (PayTypeViewHolder) mPayView.getTag();
        if (payTypeViewHolder.alipay.isChecked()) {
            return 1;
        } else if (payTypeViewHolder.wechat.isChecked()) {
            return 2;
        } else if (payTypeViewHolder.cmbRBtn.isChecked()) {
            return 4;
        } else {
            return 0;
        }
    }

    public OperationListener getOperationListener() {
        return mOperationListener;
    }

    public void setOperationListener(OperationListener listener) {
        mOperationListener = listener;
    }

    @Override
    public int getCount() {
        // With no list set the adapter reports zero rows, so getView is never reached before
        // setData.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Fourteen types match row codes 0 to 13. ListView sizes its recycle bins from this
        // number, so getItemViewType must always return a value below it.
        return 14;
    }

    @Override
    public int getItemViewType(int position) {
        return mData != null ? mData.get(position).type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every case follows one pattern: inflate and create the holder only when convertView is
        // null, else take the holder from the tag. ListView only hands back a view that came from
        // the same item type, so each cast matches. A recycled view keeps its old visibility,
        // padding, text and listeners, so each branch sets every such property in both directions.
        switch (getItemViewType(position)) {
            case TYPE_HEADER_NOT_PAY:
                NotPayViewHolder headerHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_receiver_info, parent, false);
                    headerHolder = new NotPayViewHolder(convertView);
                    convertView.setTag(headerHolder);
                } else {
                    headerHolder = (NotPayViewHolder) convertView.getTag();
                }
                headerHolder.bind(mData.get(position));
                break;
            case TYPE_ORDER_NO:
                OrderNoViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_listview_item_order_no, parent, false);
                    holder = new OrderNoViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (OrderNoViewHolder) convertView.getTag();
                }
                // OrderNoViewHolder.bind reads orderType from orderInfo, so an order-number row
                // must carry a non-null orderInfo.
                holder.bind(mData.get(position).orderInfo);
                break;
            case TYPE_TRACK:
                TrackViewHolder trackViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_listview_item_track, parent, false);
                    trackViewHolder = new TrackViewHolder(convertView);
                    convertView.setTag(trackViewHolder);
                } else {
                    trackViewHolder = (TrackViewHolder) convertView.getTag();
                }
                OrderDetailItemModel shippingTrack = mData.get(position);

                // Only one track row may drive the countdown. A recycled row that still holds
                // mCountTextView gives it up here and clears its text, otherwise setCountDownText
                // would keep writing into a row now showing another track step.
                if (shippingTrack.isTrackShowCountDown) {
                    mCountTextView = trackViewHolder.countDown;
                } else {
                    if (mCountTextView == trackViewHolder.countDown) {
                        mCountTextView = null;
                    }
                    trackViewHolder.countDown.setText(null);
                }
                ShippingFlowModel shippingInfo = shippingTrack.shippingInfo;
                if (shippingInfo != null) {
                    // handleShippingNo turns a number wrapped in '#' marks into a tappable span;
                    // TrackViewHolder installs LinkMovementMethod on desc so that span receives
                    // taps.
                    trackViewHolder.desc.setText(handleShippingNo(shippingInfo.content));
                    trackViewHolder.time.setText(shippingInfo.createTime);
                }
                // The step flagged isTrackFirst uses the mocha color and the order_detail_time_now
                // icon; every other step is light grey with the plain icon.
                if (shippingTrack.isTrackFirst) {
                    trackViewHolder.desc.setTextColor(mContext.getResources().getColor(R.color.mocha));
                    trackViewHolder.icon.setImageResource(R.drawable.order_detail_time_now);
                } else {
                    trackViewHolder.desc.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));
                    trackViewHolder.icon.setImageResource(R.drawable.order_detail_time);
                }
                // The last step gets 14dp of bottom padding, the others 4dp. Left, top and right
                // padding are read back from the view so only the bottom changes.
                if (shippingTrack.isTrackLast) {
                    trackViewHolder.time.setPadding(trackViewHolder.time.getPaddingLeft(), trackViewHolder.time.getPaddingTop(),
                            trackViewHolder.time.getPaddingRight(), ViewUtil.dpToPx(mContext, 14.0F));
                } else {
                    trackViewHolder.time.setPadding(trackViewHolder.time.getPaddingLeft(), trackViewHolder.time.getPaddingTop(),
                            trackViewHolder.time.getPaddingRight(), ViewUtil.dpToPx(mContext, 4.0F));
                }
                break;
            case TYPE_PRODUCT_T:
                ProductTitleViewHolder productTitleViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_listview_item_product_title, parent, false);
                    productTitleViewHolder = new ProductTitleViewHolder(convertView);
                    convertView.setTag(productTitleViewHolder);
                } else {
                    productTitleViewHolder = (ProductTitleViewHolder) convertView.getTag();
                }
                // Position 0 hides the top spacer so the list does not open with a gap; the
                // shipping-info and total-price rows apply the same rule.
                if (position == 0) {
                    productTitleViewHolder.topMargin.setVisibility(View.GONE);
                } else {
                    productTitleViewHolder.topMargin.setVisibility(View.VISIBLE);
                }

                OrderDetailItemModel productTitleModel = mData.get(position);
                // Status text is hidden per item through hidePackageStatus; when packageModel is
                // null, title and status keep whatever the recycled view showed.
                if (productTitleModel.hidePackageStatus) {
                    productTitleViewHolder.status.setVisibility(View.GONE);
                } else {
                    productTitleViewHolder.status.setVisibility(View.VISIBLE);
                }
                PackageModel productTitle = productTitleModel.packageModel;
                if (productTitle != null) {
                    productTitleViewHolder.title.setText(productTitle.packageName);
                    productTitleViewHolder.status.setText(productTitle.packageStatusDes);
                }
                break;
            case TYPE_PRODUCT:
                ProductViewHolder productViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_listview_item_product, parent, false);
                    productViewHolder = new ProductViewHolder(convertView);
                    convertView.setTag(productViewHolder);
                } else {
                    productViewHolder = (ProductViewHolder) convertView.getTag();
                }
                OrderDetailItemModel productModel = mData.get(position);
                if (productModel.hideDivider) {
                    productViewHolder.divider.setVisibility(View.GONE);
                } else {
                    productViewHolder.divider.setVisibility(View.VISIBLE);
                }
                BoughtItemModel product = productModel.product;
                // This row type requires a non-null product; its fields are read without a check.
                mImageLoader.loadIfChanged(productViewHolder.pic, product.dataPicURL);
                productViewHolder.desc.setText(product.dataName);
                // Pattern 0.## drops trailing zeros and keeps at most two decimals: 12.00 prints
                // as 12, 12.50 as 12.5 and 3.456 as 3.46, which then fills the yuan_s format
                // string.
                productViewHolder.price.setText(String.format(mContext.getString(R.string.yuan_s), new DecimalFormat("0.##").format(product.dataPrice)));
                productViewHolder.num.setText(String.format(mContext.getString(R.string.count), product.dataNum));
                productViewHolder.prop.setText(product.dataPropName);
                break;
            case TYPE_SHIPPING_INFO:
                ShippingInfoViewHolder shippingInfoViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_listview_item_shipping_info, parent, false);
                    shippingInfoViewHolder = new ShippingInfoViewHolder(convertView);
                    convertView.setTag(shippingInfoViewHolder);
                } else {
                    shippingInfoViewHolder = (ShippingInfoViewHolder) convertView.getTag();
                }
                if (position == 0) {
                    shippingInfoViewHolder.topMargin.setVisibility(View.GONE);
                } else {
                    shippingInfoViewHolder.topMargin.setVisibility(View.VISIBLE);
                }

                // Each line is a grey label followed by a value. The span covers 0 to the label's
                // length with EXCLUSIVE_EXCLUSIVE flags, so text appended afterwards falls outside
                // it and keeps the default color.
                ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mocha_text_grey));
                SpannableStringBuilder status = new SpannableStringBuilder(mContext.getString(R.string.order_detail_shipping_status));
                status.setSpan(fcs, 0, status.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                status.append("运输中");
                shippingInfoViewHolder.status.setText(status);

                SpannableStringBuilder shippingFrom = new SpannableStringBuilder(mContext.getString(R.string.order_detail_shipping_from));
                shippingFrom.setSpan(fcs, 0, shippingFrom.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                shippingFrom.append("韵达快递");
                shippingInfoViewHolder.info.setText(shippingFrom);

                SpannableStringBuilder shippingNumber = new SpannableStringBuilder(mContext.getString(R.string.order_detail_shipping_number));
                shippingNumber.setSpan(fcs, 0, shippingNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                shippingNumber.append("1342423");
                shippingInfoViewHolder.number.setText(shippingNumber);
                break;
            case TYPE_TOTAL_PRICE:
                TotalPriceViewHolder totalPriceViewHolder;
                if (convertView == null) {
                    // The package total reuses the shopping cart footer layout and its ids.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_listview_footer, parent, false);
                    totalPriceViewHolder = new TotalPriceViewHolder(convertView);
                    convertView.setTag(totalPriceViewHolder);
                } else {
                    totalPriceViewHolder = (TotalPriceViewHolder) convertView.getTag();
                }
                if (position == 0) {
                    totalPriceViewHolder.topMargin.setVisibility(View.GONE);
                } else {
                    totalPriceViewHolder.topMargin.setVisibility(View.VISIBLE);
                }
                PackageModel totalPrice = mData.get(position).packageModel;
                if (totalPrice != null) {
                    totalPriceViewHolder.totalPrice.setText(String.format(mContext.getString(R.string.yuan_s), new DecimalFormat("0.##").format(totalPrice.packagePrice)));

                    // With no valid saving, per PriceRules, the save line is hidden and the total
                    // moves to a 12dp top margin; otherwise the total sits 5dp down under the
                    // visible save line. Both branches set the margin because it survives
                    // recycling.
                    if (PriceRules.isInvalidPrice(totalPrice.savePrice)) {
                        totalPriceViewHolder.save.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) totalPriceViewHolder.totalPrice.getLayoutParams();
                        lp.topMargin = ViewUtil.dpToPx(mContext, 12.0F);
                        totalPriceViewHolder.totalPrice.setLayoutParams(lp);
                    } else {
                        totalPriceViewHolder.save.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) totalPriceViewHolder.totalPrice.getLayoutParams();
                        lp.topMargin = ViewUtil.dpToPx(mContext, 5.0F);
                        totalPriceViewHolder.totalPrice.setLayoutParams(lp);
                        totalPriceViewHolder.save.setText(String.format(mContext.getString(R.string.save), new DecimalFormat("0.##").format(totalPrice.savePrice)));
                    }

                    // A shipping fee that PriceRules treats as invalid shows as free_shipping2;
                    // any other fee uses the same 0.## format as the price.
                    if (PriceRules.isInvalidPrice(totalPrice.packageShipping)) {
                        totalPriceViewHolder.shippingFee.setText(R.string.free_shipping2);
                    } else {
                        totalPriceViewHolder.shippingFee.setText(String.format(mContext.getString(R.string.yuan_s), new DecimalFormat("0.##").format(totalPrice.packageShipping)));
                    }
                }
                break;
            case TYPE_PAY_TYPE_SELECT:
                PayTypeViewHolder payTypeViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.pay_type_layout, parent, false);
                    payTypeViewHolder = new PayTypeViewHolder(convertView);
                    convertView.setTag(payTypeViewHolder);
                } else {
                    payTypeViewHolder = (PayTypeViewHolder) convertView.getTag();
                }
                // Kept so getPayType can read the radios later without the screen holding view
                // references of its own.
                mPayView = convertView;
                payTypeViewHolder.bindPayType(mData.get(position).orderInfo);
                break;
            case TYPE_PACKAGE_OPERATION:
                OperationViewHolder operationViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_item_package_operation, parent, false);
                    operationViewHolder = new OperationViewHolder(convertView);
                    convertView.setTag(operationViewHolder);
                } else {
                    operationViewHolder = (OperationViewHolder) convertView.getTag();
                }
                PackageModel packageModel = mData.get(position).packageModel;
                if (packageModel != null) {
                    // The holder keeps the package it now shows, so its click handlers act on this
                    // package rather than the one the view was first created for.
                    operationViewHolder.packageModel = packageModel;
                    // Status 3 offers confirm-receipt and 4 offers after-sales service; any other
                    // status hides the button, and 3 or 4 shows it again on a recycled view.
                    if (packageModel.packageStatus == 3) {
                        operationViewHolder.operation.setVisibility(View.VISIBLE);
                        operationViewHolder.operation.setText(R.string.order_detail_confirm_receive);
                    } else if (packageModel.packageStatus == 4){
                        operationViewHolder.operation.setVisibility(View.VISIBLE);
                        operationViewHolder.operation.setText(R.string.after_service);
                    } else {
                        operationViewHolder.operation.setVisibility(View.GONE);
                    }

                    // Order type 15 with a package in status 4 turns the link into a comment
                    // entry. onCheckShippingInfo applies the same test, so label and action must
                    // be changed together.
                    if (mOrderInfoModel.orderType == 15 && packageModel.packageStatus == 4) {
                        operationViewHolder.shippingTxt.setText(R.string.order_detail_to_comment);
                    } else {
                        operationViewHolder.shippingTxt.setText(R.string.see_shipping_info);
                    }
                }
                break;
            case TYPE_PAY_HINT:
                PayHintViewHolder payHintViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_confirm_pay_hint, parent, false);
                    payHintViewHolder = new PayHintViewHolder(convertView);
                    convertView.setTag(payHintViewHolder);
                } else {
                    payHintViewHolder = (PayHintViewHolder) convertView.getTag();
                }
                // The pay-hint text becomes the countdown target on every bind, taking it over
                // from any track row bound earlier.
                mCountTextView = payHintViewHolder.payHint;

                OrderInfoModel orderInfo = mData.get(position).orderInfo;
                if (orderInfo != null) {
                    OrderStatusModel orderStatusModel = orderInfo.orderStatusDetail;
                    if (orderStatusModel != null) {
                        payHintViewHolder.orderStatus.setText(orderStatusModel.des);
                    }
                }
                break;
            case TYPE_DISCOUNT_INFO:
                // Stored so getDiscountInfoItem can hand this row's model back to the screen.
                mPositionDiscountInfo = position;
                OrderDetailItemModel discountInfo = mData.get(position);
                OrderInfoModel orderInfoModel = discountInfo.orderInfo;
                DiscountInfoViewHolder infoViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_item_discount_info, parent, false);
                    // The order passed to the constructor is replaced by bind on every pass, so
                    // the holder's click handlers always use the order currently shown.
                    infoViewHolder = new DiscountInfoViewHolder(convertView, orderInfoModel);
                    convertView.setTag(infoViewHolder);
                } else {
                    infoViewHolder = (DiscountInfoViewHolder) convertView.getTag();
                }
                infoViewHolder.bind(discountInfo, orderInfoModel);
                break;
            case TYPE_SELECTED_DISCOUNT:
                OrderDetailItemModel selectedDiscount = mData.get(position);
                OrderInfoModel infoModel = selectedDiscount.orderInfo;
                SelectedDiscountViewHolder discountViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_item_selected_discount_root, parent, false);
                    discountViewHolder = new SelectedDiscountViewHolder(convertView);
                    convertView.setTag(discountViewHolder);
                } else {
                    discountViewHolder = (SelectedDiscountViewHolder) convertView.getTag();
                }

                // Child rows are rebuilt on every bind: removeAllViews first so a recycled
                // container does not pile up entries, then one inflated row per discount with the
                // bottom divider hidden on the last. For three discounts, three rows appear and
                // only the third lacks a divider. infoModel and its discountList must be non-null;
                // an empty list leaves the container empty.
                LayoutInflater inflater = LayoutInflater.from(mContext);
                discountViewHolder.llSelectedDiscount.removeAllViews();
                for (int count = 0; count < infoModel.discountList.size(); count++) {
                    View discountView = inflater.inflate(R.layout.order_detail_item_selected_discount, discountViewHolder.llSelectedDiscount, false);
                    TextView txtContent = (TextView) discountView.findViewById(R.id.selected_discount_txt_content);
                    View vDivider = discountView.findViewById(R.id.selected_discount_v_divider_bottom);
                    txtContent.setText(infoModel.discountList.get(count).content);
                    if (count == infoModel.discountList.size() - 1) {
                        vDivider.setVisibility(View.GONE);
                    }
                    discountViewHolder.llSelectedDiscount.addView(discountView);
                }
                break;
            case TYPE_GROUP_BUY: {
                GroupBuyViewHolder buyViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_details_groupbuy, parent, false);
                    buyViewHolder = new GroupBuyViewHolder(convertView);
                    convertView.setTag(buyViewHolder);
                } else {
                    buyViewHolder = (GroupBuyViewHolder) convertView.getTag();
                }
                OrderDetailItemModel selectedDiscountGroup = mData.get(position);
                if (selectedDiscountGroup != null) {
                    OrderInfoModel info = selectedDiscountGroup.orderInfo;
                    if (info != null) {
                        // groupInfo is read without a check, so it must be present whenever
                        // orderInfo is; the step view receives the raw groupBuyStatus code.
                        buyViewHolder.mGroupBuyView.setStep(info.groupInfo.groupBuyStatus);
                    }
                }
                break;
            }
            case TYPE_GROUP_BUY_BOTTOM: {
                GroupBuyBottomViewHolder bottomViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.order_details_groupbuy_bottom, parent, false);
                    bottomViewHolder = new GroupBuyBottomViewHolder(convertView);
                    convertView.setTag(bottomViewHolder);
                } else {
                    bottomViewHolder = (GroupBuyBottomViewHolder) convertView.getTag();
                }
                OrderDetailItemModel selectedDiscountGroupBottom = mData.get(position);
                if (selectedDiscountGroupBottom != null) {
                    OrderInfoModel info = selectedDiscountGroupBottom.orderInfo;
                    if (info != null) {
                        GroupBuyInfo groupBuyInfo = info.groupInfo;
                        if (groupBuyInfo != null) {
                            // Both helpers clear their container before filling it, so a recycled
                            // bottom row keeps no avatars or timeline entries from another order.
                            addGroupBuyPhotoView(bottomViewHolder.mPhotoContainer, groupBuyInfo.groupUserList, groupBuyInfo.groupUserCount);
                            addGroupBuyUser(bottomViewHolder.mUserContainer, groupBuyInfo.groupUserList);
                            // Captured for setGroupBuyText; only the bottom row bound most
                            // recently receives clock updates.
                            mHours = bottomViewHolder.mHours;
                            mMinute = bottomViewHolder.mMinute;
                            mSecond = bottomViewHolder.mSecond;

                            // Seats still open: groupUserCount 5 and currentUserCount 3 give 2,
                            // shown with a space on each side while the group is in progress
                            // (status 5).
                            int count = groupBuyInfo.groupUserCount-groupBuyInfo.currentUserCount;
                            if (groupBuyInfo.groupBuyStatus == TYPE_GROUP_BUY_ING) {
                                bottomViewHolder.mGroupCount.setVisibility(View.VISIBLE);
                                bottomViewHolder.mGroupNoticeHint.setVisibility(View.VISIBLE);
                                bottomViewHolder.mGroupCount.setText(" "+count+" ");
                                bottomViewHolder.mGroupNotice.setText(mContext.getResources().getString(R.string.group_buy_count_notice));
                                bottomViewHolder.mGroupNoticeHint.setText(mContext.getResources().getString(R.string.group_buy_count_notice_hint));
                            } else if (groupBuyInfo.groupBuyStatus == TYPE_GROUP_BUY_SUCCESS || groupBuyInfo.groupBuyStatus == TYPE_GROUP_BUY_FAILD) {
                                bottomViewHolder.mGroupCount.setVisibility(View.GONE);
                                bottomViewHolder.mGroupNoticeHint.setVisibility(View.GONE);
                                String message = groupBuyInfo.groupBuyStatus == TYPE_GROUP_BUY_SUCCESS ? mContext.getResources().getString(R.string.group_buy_count_already_full) : mContext.getResources().getString(R.string.group_buy_count_faild);
                                bottomViewHolder.mGroupNotice.setText(message);
                            }
                            // The timer block is visible only while the group is in progress; for
                            // a status outside 5, 10 and 15 the lead-in text becomes empty.
                            int visibleType = groupBuyInfo.groupBuyStatus == TYPE_GROUP_BUY_ING ? View.VISIBLE : View.GONE;
                            bottomViewHolder.mGroupTimeLayout.setVisibility(visibleType);
                            String remainsStartMessage = "";
                            if (groupBuyInfo.groupBuyStatus == TYPE_GROUP_BUY_ING) {
                                remainsStartMessage =  mContext.getResources().getString(R.string.only_text);
                            } else if (groupBuyInfo.groupBuyStatus == TYPE_GROUP_BUY_SUCCESS) {
                                remainsStartMessage =  mContext.getResources().getString(R.string.group_buy_success);
                            } else if (groupBuyInfo.groupBuyStatus == TYPE_GROUP_BUY_FAILD) {
                                remainsStartMessage = mContext.getResources().getString(R.string.group_buy_faild);
                            }
                            bottomViewHolder.mRemainsStart.setText(remainsStartMessage);
                        }
                    }
                }
                break;
            }
        }
        return convertView;
    }

    /**
     * Called with preformatted clock parts. Each field is skipped until a group-buy bottom row has
     * supplied it, so calls before that row appears change nothing.
     */
    public void setGroupBuyText(String hours, String minute, String second) {
        if (mHours != null) {
            mHours.setText(hours);
        }
        if (mMinute != null) {
            mMinute.setText(minute);
        }
        if (mSecond != null) {
            mSecond.setText(second);
        }
    }

    /**
     * Lays out avatars in rows of five. Joined users come first; only the first, passed type 0,
     * gets the badge. Open seats up to userCount follow as image-less placeholders, limited to
     * positions 5 to 9 on the second row. Example: 3 users of 7 give row one users 0 to 2 plus
     * placeholders 3 and 4, row two placeholders 5 and 6. With 7 users of 8, row one holds users 0
     * to 4, row two users 5 and 6 plus placeholder 7. A null or empty user list leaves the
     * container empty even when seats are open.
     */
    private void addGroupBuyPhotoView(LinearLayout photoContainer,List<GroupBuyUserInfo> groupBuyUserInfoList,int userCount) {
        photoContainer.removeAllViews();
        if (groupBuyUserInfoList == null || groupBuyUserInfoList.size() == 0) {
            return;
        }
        int groupCount = groupBuyUserInfoList.size();
        // first row shows at most 5 users, the rest go to a second row
        int totalCount = 0;
        // secondPostion is where the first row stops. totalCount stays 0 unless more than five
        // users joined, and then every user from index 5 on goes to the second row with no upper
        // limit.
        int secondPostion = groupCount;
        if (groupCount > 5) {
            totalCount = groupCount;
            secondPostion = 5;
        }
        LinearLayout layout = getGroupView(photoContainer.getContext());
        for (int i = 0; i<secondPostion;i++) {
            // The index doubles as the type, so only index 0 is badged.
            layout.addView(getPhotoView(layout.getContext(), groupBuyUserInfoList.get(i), i,i));
        }
        photoContainer.addView(layout);
        LinearLayout groupLayout = null;
        if (totalCount > 0) {
            groupLayout = getGroupView(photoContainer.getContext());
            for (int j = secondPostion; j<totalCount;j++) {
                // Second-row users pass type 1, so none of them is badged.
                groupLayout.addView(getPhotoView(layout.getContext(), groupBuyUserInfoList.get(j), 1,j));
            }
        }
        // The placeholder loop runs only when fewer users joined than userCount allows; positions
        // 10 and above are neither added nor counted.
        if (userCount - groupBuyUserInfoList.size() > 0) {
            for (int m = groupBuyUserInfoList.size(); m < userCount; m++) {
                if (m < 5) {
                    layout.addView(getPhotoView(layout.getContext(), null, 1, m));
                } else if ( m >=5  && m < 10) {
                    // The second row is created lazily when only placeholders need it, and is
                    // attached after all filling so it sits below the first row.
                    if (groupLayout == null) {
                        groupLayout = getGroupView(photoContainer.getContext());
                    }
                    groupLayout.addView(getPhotoView(groupLayout.getContext(), null, 1, m));
                }
            }
        }
        if (groupLayout != null) {
            photoContainer.addView(groupLayout);
        }
    }

    /**
     * Builds one avatar row: horizontal, full width, 15dp above the previous row, children
     * centered.
     */
    private LinearLayout getGroupView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ViewUtil.dpToPx(context, 15.0F);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    /**
     * Builds a vertical timeline of joined users, passing each index together with the last index
     * so getGroupUserView can style the two ends.
     */
    private void addGroupBuyUser(LinearLayout linearWeihou, List<GroupBuyUserInfo> groupBuyUserInfoList) {
        linearWeihou.removeAllViews();
        if (groupBuyUserInfoList == null || groupBuyUserInfoList.size() == 0) {
            return;
        }
        for (int i = 0; i < groupBuyUserInfoList.size(); i++) {
            linearWeihou.addView(getGroupUserView(linearWeihou.getContext(), groupBuyUserInfoList.get(i), i,groupBuyUserInfoList.size()-1));
        }
    }

    /**
     * size is the last index, not the count. For three users (size 2): entry 0 hides the line
     * above it, has no circle or bottom divider and uses the white bordered background with
     * text_size and mocha_text_dark_grey; entry 1 shows the line and circle; entry 2 shows the
     * line and the bottom divider but no circle. A single user (size 0) shows none of them.
     * Entries after the first use text_size_small and mocha_text_grey.
     */
    private View getGroupUserView(Context context, GroupBuyUserInfo groupBuyUserInfo, int position,int size) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not applied
        // and the container's defaults are used.
        View view = LayoutInflater.from(context).inflate(R.layout.order_details_group_user_info, null);
        RelativeLayout userLayout = (RelativeLayout) view.findViewById(R.id.user_layout);
        View vVerticalLine = view.findViewById(R.id.vertical_line);
        View vCircularDivier = view.findViewById(R.id.circular_divier);
        TextView time = (TextView) view.findViewById(R.id.time);
        UserHeadView headView = (UserHeadView) view.findViewById(R.id.photo);
        TextView name = (TextView) view.findViewById(R.id.name);
        View vDivider = view.findViewById(R.id.line_divider);
        int statusFaild = View.VISIBLE;
        int white = R.drawable.white_sold_stoke_bg;
        int mochaDarkColor = R.color.mocha_text_dark_grey;
        int mochaGray = R.color.mocha_text_grey;
        int textSizeRes = R.dimen.text_size;
        int smallTextSizeRes = R.dimen.text_size_small;
        vVerticalLine.setVisibility(position == 0 ? View.INVISIBLE : statusFaild);
        if (position != 0 && position != size) {
            vCircularDivier.setVisibility(View.VISIBLE);
        } else {
            vCircularDivier.setVisibility(View.GONE);
        }
        userLayout.setBackgroundResource(position == 0 ? white : 0);
        time.setTextColor(position == 0 ? context.getResources().getColor(mochaDarkColor) : context.getResources().getColor(mochaGray));
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX,  position == 0 ? mContext.getResources().getDimension(textSizeRes) : mContext.getResources().getDimension(smallTextSizeRes));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, position == 0 ? mContext.getResources().getDimension(textSizeRes) : mContext.getResources().getDimension(smallTextSizeRes));
        name.setText(groupBuyUserInfo.userName);
        // The creation time and the start_group_buy string are joined into one label.
        time.setText(groupBuyUserInfo.createTime+context.getResources().getString(R.string.start_group_buy));
        headView.setHeadImage(groupBuyUserInfo.photoURL);
        if (position == 0 || position != size) {
            vDivider.setVisibility(View.GONE);
        } else {
            vDivider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Builds one 65x50dp avatar slot: a 50dp head aligned right with its role image parameter at
     * 17dp, plus a 17dp badge in the top-right corner added only for type 0. A null user leaves
     * the head without an image, which is how open seats appear. The slot's id is its position, so
     * slots across both rows get ids 0 upward.
     */
    private View getPhotoView(Context context,GroupBuyUserInfo groupBuyUserInfo,int type,int postition) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(context, 65.0F), ViewUtil.dpToPx(context, 50.0F));
        relativeLayout.setLayoutParams(lp);
        relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        relativeLayout.setId(postition);
        UserHeadView headView = new UserHeadView(context);
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headView.setHeadImageParams(ViewUtil.dpToPx(context, 50.0F), 0);
        headView.setRoleImageParams(ViewUtil.dpToPx(context, 17.0F));
        headView.setLayoutParams(headParams);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(context, 17.0F), ViewUtil.dpToPx(context, 17.0F));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(layoutParams);

        if (groupBuyUserInfo != null)
            headView.setHeadImage(groupBuyUserInfo.photoURL);
        relativeLayout.addView(headView);
        if (type == 0) {
            imageView.setImageResource(R.drawable.tuanzhuang_icon);
            relativeLayout.addView(imageView);
        }
        return relativeLayout;
    }

    public boolean isUseWallet() {
        return useWallet;
    }

    public void setUseWallet(boolean useWallet) {
        this.useWallet = useWallet;
    }

    public boolean isUseBoxCard() {
        return useBoxCard;
    }

    public void setUseBoxCard(boolean useBoxCard) {
        this.useBoxCard = useBoxCard;
    }

    public boolean isFullOffset() {
        return fullOffset;
    }

    /**
     * When true, the next bindPayType unchecks all three radios and the pay layouts ignore taps,
     * so getPayType then returns 0.
     */
    public void setFullOffset(boolean fullOffset) {
        this.fullOffset = fullOffset;
    }

    /**
     * Returns the discount row's model only after that row has been bound for the current data;
     * before that, and right after setData, it returns null.
     */
    public OrderDetailItemModel getDiscountInfoItem() {
        return mPositionDiscountInfo == -1 ? null : mData.get(mPositionDiscountInfo);
    }

    /**
     * Actions that need the screen's state. Bill selection receives the order's bill list, the
     * address callback receives the new confirmation state, and the rest carry no data. Each call
     * site checks for a null listener first, so an unset listener makes those taps do nothing.
     */
    public interface OperationListener {
        void onClickSelectBill(List<Coupon> list);

        void onClickSelectCoupon();

        void onClickUseWallet();

        void onClickUseBoxCard();

        void onClickShare();

        void onConfirmAddressChanged(boolean confirmed);
    }

    /**
     * Writes into whichever countdown text was bound last, pay hint or flagged track row; ignored
     * until one of them has been bound.
     */
    public void setCountDownText(String content) {
        if (mCountTextView != null) {
            mCountTextView.setText(content);
        }
    }

    /**
     * 将快递单号加下划线并增加点击事件，点击复制到剪切板
     */
    private SpannableStringBuilder handleShippingNo(String text) {

        // Example: "No. #AB12# sent" has marks at 4 and 9; the builder gets "No. ", then "AB12"
        // with the span from 4 up to 8, then " sent", and both marks are dropped. The span can
        // start at fromIndex because the prefix copied before it is exactly fromIndex characters
        // long. With no mark or a single one the text is returned unchanged; with three or more,
        // everything between the first and last mark, inner marks included, becomes the number.
        // text must be non-null.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String number;
        int fromIndex = text.indexOf("#");
        if (fromIndex == -1 || fromIndex == text.lastIndexOf("#")) {
            builder.append(text);
        } else {
            builder.append(text.substring(0, fromIndex));
            int endIndex = text.lastIndexOf("#");
            number = text.substring(fromIndex+1, endIndex);
            builder.append(number);
            ShippingNoSpan bufferredSpan = new ShippingNoSpan(mContext, number);
            builder.setSpan(bufferredSpan, fromIndex, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(text.substring(endIndex+1));
        }

        return builder;
    }

    class OrderNoViewHolder {
        @BindView(R.id.order_detail_id)
        TextView id;
        @BindView(R.id.order_detail_share)
        View shareV;

        OrderNoViewHolder(View view) {
            // ButterKnife fills the annotated fields from this view and routes taps on
            // order_detail_share to onClickShare.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.order_detail_share)
        public void onClickShare(View view) {
            if (mOperationListener != null) {
                mOperationListener.onClickShare();
            }
        }

        public void bind(OrderInfoModel orderInfo) {
            // orderType 1 to 4 wrap the order number in a matching format string; any other type
            // shows the bare number.
            switch (orderInfo.orderType) {
                case 1:
                    id.setText(String.format(mContext.getString(R.string.order_type_buy), orderInfo.orderNO));
                    break;
                case 2:
                    id.setText(String.format(mContext.getString(R.string.order_type_free), orderInfo.orderNO));
                    break;
                case 3:
                    id.setText(String.format(mContext.getString(R.string.order_type_coin), orderInfo.orderNO));
                    break;
                case 4:
                    id.setText(String.format(mContext.getString(R.string.order_type_prize), orderInfo.orderNO));
                    break;
                default:
                    id.setText(orderInfo.orderNO);
                    break;
            }
            shareV.setVisibility(orderInfo.needShare ? View.VISIBLE : View.GONE);
        }
    }

    class TrackViewHolder {
        @BindView(R.id.track_desc)
        TextView desc;
        @BindView(R.id.track_icon)
        ImageView icon;
        @BindView(R.id.track_time)
        TextView time;
        @BindView(R.id.count_down)
        TextView countDown;

        TrackViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Without a movement method the TextView would not pass taps to the ClickableSpan that
            // handleShippingNo places in desc.
            desc.setMovementMethod(new LinkMovementMethod());
        }

    }

    class ProductTitleViewHolder {
        @BindView(R.id.top_margin)
        View topMargin;
        @BindView(R.id.product_title)
        TextView title;
        @BindView(R.id.order_detail_status)
        TextView status;

        ProductTitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    class ProductViewHolder {
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.order_detail_product_pic)
        SimpleDraweeView pic;
        @BindView(R.id.order_detail_product_desc)
        TextView desc;
        @BindView(R.id.order_detail_product_price)
        TextView price;
        @BindView(R.id.order_detail_product_num)
        TextView num;
        @BindView(R.id.order_detail_product_prop)
        TextView prop;

        ProductViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    class ShippingInfoViewHolder {
        @BindView(R.id.top_margin)
        View topMargin;
        @BindView(R.id.order_detail_shipping_status)
        TextView status;
        @BindView(R.id.order_detail_shipping_info)
        TextView info;
        @BindView(R.id.order_detail_shipping_number)
        TextView number;

        ShippingInfoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    class TotalPriceViewHolder {
        @BindView(R.id.top_margin)
        View topMargin;
        @BindView(R.id.shopping_cart_total_price)
        TextView totalPrice;
        @BindView(R.id.shopping_cart_shipping_fee)
        TextView shippingFee;
        @BindView(R.id.save)
        TextView save;

        TotalPriceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    class NotPayViewHolder {
        @BindView(R.id.order_detail_auth)
        TextView authTxt;
        @BindView(R.id.order_detail_name)
        TextView nameTxt;
        @BindView(R.id.order_detail_number)
        TextView phoneTxt;
        @BindView(R.id.order_detail_address)
        TextView detailAddressTxt;
        @BindView(R.id.receive_info_layout_address)
        ViewGroup mAddressLayout;
        @BindView(R.id.receive_info_txt_select)
        TextView mSelectTxt;
        @BindView(R.id.receive_info_check)
        CheckBox mConfirmCheckBox;

        NotPayViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Caps the receiver name at five ninths of the screen width, e.g. 600px on a 1080px
            // screen; integer division rounds the result down.
            nameTxt.setMaxWidth(ViewUtil.getScreenWidth(mContext) * 5 / 9);
        }

        public void bind(OrderDetailItemModel item) {
            final OrderInfoModel orderInfo = item.orderInfo;
            // A missing orderInfo returns at once and leaves every view as the recycled row last
            // showed it.
            if (orderInfo == null) {
                return;
            }
            // Editable addresses show the select link and the confirmation checkbox, except that
            // exchange orders with orderStatus above 0 hide the checkbox.
            if (orderInfo.isCanEditAddress()) {
                mSelectTxt.setVisibility(View.VISIBLE);
                if (orderInfo.isExchange() && orderInfo.orderStatus > 0) {
                    mConfirmCheckBox.setVisibility(View.GONE);
                } else {
                    mConfirmCheckBox.setVisibility(View.VISIBLE);
                }
                // The label reads the shared mOrderInfoModel: order_detail_address_select when
                // isUserLinkExist is true, order_detail_address_new otherwise.
                mSelectTxt.setText(mOrderInfoModel.isUserLinkExist
                        ? R.string.order_detail_address_select
                        : R.string.order_detail_address_new);
                mAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tapping the address block flips the checkbox, stores the flag on the
                        // order and then notifies the listener. Storing it matters because the
                        // address branch below restores the checkbox from confirmedAddress on
                        // every bind.
                        boolean confirmed = !mConfirmCheckBox.isChecked();
                        mConfirmCheckBox.setChecked(confirmed);
                        orderInfo.setConfirmedAddress(confirmed);
                        if (mOperationListener != null) {
                            mOperationListener.onConfirmAddressChanged(confirmed);
                        }
                    }
                });
            } else {
                mSelectTxt.setVisibility(View.GONE);
                mConfirmCheckBox.setVisibility(View.GONE);
                // Clearing the listener matters because a recycled view may still carry the one
                // set for an editable order.
                mAddressLayout.setOnClickListener(null);
            }
            // Orders without an address hide the whole block and skip filling name, phone,
            // address, auth badge and checkbox.
            if (orderInfo.isNoOrderAddress()) {
                mAddressLayout.setVisibility(View.GONE);
            } else {
                mAddressLayout.setVisibility(View.VISIBLE);
                nameTxt.setText(OrderTextHelper.getReceiverText(mContext, orderInfo.contactName));
                phoneTxt.setText(orderInfo.contactPhone);
                setAddress(orderInfo.contactAddress);
                bindAuth(orderInfo);
                mConfirmCheckBox.setChecked(orderInfo.confirmedAddress);
            }
            // Attached on every bind; AddressClickListener checks isCanEditAddress again at tap
            // time, so taps on a non-editable order do nothing.
            mSelectTxt.setOnClickListener(new AddressClickListener(orderInfo));
        }

        /**
         * The order_addr label is greyed by a span from 0 to its length; the address appended
         * after it keeps the default color.
         */
        private void setAddress(String address) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(mContext.getString(R.string.order_addr));
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mocha_text_grey)), 0, ssb.length(), 0);
            ssb.append(address);
            detailAddressTxt.setText(ssb);
        }

        /**
         * idCardValid 0 or an empty contact name hides the badge; 1 shows the need-auth style, and
         * any other value the authed style.
         */
        private void bindAuth(OrderInfoModel orderInfo) {
            if (orderInfo.idCardValid == 0 || TextUtils.isEmpty(orderInfo.contactName)) {
                authTxt.setVisibility(View.GONE);
            } else {
                authTxt.setVisibility(View.VISIBLE);
                if (orderInfo.idCardValid == 1) {
                    authTxt.setText(R.string.order_need_auth);
                    authTxt.setTextColor(mContext.getResources().getColor(R.color.ad_count_down_text_color));
                    authTxt.setBackgroundResource(R.drawable.order_bg_unauth);
                } else {
                    authTxt.setText(R.string.order_authed);
                    authTxt.setTextColor(mContext.getResources().getColor(R.color.mocha));
                    authTxt.setBackgroundResource(R.drawable.order_bg_authed);
                }
            }
        }

        /**
         * Holds the order it was created for; each bind attaches a new instance, so the listener
         * always refers to the order shown.
         */
        class AddressClickListener implements View.OnClickListener {

            private OrderInfoModel orderInfo;

            public AddressClickListener(final OrderInfoModel orderInfo) {
                this.orderInfo = orderInfo;
            }

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Both branches pass request code 10001, so the activity gets either screen's
                // result under one code. Nothing happens unless the Context is an
                // OrderDetailActivity.
                if (orderInfo.isCanEditAddress()) {
                    if (mContext instanceof OrderDetailActivity) {
                        if (orderInfo.isUserLinkExist) {
                            ChooseAddressActivity.startActivity((OrderDetailActivity) mContext,
                                    orderInfo.id, orderInfo.addressID, 10001);
                        } else {
                            AddressDetailActivity.startActivityForResult(((OrderDetailActivity) mContext), 10001);
                        }
                    }
                }
            }
        }
    }

    class PayTypeViewHolder {
        @BindView(R.id.alipay_pay)
        View aliPayLayout;
        @BindView(R.id.alipay_radio)
        RadioButton alipay;
        @BindView(R.id.wechat_pay)
        View wechatPayLayout;
        @BindView(R.id.wechat_radio)
        RadioButton wechat;
        @BindView(R.id.pay_layout_cmb)
        View cmbLayout;
        @BindView(R.id.pay_rbtn_cmb)
        RadioButton cmbRBtn;
        @BindView(R.id.pay_txt_cmb_preferential)
        TextView mCMBPreferentialTxt;
        @BindView(R.id.pay_txt_cmb_recommend)
        TextView mCMBRecommendTxt;

        PayTypeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Under full offset all radios are cleared; otherwise the radio for orderInfo.payType 1, 2
         * or 4 is checked. Any other payType, or a null orderInfo, leaves the radios as the
         * recycled view had them.
         */
        public void bindPayType(final OrderInfoModel orderInfo) {
            //全额抵扣
            if (isFullOffset()) {
                alipay.setChecked(false);
                wechat.setChecked(false);
                cmbRBtn.setChecked(false);
            } else if (orderInfo != null) {
                if (orderInfo.payType == 1) {//支付宝
                    alipay.setChecked(true);
                    wechat.setChecked(false);
                    cmbRBtn.setChecked(false);
                } else if (orderInfo.payType == 2) {//微信
                    alipay.setChecked(false);
                    wechat.setChecked(true);
                    cmbRBtn.setChecked(false);
                } else if (orderInfo.payType == 4) {//招行
                    alipay.setChecked(false);
                    wechat.setChecked(false);
                    cmbRBtn.setChecked(true);
                }
            }
            // Each layout tap checks one radio, clears the other two and writes the matching code
            // to orderInfo, so orderInfo.payType and getPayType agree. Taps are ignored while
            // fullOffset is set, and orderInfo must be non-null for these handlers.
            aliPayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!isFullOffset()) {
                        alipay.setChecked(true);
                        wechat.setChecked(false);
                        cmbRBtn.setChecked(false);
                        orderInfo.setPayType(1);
                    }
                }
            });
            wechatPayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!isFullOffset()) {
                        alipay.setChecked(false);
                        wechat.setChecked(true);
                        cmbRBtn.setChecked(false);
                        orderInfo.setPayType(2);
                    }
                }
            });
            cmbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!isFullOffset()) {
                        alipay.setChecked(false);
                        wechat.setChecked(false);
                        cmbRBtn.setChecked(true);
                        orderInfo.setPayType(4);
                    }
                }
            });
            // The recommend text shows only when the stored int is exactly 1, and the preferential
            // text only when its stored string is non-empty. Both are read from preferences on
            // every bind, so new values appear at the next rebind.
            int isRecommend = PreferenceUtils.getInt(mContext, "ORDER_CMB_RECOMMEND", 0);
            String cmbPreferential = PreferenceUtils.getString(mContext, "ORDER_CMB_PREFERENTIAL", "");
            mCMBRecommendTxt.setVisibility(isRecommend == 1 ? View.VISIBLE : View.GONE);
            mCMBPreferentialTxt.setVisibility(TextUtils.isEmpty(cmbPreferential) ? View.GONE : View.VISIBLE);
            mCMBPreferentialTxt.setText(cmbPreferential);
        }
    }

    class OperationViewHolder {
        @BindView(R.id.order_detail_operation)
        TextView operation;
        @BindView(R.id.order_detail_see_shipping_info)
        TextView shippingTxt;

        /**
         * Set by getView on every bind of this row; the click handlers ignore taps while it is
         * null.
         */
        PackageModel packageModel;

        OperationViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Follows the label choice made in getView: order type 15 with status 4 opens the comment
         * page in the in-app browser for the order's orderData; every other case opens the
         * shipping messages for this package id.
         */
        @OnClick(R.id.order_detail_see_shipping_info)
        void onCheckShippingInfo() {
            if (packageModel != null) {
                if (mOrderInfoModel.orderType == 15 && packageModel.packageStatus == 4) {
                    BrowserActivity.openUrl(("http://bl.shop.example/user/evaluationLists?beautyLetterID=" + mOrderInfoModel.orderData),
                            false,mContext);
                } else {
                    ShippingMessageActivity.showShoppingActivity(mContext, packageModel.id);
                }
            }
        }

        /**
         * Status 3 confirms receipt and 4 opens after-sales service, each after logging a TCAgent
         * event, and both need the Context to be an OrderDetailActivity. getView hides the button
         * for every other status.
         */
        @OnClick(R.id.order_detail_operation)
        void onOperation() {
            if (packageModel != null) {
                if (packageModel.packageStatus == 3) {
                    if (mContext instanceof OrderDetailActivity) {
                        TCAgent.onEvent(mContext, "确认收货点击次数");
                        ((OrderDetailActivity) mContext).confirmReceiving(packageModel.id);
                    }
                } else if (packageModel.packageStatus == 4) {
                    if (mContext instanceof OrderDetailActivity) {
                        TCAgent.onEvent(mContext, "售后客服点击次数");
                        ((OrderDetailActivity) mContext).jumpService();
                    }
                }
            }
        }
    }

    class PayHintViewHolder {
        @BindView(R.id.pay_hint)
        TextView payHint;
        @BindView(R.id.order_status)
        TextView orderStatus;

        PayHintViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class DiscountInfoViewHolder {
        @BindView(R.id.discount_info_txt_coupon)
        TextView mTxtCoupon;
        @BindView(R.id.discount_info_txt_bill)
        TextView mTxtBill;
        @BindView(R.id.discount_info_txt_selected_bill)
        TextView mTxtSelectedBill;
        @BindView(R.id.discount_info_checkbox_bill)
        CheckBox mCheckBoxBill;
        @BindView(R.id.discount_info_checkbox_coupon)
        CheckBox mCheckBoxCoupon;
        @BindView(R.id.use_coupon_divider)
        View mVDividerCoupon;
        @BindView(R.id.discount_info_v_divider)
        View mVDividerBill;
        @BindView(R.id.discount_info_layout_bill)
        View mLayoutBill;
        @BindView(R.id.discount_info_layout_coupon)
        View mCouponLayout;
        @BindView(R.id.use_wallet)
        TextView txtUseWallet;
        @BindView(R.id.wallet_balance)
        TextView txtWalletBalance;
        @BindView(R.id.check_use_wallet)
        CheckBox checkUseWallet;
        @BindView(R.id.discount_info_divider_box_vip)
        View mVipDividerV;
        @BindView(R.id.discount_info_layout_box_vip)
        ViewGroup mVipLayout;
        @BindView(R.id.discount_info_layout_have_box_vip)
        ViewGroup mVipEnableLayout;
        @BindView(R.id.discount_info_layout_no_box_vip)
        ViewGroup mVipDisableLayout;
        @BindView(R.id.discount_info_txt_box_vip_times)
        TextView mBoxCardTimes;
        @BindView(R.id.discount_info_checkbox_box_vip)
        CheckBox mBoxCardCheckBox;

        /**
         * Replaced on every bind; the click handlers and the box card times read it.
         */
        private OrderInfoModel orderInfo;

        public DiscountInfoViewHolder(View view, final OrderInfoModel orderInfo) {
            this.orderInfo = orderInfo;
            ButterKnife.bind(this, view);
        }

        /**
         * The checkbox shows whether the item has a selected bill, whose content fills the text;
         * the bill line and its divider disappear when the order cannot use a bill.
         */
        private void bindBill(OrderDetailItemModel discountInfo, OrderInfoModel orderInfoModel) {
            final boolean canUseBill = orderInfoModel.isCanUseBill();
            mCheckBoxBill.setChecked(discountInfo.selectedBill != null);
            mTxtSelectedBill.setText(discountInfo.selectedBill == null ? null : discountInfo.selectedBill.content);
            mTxtBill.setTextColor(ContextCompat.getColor(mContext, canUseBill ? R.color.mocha_text_dark_grey : R.color.mocha_text_grey));
            mLayoutBill.setVisibility(canUseBill ? View.VISIBLE : View.GONE);
            mVDividerBill.setVisibility(canUseBill ? View.VISIBLE : View.GONE);
        }

        /**
         * Checked when at least one coupon is selected; a null and an empty list both count as
         * none.
         */
        private void bindCoupon(OrderDetailItemModel discountInfo, OrderInfoModel orderInfoModel) {
            final boolean canUseCoupon = orderInfoModel.isCanUseCoupon();
            mCheckBoxCoupon.setChecked(discountInfo.selectedCouponList != null && !discountInfo.selectedCouponList.isEmpty());
            mTxtCoupon.setText(OrderTextHelper.getCouponSummary(mContext, discountInfo.selectedCouponList));
            mCouponLayout.setVisibility(canUseCoupon ? View.VISIBLE : View.GONE);
            mVDividerCoupon.setVisibility(canUseCoupon ? View.VISIBLE : View.GONE);
        }

        private void bindWallet(OrderInfoModel order) {
            // mocha_text_light_grey when the balance is usable or already applied, mocha_text_grey
            // otherwise. The balance line is set only when order.wallet is non-null.
            int textColor = (order.isCanUseBalance() || isUseWallet())  ? R.color.mocha_text_light_grey : R.color.mocha_text_grey;
            txtUseWallet.setTextColor(ContextCompat.getColor(mContext, textColor));
            checkUseWallet.setChecked(isUseWallet());
            if (order.wallet != null) {
                txtWalletBalance.setText(String.format(mContext.getString(R.string.order_format_wallet_balance),
                        PriceFormatter.formatPrice(mContext, order.wallet.totalFee)));
            }
        }

        private void bindBoxCard(OrderInfoModel order) {
            // Shown only when the showMochaBoxVip preference is true and the order supports box
            // cards. Inside, the enabled layout with remaining times and checkbox appears when the
            // card can be used or is already in use, otherwise the disabled layout, which opens
            // the box VIP page through onClickNoBoxCard. On the enabled path mochaBoxCard must be
            // non-null.
            if (PreferenceUtils.getBoolean(mContext, "showMochaBoxVip", false) && order.isSupportUseBoxCard()) {
                mVipLayout.setVisibility(View.VISIBLE);
                mVipDividerV.setVisibility(View.VISIBLE);
                if (order.isCanUseBoxCard() || isUseBoxCard()) {
                    mVipEnableLayout.setVisibility(View.VISIBLE);
                    mVipDisableLayout.setVisibility(View.GONE);
                    mBoxCardTimes.setText(String.format(mContext.getString(R.string.order_detail_format_box_times), orderInfo.mochaBoxCard.leftTimes));
                    mBoxCardCheckBox.setChecked(isUseBoxCard());
                } else {
                    mVipEnableLayout.setVisibility(View.GONE);
                    mVipDisableLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mVipLayout.setVisibility(View.GONE);
                mVipDividerV.setVisibility(View.GONE);
            }
        }

        private void bind(OrderDetailItemModel discountInfo, OrderInfoModel orderInfoModel) {
            // orderInfo is set first so bindWallet, bindBoxCard and the click handlers all use the
            // order being shown.
            this.orderInfo = orderInfoModel;
            bindBill(discountInfo, orderInfoModel);
            bindCoupon(discountInfo, orderInfoModel);
            bindWallet(orderInfo);
            bindBoxCard(orderInfoModel);
        }

        @OnClick(R.id.discount_info_layout_bill)
        public void onClickSelectBill(View v) {
            // Forwards only when the order has bills to pick from; a null or empty list makes the
            // tap do nothing.
            if (orderInfo.mochaBillList != null && !orderInfo.mochaBillList.isEmpty() && mOperationListener != null) {
                mOperationListener.onClickSelectBill(orderInfo.mochaBillList);
            }
        }

        @OnClick(R.id.discount_info_layout_coupon)
        public void onClickSelectCoupon(View v) {
            if (mOperationListener != null) {
                mOperationListener.onClickSelectCoupon();
            }
        }

        @OnClick(R.id.wallet_layout)
        public void onClickUseWallet (View v) {
            // Forwards when the wallet can be switched on (a wallet with non-zero totalFee that
            // the order may use) or when it is already checked, so a checked wallet can always be
            // switched off.
            if (mOperationListener != null
                    && ((orderInfo != null && orderInfo.wallet != null && orderInfo.wallet.totalFee != 0
                    && orderInfo.isCanUseBalance()) || checkUseWallet.isChecked())) {
                mOperationListener.onClickUseWallet();
            }
        }

        @OnClick(R.id.discount_info_layout_box_vip)
        public void onClickBoxCard(View v) {
            if (mOperationListener != null) {
                mOperationListener.onClickUseBoxCard();
            }
        }

        @OnClick(R.id.discount_info_layout_no_box_vip)
        public void onClickNoBoxCard(View v) {
            // Opens the StoragePaths.BOX_VIP_URL page through Browser, using the tapped view's
            // Context.
            Browser.openUrl(StoragePaths.BOX_VIP_URL, v.getContext());
        }
    }

    class SelectedDiscountViewHolder {
        @BindView(R.id.selected_discount_layout_content)
        LinearLayout llSelectedDiscount;

        public SelectedDiscountViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //拼团订单
    class GroupBuyViewHolder {
        @BindView(R.id.group_buy_view)
        GroupBuyStepView mGroupBuyView;

         GroupBuyViewHolder(View view) {
             ButterKnife.bind(this, view);
         }
    }

    //拼团订单 成团人数
    class GroupBuyBottomViewHolder {
        @BindView(R.id.remains_text_start)
        TextView mRemainsStart;

        @BindView(R.id.hours)
        TextView mHours;
        @BindView(R.id.minute)
        TextView mMinute;
        @BindView(R.id.second)
        TextView mSecond;

        @BindView(R.id.group_time_layout)
        View mGroupTimeLayout;

        @BindView(R.id.group_list_container)
        LinearLayout mUserContainer;

        @BindView(R.id.group_count)
        TextView mGroupCount;

        @BindView(R.id.group_notice)
        TextView mGroupNotice;
        @BindView(R.id.group_notice_hint)
        TextView mGroupNoticeHint;

        @BindView(R.id.photo_container)
        LinearLayout mPhotoContainer;

        GroupBuyBottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Span over a shipping number: tapping copies the number to the clipboard through ViewUtil,
     * and updateDrawState draws it as black underlined text.
     */
    private final class ShippingNoSpan extends ClickableSpan {

        private String shippingNo;
        private Context context;

        private ShippingNoSpan(Context context, String shippingNo) {
            this.context = context;
            this.shippingNo = shippingNo;
        }
        @Override
        @Instrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            ViewUtil.copyToClipboard(context, shippingNo);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Setting the color here, without calling super, replaces the link color a
            // ClickableSpan would otherwise take from the TextView.
            ds.setColor(context.getResources().getColor(R.color.black));
            ds.setUnderlineText(true);
        }
    }
}
