/*
 * HTTP method of an HttpResource.
 */
package com.alibaba.cchannel.registry.metainfo;

public enum HttpMethod {
	GET, POST
}
