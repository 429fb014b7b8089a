/*
 * Stand-in for the security guard SDK's device token.
 */
package com.alibaba.wireless.security.open.umid;

import com.alibaba.wireless.security.open.SecException;

public interface IUMIDComponent {

    String getSecurityToken() throws SecException;
}
