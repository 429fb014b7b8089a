/*
 * Order header shared by the order detail and order placement flows. Most of it is data; the
 * methods derive what the order allows. They cover ID card state, address editing, deletion, and
 * which discount types can be used. The discount checks combine supportDiscountTypeList with the
 * relevant data, such as the bill list, wallet balance or box card uses. setIdCardValidByAddress
 * adjusts idCardValid before the entity is sent with a placement request.
 */
package com.garrofen.mocha.model.shopping.order;

import android.text.TextUtils;

import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.model.shopping.Wallet;
import com.garrofen.mocha.model.shopping.order.groupbuy.GroupBuyInfo;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ParseUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 订单头
 */
public class OrderInfoModel implements Serializable {

    /**
     * The three values of idCardValid. A value of 0 means no authentication is needed and is never
     * changed by setIdCardValidByAddress.
     */
    public static final int ORDER_ID_AUTH_NEED_NOT = 0;
    public static final int ORDER_ID_AUTH_NEED = 1;
    public static final int ORDER_ID_AUTHED = 2;
    /**
     * 全款支付
     */
    public static final int PAY_FULL_OFFSET = 0;

    /**
     * Payment type codes for payType; 3 is not defined.
     */
    public static final int PAY_TYPE_ALIPAY = 1;

    public static final int PAY_TYPE_WECHAT = 2;

    public static final int PAY_TYPE_CMB = 4;

    public static final long serialVersionUID = 6797978837368458645L;

    public String orderNO;
    public int id;
    /**
     * 用户地址
     */
    public int addressID;
    public double orderPrice;
    public String contactAddress;
    public String contactName;
    public String contactPhone;
    public double orderShipping;
    /**
     * A Date here, unlike the string createTime in MyOrderItemModel.
     */
    public Date createTime;
    public int payType;

    /**
     * 0/2/3/4/12/13
     */
    public int orderType;

    /**
     * 优惠总计
     */
    public double discountPrice;

    /**
     * 节省金额
     */
    public double savePrice;

    /**
     * 订单关联数据 (美妆信订单为美妆信ID)
     */
    public String orderData;

    /**
     * 身份证验证状态 0:无需认证，1：需要认证，2：已认证
     */
    public int idCardValid;

    /**
     * 身份证号
     */
    public String contactIDCardNO;


    /**
     * 订单状态：100,创建；101，删除  1:失败，2：已付款，3：已确认，4：已完成，5：已取消，6：已超时，7：已退款;8:充值成功
     */
    public int orderStatus;
    public String orderStatusContent;

    public boolean isUserLinkExist;
    public boolean priceLocked;

    public String orderStatusDes;

    /**
     * 此刻可用的优惠方式类型
     * 1 :摩卡中抵现金 摩卡账单
     * 2:摩卡券
     * 3:钱包余额
     * 4:优惠码
     * 5:组合购余额
     * 6:盒子月卡
     */
    public List<Integer> supportDiscountTypeList;
    /**
     * 可用摩卡账单(历史的可抵用订单)
     */
    public List<Coupon> mochaBillList;

    public Wallet wallet;
    /**
     *
     * 选中的折扣信息
     */
    public List<SelectedDiscount> discountList;


    /**
     * 快递公司及快递单号
     */
    public List<ShippingFlowModel> flowList;
    /**
     * 物流跟踪流线信息
     */
    public List<PackageModel> packageList;

    /**
     * 付款剩余
     */
    public OrderStatusModel orderStatusDetail;

    /**
     * 是否需求显示帮借价 地址
     */
    public boolean confirmedAddress = false;

    /**
     * 当前订单是否需要显示分享转发 如砍价TA提醒
     */
    public boolean needShare;

    public GroupBuyInfo groupInfo;

    /**
     * 盒子卡
     */
    public BoxCard mochaBoxCard;

