/*
 * Serializable jump target in which dataType holds one of the TYPE_ codes below, dataID identifies
 * the item on that page, and dataIDParam carries extra parameters. The codes are not contiguous: 5
 * to 7, 11, 19 and 29 have no constant here, and TYPE_LETTER_PAY (31) is declared after
 * TYPE_LETTER_COMMENT (32). Pick an unused number for any new page type so that it does not clash.
 */
package com.garrofen.mocha.model.browser;

import java.io.Serializable;

public class GoToPageInfo implements Serializable {

    //产品详情
    public static final int TYPE_PRODUCT_DETAIL = 1;
    //帖子详情
    public static final int TYPE_POST_DETAIL = 2;
    //视频详情
    public static final int TYPE_VIDEO_DETAIL = 3;
    //单品详情
    public static final int TYPE_DANPIN_DETAIL = 4;
    //用户主页
    public static final int TYPE_USER_HONE = 8;
    //专题列表
    public static final int TYPE_SUBJECT = 9;
    //订单详情
    public static final int TYPE_ORDER_DETAIL = 10;
    //订单列表
    public static final int TYPE_ORDER_LIST = 12;
    //聊天
    public static final int TYPE_CHAT = 13;
    //写主题页
    public static final int TYPE_POST_PHOTO = 14;
    //购物中心详情
    public static final int TYPE_SHOPPING_DETAIL = 15;
    //标签详情页
    public static final int TYPE_TAG_DETAIL = 16;
    //购物中心活动
    public static final int TYPE_SHOPPING_ACTIVITY = 17;
    //PO发布
    public static final int TYPE_PO_PUBLISH = 18;
    //首页
    public static final int TYPE_APP_HOME = 20;
    //免费试用我的试用列表
    public static final int TYPE_FREE_TRY_MY = 21;
    //免费试用详情
    public static final int TYPE_FREE_TRY_DETAIL = 22;
    //免费试用举报反馈页面
    public static final int TYPE_FREE_TRY_REPORT = 23;
    //登录页面
    public static final int TYPE_FREE_LOGIN = 24;
    //摩卡币账单
    public static final int TYPE_MOCHA_BILL_SHOPPING = 25;
    //个人地址管理
    public static final int TYPE_PERSONAL_ADDRESS = 26;
    //想要详情
    public static final int TYPE_WANTED_DETAIL = 27;
    //摆摊管理
    public static final int TYPE_BAIDASHANG_DANPIN = 28;
    //签收信
    public static final int TYPE_SIGN_ORDER_ADDRESS = 30;
    //写签收信评论
    public static final int TYPE_LETTER_COMMENT = 32;
    //签收信支付
    public static final int TYPE_LETTER_PAY = 31;

    /**
     * 目标类型
     */
    public int dataType;

    /**
     * 目标ID
     */
    public int dataID;

    /**
     * Stored as an int, not a boolean; nothing in this class reads it.
     */
    public int isVertical;

    public DataIdParam dataIDParam;
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -1549272747573019617L;
}
