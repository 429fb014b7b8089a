/*
 * Identifies a resource domain by name, with four predefined instances and enum-like values and
 * valueOf methods; equality and hashing depend only on the name.
 */
package com.alibaba.cchannel.registry.metainfo;

public final class ResourceDomain {

	private String name;
	
	public static ResourceDomain TAOBAO = new ResourceDomain("taobao");

	public static ResourceDomain ALIPAY = new ResourceDomain("alipay");
	public static ResourceDomain ALIYUN = new ResourceDomain("aliyun");
	public static ResourceDomain CCP = new ResourceDomain("ccp");
	
	public static ResourceDomain[] VALUES = new ResourceDomain[] {TAOBAO, ALIPAY, ALIYUN, CCP};
	
	public ResourceDomain(String name) {
		super();
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ResourceDomain other = (ResourceDomain) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		return name;
	}

	/**
	 * Always builds a new instance, so valueOf with a predefined name equals that constant but is
	 * not the same object; compare with equals, not ==.
	 */
	public static ResourceDomain valueOf(String name){
		return new ResourceDomain(name);
	}

	/**
	 * Returns the shared VALUES array itself, so any change made to the returned array is seen by
	 * every later caller.
	 */
	public static ResourceDomain[] values(){
		return VALUES;
	}
}
