/*
 * Stand-in for the HTTPDNS SDK's service. No HTTPDNS server is queried: it keeps the settings and
 * resolves through the system resolver.
 */
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {

    ArrayList<String> preResolveHosts = new ArrayList<>();
    boolean expiredIPEnabled;
    DegradationFilter degradationFilter;

    public void setPreResolveHosts(ArrayList<String> hosts) {
        this.preResolveHosts = hosts;
    }

    public void setExpiredIPEnabled(boolean enabled) {
        this.expiredIPEnabled = enabled;
    }

    public void setDegradationFilter(DegradationFilter filter) {
        this.degradationFilter = filter;
    }
}
