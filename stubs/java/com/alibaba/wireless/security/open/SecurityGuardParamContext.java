/*
 * Stand-in for the security guard SDK's signing request: app key, parameters and request type.
 */
package com.alibaba.wireless.security.open;

import java.util.Map;

public class SecurityGuardParamContext {

    public String appKey;
    public Map<String, String> paramMap;
    public int requestType;
}
