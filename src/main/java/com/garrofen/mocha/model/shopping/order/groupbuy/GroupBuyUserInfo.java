/*
 * Describes one member who joined a group-buy group; GroupBuyInfo keeps a list of these.
 */
package com.garrofen.mocha.model.shopping.order.groupbuy;

import java.io.Serializable;

public class GroupBuyUserInfo implements Serializable{
    private static final long serialVersionUID = 7917944110278889409L;

    public int userID;
    public String photoURL;
    public String userName;
    public String createTime;
}
