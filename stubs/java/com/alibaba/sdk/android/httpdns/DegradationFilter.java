/*
 * Stand-in for the HTTPDNS SDK's DegradationFilter: says when a host must use the system resolver.
 */
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {

    boolean shouldDegradeHttpDNS(String hostName);
}