    /**
     * 用于接口：下单接口去传递设置后的实体
     * @param authed
     */
    public void setIdCardValidByAddress(boolean authed){
        // Only orders that need authentication are updated. Example: 1 becomes 2 when authed is
        // true, 2 goes back to 1 when it is false, and 0 stays 0.
        if(idCardValid != ORDER_ID_AUTH_NEED_NOT){
            idCardValid = authed ? ORDER_ID_AUTHED : ORDER_ID_AUTH_NEED;
        }
    }
    /**
     * 需要认证
     * @return
     */
    public boolean needAuthIDCard(){
        // True only for state 1; states 0 (not needed) and 2 (already authenticated) both return
        // false.
        return idCardValid == ORDER_ID_AUTH_NEED;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }


    public void setConfirmedAddress(boolean confirmedAddress) {
        this.confirmedAddress = confirmedAddress;
    }


    public void setUserLinkExist(boolean userLinkExist) {
        isUserLinkExist = userLinkExist;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    /**
     * 地址是否可以修改
     * @return
     */
    public boolean isCanEditAddress(){
        // Exchange orders (types 4, 12, 13) with status below 3 are editable before the group-buy
        // check is reached, so a group status of 5 does not block them.
        if(isExchange() && orderStatus < 3){//换货单只能调用修改地址接口
            return true;
        }
        // A group buy with status 5 locks the address for non-exchange orders.
        if(groupInfo != null && groupInfo.groupBuyStatus == 5){
            return false;
        }
        // Otherwise only status 0 allows editing.
        return orderStatus == 0;
    }


    /**
     * 订单没有地址
     * @return
     */
    public boolean isNoOrderAddress(){
        // Counts as no address only when all three fields are empty. The address is judged after
        // ParseUtils.normalizeAddress, not on its raw text.
        return TextUtils.isEmpty(contactName) && TextUtils.isEmpty(contactPhone) && TextUtils.isEmpty(ParseUtils.normalizeAddress(contactAddress));
    }

    /**
     * 订单是否可以删除
     * @return
     */
    public boolean isDeletable(){
        // Only statuses 99 and 100 allow deletion.
        return orderStatus == 99 || orderStatus == 100;
    }

    /**
     * 是否支持当前优惠方式
     * @return
     */
    public boolean supportDiscountType(int type){
        // A null or empty list means no discount type is supported.
        if(ListUtils.isEmpty(supportDiscountTypeList)){
            return false;
        }
        // The int argument is autoboxed to Integer, so contains matches by value.
        return supportDiscountTypeList.contains(type);
    }

    public boolean isCanUseBill(){
        // Bills need both a non-empty mochaBillList and support for type 1.
        return ListUtils.isEmpty(mochaBillList) ? false : supportDiscountType(1);
    }

    public boolean isCanUseCoupon(){
        // Coupons depend only on support for type 2; no coupon list is checked here.
        return supportDiscountType(2);
    }

    public boolean isCanUseBalance(){
        // The wallet must exist with a balance above zero, and type 3 must be supported.
        return (wallet != null && !(wallet.totalFee <= 0)) && supportDiscountType(3);
    }

    /**
     * 是否可以使用盒子卡:卡内剩余次数不为空并且支持盒子卡使用
     */
    public boolean isCanUseBoxCard(){
        // Needs a card with at least one use left as well as support for type 6.
        // isSupportUseBoxCard alone ignores the remaining uses.
        return (mochaBoxCard != null && mochaBoxCard.leftTimes > 0) && isSupportUseBoxCard();
    }

    /**
     * 是否支持使用盒子卡
     */
    public boolean isSupportUseBoxCard(){
        return supportDiscountType(6);
    }

    /**
     * 是否是换货订单
     * order_type:
     * 4:换货申请
     * 12:换货包裹,支付
     * 13:换货包裹,不支付
     * @return
     */
    public boolean isExchange(){
        // Covers the three exchange types: an exchange request, and an exchange package that is
        // either paid or unpaid.
        return orderType == 4 || orderType == 12 || orderType == 13;
    }
}
