/*
 * Stand-in for the QQ SDK error under its scrambled name (com.tencent.tauth.d_2): b is the
 * message.
 */
package com.tencent.tauth;

public class d_2 {
    public String b;

    public d_2(String message) {
        b = message;
    }
}
