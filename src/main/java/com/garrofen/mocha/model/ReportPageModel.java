package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 跳转到客服中心
 */

public class ReportPageModel implements Serializable {
    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1492519815119397521L;

    /**
     * id.
     */
    public String id;

    /**
     * tyep: 1，标签；2，评论；3，用户, 4:订单，5:发票,6:上传照片, 7、小票，8个人照片，9问答，10曾经购买，11、发布单品，12、我用过，13机构官网
     */
    public int type;

    /**
     * status 对应状态.
     */
    public int status;

    /**
     * address 是电话或者是地址；
     */
    public String address;

    /**
     * userLinkID,关联相关typeId类型的型号,appID
     */
    public int userLinkID;

    /**
     * postID,仅仅当type>=5有效
     */
    public int postID;
    /**
     * orderId, type为8 & 9 时有用;
     */
    public int orderPackageID;
}
