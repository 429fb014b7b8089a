/*
 * Describes a resource reached as an HSF service; the constructor fixes its type to HSF.
 */
package com.alibaba.cchannel.registry.metainfo;

public class HsfResource extends Resource {

	private static final long serialVersionUID = 1L;

	public HsfResource() {
		super.setResourceType(ResourceType.HSF);
	}
}
