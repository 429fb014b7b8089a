/*
 * Holds one group-buy group: the required and joined member counts, a status code, the seconds
 * left and the members who have joined.
 */
package com.garrofen.mocha.model.shopping.order.groupbuy;

import java.io.Serializable;
import java.util.List;

/**
 * 团购成团信息
 */

public class GroupBuyInfo implements Serializable{

    public static final long serialVersionUID = -3578879965372486506L;

    public int id;
    public int groupUserCount;
    public int currentUserCount;
    public int groupBuyStatus;
    public long leftSeconds;

    public List<GroupBuyUserInfo> groupUserList;
}
