/*
 * Holds the sender details, value text and count shown when a red packet appears.
 */
package com.garrofen.mocha.model.live;

public class ShowPacketModel {

    public int id;
    public String name;
    public String headUrl;
    public String levelUrl;
    public String roleUrl;
    public String value;
    public int times;

}
