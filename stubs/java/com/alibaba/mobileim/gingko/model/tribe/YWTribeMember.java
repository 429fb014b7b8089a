/*
 * Stand-in for the OpenIM SDK: a member of a group chat (tribe).
 */
package com.alibaba.mobileim.gingko.model.tribe;

import com.alibaba.mobileim.lib.model.contact.Contact;

public class YWTribeMember extends Contact {
    public YWTribeMember(String userId, String appKey) {
        super(userId, appKey);
    }
}
