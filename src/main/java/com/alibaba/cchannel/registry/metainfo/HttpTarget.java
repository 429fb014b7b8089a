/*
 * Which gateway an HttpResource is served by: the open platform gateway (tae) or an external site.
 */
package com.alibaba.cchannel.registry.metainfo;

public enum HttpTarget {
	tae, external
}
