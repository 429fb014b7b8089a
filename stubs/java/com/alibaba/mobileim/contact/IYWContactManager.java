/*
 * Stand-in for the OpenIM SDK: the contacts the IM core already knows.
 */
package com.alibaba.mobileim.contact;

public interface IYWContactManager {
    IYWContact getWXIMContact(String userId);
}
