/*
 * Stand-in for the Tencent IM SDK message element (com.tencent.TIMElem), the part a TIMMessage is
 * made of.
 */
package com.tencent;

public class TIMElem {
}
