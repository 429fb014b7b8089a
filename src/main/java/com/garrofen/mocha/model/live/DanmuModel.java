/*
 * Holds the text, sender name, id and images of one bullet-screen message.
 */
package com.garrofen.mocha.model.live;

public class DanmuModel {
    public String content;
    public String name;
    public int userId;
    public String headUrl;
    public String levelUrl;
    public String roleUrl;
}
