/*
 * Holds just a Weibo account id string, nested in UserYouPinListModel's weibo field.
 */
package com.garrofen.mocha.model.selected.danpin;

import java.io.Serializable;

public class Weibo implements Serializable{

    public String weiboID;
}
