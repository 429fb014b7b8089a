/*
 * One parameter of a resource's call signature: its name and value kind.
 */
package com.alibaba.cchannel.registry.metainfo;

import com.alibaba.cchannel.registry.enums.Type;

import java.io.Serializable;

public class Param implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private Type type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return name + ":" + type;
	}
}
