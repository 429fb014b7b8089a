/*
 * Stand-in for the Alibaba (Baichuan) SDK's security guard service: signing and the open item id
 * decoding. Plain numeric item ids are taken as they are; others cannot be decoded here (null).
 */
package com.alibaba.sdk.android.security;

public class SecurityGuardService {

    public Long analyzeItemId(String itemId) {
        try {
            return itemId == null ? null : Long.valueOf(itemId.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String signTopOld(String content) {
        return null;
    }
}
