/*
 * Settings holder with public mutable fields: an initial service URL and a production model
 * defaulting to RELEASE.
 */
package com.alibaba.cchannel.core.support;

import com.alibaba.cchannel.core.ServiceContainer;

public final class ServiceConfig {
    public String url = "http://203.0.113.16/init.html";
    public ServiceContainer.ProductionModel productionModel = ServiceContainer.ProductionModel.RELEASE;

    public ServiceConfig() {
    }
}
