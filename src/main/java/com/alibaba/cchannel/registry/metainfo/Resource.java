/*
 * Holds the registry metadata for one callable remote resource: its domain, id, name and version,
 * its call signature as params with a return Schema and an argument StructSchema, and the ip and
 * port it was seen at. Subclasses such as HttpResource set resourceType in their constructors.
 * toZkNamespace joins domain, name and version into a slash path. When a request carries this
 * metadata, ServiceRequest.toBytes reads only getResourceId, so resourceId must be set before such
 * a request is encoded.
 */
package com.alibaba.cchannel.registry.metainfo;

import com.alibaba.cloud.channel.data.schema.PrimitiveSchema;
import com.alibaba.cloud.channel.data.schema.Schema;
import com.alibaba.cloud.channel.data.schema.StructSchema;

import java.io.Serializable;
import java.util.List;

public abstract class Resource extends Config implements Serializable {

	private static final long serialVersionUID = 143546645897015931L;

	private ResourceDomain domain;
	/**
	 * Boxed, so it is null until set; ServiceRequest.toBytes unboxes it with intValue and throws a
	 * NullPointerException on a null id.
	 */
	private Integer resourceId;
	private String resourceName;
	private String version;

	private ResourceType resourceType;
	private List<Param> params;
	private Schema returnType;
	private StructSchema argsSchema;

	private String ip;
	private int port;
	private boolean isByte = false;
	/**
	 * Stamped with the wall-clock time in milliseconds when the object is built; setCreated
	 * overwrites it, for example with a stored value.
	 */
	private long created = System.currentTimeMillis();

	public static void main(String[] args) {
		Resource rsrc = new HsfResource();
		rsrc.setReturnType(PrimitiveSchema.STRING);

	}

	public StructSchema getArgsSchema() {
		return this.argsSchema;
	}

	public long getCreated() {
		return this.created;
	}

	public ResourceDomain getDomain() {
		return this.domain;
	}

	public String getIp() {
		return this.ip;
	}

	public List<Param> getParams() {
		return this.params;
	}

	public int getPort() {
		return this.port;
	}

	public Integer getResourceId() {
		return this.resourceId;
	}

	public String getResourceName() {
		return this.resourceName;
	}

	public ResourceType getResourceType() {
		return this.resourceType;
	}

	public Schema getReturnType() {
		return this.returnType;
	}

	public String getVersion() {
		return this.version;
	}

	/**
	 * @return the isByte
	 */
	public boolean isByte() {
		return this.isByte;
	}

	public void setArgsSchema(StructSchema argsSchema) {
		this.argsSchema = argsSchema;
	}

	/**
	 * @param isByte
	 *            the isByte to set
	 */
	public void setByte(boolean isByte) {
		this.isByte = isByte;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setDomain(ResourceDomain domain) {
		this.domain = domain;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setParams(List<Param> params) {
		this.params = params;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}

	public void setReturnType(Schema returnType) {
		this.returnType = returnType;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "Resource [domain=" + this.domain + ", resourceId=" + this.resourceId + ", resourceName=" + this.resourceName + ", ip="
				+ this.ip + ", port=" + this.port + ", version=" + this.version + ", resourceType=" + this.resourceType +
				", isByte=" + this.isByte + ", created=" + this.created + ", params="
				+ this.params + ", argsSchema=" + this.argsSchema + "]";
	}

	/**
	 * The domain is printed through its toString, so a domain named demo with resource echo and
	 * version 1.0.0 gives /demo/echo/1.0.0, and any null part is printed as null.
	 */
	public String toZkNamespace() {
		return "/" + getDomain() + "/" + getResourceName() + "/" + getVersion();
	}

}
