/*
 * How a registered resource is reached: an HSF service or an HTTP endpoint.
 */
package com.alibaba.cchannel.registry.metainfo;

public enum ResourceType {
	HSF, HTTP
}
