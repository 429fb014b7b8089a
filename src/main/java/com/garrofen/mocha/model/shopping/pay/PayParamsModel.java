/*
 * Holds the server's reply to placing an order: a result code and message, the pay type, the order
 * ID, price and shipping, the ordered items, and one parameter block per payment channel (Alipay
 * request model or strings, WeChat prepay models, online-banking parameters). Gson fills it
 * through its fields, including private ones, so the getters and setters serve only the app's own
 * code. Reference fields missing from the reply stay null, so a caller reading one channel's block
 * must check it for null.
 */
package com.garrofen.mocha.model.shopping.pay;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.model.shopping.order.PlaceOrderInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * 下单的时候 返回的数据类型
 */

public class PayParamsModel implements Serializable{
    /**
     * Fixes the version of the serialized form; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -6284179561051517262L;
    // 支付结果信息
    private String resultDesc;
    private int resultCode;
    // 支付类型
    private int payType;
    // 下单成功后得到的返回结果
    private AliPayRequestModel requestParams;
    /**
     * Gson fills this field from the JSON key paramStr, so the field can be renamed freely, but
     * changing the annotation value stops it being filled.
     */
    @SerializedName("paramStr")
    private String requestParamStr;
    // 微信预支付模型
    private WXPrePayModel weixinPrepay;
    // 已下单的订单信息
    @SerializedName("orderItemList")
    private List<BoughtItemModel> itemList;
    // 订单ID
    private int orderId;
    // 立即下单的订单信息
    private PlaceOrderInfoModel orderConfirm;
    // 支付请求参数
    private String alipayParam;
    // 微信支付请求参数
    private WXPrePayModel weixinpayParam;
    // 网银支付
    public CMBPayParamModel cmbPayParam;

    // 邮费
    private float orderShipping;

    // 运费是否为魔咖而付,1:是，0:否
    private int isShippingMochaValue;

    /**
     * Like orderShipping this is a float, which cannot hold most decimal fractions exactly; 19.9,
     * for example, is stored as a nearby binary value, so a shown total depends on how it is
     * formatted.
     */
    private float orderPrice;

    /**
     * 获取微信支付参数
     */
    public WXPrePayModel getWeixinpayParam() {
        return weixinpayParam;
    }

    public void setWeixinpayParam(WXPrePayModel weixinpayParam) {
        this.weixinpayParam = weixinpayParam;
    }

    public PlaceOrderInfoModel getOrderConfirm() {
        return orderConfirm;
    }

    public void setOrderConfirm(PlaceOrderInfoModel orderConfirm) {
        this.orderConfirm = orderConfirm;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public WXPrePayModel getWeixinPrepay() {
        return weixinPrepay;
    }
    public void setWeixinPrepay(WXPrePayModel _weixinPrepay) {
        this.weixinPrepay = _weixinPrepay;
    }

    public int getPayType() {
        return payType;
    }
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getResultDesc() {
        return resultDesc;
    }
    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public int getResultCode() {
        return resultCode;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getAlipayParam() {
        return alipayParam;
    }
    public void setAlipayParam(String alipayParam) {
        this.alipayParam = alipayParam;
    }

    public String getRequestParamStr() {
        return requestParamStr;
    }
    public void setRequestParamStr(String requestParamStr) {
        this.requestParamStr = requestParamStr;
    }

    public AliPayRequestModel getRequestParams() {
        return requestParams;
    }
    public void setRequestParams(AliPayRequestModel requestParams) {
        this.requestParams = requestParams;
    }

    public void setOrderShipping(float orderShipping){
        this.orderShipping = orderShipping;
    }


    public void setIsShippingMochaValue(int isShippingMochaValue){
        this.isShippingMochaValue = isShippingMochaValue;
    }

    public void setOrderPrice(float orderPrice){
        this.orderPrice = orderPrice;
    }

    public void setItemList(List<BoughtItemModel> itemList){
        this.itemList = itemList;
    }

    public float getOrderShipping(){
        return this.orderShipping;
    }

    public int getIsShippingMochaValue(){
        return this.isShippingMochaValue;
    }

    public float getOrderPrice(){
        return this.orderPrice;
    }

    public List<BoughtItemModel> getItemList(){
        return this.itemList;
    }
}
