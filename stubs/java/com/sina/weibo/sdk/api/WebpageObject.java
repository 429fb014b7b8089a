/*
 * Stand-in for the Weibo SDK web-page object (com.sina.weibo.sdk.api.WebpageObject). The callers
 * were written against two builds of the SDK, so both sets of names are here: a the link,
 * c / c_4 the identifier, d the title, e / e_3 the description, f the thumbnail bytes and g the
 * default text.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String a;
    public String c;
    public String c_4;
    public String d;
    public String e;
    public String e_3;
    public byte[] f;
    public String g;
}
